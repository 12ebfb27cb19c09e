/*
 * Implements SignUpView by turning each call into a command object and forwarding it to every
 * attached view. Each method hands its command to viewCommands.beforeApply before checking for
 * views, so the strategy stores it even when no view is attached. It calls afterApply only after
 * the views have run the command. The inner command classes keep the call's arguments so apply can
 * repeat the exact call when a view attaches later.
 */
package ru.lanlavio.presentation.signUp

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SignUpView$$State` : MvpViewState<SignUpView>(), SignUpView {

    override fun showFieldsErrors(
            phoneError: Boolean,
            emailError: Boolean,
            passwordMatchError: Boolean,
            passwordEmptyError: Boolean,
            passwordLengthError: Boolean
    ) {
        val command = ShowFieldsErrorsCommand(phoneError, emailError,
                passwordMatchError, passwordEmptyError, passwordLengthError)
        // Recording comes before hasNotView, so a command issued while no view is attached is
        // still kept for the next one. The early return then skips afterApply.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showFieldsErrors(phoneError, emailError,
                passwordMatchError, passwordEmptyError, passwordLengthError) }

        // afterApply follows delivery so the strategy can drop a one-execution command once the
        // views have run it.
        viewCommands.afterApply(command)
    }

    override fun showPasswordError(errorMessage: String) {
        val command = ShowPasswordErrorCommand(errorMessage)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPasswordError(errorMessage) }

        viewCommands.afterApply(command)
    }

    override fun showProgress(isVisible: Boolean) {
        val command = ShowProgressCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress(isVisible) }

        viewCommands.afterApply(command)
    }

    override fun showSignUpSuccess(action: () -> Unit) {
        // The lambda is stored in the command, so a replayed success still carries the presenter's
        // navigation callback.
        val command = ShowSignUpSuccessCommand(action)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSignUpSuccess(action) }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessage(message) }

        viewCommands.afterApply(command)
    }

    /**
     * The name string and strategy class passed to ViewCommand identify this command to its
     * strategy. The stored flags let apply repeat the original call.
     */
    inner class ShowFieldsErrorsCommand(
            val phoneError: Boolean,
            val emailError: Boolean,
            val passwordMatchError: Boolean,
            val passwordEmptyError: Boolean,
            val passwordLengthError: Boolean
    ) : ViewCommand<SignUpView>("showFieldsErrors", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: SignUpView) {
            mvpView.showFieldsErrors(phoneError, emailError,
                    passwordMatchError, passwordEmptyError, passwordLengthError)
        }
    }

    inner class ShowPasswordErrorCommand (
            val errorMessage: String
    ) : ViewCommand<SignUpView>("showPasswordError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SignUpView) {
            mvpView.showPasswordError(errorMessage)
        }

    }

    inner class ShowProgressCommand(
            val isVisible: Boolean
    ) : ViewCommand<SignUpView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SignUpView) {
            mvpView.showProgress(isVisible)
        }

    }

    inner class ShowSignUpSuccessCommand(
            val action: () -> Unit
    ) : ViewCommand<SignUpView>("showSignUpSuccess", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SignUpView) {
            mvpView.showSignUpSuccess(action)
        }

    }

    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<SignUpView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SignUpView) {
            mvpView.showMessage(message)
        }

    }
}
