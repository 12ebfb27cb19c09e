/*
 * Commands the help screen accepts. The three display states keep only their latest call for
 * replay, while a message is delivered once and then dropped.
 */
package ru.lanlavio.presentation.about.help

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface AboutHelpView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showHelp(html: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
