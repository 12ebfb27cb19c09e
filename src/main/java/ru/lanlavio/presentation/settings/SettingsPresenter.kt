/*
 * Drives the settings screen: it routes taps to screens, shows sign-in state and user info, and
 * handles sign-in, sign-out and server switching. On first attach it subscribes to the login-state
 * and user streams, whose emissions update the view, and then starts a user load. Sign-in and
 * sign-out show progress from subscription until termination and pass errors to ErrorHandler,
 * which yields the message shown. Switching server may first run a sign-out whose success callback
 * applies the new server.
 */
package ru.lanlavio.presentation.settings

import androidx.fragment.app.Fragment
import moxy.InjectViewState
import ru.lanlavio.App
import ru.lanlavio.AppConfig
import ru.lanlavio.R
import ru.lanlavio.Screens
import ru.lanlavio.model.interactor.SignInteractor
import ru.lanlavio.model.interactor.UserInteractor
import ru.lanlavio.model.system.ResourceManager
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.util.isValidEmail
import ru.terrakok.cicerone.Router
import timber.log.Timber
import javax.inject.Inject

@InjectViewState
class SettingsPresenter @Inject constructor(
    private val signInteractor: SignInteractor,
    private val userInteractor: UserInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler,
    private val resourceManager: ResourceManager
) : BasePresenter<SettingsView>() {

    /**
     * The observers start before loadUser, and loadUser ignores its own result and errors, so the
     * view changes only through those observers.
     */
    override fun onFirstViewAttach() {
        observeSignInState()
        observeUser()
        loadUser()
    }

    fun onProfileClicked() {
        if (signInteractor.isLoggedIn()) {
            router.navigateTo(Screens.ProfileScreen)
        } else {
            router.navigateTo(Screens.SignInScreen())
        }
    }

    fun onPaymentHistoryClicked() {
        router.navigateTo(Screens.PaymentHistoryScreen)
    }

    fun onPaymentDepositClicked() {
        router.navigateTo(Screens.PaymentDepositScreen)
    }

    fun onSignInClicked() {
        router.navigateTo(Screens.SignInScreen())
    }

    fun onSignOutClicked() {
        signOut()
    }

    private fun observeSignInState() {
        signInteractor.observeLoggedIn()
            .subscribe(
                { isLoggedIn ->
                    if (!isLoggedIn) {
                        viewState.showUserInfo(null)
                    }
                    viewState.showSignInState(isLoggedIn)
                },
                { Timber.d(it) }
            )
            .connect()
    }

    private fun observeUser() {
        userInteractor.observeUser()
            .subscribe(
                { optional -> viewState.showUserInfo(optional.takeIf { it.isPresent }?.get()) },
                { Timber.d(it) }
            )
            .connect()
    }

    private fun loadUser() {
        userInteractor.loadUser()
            .subscribe({}, {})
            .connect()
    }

    /**
     * The callback runs only on success, so a failed sign-out never triggers it.
     */
    private fun signOut(callback: () -> Unit = {}) {
        signInteractor.signOut()
            .doOnSubscribe { viewState.showSignOutProgress(true) }
            .doAfterTerminate { viewState.showSignOutProgress(false) }
            .subscribe(
                { callback() },
                {
                    // After a failure the message is shown and the user info is shown again from
                    // userSynchronous.
                    errorHandler.proceed(it) { message -> viewState.showMessage(message) }
                    viewState.showUserInfo(userInteractor.getUserSynchronous())
                }
            )
            .connect()
    }

    fun chooseServer(type: AppConfig.ServerType) {
        // Choosing the server already in use does nothing.
        if (type == AppConfig.serverType) return

        // For a logged-in user the server changes only after sign-out succeeds, so a failed
        // sign-out leaves the server as it was.
        if (userInteractor.isLoggedIn())
            signOut { App.changeServerSettings(type) }
        else
            App.changeServerSettings(type)
    }

    fun onSignInButtonClicked(email: String, password: String) {
        // Invalid fields stop sign-in before any request, and the view shows the error flags
        // instead.
        if (fieldsHasError(email, password)) return

        signInteractor.signIn(email, password)
            .doOnSubscribe { viewState.showProgress(true) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe(
                {},
                {
                    errorHandler.proceedSignIn(it) { message ->
                        viewState.showMessage(message)
                    }
                }
            )
            .connect()
    }

    fun onRecoverySuccess() {
        viewState.showMessage(resourceManager.getString(R.string.sign_in_recovery_information_was_send))
    }

    fun onSignUpClicked() {
        router.navigateTo(Screens.SignUpScreen)
    }

    fun onRecoveryClicked(email: String, target: Fragment) {
        router.navigateTo(Screens.SignInRecoveryScreen(email, target))
    }

    /**
     * All four checks run so that the view gets every flag at once. For example, password "abc" is
     * not blank but its length is 3, which is under 6, so isPasswordTooShort is true.
     */
    private fun fieldsHasError(email: String, password: String): Boolean {
        val isEmailEmpty = email.isBlank()
        val emailHasError = !email.isValidEmail()
        val isPasswordEmpty = password.isBlank()
        val isPasswordTooShort = password.length < 6

        if (isEmailEmpty || emailHasError || isPasswordEmpty || isPasswordTooShort) {
            viewState.showFieldsError(isEmailEmpty, emailHasError, isPasswordEmpty, isPasswordTooShort)
            return true
        }
        return false
    }
}
