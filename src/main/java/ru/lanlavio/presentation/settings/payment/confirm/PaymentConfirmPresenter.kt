/*
 * Drives a checkout screen: it shows the deposit price, optionally applies a promo code, then
 * either quick-registers a guest or uses the signed-in user, lists payment types and starts a
 * payment. The user comes from observeUser, the promo result lives in promo and
 * newPaymentDepositPrice, and personData is set from outside; all of them feed the buy request in
 * onPaymentTypeSelected. The expected order is price display, an optional promo, a buy click that
 * yields the payment type list, then a type selection that opens the web payment screen. Every
 * subscription is passed to connect.
 */
package ru.lanlavio.presentation.settings.payment.confirm

import javax.inject.Inject
import moxy.InjectViewState
import ru.lanlavio.Screens
import ru.lanlavio.di.Input
import ru.lanlavio.di.ReportToken
import ru.lanlavio.entity.about.user.User
import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PaymentType
import ru.lanlavio.entity.payment.PersonData
import ru.lanlavio.entity.report.ReportInputType
import ru.lanlavio.entity.report.ifEmpty
import ru.lanlavio.model.interactor.PaymentInteractor
import ru.lanlavio.model.interactor.SignInteractor
import ru.lanlavio.model.interactor.UserInteractor
import ru.lanlavio.presentation._global.BasePresenter
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.util.AnalyticsUtil
import ru.lanlavio.util.isValidEmail
import ru.lanlavio.util.isValidPhone
import ru.terrakok.cicerone.Router
import timber.log.Timber

