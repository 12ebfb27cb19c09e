/*
 * Stands between SignInPresenter and any attached SignInView. Each call is wrapped in a command
 * and queued by its strategy, then forwarded to every attached view, and finally the strategy
 * prunes the queue. When no view is attached the command stays queued, so Moxy can apply it once a
 * view attaches.
 */
package ru.lanlavio.presentation.signIn

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SignInView$$State` : MvpViewState<SignInView>(), SignInView {

    override fun showProgress(isVisible: Boolean) {
        val command = ShowProgressCommand(isVisible)
        // beforeApply runs before the no-view check, so the command is recorded even when nothing
        // is on screen. With AddToEndSingleStrategy it replaces any earlier showProgress command.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showProgress(isVisible) }
        viewCommands.afterApply(command)
    }

    override fun showFieldsError(
        emailEmptyError: Boolean,
        emailHasError: Boolean,
        passwordEmptyError: Boolean,
        passwordTooShortError: Boolean
    ) {
        val command = ShowFieldsErrorCommand(emailEmptyError, emailHasError, passwordEmptyError, passwordTooShortError)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showFieldsError(emailEmptyError, emailHasError, passwordEmptyError, passwordTooShortError) }
        // With OneExecutionStateStrategy, afterApply drops the command once it has been delivered,
        // so a field error that was already shown is not replayed on re-attach.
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
     * Holds the call's arguments so a queued call can be replayed later. The tag string names the
     * method for the strategy.
     */
    inner class ShowProgressCommand(val isVisible: Boolean) : ViewCommand<SignInView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SignInView) {
            mvpView.showProgress(isVisible)
        }
    }

    inner class ShowFieldsErrorCommand(
        val emailEmptyError: Boolean,
        val emailHasError: Boolean,
        val passwordEmptyError: Boolean,
        val passwordTooShortError: Boolean
    ) : ViewCommand<SignInView>("showFieldsError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SignInView) {
            mvpView.showFieldsError(emailEmptyError, emailHasError, passwordEmptyError, passwordTooShortError)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<SignInView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SignInView) {
            mvpView.showMessage(message)
        }
    }
}
