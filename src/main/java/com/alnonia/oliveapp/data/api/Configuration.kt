/*
 * Holds the endpoint URLs that the server sends and derives the web view's host name from one of
 * them.
 */
package com.alnonia.oliveapp.data.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.net.URL

data class Configuration(@Expose @SerializedName("AuthenticationURL") val authenticationURL: String,
                         @Expose @SerializedName("LoginURL") val loginURL: String,
                         @Expose @SerializedName("WebViewURL") val webViewURL: String,
                         @Expose @SerializedName("LogoutURL") val logOutUrl: String
) {

    /**
     * Leaves logOutUrl out of the text.
     */
    override fun toString(): String {
        return "Configuration(authenticationURL='$authenticationURL', loginURL='$loginURL', webViewURL='$webViewURL')"
    }

    /**
     * Parses webViewURL with java.net.URL and returns only its host, without scheme, port or path;
     * a malformed value throws MalformedURLException instead of returning null.
     */
    fun getUrlDomain(): String? {
        val url = URL(webViewURL)
        return url.host
    }


}
