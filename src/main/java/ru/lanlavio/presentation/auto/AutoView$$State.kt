/*
 * Sits between AutoPresenter and the attached AutoView instances. Each call is wrapped in a
 * command, recorded under its strategy, forwarded to every attached view, and then finalized. With
 * no view attached, the command stays recorded, so Moxy can later replay it through apply on a
 * view that attaches.
 */
package ru.lanlavio.presentation.auto

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import ru.lanlavio.entity.about.user.User
import ru.lanlavio.entity.report.ReportHistory

class `AutoView$$State` : MvpViewState<AutoView>(), AutoView {
    override fun showUserInfo(user: User?) {
        val command = ShowUserInfoCommand(user)
        // beforeApply runs before the hasNotView check, so the command is kept even when no view
        // is attached.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showUserInfo(user) }
        viewCommands.afterApply(command)
    }

    override fun showReportHistory(items: List<ReportHistory>) {
        val command = ShowReportHistoryCommand(items)
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the recorded command stays queued for the next view.
        if (hasNotView()) return
        views.forEach { it.showReportHistory(items) }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMessage(message) }
        // afterApply runs only after delivery, which lets OneExecutionStateStrategy drop the
        // message so a reattached view does not show it again.
        viewCommands.afterApply(command)
    }

    /**
     * Holds its argument, so a view that attaches later receives exactly the user passed in,
     * including null.
     */
    inner class ShowUserInfoCommand(val user: User?) :
        ViewCommand<AutoView>("showUserInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AutoView) {
            mvpView.showUserInfo(user)
        }
    }

    inner class ShowReportHistoryCommand(val items: List<ReportHistory>) :
        ViewCommand<AutoView>("showReportHistory", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AutoView) {
            mvpView.showReportHistory(items)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<AutoView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AutoView) {
            mvpView.showMessage(message)
        }
    }
}
