package ru.lanlavio.presentation.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.lanlavio.entity.about.user.User

class `MainView$$State`: MvpViewState<MainView>(), MainView {

    override fun showMessage(message: String) {
        ShowMessageCommand(message).also { command ->
            viewCommands.beforeApply(command)

            // With no view attached, the command stays queued for replay and afterApply is not
            // run.
            if (hasNotView()) return

            views.forEach { it.showMessage(message) }
            // For OneExecutionStateStrategy this is the step that drops the message once it has
            // been shown.
            viewCommands.afterApply(command)
        }
    }

    override fun showUser(user: User?) {
        ShowUserCommand(user).also { command ->
            viewCommands.beforeApply(command)

            if (hasNotView()) return

            views.forEach { it.showUser(user) }
            viewCommands.afterApply(command)
        }
    }

    inner class ShowMessageCommand(
        val message: String
    ): ViewCommand<MainView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: MainView) {
            mvpView.showMessage(this.message)
        }
    }

    /**
     * Under AddToEndSingleStrategy only the newest showUser command is kept for replay.
     */
    inner class ShowUserCommand(
        val user: User?
    ): ViewCommand<MainView>("showUser", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MainView) {
            mvpView.showUser(this.user)
        }
    }

}
