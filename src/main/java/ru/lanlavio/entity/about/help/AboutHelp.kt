/*
 * Holds help content as one HTML string and is java.io.Serializable.
 */
package ru.lanlavio.entity.about.help

import java.io.Serializable

data class AboutHelp(
        val html: String
) : Serializable
