/*
 * Pairs a numeric success flag with the Configuration it carries, as Gson reads them from a
 * response.
 */
package com.alnonia.oliveapp.data.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfigurationResponse(
    @Expose @SerializedName("success") val success: Int,
    @Expose @SerializedName("configuration") val configuration: Configuration
) {
    override fun toString(): String {
        return "ConfigurationResponse(success=$success, configuration=$configuration)"
    }
}
