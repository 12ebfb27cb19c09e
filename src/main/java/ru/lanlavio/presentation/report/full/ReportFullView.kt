/*
 * Declares what the full-report screen can display. By default each call is kept as the latest of
 * its kind and replayed to a view that attaches later.
 */
package ru.lanlavio.presentation.report.full

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.lanlavio.entity.report.ReportFull

@StateStrategyType(AddToEndSingleStrategy::class)
interface ReportFullView : MvpView {

    fun showReport(reportFull: ReportFull)

    fun showProgress(isVisible: Boolean)

    fun showError(isVisible: Boolean)

    fun showSendToEmailProgress(isVisible: Boolean)

    /**
     * The dialog and the message run once instead, so they do not reappear on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSendToEmailDialog(email: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
