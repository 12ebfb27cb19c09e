/*
 * Holds offer content as one HTML string and is java.io.Serializable.
 */
package ru.lanlavio.entity.about.help

import java.io.Serializable

data class AboutOffer(
    val html: String
) : Serializable
