package com.alnonia.oliveapp.utils

import android.content.Context
import android.content.pm.PackageManager

object GeneralUtil {

    /**
     * Returns versionName, despite the function name, or null when the package is not found.
     */
    fun getAppVersionCode(context: Context) : String? {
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
        // Dots are removed and the shorter string is right-padded with zeros. For example, "1.2.1"
        // and "1.3" become 121 and 130, so the result is true.
        var versionA = existingVersion.replace("\\.".toRegex(), "")
        var versionB = newVersion.replace("\\.".toRegex(), "")

        var sizeA = versionA.length
        var sizeB = versionB.length
        if (sizeB > sizeA) {
            val sb = StringBuilder()
            sb.append(versionA)
            while (sizeA < sizeB) {
                sb.append("0")
                sizeA++
            }
            versionA = sb.toString()
        } else if (sizeA > sizeB) {
            val sb = StringBuilder()
            sb.append(versionB)
            while (sizeB < sizeA) {
                sb.append("0")
                sizeB++
            }
            versionB = sb.toString()
        }
        // toInt throws NumberFormatException on non-digit characters or values beyond the Int
        // range.
        if (versionB.toInt() > versionA.toInt()) {
            returnVal = true
        }
        return returnVal
    }
}
