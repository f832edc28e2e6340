/*
 * Gives subclasses typed string and boolean reads and writes and a full clear over one private
 * preferences file, looked up anew on each call.
 */
package com.alnonia.oliveapp.data.session

import android.content.Context
import android.content.SharedPreferences

/**
 * Base of the preference caches: every call goes to the shared preferences file that getName()
 * names.
 */
abstract class SharedPreferencesCache(private val context: Context) {

    abstract fun getName(): String

    private fun preferences(): SharedPreferences {
        return context.getSharedPreferences(getName(), Context.MODE_PRIVATE)
    }

    fun getString(key: String, defaultValue: String?): String? = preferences().getString(key, defaultValue)

    /**
     * apply() updates the in-memory copy at once, so an immediate get sees the value, and writes
     * the file in the background.
     */
    fun storeString(key: String, value: String) = preferences().edit().putString(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences().getBoolean(key, defaultValue)

    fun storeBoolean(key: String, value: Boolean) = preferences().edit().putBoolean(key, value).apply()

    fun clearCache() = preferences().edit().clear().apply()
}
