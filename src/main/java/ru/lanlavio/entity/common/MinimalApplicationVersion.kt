/*
 * Pairs a version string with a flag read from the is_force key.
 */
package ru.lanlavio.entity.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MinimalApplicationVersion(
    val version: String,
    @SerializedName("is_force") val isForce: Boolean
) : Serializable
