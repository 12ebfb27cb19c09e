/*
 * Converts between ReportFull and flat ReportCacheDb; the reverse restores only cached fields,
 * others default.
 */
@file:JvmName("ReportCacheDbKt")

package ru.lanlavio.entity.report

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
