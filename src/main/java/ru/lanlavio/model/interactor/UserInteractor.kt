/*
 * Holds the current user in memory and loads or updates it through LanlavioApi. The user lives in a
 * BehaviorSubject of Optional that starts empty; observeUser streams it and the synchronous
 * getters read its latest value. SignInteractor writes it directly through setUser, while the load
 * methods write it depending on the session flag in Prefs.
 */
package ru.lanlavio.model.interactor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.lanlavio.compatibility.Optional
import ru.lanlavio.entity.about.user.User
import ru.lanlavio.model.data.server.LanlavioApi
import ru.lanlavio.model.data.storage.Prefs
import ru.lanlavio.model.system.SchedulersProvider

class UserInteractor @Inject constructor(
        private val api: LanlavioApi,
        private val prefs: Prefs,
        private val schedulers: SchedulersProvider
) {

    companion object {
        private const val KEY_DEVICE_TOKEN = "device_token"
        private const val KEY_FIRST_NAME = "first_name"
        private const val KEY_LAST_NAME = "last_name"
        private const val KEY_PHONE = "phone"
        private const val KEY_EMAIL = "email"
    }

    private val userSubject = BehaviorSubject.createDefault(Optional.empty<User>())

    /**
     * Null when no user is held.
     */
    val email: String?
        get() = userSubject.value?.get()?.email

    private fun params(): MutableMap<String, String> {
        return mutableMapOf(KEY_DEVICE_TOKEN to prefs.deviceId)
    }

    fun observeUser(): Observable<Optional<User>> = userSubject.subscribeOn(schedulers.io()).observeOn(schedulers.ui())

    /**
     * Publishes the fetched user unconditionally, unlike loadUser and loadUserSingle.
     */
    fun getUserSingle(): Single<User> = api.getUser(params()).doOnSuccess { userSubject.onNext(Optional.of(it)) }.subscribeOn(schedulers.io()).observeOn(schedulers.ui())

    fun getUserSynchronous(): User? = userSubject.value?.get()

    /**
     * A null argument publishes an empty Optional, which is how sign-out clears the user.
     */
    fun setUser(user: User?) = userSubject.onNext(user?.let { Optional.of(it) } ?: Optional.empty())

    // The loaded user is only published while signed in
    fun loadUser(): Completable {
        return api.getUser(params()).doOnSuccess {
            if (isLoggedIn())
                userSubject.onNext(Optional.of(it))
            else
                userSubject.onNext(Optional.empty())
        }.ignoreElement().subscribeOn(schedulers.io()).observeOn(schedulers.ui())
    }

    /**
     * Publishes under the same session check as loadUser, but the subscriber still receives the
     * fetched user even when an empty value is published.
     */
    fun loadUserSingle(): Single<User> {
        return api.getUser(params()).doOnSuccess {
            if (isLoggedIn())
                userSubject.onNext(Optional.of(it))
            else
                userSubject.onNext(Optional.empty())
        }.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
    }

    fun updateProfile(firstName: String, lastName: String, phone: String, email: String): Completable {
        val params = params()
        params[KEY_FIRST_NAME] = firstName
        params[KEY_LAST_NAME] = lastName
        params[KEY_PHONE] = phone
        params[KEY_EMAIL] = email
        return api.updateProfile(params).doOnComplete {
            // Rebuilds the user from the submitted fields, keeping only the balance of the held
            // user. A user must already be published, or the non-null assertions throw, and
            // nothing changes if the request fails.
            userSubject.onNext(Optional.of(User(firstName, lastName, email, phone, userSubject.value!!.get()!!.balance.toInt())))
        }.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
    }

    fun isLoggedIn(): Boolean = prefs.isLoggedIn()

}
