/*
 * Lists the calls the recovery presenter makes on its screen. Only showProgress keeps its latest
 * call for replay, while every other call is delivered once and then dropped.
 */
package ru.lanlavio.presentation.signIn.recovery

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SignInRecoveryView : MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showEmail(email: String?)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showEmailError()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun setSuccessResult()

}
