/*
 * What differs between store flavors, for this build's "google" flavor: the platform name sent to
 * the server, the store page used for updates, and the push token, which comes from Firebase.
 */
package ru.lanlavio.service

import android.content.Context
import com.google.firebase.iid.FirebaseInstanceId
import ru.lanlavio.BuildConfig
import ru.lanlavio.model.interactor.ApplicationInteractor
import timber.log.Timber

object FlavorHelper {

    private var packageName = BuildConfig.APPLICATION_ID

    fun init(context: Context) {
        packageName = context.packageName
    }

    fun getPlatform(): String = "android"

    fun getAppUpdateLink(): String = "https://play.google.com/store/apps/details?id=$packageName"

    /**
     * Sends the current Firebase token once Firebase hands it over; a failure is only logged.
     */
    fun sendTokenToServer(applicationInteractor: ApplicationInteractor) {
        FirebaseInstanceId.getInstance().instanceId
            .addOnSuccessListener { result ->
                applicationInteractor.sendFirebaseNotificationToken(result.token)
                    .subscribe({ Timber.d("FIREBASE token: ${result.token}") }, { Timber.e(it) })
            }
            .addOnFailureListener { Timber.e(it) }
    }
}
