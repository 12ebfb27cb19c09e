/*
 * Wraps the server requests behind the help, offer and send-message screens. Each method builds a
 * parameter map, calls LanlavioApi, subscribes on the io scheduler and delivers the result on the
 * ui scheduler. Nothing runs until the caller subscribes.
 */
package ru.lanlavio.model.interactor

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.lanlavio.entity.about.help.AboutHelp
import ru.lanlavio.entity.about.help.AboutOffer
import ru.lanlavio.model.data.server.LanlavioApi
import ru.lanlavio.model.data.storage.Prefs
import ru.lanlavio.model.system.SchedulersProvider

class AboutInteractor @Inject constructor(
    private val api: LanlavioApi,
    private val prefs: Prefs,
    private val schedulers: SchedulersProvider
) {

    private val KEY_DEVICE_TOKEN = "device_token"

    private val KEY_PLATFORM = "platform"
    private val VALUE_ANDROID = "android"

    private val KEY_PHONE = "phone"
    private val KEY_EMAIL = "email"
    private val KEY_MESSAGE = "text"

    /**
     * Creates a new map on every call, so the platform entry added by getHelp or getOffer never
     * carries over to another request. The device identifier is read from Prefs at call time.
     */
    private fun params() = mutableMapOf(KEY_DEVICE_TOKEN to prefs.deviceId)

    //region HELP ------>

    fun getHelp(): Single<AboutHelp> = api.getAboutHelp(
        params().apply {
            put(KEY_PLATFORM, VALUE_ANDROID)
        }
    ).subscribeOn(schedulers.io())
        .observeOn(schedulers.ui())

    //endregion HELP ------>-----

    //region OFFER ------>

    fun getOffer(): Single<AboutOffer> = api.getAboutOffer(
        params().apply {
            put(KEY_PLATFORM, VALUE_ANDROID)
        }
    ).subscribeOn(schedulers.io())
        .observeOn(schedulers.ui())

    //endregion OFFER ------>-----

    //region SEND MESSAGE ------>

    fun sendMessage(phone: String, email: String, message: String): Completable {
        // This map is built without params(), so no device token is sent. The three strings go to
        // the server as given, with no blank check.
        return api.sendAboutMessage(mapOf(
            KEY_PHONE to phone,
            KEY_EMAIL to email,
            KEY_MESSAGE to message
        )).subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    //endregion SEND MESSAGE ------>-----
}
