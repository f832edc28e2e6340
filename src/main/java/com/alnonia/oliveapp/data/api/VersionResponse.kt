/*
 * Wraps the Version object found under the version key of a response body.
 */
package com.alnonia.oliveapp.data.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VersionResponse(
    @Expose @SerializedName("version") val version: Version
) {
    override fun toString(): String {
        return "VersionResponse(version=$version)"
    }
}
