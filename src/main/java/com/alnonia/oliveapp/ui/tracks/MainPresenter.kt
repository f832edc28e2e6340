/*
 * Presenter for MainView that passes the view and network service to BasePresenter; its onStart
 * hook has an empty body.
 */
package com.alnonia.oliveapp.ui.tracks

import com.alnonia.oliveapp.di.network.NetworkService
import com.alnonia.oliveapp.ui.base.BasePresenter

class MainPresenter(view: MainView, val service: NetworkService)
    : BasePresenter<MainView>(view, service) {


    fun onStart() { }
}
