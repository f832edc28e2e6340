package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for the Firebase messaging SDK's message, which is not served here: built from the
 * Bundle that the host hands over; its notification is the Bundle's "title" and "body", if any.
 */
public class RemoteMessage {
    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public Notification getNotification() {
        // The stub reads plain "title" and "body" keys; the real SDK reads keys prefixed with
        // "gcm.n.".
        if (!data.containsKey("title") && !data.containsKey("body")) {
            return null;
        }
        return new Notification(data.getString("title"), data.getString("body"));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
