package ru.lanlavio.entity.adsmonitoring

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @property identifier - car identifier
 * @property type - car type, sent as "rd"
 * */
data class CarInfo(
    @SerializedName("identifier") val identifier: String?,
    @SerializedName("rd") val type: String?,
) : Serializable
