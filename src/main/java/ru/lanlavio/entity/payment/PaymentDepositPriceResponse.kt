/*
 * Wraps the list of deposit price options carried by one response.
 */
package ru.lanlavio.entity.payment

import java.io.Serializable

data class PaymentDepositPriceResponse(
    val prices: List<PaymentDepositPrice>
) : Serializable
