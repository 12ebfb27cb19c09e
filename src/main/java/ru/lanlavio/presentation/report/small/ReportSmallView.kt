/*
 * Lists what the short-report screen can show. The report and the error flag persist across
 * reattach as their latest value.
 */
package ru.lanlavio.presentation.report.small

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.lanlavio.entity.report.ReportSmall

@StateStrategyType(AddToEndSingleStrategy::class)
interface ReportSmallView : MvpView {

    fun showSmallReport(reportSmall: ReportSmall)

    fun showError(isVisible: Boolean)

    /**
     * Not-found and messages are one-shot events, delivered once.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showNotFound()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
