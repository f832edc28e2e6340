/*
 * Starts the app as the launcher would and checks where it routes: no configuration to the
 * district screen, a stored configuration to login, a restored user to the browser. It also checks
 * the outdated-version toast, and that a failed version request is shown without stopping the
 * routing.
 */
package com.alnonia.oliveapp

import android.app.Activity
import com.alnonia.oliveapp.data.model.User
import com.alnonia.oliveapp.data.session.UserSessionManager
import com.alnonia.oliveapp.ui.chooseDistrict.ChooseDistrictActivity
import com.alnonia.oliveapp.ui.login.LoginActivity
import com.alnonia.oliveapp.ui.webview.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class StartTest : ServerTest() {

    private val app = RuntimeEnvironment.getApplication()

    /** Starts the manifest's launcher as the system would, and names the screen it opens next. */
    private fun start(): String? {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Taken from the manifest's launch intent, so the test follows whichever activity is
        // declared as launcher.
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // Routing waits for the version reply, which is posted to the main looper.
        idle()
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun freshInstallOpensTheDistrictScreen() {
        preferences.setConfiguration(null)
        assertEquals(ChooseDistrictActivity::class.java.name, start())
        assertTrue(app is OliveApplication)
        // No toast is expected: the package's version must not be older than the server's.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun storedDistrictLeadsToLoginAndStoredUserToTheBrowser() {
        preferences.setConfiguration(district)
        UserSessionManager.logoutUser()
        assertEquals(LoginActivity::class.java.name, start())

        // Routing checks isLoggedIn, which turns true only after restoreSession.
        UserSessionManager.storeUser(User("alice", "olive-1", "", "android"))
        UserSessionManager.restoreSession()
        assertEquals(BrowserActivity::class.java.name, start())
    }

    @Test
    fun outdatedAppIsToldOfTheNewerVersion() {
        // 1.0 is expected to be older than the Android version the server reports, so the toast
        // appears.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        preferences.setConfiguration(null)
        assertEquals(ChooseDistrictActivity::class.java.name, start())
        assertEquals(app.getString(R.string.app_outdated), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedVersionRequestIsReportedAndRoutingGoesOn() {
        System.setProperty("oliveapp.baseUrl", "http://127.0.0.1:1/api/")
        preferences.setConfiguration(null)
        assertEquals(ChooseDistrictActivity::class.java.name, start())
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"))
    }
}
