/*
 * Serializable holder for the list of history entries in a response.
 */
package ru.lanlavio.entity.report

import java.io.Serializable

data class ReportHistoryResponse(
    val history: List<ReportHistory>
) : Serializable
