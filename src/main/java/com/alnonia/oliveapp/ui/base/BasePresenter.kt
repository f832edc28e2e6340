/*
 * Collects a presenter's Rx subscriptions and offers a transformer that runs work on the io
 * scheduler and delivers results on the main thread.
 */
package com.alnonia.oliveapp.ui.base

import com.alnonia.oliveapp.di.network.NetworkService
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Base class for presenters used by common functionalities for all child presenters.
 * */
abstract class BasePresenter<V: BaseView>(open var view: V?, open val networkService: NetworkService){

    val disposable = CompositeDisposable()

    open fun onDestroy(){
        // clear disposes pending requests but leaves the container reusable, and dropping the view
        // stops the presenter from holding the activity.
        disposable.clear()
        view = null
    }

    fun <T> applySchedulers(): SingleTransformer<T, T> {
        return SingleTransformer { single: Single<T> ->
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
