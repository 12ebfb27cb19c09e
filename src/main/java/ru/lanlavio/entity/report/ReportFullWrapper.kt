/*
 * Pairs a ReportFull with a fromCache flag, which defaults to false when omitted.
 */
package ru.lanlavio.entity.report

data class ReportFullWrapper(
    val reportFull: ReportFull,
    val fromCache: Boolean = false
)
