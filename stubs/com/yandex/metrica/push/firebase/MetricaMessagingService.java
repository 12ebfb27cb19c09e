// Stand-in for AppMetrica Push's com.yandex.metrica.push.firebase.MetricaMessagingService, which no
// registry here serves: it claims no push, so every push reaches the app's own handling, and it
// keeps no token.
package com.yandex.metrica.push.firebase;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class MetricaMessagingService {
    public static boolean isNotificationRelatedToSDK(RemoteMessage message) {
        return false;
    }

    public void processPush(Context context, RemoteMessage message) {
    }

    public void processToken(Context context, String token) {
    }
}
