/*
 * Gson-mapped query whose type and value are both nullable plain strings.
 */
package ru.lanlavio.entity.report

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReportQuery(
    @SerializedName("type")
    val type: String?,
    @SerializedName("value")
    val value: String?
) : Serializable
