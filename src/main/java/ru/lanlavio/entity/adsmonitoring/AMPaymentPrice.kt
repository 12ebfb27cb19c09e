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
     * A null id becomes an empty string, oldPrice stays the old price, price becomes the new price,
     * quantity the report count and withCarCheck passes through; the description is empty and
     * the two list flags are false.
     */
    fun toPaymentDepositPrice(): PaymentDepositPrice {
        return PaymentDepositPrice(
            _id = this.id ?: "",
            _reportCount = this.quantity,
            _description = "",
            _oldPrice = this.oldPrice,
            _newPrice = this.price,
            _isNew = false,
            _inShortList = false,
            _withCarCheck = this.withCarCheck,
        )
    }

}
