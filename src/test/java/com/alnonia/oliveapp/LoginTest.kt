/*
 * Drives the login screen and UserSessionManager against the server that ServerTest starts.
 * login() stores the test district and logs out first, so each case starts logged out with a known
 * authentication URL. The tests check the screen opened next, the stored user, the token the
 * server recorded, the toasts for empty or wrong credentials, the back button and restoring the
 * session.
 */
package com.alnonia.oliveapp

import ApiServer
import android.widget.Button
import android.widget.EditText
import com.alnonia.oliveapp.data.model.User
import com.alnonia.oliveapp.data.session.UserSessionManager
import com.alnonia.oliveapp.di.MyFirebaseMessagingService
import com.alnonia.oliveapp.ui.chooseDistrict.ChooseDistrictActivity
import com.alnonia.oliveapp.ui.login.LoginActivity
import com.alnonia.oliveapp.ui.webview.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginTest : ServerTest() {

    /** Logs in on the stored district's login screen, and names the screen opened next. */
    private fun login(username: String, password: String): String? {
        preferences.setConfiguration(district)
        UserSessionManager.logoutUser()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.username).setText(username)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<Button>(R.id.loginButton).performClick()
        idle()
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun goodCredentialsOpenTheBrowserAndSendTheDeviceToken() {
        // onNewToken keeps the token in preferences, where LoginActivity reads it when the button
        // is pressed.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("device-7")
        assertEquals(BrowserActivity::class.java.name, login("alice", "olive-1"))
        assertTrue(UserSessionManager.isLoggedIn)
        assertEquals(User("alice", "olive-1", "device-7", "android"), UserSessionManager.getStoredUser())
        // The server records the posted device_token per username on login.php, so this proves the
        // token was sent.
        assertEquals("device-7", ApiServer.tokens["alice"])
    }

    @Test
    fun emptyOrWrongCredentialsStayWithAMessage() {
        // An empty password is caught before any request, with the credentials_empty toast.
        assertNull(login("alice", ""))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.credentials_empty), ShadowToast.getTextOfLatestToast())

        // olive-2 is expected to be refused; the toast is the msg the server sends back, and no
        // session starts.
        assertNull(login("alice", "olive-2"))
        assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast())
        assertFalse(UserSessionManager.isLoggedIn)
    }

    @Test
    fun backLeadsToTheDistrictScreenWithThePreviousDistrict() {
        preferences.setConfiguration(district)
        preferences.setPreviousDistrict("north-district.example")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.onBackPressed()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ChooseDistrictActivity::class.java.name, next.component!!.className)
        // The captured intent builds the next screen, which must show the district stored as
        // previous.
        val districtScreen = Robolectric.buildActivity(ChooseDistrictActivity::class.java, next).setup().get()
        assertEquals("north-district.example", districtScreen.findViewById<EditText>(R.id.districtUrl).text.toString())
    }

    @Test
    fun sessionIsRestoredFromStorageAndClearedOnLogout() {
        UserSessionManager.logoutUser()
        UserSessionManager.storeUser(User("bob", "olive-2", "device-8", "android"))
        // Storing a user does not log in; restoreSession must read it back first.
        assertFalse(UserSessionManager.isLoggedIn)
        UserSessionManager.restoreSession()
        assertEquals("bob", UserSessionManager.user!!.username)
        assertTrue(UserSessionManager.isLoggedIn)

        UserSessionManager.logoutUser()
        // After logout, restoring finds nothing stored, so user is null.
        UserSessionManager.restoreSession()
        assertNull(UserSessionManager.user)
        assertFalse(UserSessionManager.isLoggedIn)
    }
}
