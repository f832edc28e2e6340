/*
 * Logout callbacks: success gets the nullable Authentication and the User sent in the request;
 * failure gets only the Authentication.
 */
package com.alnonia.oliveapp.ui.webview

import com.alnonia.oliveapp.data.api.Authentication
import com.alnonia.oliveapp.data.model.User
import com.alnonia.oliveapp.ui.base.BaseView

interface BrowserView : BaseView {

    fun onLogoutSuccess(authentication: Authentication?, user: User)
    fun onLogoutFail(authentication: Authentication?)
}
