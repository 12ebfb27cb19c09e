/*
 * Records each help-view command in Moxy's command queue and forwards it to every attached view,
 * so a view that attaches later is brought up to date by replaying the queue. Every override wraps
 * its arguments in a command, lets the queue apply the strategy, stops if no view is attached,
 * calls each view, then lets the queue finish the command.
 */
package ru.lanlavio.presentation.about.help

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AboutHelpView$$State` : MvpViewState<AboutHelpView>(), AboutHelpView {

    override fun showHelp(html: String) {
        val command = ShowHelpCommand(html)
        // With the single-tag strategy, this removes any earlier showHelp command, so only the
        // newest page is replayed; commands are matched by their tag string.
        viewCommands.beforeApply(command)

        // The command is already queued, so when no view is attached it waits and is applied on
        // the next attach.
        if (hasNotView()) return

        views.forEach { view: AboutHelpView -> view.showHelp(html) }

        viewCommands.afterApply(command)
    }

    inner class ShowHelpCommand(val html: String) :
        ViewCommand<AboutHelpView>("showHelp", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AboutHelpView) {
            mvpView.showHelp(html)
        }
    }

    override fun showProgress(isVisible: Boolean) {
        val command = ShowProgressCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view: AboutHelpView -> view.showProgress(isVisible) }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val isVisible: Boolean) :
        ViewCommand<AboutHelpView>("showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AboutHelpView) {
            mvpView.showProgress(isVisible)
        }
    }

    override fun showError(isVisible: Boolean) {
        val command = ShowErrorCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view: AboutHelpView -> view.showError(isVisible) }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val isVisible: Boolean) :
        ViewCommand<AboutHelpView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: AboutHelpView) {
            mvpView.showError(isVisible)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { view: AboutHelpView -> view.showMessage(message) }

        // For a one-shot message this drops the command once it has been delivered, so a
        // reattached view does not show it again. If no view was attached, the early return leaves
        // it queued until one attaches.
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<AboutHelpView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: AboutHelpView) {
            mvpView.showMessage(message)
        }
    }
}
