package com.alnonia.oliveapp.ui.base

/**
 * Base interface for views used by common functionalities for all child views.
 * */
interface BaseView {

    /**
     * Called by presenters on the main thread when used with applySchedulers.
     */
    fun hideLoader()

    fun onError(message: String)

    fun showLoader()

}
