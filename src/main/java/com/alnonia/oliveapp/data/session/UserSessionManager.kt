/*
 * Keeps the signed-in user in memory and saves it as JSON in shared preferences, along with a
 * first-open flag. The object's init runs restoreSession on first access, so the app context must
 * already be set by then. Every accessor builds a fresh Cache over the same preferences. storeUser
 * writes only to storage and leaves user and isLoggedIn unchanged until restoreSession runs again,
 * while logoutUser clears both storage and memory.
 */
package com.alnonia.oliveapp.data.session

import android.content.Context
import com.google.gson.Gson
import com.alnonia.oliveapp.OliveApplication
import com.alnonia.oliveapp.data.model.User

object UserSessionManager {

    var user: User? = null
    var isLoggedIn: Boolean = false
    private val TOKEN = "com.toters.totersmerchant.Sync.Utils.TOKEN"

    init {
        restoreSession()
    }

    fun restoreSession() {
        user = null
        isLoggedIn = false
        // A missing pref_user entry yields null, so isLoggedIn depends only on whether a stored
        // user exists.
        user = getCache (OliveApplication.getAppContext()!!).getUser()

        if (user != null) {
            isLoggedIn = true
        }
    }

    fun logoutUser() {
        getCache(OliveApplication.getAppContext()!!).clearCache()
        try {
            // Failures while clearing this second preferences file are swallowed, so the in-memory
            // state below is still reset.
            OliveApplication.getAppContext()!!.getSharedPreferences(TOKEN, Context.MODE_PRIVATE).edit().clear().apply()
        } catch (e: Exception) {

        }
        this.user = null
        this.isLoggedIn = false
    }

    var isFirstOpen
        get() = getCache(OliveApplication.getAppContext()!!).getIsFirstOpen()
        set(isFirstOpen) {
            getCache(OliveApplication.getAppContext()!!).setIsFirstOpen(isFirstOpen)
        }

    fun storeUser(user: User) {
        getCache(OliveApplication.getAppContext()!!).storeUser(user)
    }

    /**
     * Reads storage directly rather than the in-memory user, so it reflects the latest storeUser
     * call.
     */
    fun getStoredUser() = getCache(OliveApplication.getAppContext()!!).getUser()

    private fun getCache(context: Context): Cache {
        return Cache(context)
    }

    private class Cache(context: Context) : SharedPreferencesCache(context) {

        override fun getName(): String {
            return PREF_NAME
        }

        fun getUser(): User? {
            return getString(PREF_USER, null)?.fromJsonString()
        }

        fun storeUser(user: User) {
            storeString(PREF_USER, user.toJsonString())
        }

        fun setIsFirstOpen(isFirstOpen: Boolean) {
            storeBoolean(PREF_IS_FIRST_TIME, isFirstOpen)
        }

        fun getIsFirstOpen(): Boolean {
            // Defaults to true when the flag has never been stored.
            return getBoolean(PREF_IS_FIRST_TIME, true)
        }

        /**
         * Json utils
         */

        fun User.toJsonString(): String = Gson().toJson(this)

        fun String.fromJsonString(): User = Gson().fromJson(this, User::class.java)

        companion object {
            private const val PREF_NAME = "user_session_manager"
            private const val PREF_USER = "pref_user"
            private const val PREF_IS_FIRST_TIME = "pref_is_first_time"
        }
    }
}
