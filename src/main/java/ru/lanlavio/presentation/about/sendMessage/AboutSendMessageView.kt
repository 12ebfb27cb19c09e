/*
 * Declares what the presenter can ask the send-message screen to show, with one Moxy strategy per
 * call. Progress keeps only its latest value and replays it on reattach; the other calls run once.
 */
package ru.lanlavio.presentation.about.sendMessage

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface AboutSendMessageView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPreloadInfo(
            phone: String?,
            email: String?,
            message: String?
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSendProgress(isVisible: Boolean)

    /**
     * The presenter sets the first two flags when phone or email fail validation, not only when
     * they are empty.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFieldErrors(
            phoneNotFilled: Boolean,
            emailNotFilled: Boolean,
            messageNotFilled: Boolean
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
