/*
 * Declares the commands SignUpPresenter sends to the sign-up screen. Each annotation tells the
 * view state how to keep and replay that command for a reattached view.
 */
package ru.lanlavio.presentation.signUp

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SignUpView : MvpView {

    /**
     * One-execution commands run once and are not replayed, so errors, messages and success are
     * not shown again after the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFieldsErrors(
            phoneError: Boolean,
            emailError: Boolean,
            passwordMatchError: Boolean,
            passwordEmptyError: Boolean,
            passwordLengthError: Boolean
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPasswordError(errorMessage: String)

    /**
     * AddToEndSingle keeps only the latest showProgress, so a recreated view restores the current
     * visibility.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSignUpSuccess(action: () -> Unit)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
