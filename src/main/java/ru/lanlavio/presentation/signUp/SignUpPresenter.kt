/*
 * Checks the sign-up form and, only if every field passes, calls the interactor's signUp. It
 * reports progress, success or errors through the view state. A bad form never starts a request,
 * because the field check runs first and returns early. On success the view gets a callback that
 * sends the router back to the main screen. The subscription is passed to connect so that
 * BasePresenter holds it.
 */
package ru.lanlavio.presentation.signUp

import javax.inject.Inject
import moxy.InjectViewState
import ru.lanlavio.Screens
import ru.lanlavio.model.interactor.SignInteractor
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.util.isValidEmail
import ru.lanlavio.util.isValidPhone
import ru.terrakok.cicerone.Router

@InjectViewState
class SignUpPresenter @Inject constructor(
        private val signInteractor: SignInteractor,
        val router: Router,
        private val errorHandler: ErrorHandler
) : BasePresenter<SignUpView>() {

    fun onRegistrationClicked(countryCode: String, phone: String, email: String, password: String, confirmPassword: String) {

        // The code and number are joined with no separator, e.g. "+7" and "9001234567" give
        // "+79001234567", and that joined value is both validated and sent.
        val fullPhone = "$countryCode$phone"

        if (fieldsHasErrors(
                        phone = fullPhone,
                        email = email,
                        password = password,
                        confirmPassword = confirmPassword
                )) return

        // doOnSubscribe shows progress when the request starts, and doAfterTerminate hides it
        // after either success or error.
        val disposable = signInteractor.signUp(
                phone = fullPhone,
                email = email,
                password = password
        ).doOnSubscribe {
            viewState.showProgress(true)
        }.doAfterTerminate {
            viewState.showProgress(false)
        }.subscribe(
                {
                    // Navigation happens only when the view invokes this action, not when the
                    // request completes.
                    viewState.showSignUpSuccess {
                        router.backTo(Screens.MainScreen())
                    }
                },
                {
                    // The error handler sends the failure either to a general message or to the
                    // password field.
                    errorHandler.proceedSignUp(
                            it,
                            messageListener = { errorMessage -> viewState.showMessage(errorMessage) },
                            passwordErrorAction = { errorMessage -> viewState.showPasswordError(errorMessage) }
                    )
                }
        )

        connect(disposable)
    }


    /**
     * Every rule is evaluated before deciding, so all failing flags reach the view in one call. It
     * returns true if any rule failed.
     */
    private fun fieldsHasErrors(
            phone: String,
            email: String,
            password: String,
            confirmPassword: String
    ): Boolean {
        val errorPhone = !phone.isValidPhone()
        val errorEmail = !email.isValidEmail()
        val errorPasswordCompare = password != confirmPassword
        val errorPasswordEmpty = password.isBlank()
        // A password of six spaces passes this length check but still fails isBlank. A matching
        // "abc" fails only this one.
        val errorPasswordLength = password.length < 6

        return if (
                errorPhone ||
                errorEmail ||
                errorPasswordCompare ||
                errorPasswordEmpty ||
                errorPasswordLength
        ) {
            viewState.showFieldsErrors(
                    errorPhone,
                    errorEmail,
                    errorPasswordCompare,
                    errorPasswordEmpty,
                    errorPasswordLength
            )
            true
        } else {
            false
        }
    }

    fun onBackPressed() {
        router.exit()
    }

}
