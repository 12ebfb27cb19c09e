/*
 * Holds the short report reply that Gson fills from snake_case JSON keys; each nullable backing
 * value is read through a getter that turns null into an empty string or zero.
 */
package ru.lanlavio.entity.report

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReportSmall(
        @SerializedName("report_uri") private val _reportUrl: String? = null,
        @SerializedName("token") private val _token: String? = null,
        @SerializedName("payment_uri") private val _paymentUrl: String? = null,
        @SerializedName("fail_uri") private val _failUrl: String? = null,
        @SerializedName("available_reports") private val _availableReports: Int? = null
) : Serializable {

    /**
     * Declared in the class body, so it is left out of the data class's equals, hashCode, toString
     * and copy; it starts empty.
     */
    var html: String = ""

    val reportUrl: String get() = _reportUrl ?: ""

    val token: String get() = _token ?: ""

    val paymentUrl: String get() = _paymentUrl ?: ""

    val failUrl: String get() = _failUrl ?: ""

    val availableReports: Int get() = _availableReports ?: 0
}
