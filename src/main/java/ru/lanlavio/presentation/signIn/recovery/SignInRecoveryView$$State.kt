/*
 * Queues SignInRecoveryPresenter's calls and forwards them to the attached SignInRecoveryView.
 * Each method builds a command and hands it to its strategy before checking for a view. It then
 * calls every attached view and lets the strategy update the queue. When no view is attached the
 * command waits in the queue until one attaches, and the inner command classes carry the call
 * arguments so that waiting call can be replayed.
 */
package ru.lanlavio.presentation.signIn.recovery

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SignInRecoveryView$$State` : MvpViewState<SignInRecoveryView>(), SignInRecoveryView {

    /**
     * The presenter passes a non-null String here, but the interface allows null, so a view
     * implementation has to accept null.
     */
    override fun showEmail(email: String?) {
        val command = ShowEmailCommand(email)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showEmail(email) }
        viewCommands.afterApply(command)
    }

    override fun showProgress(isVisible: Boolean) {
        val command = ShowProgressCommand(isVisible)
        viewCommands.beforeApply(command)
        // If no view is attached, afterApply is skipped, so with AddToEndSingleStrategy the latest
        // showProgress stays queued for the next view.
        if (hasNotView()) return
        views.forEach { it.showProgress(isVisible) }
        viewCommands.afterApply(command)
    }

    override fun showEmailError() {
        val command = ShowEmailErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showEmailError() }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    override fun setSuccessResult() {
        // A result set while the screen is detached stays queued and is delivered once when a view
        // attaches. OneExecutionStateStrategy then removes it.
        val command = SetSuccessResultCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setSuccessResult() }
        viewCommands.afterApply(command)
    }

    inner class ShowEmailCommand(val email: String?) : ViewCommand<SignInRecoveryView>("showEmail", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SignInRecoveryView) {
            mvpView.showEmail(email)
        }
    }

    inner class ShowProgressCommand(val isVisible: Boolean) : ViewCommand<SignInRecoveryView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SignInRecoveryView) {
            mvpView.showProgress(isVisible)
        }
    }

    /**
     * A command with no arguments still needs its own class, because the queue works on each
     * command's tag and strategy.
     */
    inner class ShowEmailErrorCommand : ViewCommand<SignInRecoveryView>("showEmailError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SignInRecoveryView) {
            mvpView.showEmailError()
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<SignInRecoveryView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SignInRecoveryView) {
            mvpView.showMessage(message)
        }
    }

    inner class SetSuccessResultCommand : ViewCommand<SignInRecoveryView>("setSuccessResult", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SignInRecoveryView) {
            mvpView.setSuccessResult()
        }
    }
}
