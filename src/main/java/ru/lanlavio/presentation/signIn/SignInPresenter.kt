/*
 * Drives the sign-in screen. It checks the typed email and password locally, and only when both
 * pass does it call the interactor's sign-in, switching progress on the view state around that
 * call and leaving the screen on success. Failures go to the shared error handler, which hands
 * back text for the view to show. Sign-up, recovery and back navigation all go through the Router.
 */
package ru.lanlavio.presentation.signIn

import androidx.fragment.app.Fragment

import javax.inject.Inject

import moxy.InjectViewState

import ru.lanlavio.R
import ru.lanlavio.Screens
import ru.lanlavio.model.interactor.SignInteractor
import ru.lanlavio.model.system.ResourceManager
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.util.isValidEmail
import ru.terrakok.cicerone.Router

@InjectViewState
class SignInPresenter @Inject constructor(
    private val signInteractor: SignInteractor,
    private val router: Router,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorHandler
) : BasePresenter<SignInView>() {

    fun onSignInClicked(email: String, password: String) {
        // Invalid input stops here, so neither the sign-in request nor the progress indicator is
        // started.
        if (fieldsHasError(email, password)) return

        signInteractor.signIn(email, password)
            .doOnSubscribe { viewState.showProgress(true) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe(
                {
                    router.exit()
                },
                {
                    errorHandler.proceedSignIn(it) { message -> viewState.showMessage(message) }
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

    fun onBackPressed() {
        router.exit()
    }

    /**
     * Every check runs even when an earlier one has already failed, so the view gets all four
     * flags in one call. For example, the password "   " sets both the blank flag and the
     * too-short flag, because its length is 3.
     */
    private fun fieldsHasError(email: String, password: String): Boolean {
        val isEmailEmpty = email.isBlank()
        val emailHasError = !email.isValidEmail()
        val isPasswordEmpty = password.isBlank()
        // Passwords must be at least 6 characters long
        val isPasswordTooShort = password.length < 6
        val hasError = isEmailEmpty || emailHasError || isPasswordEmpty || isPasswordTooShort
        if (hasError) {
            viewState.showFieldsError(
                isEmailEmpty,
                emailHasError,
                isPasswordEmpty,
                isPasswordTooShort
            )
        }
        return hasError
    }

}
