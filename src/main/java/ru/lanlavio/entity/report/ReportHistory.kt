/*
 * Maps one history entry from Gson and exposes its nullable fields as non-null getters. It decides
 * whether the stored query is a GRZ or a VIN, and value and rawValue use that to choose the string
 * to return.
 */
package ru.lanlavio.entity.report

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

import ru.lanlavio.ui._global.view.custom.SearchAutoViewV3

data class ReportHistory(
    @SerializedName("datetime")
    private val _date: Long,
    @SerializedName("vin")
    private val _vin: String?,
    @SerializedName("model")
    private val _model: String?,
    @SerializedName("regnum")
    private val _registrationNumber: String?,
    @SerializedName("paid")
    private val _paid: Int,
    @SerializedName("token")
    private val _token: String?,
    @SerializedName("brand_logo")
    private val _brandLogo: String? = null
) : Serializable {

    /**
     * The datetime is in seconds, so multiplying by 1000 gives milliseconds; for example,
     * 1600000000 becomes 1600000000000.
     */
    val date get() = _date * 1000
    val vin get() = _vin.orEmpty()
    val registrationNumber get() = _registrationNumber.orEmpty()
    val model get() = _model.orEmpty()
    val isPaid get() = _paid == 1
    val token get() = _token.orEmpty()
    val brandLogo get() = _brandLogo.orEmpty()

    /**
     * Uses the device's default zone, so the same entry can fall on a different day on another
     * device.
     */
    val localDate: LocalDate get() = Instant.ofEpochMilli(date).atZone(ZoneId.systemDefault()).toLocalDate()

    /**
     * Requires 7 to 9 characters with no *, - or =, at least one regexRusSymbol match and no
     * regexLatSymbol match.
     */
    val isGRZ: Boolean
        get() = registrationNumber.isNotEmpty()
            && !registrationNumber.contains("*")
            && !registrationNumber.contains("-")
            && !registrationNumber.contains("=")
            && registrationNumber.length in 7..9
            && !SearchAutoViewV3.regexLatSymbol.containsMatchIn(registrationNumber)
            && SearchAutoViewV3.regexRusSymbol.containsMatchIn(registrationNumber)

    /**
     * Requires a 17-character vin with no =, - or space.
     */
    val isVIN: Boolean get() = vin.length == 17 && !SearchAutoViewV3.regexRusSymbol.containsMatchIn(vin) && !vin.contains("=") && !vin.contains("-") && !vin.contains(" ")

    val value: String
        get() = when {
            isGRZ -> registrationNumber
            isVIN -> vin
            // When neither type matches and either string is longer than 17, a fixed 17-asterisk
            // mask is returned.
            registrationNumber.length > 17 || vin.length > 17 -> "*****************"
            else -> registrationNumber
        }

    /**
     * Makes the same choice as value but without masking, so overlong input falls through to
     * registrationNumber.
     */
    val rawValue: String
        get() = when {
            isGRZ -> registrationNumber
            isVIN -> vin
            else -> registrationNumber
        }

}

/*
 * Compares two history entries by local calendar day or by report token.
 */
fun ReportHistory.isSameDay(other: ReportHistory) = other.localDate == this.localDate

fun ReportHistory.isSame(other: ReportHistory) = other.token == this.token
