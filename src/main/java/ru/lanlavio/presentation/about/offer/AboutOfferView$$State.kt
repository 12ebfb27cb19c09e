/*
 * Implements AboutOfferView by turning each call into a command object and recording it in
 * viewCommands under that command's strategy. The call is then forwarded to every attached view.
 * Queued commands are later applied through their apply methods to views that attach, so the
 * screen rebuilds its last state.
 */
package ru.lanlavio.presentation.about.offer

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `AboutOfferView$$State` : MvpViewState<AboutOfferView>(), AboutOfferView {

    override fun showOffer(html: String) {
        val command = ShowOfferCommand(html)
        // Queued before the view check, so the call is recorded even with no view attached and is
        // applied on the next attach.
        viewCommands.beforeApply(command)

        // With no views attached, the method stops here and the queued command waits for replay.
        if (hasNotView()) return

        views.forEach { it.showOffer(html) }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy drops any earlier ShowOfferCommand from the queue when this one is
     * added, so only the newest HTML is replayed.
     */
    inner class ShowOfferCommand(val html: String) :
        ViewCommand<AboutOfferView>("showOffer", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AboutOfferView) {
            view.showOffer(html)
        }
    }

    override fun showProgress(isVisible: Boolean) {
        val command = ShowProgressCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress(isVisible) }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val isVisible: Boolean) :
        ViewCommand<AboutOfferView>("showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AboutOfferView) {
            view.showProgress(isVisible)
        }
    }

    override fun showError(isVisible: Boolean) {
        val command = ShowErrorCommand(isVisible)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showError(isVisible) }

        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val isVisible: Boolean) :
        ViewCommand<AboutOfferView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: AboutOfferView) {
            view.showError(isVisible)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showMessage(message) }

        // Under OneExecutionStateStrategy, this removes the message from the queue after delivery,
        // so it is not replayed.
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<AboutOfferView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AboutOfferView) {
            view.showMessage(message)
        }
    }
}
