/*
 * Credentials plus device token and type, stored as JSON by the session manager.
 */
package com.alnonia.oliveapp.data.model

data class User(val username: String, val password: String, val deviceToken: String, val deviceType: String)
