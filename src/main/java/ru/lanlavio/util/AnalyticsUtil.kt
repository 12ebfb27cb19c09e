/*
 * Sends a Firebase e-commerce funnel built from one shared item parameter map plus price, coupon
 * and payment type kept between calls. logEcommerceSelectItem must come first because it resets
 * all of this state and fills the item. View, cart, checkout and payment events each copy the item
 * entries and add what earlier steps stored. logEcommercePurchase sends the last event and resets
 * the state again.
 */
package ru.lanlavio.util

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class AnalyticsUtil @Inject constructor(context: Context) {

    private val analytics = FirebaseAnalytics.getInstance(context)

    /**
     * These fields carry values from earlier steps so that later events can repeat them. A skipped
     * step leaves them at 0 or "".
     */
    private var price: Int = 0
    /**
     * Every entry is copied into each bundle through toString, so INDEX 1 is sent as "1" and a
     * price of 490 as "490".
     */
    private var item: MutableMap<String, Any> = hashMapOf()
    private var coupon: String = ""
    private var paymentType: String = ""

    fun logEcommerceSelectItem(type: String, searchIdentification: String) {
        // Clearing first drops leftovers from an unfinished earlier flow. For example, a price
        // from add to cart is not carried into a new item.
        item.clear()
        price = 0
        coupon = ""
        paymentType = ""

        item[FirebaseAnalytics.Param.ITEM_VARIANT] = type
        item[FirebaseAnalytics.Param.ITEM_NAME] = "Полный отчет"
        item[FirebaseAnalytics.Param.ITEM_ID] = searchIdentification
        item[FirebaseAnalytics.Param.INDEX] = 1

        Bundle().let { bundle ->
            item.forEach {
                bundle.putString(it.key, it.value.toString())
            }
            // запишем данные
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
        }
    }

    fun logEcommerceViewItem() {
        Bundle().let { bundle ->
            item.forEach {
                bundle.putString(it.key, it.value.toString())
            }
            // запишем данные
            analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
        }
    }

    fun logEcommerceAddToCart(price: Int) {
        this.price = price
        // Storing the price in the item map makes it travel with every later event, including
        // logEcommerceViewItem if that is called after this.
        item[FirebaseAnalytics.Param.PRICE] = price

        Bundle().let { bundle ->
            item.forEach {
                bundle.putString(it.key, it.value.toString())
            }
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "RUB")
            // PRICE is put after the item loop, so it overwrites the copied entry. VALUE goes in
            // as an Int, while PRICE is a string.
            bundle.putString(FirebaseAnalytics.Param.PRICE, price.toString())
            bundle.putInt(FirebaseAnalytics.Param.VALUE, price)
            // запишем данные
            analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
        }
    }

    fun logEcommerceBeginCheckout(coupon: String, price: Int) {
        this.price = price
        this.coupon = coupon

        Bundle().let { bundle ->
            item.forEach {
                bundle.putString(it.key, it.value.toString())
            }
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "RUB")
            // The item map still holds the add-to-cart price, but the explicit PRICE replaces it
            // in this bundle. With cart 500 and checkout 400, the event carries "400" and 400, and
            // later events use 400 too.
            bundle.putString(FirebaseAnalytics.Param.COUPON, coupon)
            bundle.putString(FirebaseAnalytics.Param.PRICE, price.toString())
            bundle.putInt(FirebaseAnalytics.Param.VALUE, price)
            // запишем данные
            analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
        }
    }

    fun logEcommerceAddPaymentInfo(paymentType: String) {
        this.paymentType = paymentType

        Bundle().let { bundle ->
            item.forEach {
                bundle.putString(it.key, it.value.toString())
            }
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "RUB")
            // These values come from earlier calls. Without a checkout step, coupon is "" and
            // price is the add-to-cart value or 0.
            bundle.putInt(FirebaseAnalytics.Param.VALUE, price)
            bundle.putString(FirebaseAnalytics.Param.PRICE, price.toString())
            bundle.putString(FirebaseAnalytics.Param.COUPON, coupon)
            bundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentType)
            // запишем данные
            analytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle)
        }
    }

    fun logEcommercePurchase(transactionId: String) {
        Bundle().let { bundle ->
            item.forEach {
                bundle.putString(it.key, it.value.toString())
            }
            bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "RUB")
            bundle.putInt(FirebaseAnalytics.Param.VALUE, price)
            bundle.putString(FirebaseAnalytics.Param.PRICE, price.toString())
            bundle.putString(FirebaseAnalytics.Param.COUPON, coupon)
            bundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentType)
            // запишем данные
            analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
        }
        // Resetting after sending means a further purchase event needs a new
        // logEcommerceSelectItem to carry item data.
        item.clear()
        price = 0
        coupon = ""
        paymentType = ""
    }

}
