/*
 * Pins isAppOutdated(installed, server): true only when the server's version is greater, with
 * parts compared as numbers so 1.10 is above 1.9 and 1.3 above 1.2.9; an empty version on either
 * side gives false.
 */
package com.alnonia.oliveapp

import com.alnonia.oliveapp.utils.GeneralUtil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GeneralUtilTest {

    @Test
    fun newerVersionOnlyWhenTheServersIsGreater() {
        assertFalse(GeneralUtil.isAppOutdated("1.1", "1.1"))
        assertTrue(GeneralUtil.isAppOutdated("1.1", "1.2"))
        assertFalse(GeneralUtil.isAppOutdated("1.2", "1.1"))
        assertTrue(GeneralUtil.isAppOutdated("1.2.1", "1.3"))
        assertFalse(GeneralUtil.isAppOutdated("1.3", "1.2.9"))
        assertTrue(GeneralUtil.isAppOutdated("1.9", "1.10"))
        assertFalse(GeneralUtil.isAppOutdated("1.10", "1.9"))
        assertFalse(GeneralUtil.isAppOutdated("", "1.2"))
        assertFalse(GeneralUtil.isAppOutdated("1.1", ""))
    }
}
