/*
 * Compares two history records by local calendar date, ignoring time of day.
 */
@file:JvmName("PaymentHistoryKt")

package ru.lanlavio.entity.payment

fun PaymentHistory.isSameDay(other: PaymentHistory): Boolean {
    return other.localDate == localDate
}
