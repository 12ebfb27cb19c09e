/*
 * Wraps the list of payment history records carried by one response.
 */
package ru.lanlavio.entity.payment

import java.io.Serializable

data class PaymentHistoryResponse(
    val history: List<PaymentHistory>
) : Serializable
