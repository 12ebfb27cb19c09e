/*
 * Holds one deposit price option parsed by Gson from JSON, exposing nullable raw fields through
 * non-null getters that fall back to zero, empty text or false. Both prices can be reassigned, and
 * profitPrice and hasOldPrice are computed on each read, so they always reflect the latest values.
 */
package ru.lanlavio.entity.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentDepositPrice(
    @SerializedName("id")
    private val _id: String,
    @SerializedName("reports")
    private val _reportCount: Int?,
    @SerializedName("description")
    private val _description: String?,
    @SerializedName("old_price")
    private var _oldPrice: Int?,
    @SerializedName("new_price")
    private var _newPrice: Int?,
    @SerializedName("is_new")
    private val _isNew: Boolean?,
    @SerializedName("is_in_short_list")
    private val _inShortList: Boolean?,
    @SerializedName("with_car_check")
    private val _withCarCheck: Boolean?
) : Serializable {

    val id: String
        get() = _id

    val reportCount: Int
        get() = _reportCount ?: 0

    val description: String
        get() = _description.orEmpty()

    var oldPrice: Int
        get() = _oldPrice ?: 0
        set(value) {
            _oldPrice = value
        }

    var newPrice: Int
        get() = _newPrice ?: 0
        set(value) {
            _newPrice = value
        }

    /**
     * Difference of the defaulted prices: old 500 and new 400 give 100, while a missing old price
     * yields the negative of newPrice.
     */
    val profitPrice: Int
        get() = oldPrice - newPrice

    val isNew: Boolean
        get() = _isNew ?: false

    val isInShortList: Boolean
        get() = _inShortList ?: false

    val hasOldPrice: Boolean
        get() = oldPrice > 0

    val withCarCheck: Boolean
        get() = _withCarCheck ?: false

    /**
     * Declared outside the constructor with a default of false, so data-class equality, hashCode
     * and copy ignore it.
     */
    var isSelected: Boolean = false
}
