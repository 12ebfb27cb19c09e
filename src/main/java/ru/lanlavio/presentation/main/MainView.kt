/*
 * Declares the main screen's view contract: a one-time message display and a user display that the
 * view state keeps for replay.
 */
package ru.lanlavio.presentation.main

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.lanlavio.entity.about.user.User

interface MainView: MvpView {
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showUser(user: User?)
}
