/*
 * Declares what the settings screen can be told to show: sign-in state, user details, progress
 * indicators, one-off messages and login field errors. Each method's strategy decides whether the
 * call is kept for replay to a reattached view or delivered only once.
 */
package ru.lanlavio.presentation.settings

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.lanlavio.entity.about.user.User

interface SettingsView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSignInState(isLoggedIn: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUserInfo(user: User?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSignOutProgress(isVisible: Boolean)

    /**
     * Delivered once, so a message is not shown again when the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFieldsError(
        emailEmptyError: Boolean,
        emailHasError: Boolean,
        passwordEmptyError: Boolean,
        passwordTooShortError: Boolean,
    )
}
