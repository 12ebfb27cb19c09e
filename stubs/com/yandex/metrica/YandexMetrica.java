// Stand-in for AppMetrica's com.yandex.metrica.YandexMetrica, an analytics service that is not
// rebuilt here: it accepts any key and sends and keeps nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public final class YandexMetrica {
    private static final IReporter REPORTER = revenue -> { };

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportAppOpen(Intent intent) {
    }

    public static void reportEvent(String eventName) {
    }

    public static IReporter getReporter(Context context, String apiKey) {
        return REPORTER;
    }
}
