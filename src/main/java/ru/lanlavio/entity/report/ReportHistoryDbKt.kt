/*
 * Converts history entries between the Gson form and the storage form.
 */
@file:JvmName("ReportHistoryDbKt")

package ru.lanlavio.entity.report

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
