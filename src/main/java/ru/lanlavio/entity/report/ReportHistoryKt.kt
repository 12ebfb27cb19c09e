/*
 * Compares two history entries by local calendar day or by report token.
 */
@file:JvmName("ReportHistoryKt")

package ru.lanlavio.entity.report

fun ReportHistory.isSameDay(other: ReportHistory) = other.localDate == this.localDate

fun ReportHistory.isSame(other: ReportHistory) = other.token == this.token
