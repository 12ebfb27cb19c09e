/*
 * Holds one price option read by Gson from JSON keys such as old_price, with every field nullable,
 * and converts it into the shared PaymentDepositPrice type.
 */
package ru.lanlavio.entity.adsmonitoring

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.lanlavio.entity.payment.PaymentDepositPrice

data class AMPaymentPrice(
    @SerializedName("id") private val id: String?,
    @SerializedName("price") private val price: Int?,
    @SerializedName("old_price") private val oldPrice: Int?,
    @SerializedName("quantity") private val quantity: Int?,
    @SerializedName("with_car_check") private val withCarCheck: Boolean?
) : Serializable {

    /**
     * A null id becomes an empty string, oldPrice becomes priceWithoutDiscount, price and quantity
     * pass through as is, and title and the three flags get fixed defaults.
     */
    fun toPaymentDepositPrice(): PaymentDepositPrice {
        return PaymentDepositPrice(
            id = this.id ?: "",
            quantity = this.quantity,
            title = "",
            priceWithoutDiscount = this.oldPrice,
            price = this.price,
            mostPopular = false,
            mostProfitable = false,
            selected = false,
        )
    }

}
