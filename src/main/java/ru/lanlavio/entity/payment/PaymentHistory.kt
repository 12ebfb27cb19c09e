/*
 * Holds one payment history record parsed by Gson, turning nullable raw fields into non-null
 * values with zero, empty or false defaults. The timestamp arrives in seconds and is converted to
 * milliseconds, then to a local calendar date.
 */
package ru.lanlavio.entity.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

data class PaymentHistory(
    @SerializedName("id")
    private val _id: Int?,
    @SerializedName("reports")
    private val _reportsCount: Int?,
    @SerializedName("is_package")
    private val _isPackage: Int?,
    @SerializedName("sum")
    private val _amount: Int?,
    @SerializedName("vin")
    private val _vin: String?,
    @SerializedName("regnum")
    private val _registrationNumber: String?,
    @SerializedName("invoice")
    private val _invoice: String?,
    @SerializedName("datetime")
    private val _datetime: Long
) : Serializable {

    /**
     * toString on the nullable Int turns a missing id into the text "null".
     */
    val id: String
        get() = _id.toString()

    val reportsCount: Int
        get() = _reportsCount ?: 0

    /**
     * Only the value 1 counts as a package; null, 0 or any other number gives false.
     */
    val isPackage: Boolean
        get() = _isPackage == 1

    val amount: Int
        get() = _amount ?: 0

    val vin: String
        get() = _vin.orEmpty()

    val registrationNumber: String
        get() = _registrationNumber.orEmpty()

    val invoice: String
        get() = _invoice.orEmpty()

    /**
     * Seconds times 1000, so 1700 becomes 1700000 milliseconds.
     */
    val date: Long
        get() = _datetime * 1000

    /**
     * Uses the device's default time zone, so the same record can land on different dates in
     * different zones.
     */
    val localDate: LocalDate
        get() = Instant.ofEpochMilli(date)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
}

/*
 * Compares two history records by local calendar date, ignoring time of day.
 */
fun PaymentHistory.isSameDay(other: PaymentHistory): Boolean {
    return other.localDate == localDate
}
