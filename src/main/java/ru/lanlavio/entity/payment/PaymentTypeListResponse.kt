/*
 * Wraps the list of available payment types carried by one response.
 */
package ru.lanlavio.entity.payment

import java.io.Serializable

data class PaymentTypeListResponse(
    val types: List<PaymentType>
) : Serializable
