package com.alnonia.oliveapp.utils

import android.content.Context
import android.content.pm.PackageManager

object GeneralUtil {

    /**
     * Returns versionName, or null when the package is not found.
     */
    fun getAppVersionName(context: Context) : String? {
        try {
            val pInfo = context.packageManager!!.getPackageInfo(context.packageName, 0)
            return pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
    }

    //Compares the version of two strings. Returns true if newVersion is greater than existingVersion otherwise false.
    fun isAppOutdated(existingVersion: String, newVersion: String) : Boolean {
        var returnVal = false
        if (existingVersion.isEmpty() || newVersion.isEmpty()) {
            return returnVal
        }
        // The versions are split at the dots and the shorter one is right-padded with zero parts.
        // For example, "1.2.1" and "1.3" become 1,2,1 and 1,3,0, so the result is true.
        var versionA = existingVersion.split(".")
        var versionB = newVersion.split(".")

        var sizeA = versionA.size
        var sizeB = versionB.size
        if (sizeB > sizeA) {
            val padded = versionA.toMutableList()
            while (sizeA < sizeB) {
                padded.add("0")
                sizeA++
            }
            versionA = padded
        } else if (sizeA > sizeB) {
            val padded = versionB.toMutableList()
            while (sizeB < sizeA) {
                padded.add("0")
                sizeB++
            }
            versionB = padded
        }
        // The first part that differs decides. toInt throws NumberFormatException on non-digit
        // characters or values beyond the Int range.
        val index = versionA.indices.firstOrNull { versionA[it].toInt() != versionB[it].toInt() }
        if (index != null && versionB[index].toInt() > versionA[index].toInt()) {
            returnVal = true
        }
        return returnVal
    }
}
