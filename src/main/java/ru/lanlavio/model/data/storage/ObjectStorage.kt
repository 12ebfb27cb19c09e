/*
 * Process-wide mutable holder for the last GRZ, VIN and BODY values and the input type, kept only
 * in memory; clear() restores null and the GRZ type.
 */
package ru.lanlavio.model.data.storage

import ru.lanlavio.entity.report.ReportInputType

object ObjectStorage {
    var lastGRZ: String? = null
    var lastVIN: String? = null
    var lastBODY: String? = null
    var lastAutoType: ReportInputType = ReportInputType.GRZ
    fun clear() {
        lastGRZ = null
        lastVIN = null
        lastBODY = null
        lastAutoType = ReportInputType.GRZ
    }
}
