/*
 * Wraps the injected NetworkService as a private field and adds no members.
 */
package com.alnonia.oliveapp.data.interactor

import com.alnonia.oliveapp.di.network.NetworkService

class Interactor(private val service: NetworkService) {
}
