/*
 * Loads the stored configuration's webViewURL in a JavaScript-enabled WebView and hides the
 * browser loader when a page finishes. Logout sends the session user's stored fields to
 * BrowserPresenter. Success clears the session and opens login; refusal hides the loader and shows
 * the server's message.
 */
package com.alnonia.oliveapp.ui.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import com.alnonia.oliveapp.R
import com.alnonia.oliveapp.data.api.Authentication
import com.alnonia.oliveapp.data.model.User
import com.alnonia.oliveapp.data.session.UserSessionManager
import com.alnonia.oliveapp.ui.base.BaseActivity

/**
 * Shows the district's web app; links to other hosts open outside the app.
 */
class BrowserActivity : BaseActivity(), BrowserView {

    private lateinit var presenter: BrowserPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)
        configureToolbar(R.string.app_name)
        presenter = BrowserPresenter(this, networkService)

        // Read once; the link check, page load and logout all use this value.
        val configuration = preferenceUtil.configuration
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Only a host equal to getUrlDomain() stays inside, and false lets the WebView
                // load it. Any other host goes out as an ACTION_VIEW intent, and true stops the
                // WebView.
                if (Uri.parse(url).host == configuration.getUrlDomain()) {
                    return false
                }
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                hideProgressLoaderBrowser()
            }
        }
        webView.loadUrl(configuration.webViewURL)

        findViewById<Button>(R.id.logoutButton).setOnClickListener {
            // !! throws if the session holds no user, so this screen expects restoreSession to
            // have found one.
            val user = UserSessionManager.user!!
            showLoader()
            presenter.logout(configuration.logOutUrl, user.username, user.password, user.deviceToken, user.deviceType)
        }
    }

    override fun onLogoutSuccess(authentication: Authentication?, user: User) {
        // Cleared before navigating, so neither the session nor storage keeps the user, as
        // BrowserTest checks.
        UserSessionManager.logoutUser()
        navigateToLogin()
    }

    override fun onLogoutFail(authentication: Authentication?) {
        hideLoader()
        showToast(authentication?.msg ?: "")
    }

    override fun hideLoader() = hideProgressLoaderBrowser()

    override fun showLoader() = showProgressLoader()

    override fun onError(message: String) = showToast(message)

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
