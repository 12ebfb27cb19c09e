/*
 * Wraps the payment endpoints of LanlavioApi as Rx streams that make the request on the io
 * scheduler and deliver results on the ui scheduler. Most requests start from params(), which
 * carries the device id from Prefs. buy picks between a package purchase and a single-report
 * purchase, and both paths build the same form fields. After a prepaid report succeeds, the
 * locally stored user's report balance is reduced through UserInteractor.
 */
package ru.lanlavio.model.interactor

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.lanlavio.entity.payment.PaymentDepositPrice
import ru.lanlavio.entity.payment.PaymentHistory
import ru.lanlavio.entity.payment.PaymentProcessingInfo
import ru.lanlavio.entity.payment.PaymentPromoApplied
import ru.lanlavio.entity.payment.PaymentType
import ru.lanlavio.entity.payment.PersonData
import ru.lanlavio.model.data.server.LanlavioApi
import ru.lanlavio.model.data.storage.Prefs
import ru.lanlavio.model.system.SchedulersProvider

/**
 * Работа с платежами
 */
class PaymentInteractor @Inject constructor(
    private val api: LanlavioApi,
    private val prefs: Prefs,
    private val schedulers: SchedulersProvider,
    private val userInteractor: UserInteractor
) {
    /**
     * Form field names as the API expects them; values are always strings, except old_price in
     * applyPromo, which is an Int.
     */
    companion object {
        private const val KEY_DEVICE_TOKEN = "device_token"
        private const val KEY_PHONE = "phone"
        private const val KEY_EMAIL = "email"
        private const val KEY_PROMO = "promocode"
        private const val KEY_PRICE_ID = "price_id"
        private const val KEY_PAYMENT_TYPE = "payment_type"
        private const val KEY_OLD_PRICE = "old_price"

        private const val KEY_SURNAME = "last_name"
        private const val KEY_NAME = "first_name"
        private const val KEY_PATRONYM = "patronymic"
        private const val KEY_BIRTHDAY = "birth_date"
        private const val KEY_PASSPORT = "passport"

    }

    /**
     * Returns a new mutable map on every call, so each request can add its own keys without
     * touching the others.
     */
    private fun params() = mutableMapOf<String, String>(
            KEY_DEVICE_TOKEN to prefs.deviceId
    )

    fun getPaymentHistory(): Single<List<PaymentHistory>> {
        return api.getPaymentHistory(params())
                .map { it.history }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun getPaymentDepositVariants(): Single<List<PaymentDepositPrice>> {
        val options = params()
        // Only the deposit variants request sends this flag.
        options["with_car_checks"] = "true"
        return api.getPaymentDepositVariants(options)
                .map { it.prices }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun applyPromo(promo: String, price: Int): Single<PaymentPromoApplied> {
        // Does not use params(), so this request carries no device token.
        val options = mapOf<String, Int>(KEY_OLD_PRICE to price)
        return api.applyPromo(promo, options)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    fun getPaymentTypeList(): Single<List<PaymentType>> {
        return api.getPaymentTypeList(params())
                .map { it.types }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * @token если это покупка отчета
     * @promo промокод
     * @phone телефон
     * @email почта
     * @paymentDepositPrice стоимость
     * @paymentType тип платежку
     * @personData персональные данные
     */
    fun buy(
        paymentType: PaymentType,
        token: String?,
        paymentDepositPrice: PaymentDepositPrice,
        promo:String?,
        phone:String?,
        email:String?,
        personData: PersonData?
    ): Single<PaymentProcessingInfo> {
        // A report purchase needs both a token and a price that covers at least one report. A null
        // token or reportCount of 0 or less always falls back to a package purchase, even if the
        // other value is present.
        return if (token == null || paymentDepositPrice.reportCount <= 0)
            // The package is addressed by the price id in the path.
            buyPackage(
                paymentType,
                paymentDepositPrice.id,
                promo,
                phone,
                email,
                personData
            )
        else
            buyReport(
                paymentType,
                token,
                if (paymentDepositPrice.reportCount > 1 || paymentDepositPrice.withCarCheck) paymentDepositPrice.id else null,
                promo,
                phone,
                email,
                personData
            )
    }

    /**
     * Builds the purchase form from the payment type plus whichever optional values are non-null,
     * then posts it for the package with this price id.
     */
    private fun buyPackage(
        paymentType: PaymentType,
        id: String,
        promo:String?,
        phone:String?,
        email:String?,
        personData: PersonData?
    ): Single<PaymentProcessingInfo> {
        val params = params()
        params[KEY_PAYMENT_TYPE] = paymentType.type

        if(phone != null) {
            params[KEY_PHONE] = phone
        }

        if(email != null) {
            params[KEY_EMAIL] = email
        }

        if(promo != null) {
            params[KEY_PROMO] = promo
        }

        //Личные данные если есть
        personData?.surname?.let { params[KEY_SURNAME] = it }
        personData?.name?.let { params[KEY_NAME] = it }
        personData?.patronym?.let { params[KEY_PATRONYM] = it }
        personData?.birthday?.let { params[KEY_BIRTHDAY] = it }
        personData?.passport?.let { params[KEY_PASSPORT] = it }

        // The chosen PaymentType is written onto the response before it is emitted, so subscribers
        // can see which method was used.
        return api.buyPackage(id, params)
                .doOnSuccess { it.paymentType = paymentType }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Same form as buyPackage, except that the report token goes in the path and price_id is added
     * only when the caller passes an id.
     */
    private fun buyReport(
        paymentType: PaymentType,
        token: String,
        id: String?,
        promo:String?,
        phone:String?,
        email:String?,
        personData: PersonData?
    ): Single<PaymentProcessingInfo> {
        val params = params()
        params[KEY_PAYMENT_TYPE] = paymentType.type

        if(phone != null) {
            params[KEY_PHONE] = phone
        }

        if(email != null) {
            params[KEY_EMAIL] = email
        }

        if(promo != null) {
            params[KEY_PROMO] = promo
        }

        // buy leaves id null for a plain single report. For example, reportCount 1 with
        // withCarCheck false sends no price_id, while reportCount 3 or withCarCheck true sends it.
        if(id != null) {
            params[KEY_PRICE_ID] = id
        }

        //Личные данные
        personData?.surname?.let { params[KEY_SURNAME] = it }
        personData?.name?.let { params[KEY_NAME] = it }
        personData?.patronym?.let { params[KEY_PATRONYM] = it }
        personData?.birthday?.let { params[KEY_BIRTHDAY] = it }
        personData?.passport?.let { params[KEY_PASSPORT] = it }

        return api.buyReport(token, params)
                .doOnSuccess { it.paymentType = paymentType }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Completes without a value. The local balance changes only after the server call completes,
     * and a failed call leaves it as it was.
     */
    fun getPrepaidReport(reportToken: String): Completable {
        return api.getPrepaidReport(reportToken, params())
                .doOnComplete {
                    // Decrements amountReports on the stored user and saves it back. This runs
                    // before observeOn, so it is not on the ui scheduler. If no user is stored,
                    // setUser receives null.
                    userInteractor.setUser(userInteractor.getUserSynchronous()?.also { it.amountReports -= 1 })
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }
}
