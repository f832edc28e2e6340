/*
 * Sends a logout request through NetworkService on the IO scheduler and reports the outcome to
 * BrowserView on the Android main thread. The subscription goes into the inherited disposable
 * container, and the view is reached through a nullable reference.
 */
package com.alnonia.oliveapp.ui.webview

import com.alnonia.oliveapp.data.model.User
import com.alnonia.oliveapp.di.network.NetworkService
import com.alnonia.oliveapp.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BrowserPresenter(view: BrowserView, val service: NetworkService)
    : BasePresenter<BrowserView>(view, service) {

    fun logout(url:String, username: String, password: String, deviceToken: String, deviceType: String) {
        disposable.add(service.logoutUser(url, username, password, deviceToken, deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            val authentication = result?.getOrNull(0)
                            // Only the first Authentication in the result decides. A success code
                            // other than 0 or 1, an empty list or a null result matches no branch,
                            // so the view gets no callback.
                            when (authentication?.success) {
                            //unsuccessful
                                0 -> {
                                    view?.onLogoutFail(authentication)
                                }
                            //successful
                                1 -> {
                                    // The User is built from the request arguments, not from the
                                    // response.
                                    val user = User(username, password, deviceToken, deviceType)
                                    view?.onLogoutSuccess(authentication, user)
                                }
                            }

                        },
                        {
                            error ->
                            view?.hideLoader()
                            view?.onError(error.message ?: "")
                        }
                ))
    }

    fun onStart() { }
}
