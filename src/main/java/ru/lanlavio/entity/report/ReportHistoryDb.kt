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

/*
 * Converts history entries between the Gson form and the storage form.
 */
/**
 * Divides the millisecond date by 1000 to get seconds, and stores the orEmpty getters, so nulls
 * become empty strings.
 */
fun ReportHistory.toReportHistoryDb() = ReportHistoryDb(
    token = token,
    date = date / 1000,
    vin = vin,
    model = model,
    brandLogo = brandLogo,
    registrationNumber = registrationNumber,
    paid = isPaid
)

/**
 * Writes paid as 1 or 0 because isPaid is true only for 1.
 */
fun ReportHistoryDb.toReportHistory() = ReportHistory(
    _date = date,
    _vin = vin,
    _model = model,
    _paid = if (paid) 1 else 0,
    _token = token,
    _registrationNumber = registrationNumber,
    _brandLogo = brandLogo
)
