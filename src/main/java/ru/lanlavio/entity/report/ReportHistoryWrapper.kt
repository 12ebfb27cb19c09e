/*
 * Pairs history entries with a fromCache flag, which defaults to false.
 */
package ru.lanlavio.entity.report

data class ReportHistoryWrapper(
    val items: List<ReportHistory>,
    val fromCache: Boolean = false
)
