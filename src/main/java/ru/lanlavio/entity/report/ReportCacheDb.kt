/*
 * Serializable flat record of a report's identifiers, query and HTML, built from ReportFull.
 */
package ru.lanlavio.entity.report

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "tab_cache")
data class ReportCacheDb(
    @PrimaryKey @ColumnInfo(name = "identifier") val token: String,
    @ColumnInfo(name = "registration_number") val registrationNumber: String?,
    val vin: String?,
    val brandLogo: String?,
    val queryType: String?,
    val queryValue: String?,
    var html: String,
) : Serializable

/*
 * Converts between ReportFull and flat ReportCacheDb; the reverse restores only cached fields,
 * others default.
 */
/**
 * Stores title, not the plain registration number, in registrationNumber.
 */
fun ReportFull.toReportCacheDb() = ReportCacheDb(token, title, vin, brandLogo, query?.type, query?.value, html.orEmpty())

fun ReportCacheDb.toReportFull() = ReportFull(
    _token = token,
    _registrationNumber = registrationNumber,
    _vin = vin,
    _brandLogo = brandLogo,
    _query = ReportQuery(queryType, queryValue),
    html = html
)
