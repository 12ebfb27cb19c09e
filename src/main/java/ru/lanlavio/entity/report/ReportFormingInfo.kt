/*
 * Gson-mapped elapsed and maximum seconds of a report's online forming progress.
 */
package ru.lanlavio.entity.report

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReportFormingInfo(
    @SerializedName(value = "elapsed_sec") val elapsedSeconds: Int,
    @SerializedName(value = "max_sec") val fullSeconds: Int
) : Serializable
