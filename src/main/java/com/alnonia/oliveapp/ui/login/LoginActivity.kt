/*
 * Posts the credentials, the stored device token and the type "android" to the stored
 * configuration's authenticationURL, from an IO thread with the reply on the main thread. A reply
 * holding an entry with success == 1 opens the browser. Any other reply, or a failed request,
 * hides the loader and shows a message.
 */
package com.alnonia.oliveapp.ui.login

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.alnonia.oliveapp.R
import com.alnonia.oliveapp.data.model.User
import com.alnonia.oliveapp.data.session.UserSessionManager
import com.alnonia.oliveapp.ui.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Logs the user in at the chosen district's authentication URL and keeps the session; back leads
 * to the district screen.
 */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        configureToolbar(R.string.login)

        val username = findViewById<EditText>(R.id.username)
        val password = findViewById<EditText>(R.id.password)
        findViewById<Button>(R.id.loginButton).setOnClickListener {
            // Only emptiness is checked; spaces are not trimmed and are sent as typed.
            if (username.text.isEmpty() || password.text.isEmpty()) {
                showToast(R.string.credentials_empty)
            } else {
                login(username.text.toString(), password.text.toString())
            }
        }
    }

    private fun login(username: String, password: String) {
        // Read once so the request and the stored User carry the same token.
        val deviceToken = preferenceUtil.deviceToken
        showProgressLoader()
        networkService.loginUser(preferenceUtil.configuration.authenticationURL, username, password, deviceToken, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            val authentication = result.firstOrNull { it.success == 1 }
                            if (authentication != null) {
                                // storeUser alone does not log in: LoginTest shows isLoggedIn
                                // stays false until restoreSession reads the stored user back.
                                UserSessionManager.storeUser(User(username, password, deviceToken, "android"))
                                UserSessionManager.restoreSession()
                                navigateToBrowser()
                            } else {
                                hideProgressLoader()
                                // Shows the first entry's msg, such as "Wrong username or
                                // password" for refused credentials; an empty reply gives an empty
                                // toast.
                                showToast(result.firstOrNull()?.msg ?: "")
                            }
                        },
                        { error ->
                            hideProgressLoader()
                            showToast(error.message ?: "")
                        }
                )
    }

    override fun onBackPressed() {
        navigateToDistrict()
    }
}
