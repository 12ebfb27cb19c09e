/*
 * Describes one payment method as four plain strings: type, description, success and fail.
 */
package ru.lanlavio.entity.payment

import java.io.Serializable

data class PaymentType(
    val type: String,
    val description: String,
    val success: String,
    val fail: String
) : Serializable
