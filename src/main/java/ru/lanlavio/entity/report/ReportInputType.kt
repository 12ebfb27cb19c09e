/*
 * Lists the kinds a report input can take: EMPTY, VIN, GRZ or BODY.
 */
package ru.lanlavio.entity.report

enum class ReportInputType {
    EMPTY,
    VIN,
    GRZ,
    BODY
}
