/*
 * Implements ApplicationView as a recording proxy. Each call wraps its arguments in a ViewCommand,
 * hands it to viewCommands, forwards the call to every attached view, and then tells viewCommands
 * it was applied. The command's strategy decides what stays queued, and Moxy replays that queue to
 * views that attach later. Every method follows the same order, so a new ApplicationView method
 * needs a matching method and command class here.
 */
package ru.lanlavio.presentation

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ApplicationView$$State` : MvpViewState<ApplicationView>(), ApplicationView {

    override fun showProgress(isVisible: Boolean) {
        // The command is built before checking for views, so a call made while detached is still
        // recorded; showProgress(true) sent then is replayed on attach.
        val command = ShowProgressCommand(isVisible)

        // Lets the strategy update the queue first; under AddToEndSingle, an earlier showProgress
        // command is replaced by this one.
        viewCommands.beforeApply(command)

        // With no view attached, it returns before afterApply, which leaves the command queued for
        // replay.
        if (hasNotView()) {
            return
        }

        // Attached views get the call directly; apply is used only when replaying.
        for (view in views) {
            view.showProgress(isVisible)
        }

        // Runs only after every view has received the call.
        viewCommands.afterApply(command)
    }

    override fun showError(isVisible: Boolean) {
        val command = ShowErrorCommand(isVisible)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(isVisible)
        }

        viewCommands.afterApply(command)
    }

    override fun showUserError(isVisible: Boolean) {
        val command = ShowUserErrorCommand(isVisible)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showUserError(isVisible)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showUpdateDialog(isForce: Boolean) {
        val command = ShowUpdateDialogCommand(isForce)

        // Under OneExecution, beforeApply queues the command and afterApply removes it, so a
        // dialog requested while detached shows once on attach and never again.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showUpdateDialog(isForce)
        }

        viewCommands.afterApply(command)
    }

    override fun showAppReady() {
        // Takes no arguments, so each call builds a fresh command with nothing to capture.
        val command = ShowAppReadyCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showAppReady()
        }

        viewCommands.afterApply(command)
    }

    override fun showAppError() {
        val command = ShowAppErrorCommand()

        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showAppError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Stores the argument so replay shows the same visibility; the tag string and strategy class
     * tell the queue which commands count as the same.
     */
    inner class ShowProgressCommand(val isVisible: Boolean) :
        ViewCommand<ApplicationView>(
            "showProgress",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: ApplicationView) {
            mvpView.showProgress(isVisible)
        }
    }

    inner class ShowErrorCommand(val isVisible: Boolean) :
        ViewCommand<ApplicationView>(
            "showError",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: ApplicationView) {
            mvpView.showError(isVisible)
        }
    }

    inner class ShowUserErrorCommand(val isVisible: Boolean) :
        ViewCommand<ApplicationView>(
            "showUserError",
            AddToEndSingleStrategy::class.java
        ) {

        override fun apply(mvpView: ApplicationView) {
            mvpView.showUserError(isVisible)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<ApplicationView>(
            "showMessage",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(mvpView: ApplicationView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * Holds isForce so a replayed dialog keeps its forced or optional kind.
     */
    inner class ShowUpdateDialogCommand(val isForce: Boolean) :
        ViewCommand<ApplicationView>(
            "showUpdateDialog",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(mvpView: ApplicationView) {
            mvpView.showUpdateDialog(isForce)
        }
    }

    inner class ShowAppReadyCommand :
        ViewCommand<ApplicationView>(
            "showAppReady",
            OneExecutionStateStrategy::class.java
        ) {

        override fun apply(mvpView: ApplicationView) {
            mvpView.showAppReady()
        }
    }

    inner class ShowAppErrorCommand :
        ViewCommand<ApplicationView>(
            "showAppError",
            OneExecutionStateStrategy::class.java
        ) {

        /**
         * Used only during replay, to deliver a queued error state to a newly attached view.
         */
        override fun apply(mvpView: ApplicationView) {
            mvpView.showAppError()
        }
    }
}
