/*
 * Stores the application context at startup for code that holds no Context.
 */
package com.alnonia.oliveapp

import android.app.Application
import android.content.Context

class OliveApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

    companion object{

        private var context: Context? = null

        /**
         * Returns null before onCreate has run.
         */
        fun getAppContext(): Context? {
            return context
        }
    }
}
