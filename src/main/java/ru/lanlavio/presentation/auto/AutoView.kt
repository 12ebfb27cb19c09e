/*
 * Lists what AutoPresenter may show. The strategies control replay after recreation: user info and
 * history keep only their latest call and are re-sent, while messages run once and are dropped.
 */
package ru.lanlavio.presentation.auto

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.lanlavio.entity.about.user.User
import ru.lanlavio.entity.report.ReportHistory

interface AutoView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUserInfo(user: User?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showReportHistory(items: List<ReportHistory>)
}
