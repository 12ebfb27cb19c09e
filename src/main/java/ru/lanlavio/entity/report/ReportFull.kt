/*
 * Gson-mapped full report whose private nullable fields are exposed through getters that
 * substitute empty strings or zero, plus a derived title and forming-finished state.
 */
package ru.lanlavio.entity.report

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReportFull(
    @SerializedName(value = "token") private val _token: String,
    @SerializedName(value = "regnum") private val _registrationNumber: String? = null,
    @SerializedName(value = "vin") private val _vin: String? = null,
    @SerializedName(value = "model") private val _model: String? = null,
    @SerializedName(value = "body") private val _body: String? = null,
    @SerializedName(value = "year") private val _year: String? = null,
    @SerializedName(value = "chassis") private val _chassis: String? = null,
    @SerializedName(value = "groups") private val _groupList: List<ReportGroup> = emptyList(),
    @SerializedName(value = "online_forming_info") private val _formingInfo: ReportFormingInfo? = null,
    @SerializedName(value = "is_ready") private val isReady: Boolean? = null,
    @SerializedName(value = "brand_logo") private val _brandLogo: String? = null,
    @SerializedName(value = "query") private val _query: ReportQuery? = null,
    var html: String?
) : Serializable {
    val token get() = _token
    val vin get() = _vin ?: ""
    val registrationNumber get() = _registrationNumber ?: ""
    val model get() = _model ?: ""
    val body get() = _body ?: ""
    val year get() = _year ?: ""
    val chassis get() = _chassis ?: ""
    val brandLogo get() = _brandLogo ?: ""
    val query get() = _query
    val groupList get() = _groupList
    /**
     * Both progress values read zero when forming info is absent.
     */
    val maxProgress get() = _formingInfo?.fullSeconds ?: 0
    val progress get() = _formingInfo?.elapsedSeconds ?: 0
    /**
     * Finished when is_ready is true, info is absent, or elapsed reaches max: elapsed 30, max 60
     * with is_ready false or null gives false; elapsed 60 gives true even with is_ready false.
     */
    val isFormingFinished get() = isReady == true || (_formingInfo == null) || (_formingInfo.elapsedSeconds >= _formingInfo.fullSeconds)
    val title: String get() {
        val queryValue = query?.value
        // Falls back to the registration number, itself empty when absent, if the query value is
        // null or blank.
        return if (queryValue.isNullOrBlank()) registrationNumber else queryValue
    }
}
