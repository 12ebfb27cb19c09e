/*
 * Maps a report group from Gson and turns any missing JSON field into an empty string or false, so
 * callers never see null.
 */
package ru.lanlavio.entity.report

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReportGroup(
    @SerializedName("key")
    private val _key: String?,
    @SerializedName("name")
    private val _name: String?,
    @SerializedName("complete")
    private val _complete: Boolean?
) : Serializable {

    val key: String get() = _key ?: ""
    val name: String get() = _name ?: ""
    val complete: Boolean get() = _complete ?: false

}
