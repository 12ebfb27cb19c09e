/*
 * Declares what the report-creation screen can be told to show; by default only the latest call of
 * each method is kept and replayed when a view attaches again.
 */
package ru.lanlavio.presentation.report.creating

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.lanlavio.entity.report.ReportFull

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ReportCreatingView: MvpView {
    fun showReportCreating(reportFull: ReportFull)

    fun showCreatingFinished()

    fun showProgress(isVisible: Boolean)

    fun invalidateProgress(progress: Int, max: Int)

    fun showError(isVisible: Boolean)

    /**
     * Dialogs and messages run once and are not replayed after a view re-attaches.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showExitDialog()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
