/*
 * Maps user profile JSON to fields, with snake_case keys mapped by @SerializedName, and derives
 * display text for the name and the report balance.
 */
package ru.lanlavio.entity.about.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class User(
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    @SerializedName("available_reports") var amountReports: Int = 0
) : Serializable {

    /**
     * A missing name becomes empty, so two nulls give " " and firstName "A" alone gives "A ".
     */
    val username
        get() = "${firstName ?: ""} ${lastName ?: ""}"

    /**
     * The count as text, for example 3 gives "3".
     */
    val balance
        get() = amountReports.toString()
}