@InjectViewState
class PaymentConfirmPresenter @Inject constructor(
    private val analyticsUtil: AnalyticsUtil,
    @Input private val input: String,
    @ReportToken private val reportToken: String,
    private val inputType: ReportInputType,
    private var paymentDepositPrice: PaymentDepositPrice,
    private val signInteractor: SignInteractor,
    private val userInteractor: UserInteractor,
    private val paymentInteractor: PaymentInteractor,
    internal val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<PaymentConfirmView>() {

    /**
     * Null until observeUser or a successful quick sign-up fills it; this decides whether a buy
     * click registers first.
     */
    private var user: User? = null
    private var promo: String? = null
    /**
     * Non-null only after a promo was applied and not edited since; while it is null, promo is
     * ignored and the original price is used.
     */
    private var newPaymentDepositPrice: PaymentDepositPrice? = null
    private var personData: PersonData? = null

    override fun onFirstViewAttach() {
        observeUser()
        viewState.showPaymentDepositInfo(input.ifEmpty { null }, inputType.ifEmpty { null }, paymentDepositPrice)
    }

    /**
     * Editing the code drops the discounted price so a stale promo is not sent with a purchase,
     * even though promo keeps its old text.
     */
    fun onPromoChanged() {
        newPaymentDepositPrice = null
        viewState.showPaymentDepositInfo(input.ifEmpty { null }, inputType.ifEmpty { null }, paymentDepositPrice)
    }

    fun onApplyPromoClicked(promo: String) {
        connect(
            paymentInteractor.applyPromo(promo, paymentDepositPrice.newPrice)
                .doOnSubscribe { viewState.showApplyPromoProgress(true, false) }
                .subscribe({ paymentDepositAlterPrice ->
                    this.promo = promo
                    // The discounted price keeps every other field of the original and replaces
                    // only oldPrice and newPrice. The code is always applied to
                    // paymentDepositPrice.newPrice, so a second code starts again from the
                    // undiscounted price.
                    this.newPaymentDepositPrice =
                        paymentDepositPrice.copy(_oldPrice = paymentDepositAlterPrice.oldPrice, _newPrice = paymentDepositAlterPrice.newPrice)
                    viewState.showPaymentDepositInfo(input.ifEmpty { null }, inputType.ifEmpty { null }, newPaymentDepositPrice ?: paymentDepositPrice)
                    viewState.showApplyPromoProgress(false, true)
                }, { error ->
                    viewState.showApplyPromoProgress(false, false)
                    errorHandler.proceedApplyPromo(error) { message -> viewState.showApplyPromoError(message) }
                })
        )
    }

    /**
     * The phone is plain concatenation, e.g. "+7" and "9001234567" give "+79001234567"; it and the
     * email are used only when no user is known.
     */
    fun onBuyClicked(countryCode: String, phone: String, email: String) {
        val fullphone = "$countryCode$phone"
        if (user == null) {
            registerAndBuy(fullphone, email)
        } else {
            buy()
        }
    }

    fun onPaymentTypeSelected(paymentType: PaymentType) {
        analyticsUtil.logEcommerceAddPaymentInfo(paymentType.type)
        val nonNullPaymentDepositPrice = newPaymentDepositPrice ?: paymentDepositPrice
        // The promo is sent only together with newPaymentDepositPrice, so code and price stay
        // consistent after onPromoChanged.
        val appliedPromo = if (newPaymentDepositPrice != null) promo else null

        val phone = user?.phone
        val email = user?.email

        // On success it opens the payment web screen, passing input only for the GRZ input type
        // and a flag that is true when the original price has withCarCheck and a reportCount of 0.
        connect(
            paymentInteractor.buy(paymentType,
                reportToken.ifBlank { null },
                nonNullPaymentDepositPrice,
                appliedPromo,
                phone,
                email,
                personData)
                .doOnSubscribe { viewState.showBuyProgress(true) }
                .doAfterTerminate { viewState.showBuyProgress(false) }
                .subscribe({ paymentInfo ->
                    router.navigateTo(Screens.PaymentWebScreen(reportToken.ifBlank { null },
                        paymentInfo,
                        if (inputType == ReportInputType.GRZ) input else "",
                        false,
                        paymentDepositPrice.withCarCheck && paymentDepositPrice.reportCount == 0)
                    )
                }, { error ->
                    errorHandler.proceed(error) { message -> viewState.showMessage(message) }
                })
        )
    }

    fun onBackPressed() {
        router.exit()
    }

    /**
     * Validation runs first so invalid fields never reach the network. After sign-up the user is
     * read synchronously, so the later buy request carries phone and email. On failure the error
     * handler gets one callback that opens sign-in with the email and one that shows a message.
     */
    private fun registerAndBuy(phone: String, email: String) {
        if (fieldsHasErrors(phone, email)) return

        connect(signInteractor.signUpQuick(phone, email)
            .andThen(paymentInteractor.getPaymentTypeList())
            .doOnSubscribe { viewState.showBuyProgress(true) }
            .doAfterTerminate { viewState.showBuyProgress(false) }
            .subscribe({ paymentTypeList ->
                        this.user = userInteractor.getUserSynchronous()
                        viewState.showPaymentTypeList(paymentTypeList)
                    }, { error ->
                errorHandler.proceedQuickRegistration(error,
                    { router.navigateTo(Screens.SignInScreen(email)) },
                    { message -> viewState.showMessage(message) })
            }))
    }

    /**
     * Only the signed-in branch logs begin-checkout, with an empty string when no promo was
     * applied and the discounted price when one exists.
     */
    private fun buy() {
        analyticsUtil.logEcommerceBeginCheckout(promo ?: "", newPaymentDepositPrice?.newPrice ?: paymentDepositPrice.newPrice)

        connect(paymentInteractor.getPaymentTypeList()
            .doOnSubscribe { viewState.showBuyProgress(true) }
            .doAfterTerminate { viewState.showBuyProgress(false) }
            .subscribe({ paymentTypeList ->
                viewState.showPaymentTypeList(paymentTypeList)
            }, { error ->
                errorHandler.proceed(error) { message -> viewState.showMessage(message) }
            }))
    }

    /**
     * Both checks always run so the view can mark both fields at once; the result is true when
     * either fails.
     */
    private fun fieldsHasErrors(phone: String, email: String): Boolean {
        val phoneHasError = !phone.isValidPhone()
        val emailHasError = !email.isValidEmail()

        if (phoneHasError || emailHasError) {
            viewState.showFieldsErrors(phoneHasError, emailHasError)
            return true
        }

        return false
    }

    /**
     * Each emission replaces user and refreshes the user info; errors are only logged, which
     * leaves the last user in place.
     */
    private fun observeUser() {
        connect(userInteractor.observeUser().subscribe({ optionalUser ->
            this.user = if (optionalUser.isPresent) optionalUser.get() else null
            viewState.showUserInfo(user, reportToken.isNotBlank())
        }, { error -> Timber.d(error) }))
    }

    /**
     * Stored as given, including null, and sent unchanged with the next buy request.
     */
    fun setPersonData(personData: PersonData?) {
        this.personData = personData
    }
}
