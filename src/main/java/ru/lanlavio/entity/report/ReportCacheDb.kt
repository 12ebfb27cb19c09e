/*
 * Serializable flat record of a report's identifiers, query and HTML, built from ReportFull.
 */
package ru.lanlavio.entity.report

import java.io.Serializable

data class ReportCacheDb(
    val token: String,
    val registrationNumber: String?,
    val vin: String?,
    val brandLogo: String?,
    val queryType: String?,
    val queryValue: String?,
    var html: String,
) : Serializable
