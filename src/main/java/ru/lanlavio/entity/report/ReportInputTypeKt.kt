/*
 * Treats the EMPTY input type like an empty string: ifEmpty gives the default in its place.
 */
@file:JvmName("ReportInputTypeKt")

package ru.lanlavio.entity.report

inline fun ReportInputType.ifEmpty(default: () -> ReportInputType?): ReportInputType? =
    if (this == ReportInputType.EMPTY) default() else this
