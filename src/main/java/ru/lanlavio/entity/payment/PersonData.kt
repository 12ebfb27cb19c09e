/*
 * Serializable holder of a person's name, birth date and optional passport.
 */
package ru.lanlavio.entity.payment

import java.io.Serializable

data class PersonData(
    val surname: String,
    val name: String,
    val patronym: String?,
    val birthday: String,
    val passport: String?,
) : Serializable
