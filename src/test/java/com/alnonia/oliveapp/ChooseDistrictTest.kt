/*
 * Drives the district screen against the server. A known district must store its configuration and
 * URL and open login. An empty entry, an unreachable server and an unknown district must each keep
 * the screen with their own toast.
 */
package com.alnonia.oliveapp

import android.widget.Button
import android.widget.EditText
import com.alnonia.oliveapp.ui.chooseDistrict.ChooseDistrictActivity
import com.alnonia.oliveapp.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ChooseDistrictTest : ServerTest() {

    /** Enters the district's app URL, presses the button, and names the screen opened next. */
    private fun choose(url: String): String? {
        val activity = Robolectric.buildActivity(ChooseDistrictActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.districtUrl).setText(url)
        activity.findViewById<Button>(R.id.chooseButton).performClick()
        // Replies are posted to the main looper, so idling it runs the success or error handler.
        idle()
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun knownDistrictIsStoredAndLeadsToLogin() {
        preferences.setConfiguration(null)
        assertEquals(LoginActivity::class.java.name, choose("north-district.example"))
        assertEquals("https://north-district.example/app/", preferences.configuration.webViewURL)
        // The server builds this URL from the address it was reached at, not from the district
        // entered.
        assertEquals(api + "login.php", preferences.configuration.authenticationURL)
        assertEquals("north-district.example", preferences.previousDistrict)
    }

    @Test
    fun emptyUnknownOrUnreachableDistrictStaysWithAMessage() {
        val app = RuntimeEnvironment.getApplication()
        // Port 1 on the loopback address is expected to refuse connections; the empty entry sends
        // nothing, and the next one must fail with a message naming 127.0.0.1.
        System.setProperty("oliveapp.baseUrl", "http://127.0.0.1:1/api/")
        assertNull(choose(""))
        assertEquals(app.getString(R.string.district_empty), ShadowToast.getTextOfLatestToast())

        assertNull(choose("north-district.example"))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"))

        System.setProperty("oliveapp.baseUrl", api)
        assertNull(choose("nowhere.example"))
        assertEquals(app.getString(R.string.district_not_found), ShadowToast.getTextOfLatestToast())
    }
}
