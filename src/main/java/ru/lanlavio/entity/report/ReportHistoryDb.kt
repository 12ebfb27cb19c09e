/*
 * Flat storage form of a history entry, with the date kept in seconds and paid stored as a
 * Boolean.
 */
package ru.lanlavio.entity.report

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class ReportHistoryDb(
    @PrimaryKey val token: String, // Токен отчета
    val date: Long, // Дата. Unix timestamp (в секундах)
    val vin: String?,
    val model: String?, // Модель
    val brandLogo: String?,
    @ColumnInfo(name = "registration_number") val registrationNumber: String?,
    val paid: Boolean
) : Serializable
