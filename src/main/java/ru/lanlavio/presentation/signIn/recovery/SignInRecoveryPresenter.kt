/*
 * Runs the password-recovery screen. It prefills the email it was built with, checks a typed email
 * locally and sends the recovery request. On success it reports a result to the view and then
 * leaves through the Router.
 */
package ru.lanlavio.presentation.signIn.recovery

import javax.inject.Inject

import moxy.InjectViewState

import ru.lanlavio.di.Email
import ru.lanlavio.model.interactor.SignInteractor
import ru.lanlavio.model.system.ResourceManager
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.util.isValidEmail
import ru.terrakok.cicerone.Router

@InjectViewState
class SignInRecoveryPresenter @Inject constructor(
    @param:Email private val email: String,
    private val signInteractor: SignInteractor,
    private val router: Router,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorHandler
) : BasePresenter<SignInRecoveryView>() {

    override fun onFirstViewAttach() {
        // This runs once per presenter, and the one-execution strategy keeps it from being
        // replayed, so the prefill happens only a single time.
        viewState.showEmail(email)
    }

    fun onRecoveryClicked(email: String) {
        if (!email.isValidEmail()) {
            viewState.showEmailError()
            return
        }

        signInteractor.recovery(email)
            .doOnSubscribe { viewState.showProgress(true) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe(
                {
                    // setSuccessResult is issued before router.exit so the view receives it before
                    // the screen is closed.
                    viewState.setSuccessResult()
                    router.exit()
                },
                {
                    errorHandler.proceedSignInRecovery(it) { message -> viewState.showMessage(message) }
                }
            )
            .connect()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun showSettings() {
        router.exit()
    }

}
