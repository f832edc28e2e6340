/*
 * Holds the app version strings for the two platforms, mapped from the JSON keys ios and android.
 */
package com.alnonia.oliveapp.data.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Version(
    @Expose @SerializedName("ios") val iosVersion: String,
    @Expose @SerializedName("android") val androidVersion: String
) {
    override fun toString(): String {
        return "Version(iosVersion=$iosVersion, androidVersion=$androidVersion)"
    }
}
