/*
 * Checks the messaging service. A new token must become PreferenceUtil's deviceToken. A message
 * with neither title nor body must post no notification, and one with both must post one on
 * channel-01 carrying them.
 */
package com.alnonia.oliveapp

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.alnonia.oliveapp.di.MyFirebaseMessagingService
import com.alnonia.oliveapp.utils.PreferenceUtil
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingTest {

    @Test
    fun newTokenIsStoredAndAMessageIsShownAsANotification() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("device-9")
        // Read back right away, so onNewToken is expected to store the token before it returns.
        assertEquals("device-9", PreferenceUtil.getInstance(service).deviceToken)

        // Robolectric's shadow keeps every notification posted, so the test can inspect them.
        val notificationManager = shadowOf(service.getSystemService(NotificationManager::class.java))
        val dataOnly = Bundle()
        dataOnly.putString("district", "north-district.example")
        service.onMessageReceived(RemoteMessage(dataOnly))
        assertTrue(notificationManager.allNotifications.isEmpty())

        val message = Bundle()
        message.putString("title", "Snow day")
        message.putString("body", "Schools are closed today")
        service.onMessageReceived(RemoteMessage(message))
        // single() fails unless exactly one notification was posted in all.
        val notification = notificationManager.allNotifications.single()
        assertEquals("channel-01", notification.channelId)
        assertEquals("Snow day", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Schools are closed today", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
