/*
 * Lists the commands the offer screen accepts. With AddToEndSingleStrategy, only the latest call
 * of each command is kept and replayed to a reattaching view.
 */
package ru.lanlavio.presentation.about.offer

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface AboutOfferView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOffer(html: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(isVisible: Boolean)

    /**
     * Runs once and is then dropped from the queue, so the same message is never shown twice.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
