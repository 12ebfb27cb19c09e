/*
 * Drives authentication against AuthApi and keeps local session state in step with it. Each
 * request starts from a map holding the device token and adds its own form fields. It runs
 * subscribed on the io scheduler, with results delivered on the ui scheduler. Successful sign-in
 * and sign-up calls publish the user through UserInteractor, mark the session in Prefs and push
 * true into the logged-in subject, and sign-out undoes all of this.
 */
package ru.lanlavio.model.interactor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.lanlavio.entity.about.user.User
import ru.lanlavio.model.data.server.AuthApi
import ru.lanlavio.model.data.storage.ObjectStorage
import ru.lanlavio.model.data.storage.Prefs
import ru.lanlavio.model.system.SchedulersProvider
import ru.lanlavio.util.clearPhone

class SignInteractor @Inject constructor(
        private val api: AuthApi,
        private val userInteractor: UserInteractor,
        private val reportInteractor: ReportInteractor,
        private val prefs: Prefs,
        private val schedulersProvider: SchedulersProvider
) {

    companion object {
        private const val KEY_DEVICE_TOKEN = "device_token"
        private const val KEY_LOGIN = "login"
        private const val KEY_PHONE = "phone"
        private const val KEY_EMAIL = "email"
        private const val KEY_PASSWORD = "password"
        private const val KEY_PASSWORD_CONFIRM = "password_confirmation"
        private const val KEY_OLD_PASSWORD = "old_password"
        private const val KEY_NEW_PASSWORD = "new_password"
    }

    /**
     * Seeded once from Prefs at construction and then changed only by the methods here; as a
     * BehaviorSubject it replays the latest value to each new observeLoggedIn subscriber.
     */
    private val isLoggedIn = BehaviorSubject.createDefault(prefs.isLoggedIn())

    /**
     * A new map is built on every call, so fields added for one request never carry into another.
     */
    private fun params(): MutableMap<String, String> {
        return mutableMapOf(KEY_DEVICE_TOKEN to prefs.deviceId)
    }

    fun isLoggedIn(): Boolean = prefs.isLoggedIn()

    fun observeLoggedIn(): Observable<Boolean> = isLoggedIn
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())

    fun signIn(email: String, password: String): Single<User> {
        val params = params()
        params[KEY_LOGIN] = email
        params[KEY_PASSWORD] = password
        // The user is stored, the session marked and true emitted only when the server returns a
        // user; an error leaves all three unchanged.
        return api.signIn(params).doOnSuccess {
            userInteractor.setUser(it)
            prefs.signIn()
            isLoggedIn.onNext(true)
        }.subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.ui())
    }

    fun signOut(): Completable {
        // Files, Prefs session, login flag, cached user and report history are cleared only after
        // the server confirms sign-out; if the call fails the device stays signed in.
        return api.signOut(params()).doOnComplete {
            ObjectStorage.clear()
            prefs.signOut()
            isLoggedIn.onNext(false)
            userInteractor.setUser(null)
            reportInteractor.clearReportHistory()
        }.subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.ui())
    }

    fun signUpQuick(phone: String, email: String): Completable {
        val params = params()
        // The phone goes through clearPhone before sending; the returned user is stored, then
        // dropped by ignoreElement, so callers see only completion.
        params[KEY_PHONE] = phone.clearPhone()
        params[KEY_EMAIL] = email
        return api.signUpQuick(params).doOnSuccess {
            userInteractor.setUser(it)
            prefs.signIn()
            isLoggedIn.onNext(true)
        }.ignoreElement().subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.ui())
    }

    fun recovery(email: String): Completable {
        val params = params()
        params[KEY_LOGIN] = email
        return api.recovery(params).subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.ui())
    }

    fun signUp(phone: String, email: String, password: String): Completable {
        val params = params()
        params[KEY_PHONE] = phone
        params[KEY_EMAIL] = email
        params[KEY_PASSWORD] = password
        // The confirmation field repeats the same password, so the two always match.
        params[KEY_PASSWORD_CONFIRM] = password
        // Prefs is marked signed in once sign-up completes, so that loadUser publishes the new
        // user; true is emitted only after both steps finish.
        return api.signUp(params).doOnComplete { prefs.signIn() }.andThen(userInteractor.loadUser()).doOnComplete {
            isLoggedIn.onNext(true)
        }.subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.ui())
    }

    fun changePassword(oldPassword: String, newPassword: String): Completable {
        val params = params()
        params[KEY_OLD_PASSWORD] = oldPassword
        params[KEY_NEW_PASSWORD] = newPassword
        return api.changePassword(params).subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.ui())
    }
}
