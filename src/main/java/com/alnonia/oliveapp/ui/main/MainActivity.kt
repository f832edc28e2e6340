/*
 * Requests the server's version through the presenter's disposable and schedulers, then routes to
 * one screen whatever the outcome. An installed version older than the server's Android version
 * adds the app_outdated toast before routing. A failed request shows its error message and routes
 * all the same.
 */
package com.alnonia.oliveapp.ui.main

import android.os.Bundle
import com.alnonia.oliveapp.R
import com.alnonia.oliveapp.data.api.Authentication
import com.alnonia.oliveapp.data.session.UserSessionManager
import com.alnonia.oliveapp.ui.base.BaseActivity
import com.alnonia.oliveapp.ui.tracks.MainPresenter
import com.alnonia.oliveapp.ui.tracks.MainView
import com.alnonia.oliveapp.utils.GeneralUtil

/**
 * Launcher: checks the app's version, then opens the district, login or browser screen.
 */
class MainActivity : BaseActivity(), MainView {

    private lateinit var presenter: MainPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        getToolbar()

        presenter = MainPresenter(this, networkService)
        presenter.onStart()
        presenter.disposable.add(networkService.fetchVersion()
                .compose(presenter.applySchedulers())
                .subscribe(
                        { response ->
                            val installed = GeneralUtil.getAppVersionName(this) ?: ""
                            if (GeneralUtil.isAppOutdated(installed, response.version.androidVersion)) {
                                showToast(R.string.app_outdated)
                            }
                            route()
                        },
                        { error ->
                            onError(error.message ?: "")
                            // Routing runs in this branch too, so an unreachable server never
                            // keeps the launcher from moving on.
                            route()
                        }
                ))
    }

    /**
     * A district is chosen first, then a user logs in; only then is the browser opened.
     */
    private fun route() {
        // Order matters: a missing configuration sends even a logged-in user to the district
        // screen, since login needs its authenticationURL.
        when {
            preferenceUtil.configuration == null -> navigateToDistrict()
            !UserSessionManager.isLoggedIn -> navigateToLogin()
            else -> navigateToBrowser()
        }
    }

    override fun showResponse(authentication: Authentication) {
    }

    override fun hideLoader() = hideProgressLoader()

    override fun showLoader() = showProgressLoader()

    override fun onError(message: String) = showToast(message)

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
