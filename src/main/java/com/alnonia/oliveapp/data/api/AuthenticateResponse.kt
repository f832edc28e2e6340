/*
 * Wraps the list of authentication records that a response carries.
 */
package com.alnonia.oliveapp.data.api

data class AuthenticateResponse(
    val authentications: List<Authentication>
)
