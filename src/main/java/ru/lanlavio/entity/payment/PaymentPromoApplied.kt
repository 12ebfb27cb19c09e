/*
 * Holds an old and new price pair from a Gson-parsed object, both required integers.
 */
package ru.lanlavio.entity.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentPromoApplied(
    @SerializedName("old_price")
    val oldPrice: Int,
    @SerializedName("new_price")
    val newPrice: Int
) : Serializable
