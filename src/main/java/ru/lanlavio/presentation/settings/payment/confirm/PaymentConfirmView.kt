/*
 * Declares what the payment confirmation screen can be told to show: deposit pricing for a report
 * input, user details, promo code and purchase progress, payment type choices, field errors and
 * messages. The strategies split these into lasting state kept for replay and one-time events.
 */
package ru.lanlavio.presentation.settings.payment.confirm

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.lanlavio.entity.about.user.User
import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PaymentType
import ru.lanlavio.entity.report.ReportInputType

interface PaymentConfirmView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPaymentDepositInfo(
        input: String?,
        inputType: ReportInputType?,
        paymentDepositPrice: PaymentDepositPrice,
    )

    /**
     * Kept as state rather than run once, so a promo error stays queued for a recreated view until
     * a later call of the same kind replaces it.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showApplyPromoError(message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showUserInfo(user: User?, isReport: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showApplyPromoProgress(isVisible: Boolean, withPromo: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPaymentTypeList(items: List<PaymentType>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showBuyProgress(isVisible: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFieldsErrors(phoneError: Boolean, emailError: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}
