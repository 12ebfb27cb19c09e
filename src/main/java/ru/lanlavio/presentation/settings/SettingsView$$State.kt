/*
 * Sits between the presenter and any attached settings views, recording each call as a command
 * object so that a view attaching later can be brought up to date. Every override follows the same
 * order: build the command, hand it to the command queue with beforeApply, forward the call to
 * every attached view, then call afterApply. The strategy stored in each command decides how the
 * queue reacts: AddToEndSingle keeps only the latest command of that kind, while OneExecution
 * keeps a command only until it has run once.
 */
package ru.lanlavio.presentation.settings

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.lanlavio.entity.about.user.User

class `SettingsView$$State` : MvpViewState<SettingsView>(), SettingsView {
    /**
     * Example: calling showSignInState(false) and then showSignInState(true) with no view attached
     * leaves only the true command queued, so a view that attaches later sees the signed-in state
     * once.
     */
    override fun showSignInState(isLoggedIn: Boolean) {
        val command = ShowSignInStateCommand(isLoggedIn)
        viewCommands.beforeApply(command)

        // Returning here skips afterApply. One-shot commands therefore stay queued, run when a
        // view attaches, and are removed only after that.
        if (hasNotView()) {
            return
        } else {
            views.forEach { it.showSignInState(isLoggedIn) }
        }

        viewCommands.afterApply(command)
    }

    override fun showUserInfo(user: User?) {
        val command = ShowUserInfoCommand(user)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        } else {
            views.forEach { it.showUserInfo(user) }
        }

        viewCommands.afterApply(command)
    }

    override fun showSignOutProgress(isVisible: Boolean) {
        val command = ShowSignOutProgressCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        } else {
            views.forEach { it.showSignOutProgress(isVisible) }
        }

        viewCommands.afterApply(command)
    }

    /**
     * Example: showMessage("A") and showMessage("B") made while detached both stay queued. They
     * reach the next attached view in that order and are then dropped after running.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        } else {
            views.forEach { it.showMessage(message) }
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(isVisible: Boolean) {
        val command = ShowProgressCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        } else {
            views.forEach { it.showProgress(isVisible) }
        }

        viewCommands.afterApply(command)
    }

    override fun showFieldsError(
        emailEmptyError: Boolean,
        emailHasError: Boolean,
        passwordEmptyError: Boolean,
        passwordTooShortError: Boolean,
    ) {
        val command = ShowFieldsErrorCommand(
            emailEmptyError,
            emailHasError,
            passwordEmptyError,
            passwordTooShortError,
        )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        } else {
            views.forEach {
                it.showFieldsError(
                    emailEmptyError,
                    emailHasError,
                    passwordEmptyError,
                    passwordTooShortError,
                )
            }
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each command keeps the call's arguments and replays the same view method in apply. The
     * string names the command, and the strategy class picks how the queue treats it.
     */
    inner class ShowSignInStateCommand(val isLoggedIn: Boolean) :
        ViewCommand<SettingsView>("showSignInState", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showSignInState(isLoggedIn)
        }
    }

    inner class ShowUserInfoCommand(val user: User?) :
        ViewCommand<SettingsView>("showUserInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showUserInfo(user)
        }
    }

    inner class ShowSignOutProgressCommand(val isVisible: Boolean) :
        ViewCommand<SettingsView>("showSignOutProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showSignOutProgress(isVisible)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<SettingsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(val isVisible: Boolean) :
        ViewCommand<SettingsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showProgress(isVisible)
        }
    }

    /**
     * Holds all four flags together, so replaying it restores the whole error set from one call
     * rather than from separate ones.
     */
    inner class ShowFieldsErrorCommand(
        val emailEmptyError: Boolean,
        val emailHasError: Boolean,
        val passwordEmptyError: Boolean,
        val passwordTooShortError: Boolean,
    ) : ViewCommand<SettingsView>("showFieldsError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: SettingsView) {
            mvpView.showFieldsError(
                emailEmptyError,
                emailHasError,
                passwordEmptyError,
                passwordTooShortError,
            )
        }
    }
}
