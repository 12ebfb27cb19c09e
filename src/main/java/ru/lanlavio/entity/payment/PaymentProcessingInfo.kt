/*
 * Pairs returned HTML with its final price; paymentType is assigned later and throws if read
 * first.
 */
package ru.lanlavio.entity.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentProcessingInfo(
    val html: String,
    @SerializedName("final_price")
    val finalPrice: Int
) : Serializable {
    lateinit var paymentType: PaymentType
}
