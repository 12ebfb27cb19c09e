/*
 * Lists the screen commands the presenter sends, each tagged with a Moxy strategy. AddToEndSingle
 * keeps only the latest call per method and replays it to a view that attaches later. OneExecution
 * delivers a call once and does not replay it.
 */
package ru.lanlavio.presentation

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ApplicationView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUserError(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUpdateDialog(isForce: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAppReady()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showAppError()
}
