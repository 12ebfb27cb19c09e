/*
 * Implements AboutSendMessageView as a Moxy view state. Each call is wrapped in a command object
 * and recorded in the command queue, then forwarded to every attached view and marked applied.
 * Commands still in the queue are replayed when a view attaches, and each command's strategy class
 * decides how it is kept.
 */
package ru.lanlavio.presentation.about.sendMessage

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `AboutSendMessageView$$State` : MvpViewState<AboutSendMessageView>(), AboutSendMessageView {

    override fun showSendProgress(isVisible: Boolean) {
        val command = ShowSendProgressCommand(isVisible)
        // beforeApply records the command under its strategy before any view sees it. With no view
        // attached the method returns here, and the command waits for the next attach. For
        // example, showSendProgress(true) and then showSendProgress(false) with no view leave only
        // the false command, which the next view receives.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSendProgress(isVisible) }

        // afterApply lets the strategy drop the command once it has been applied. For
        // one-execution commands this stops a later attach from showing them again.
        viewCommands.afterApply(command)
    }

    override fun showPreloadInfo(phone: String?, email: String?, message: String?) {
        val command = ShowPreloadInfoCommand(phone, email, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPreloadInfo(phone, email, message) }

        viewCommands.afterApply(command)
    }

    override fun showFieldErrors(phoneNotFilled: Boolean, emailNotFilled: Boolean, messageNotFilled: Boolean) {
        val command = ShowFieldErrorsCommand(phoneNotFilled, emailNotFilled, messageNotFilled)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showFieldErrors(phoneNotFilled, emailNotFilled, messageNotFilled) }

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
     * Each command keeps its arguments so a queued call can be applied to a view later. Its
     * strategy class decides how it sits in the queue: AddToEndSingleStrategy keeps only the
     * newest command of this kind.
     */
    inner class ShowSendProgressCommand(val isVisible: Boolean) : ViewCommand<AboutSendMessageView>("showSendProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AboutSendMessageView) = mvpView.showSendProgress(isVisible)
    }

    inner class ShowPreloadInfoCommand(val phone: String?, val email: String?, val message: String?) : ViewCommand<AboutSendMessageView>("showPreloadInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AboutSendMessageView) = mvpView.showPreloadInfo(phone, email, message)
    }

    inner class ShowFieldErrorsCommand(val phoneNotFilled: Boolean, val emailNotFilled: Boolean, val messageNotFilled: Boolean) : ViewCommand<AboutSendMessageView>("showFieldErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AboutSendMessageView) = mvpView.showFieldErrors(phoneNotFilled, emailNotFilled, messageNotFilled)
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<AboutSendMessageView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AboutSendMessageView) = mvpView.showMessage(message)
    }
}
