package ru.lanlavio;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.lanlavio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 307;
  public static final String VERSION_NAME = "3.14.14";
  public static final String ServerUrl = "https://service.example/";
  public static final String ApiSuffix = "api/";
  public static final String YandexMetricaApiKey = "YANDEX_METRICA_API_KEY";
}
