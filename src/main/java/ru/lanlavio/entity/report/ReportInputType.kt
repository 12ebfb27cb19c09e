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

/*
 * Treats the EMPTY input type like an empty string: ifEmpty gives the default in its place.
 */
inline fun ReportInputType.ifEmpty(default: () -> ReportInputType?): ReportInputType? =
    if (this == ReportInputType.EMPTY) default() else this
