/*
 * Checks the browser screen against the server ServerTest starts: the URL it loads, which links
 * stay in the WebView, and logout on success, on refusal and with no reachable server. open()
 * stores a configuration and a user before building the activity, since BrowserActivity reads
 * both.
 */
package com.alnonia.oliveapp

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import com.alnonia.oliveapp.data.api.Configuration
import com.alnonia.oliveapp.data.model.User
import com.alnonia.oliveapp.data.session.UserSessionManager
import com.alnonia.oliveapp.ui.login.LoginActivity
import com.alnonia.oliveapp.ui.webview.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class BrowserTest : ServerTest() {

    private fun open(configuration: Configuration, password: String): BrowserActivity {
        preferences.setConfiguration(configuration)
        UserSessionManager.storeUser(User("alice", password, "device-7", "android"))
        // restoreSession is what fills UserSessionManager.user, which the logout click reads;
        // storeUser alone leaves isLoggedIn false.
        UserSessionManager.restoreSession()
        return Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
    }

    @Test
    fun showsTheDistrictsWebAppAndKeepsItsLinksInside() {
        val activity = open(district, "olive-1")
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://north-district.example/app/", shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        client.onPageFinished(webView, "https://north-district.example/app/")
        // onPageFinished is called by hand because Robolectric's WebView loads nothing; the
        // progress bar must then be gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)

        assertFalse(client.shouldOverrideUrlLoading(webView, "https://north-district.example/app/grades"))
        // An inside link starts no activity; the outside one must start an ACTION_VIEW intent for
        // exactly its URL.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://elsewhere.example/"))
        val outside = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("https://elsewhere.example/", outside.dataString)
    }

    @Test
    fun logoutClearsTheSessionAndReturnsToLogin() {
        val activity = open(district, "olive-1")
        activity.findViewById<Button>(R.id.logoutButton).performClick()
        // Results are posted to the main looper, so it is idled before checking.
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(UserSessionManager.isLoggedIn)
        assertNull(UserSessionManager.getStoredUser())
    }

    @Test
    fun refusedOrFailedLogoutKeepsTheSessionWithAMessage() {
        // With password olive-2 the test expects the server's refusal text as the toast.
        var activity = open(district, "olive-2")
        activity.findViewById<Button>(R.id.logoutButton).performClick()
        idle()
        assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast())

        activity = open(district.copy(logOutUrl = "http://127.0.0.1:1/api/logout.php"), "olive-1")
        activity.findViewById<Button>(R.id.logoutButton).performClick()
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(UserSessionManager.isLoggedIn)
    }
}
