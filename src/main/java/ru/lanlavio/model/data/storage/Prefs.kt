/*
 * Wraps two private SharedPreferences files: auth_data for the logged-in flag, and app_data for
 * the device id, push token and example report text. Each file is opened lazily on first use. All
 * writes go through apply(), so they are asynchronous, yet a read right after a write still sees
 * the in-memory value.
 */
package ru.lanlavio.model.data.storage

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

/**
 * Класс для работы с SharedPrefs
 */
class Prefs @Inject constructor(private val context: Context) {

    private val AUTH_DATA = "auth_data"
    private val authPrefs: SharedPreferences by lazy { getSharedPreferences(AUTH_DATA) }

    fun signIn(){
        authPrefs.edit().putBoolean(KEY_LOGGED_IN, true).apply()
    }

    fun signOut(){
        // Removing the key rather than writing false makes isLoggedIn fall back to its false
        // default.
        authPrefs.edit().remove(KEY_LOGGED_IN).apply()
    }

    fun isLoggedIn(): Boolean{
        return authPrefs.getBoolean(KEY_LOGGED_IN, false)
    }

    private fun getSharedPreferences(prefsName: String): SharedPreferences {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    //key
    private val KEY_LOGGED_IN = "logged_in"

    private val APP_DATA = "app_data"
    private val appPrefs: SharedPreferences by lazy { getSharedPreferences(APP_DATA) }

    /**
     * The value is generated once on first read and persisted, so later reads return the same
     * string; for example, a 36-character UUID loses its four dashes and becomes 32 uppercase hex
     * characters.
     */
    val deviceId: String
        get() {
            return if (appPrefs.contains(KEY_DEVICE_ID)) appPrefs.getString(KEY_DEVICE_ID, "") ?: ""
            else {
                val deviceId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.getDefault())
                appPrefs.edit().putString(KEY_DEVICE_ID, deviceId).apply()
                deviceId
            }
        }

    private val KEY_DEVICE_ID = "device_id"

    var firebaseToken: String?
        get() = appPrefs.getString(KEY_FIREBASE_TOKEN, null)
        set(value) = appPrefs.edit().putString(KEY_FIREBASE_TOKEN, value).apply()

    private val KEY_FIREBASE_TOKEN = "firebase_token"

    var exampleReport: String
        get() = appPrefs.getString(KEY_EXAMPLE_REPORT, "") ?: ""
        set(value) = appPrefs.edit().putString(KEY_EXAMPLE_REPORT, value).apply()

    private val KEY_EXAMPLE_REPORT = "example_report"

}
