package com.alnonia.oliveapp.data.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key is singular "configuration" while the property is plural; only the SerializedName
 * value matters for parsing.
 */
data class ConfigurationResponse(
    @Expose @SerializedName("success") val success: Int,
    @Expose @SerializedName("configuration") val configurations: Configuration
) {
    override fun toString(): String {
        return "ConfigurationResponse(success=$success, configurations=$configurations)"
    }
}
