/*
 * Flat storage form of a history entry, with the date kept in seconds and paid stored as a
 * Boolean.
 */
package ru.lanlavio.entity.report

import java.io.Serializable

data class ReportHistoryDb(
    val token: String, // Токен отчета
    val date: Long, // Дата. Unix timestamp (в секундах)
    val vin: String?,
    val model: String?, // Модель
    val brandLogo: String?,
    val registrationNumber: String?,
    val paid: Boolean
) : Serializable
