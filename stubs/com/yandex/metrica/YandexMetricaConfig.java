// Stand-in for AppMetrica's com.yandex.metrica.YandexMetricaConfig (the served SDK rejects the
// app's key): built as the app builds it, accepts any key and keeps nothing.
package com.yandex.metrica;

public class YandexMetricaConfig {
    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {
        public Builder withLogs() {
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
