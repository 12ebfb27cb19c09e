/*
 * Serializable pairing of an optional email with an optional deposit price.
 */
package ru.lanlavio.entity.payment

import java.io.Serializable

data class PriceWrapper(
    val email: String?,
    val price: PaymentDepositPrice?,
) : Serializable
