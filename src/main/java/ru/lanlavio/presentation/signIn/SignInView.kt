/*
 * Declares what the sign-in presenter may ask of its screen. The strategy on each method tells
 * Moxy whether that call is replayed to a view that attaches later.
 */
package ru.lanlavio.presentation.signIn

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SignInView : MvpView {

    /**
     * Only the latest progress call is kept and replayed, so a recreated screen shows the current
     * progress state.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    /**
     * The presenter passes its blank-password flag in as passwordEmptyError.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showFieldsError(
        emailEmptyError: Boolean,
        emailHasError: Boolean,
        passwordEmptyError: Boolean,
        passwordTooShortError: Boolean
    )

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
