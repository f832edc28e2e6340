/*
 * Holds one authentication record that Gson reads, with each JSON key mapped to a field by its
 * SerializedName.
 */
package com.alnonia.oliveapp.data.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null in Kotlin, yet Gson fills fields by reflection, so a key missing from
 * the JSON can still leave null here.
 */
data class Authentication(@Expose @SerializedName("success") val success: Int,
                          @Expose @SerializedName("userID") val userID: String,
                          @Expose @SerializedName("device_token") val device_token: String,
                          @Expose @SerializedName("device_type") val deviceType: String,
                          @Expose @SerializedName("msg") val msg: String) {
    override fun toString(): String {
        return "Authentication(success=$success, userID=$userID, device_token=$device_token, deviceType=$deviceType, msg=$msg)"
    }
}
