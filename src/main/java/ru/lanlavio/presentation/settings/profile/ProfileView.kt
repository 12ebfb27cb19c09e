/*
 * Lists the commands ProfilePresenter sends to the profile screen, each with the Moxy strategy
 * that decides whether it is replayed to a reattached view.
 */
package ru.lanlavio.presentation.settings.profile

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.lanlavio.entity.about.user.User

interface ProfileView : MvpView {

    /**
     * With AddToEndSingleStrategy only the latest call of a method is kept and replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProfile(user: User)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoadProgress(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoadError(isVisible: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUpdateProgress(isVisible: Boolean)

    /**
     * OneExecutionStateStrategy delivers field marks and messages once and then drops them.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFieldErrors(phoneError: Boolean, emailError: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
