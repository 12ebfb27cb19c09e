/*
 * Sends this device's push-notification tokens to the server and fetches the minimum supported app
 * version. Each call is an Rx request that subscribes on the io scheduler and is observed on the
 * ui scheduler. Both token senders start from params(), a new map holding the device identifier
 * from Prefs, and add the token under a provider-specific key.
 */
package ru.lanlavio.model.interactor

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.lanlavio.entity.common.MinimalApplicationVersion
import ru.lanlavio.model.data.server.LanlavioApi
import ru.lanlavio.model.data.storage.Prefs
import ru.lanlavio.model.system.SchedulersProvider

class ApplicationInteractor @Inject constructor(
    private val api: LanlavioApi,
    private val prefs: Prefs,
    private val schedulers: SchedulersProvider
) {

    private val KEY_DEVICE_TOKEN = "device_token"

    private val KEY_FIREBASE_TOKEN = "firebase_token"

    private val KEY_HMS_TOKEN = "huawei_token"

    private fun params() = mutableMapOf(KEY_DEVICE_TOKEN to prefs.deviceId)

    fun sendFirebaseNotificationToken(token: String): Completable {
        // A blank token, whether empty or whitespace only, completes at once without any request,
        // so it never reaches the server.
        if (token.isBlank()) return Completable.complete()

        return api.sendFirebaseToken(
            params().apply {
                put(KEY_FIREBASE_TOKEN, token)
            }
        ).subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun sendHMSNotificationToken(token: String): Completable {
        if (token.isBlank()) return Completable.complete()

        return api.sendHMSToken(
            params().apply {
                put(KEY_HMS_TOKEN, token)
            }
        ).subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun getMinimalApplicationVersion(platform: String): Single<MinimalApplicationVersion> {
        // The platform value is sent exactly as passed, and no device token is included.
        return api.getMinimalAppVersion(mapOf("platform" to platform))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

}
