/*
 * Bundles three non-null strings: installation id, hub name and connection string.
 */
package ru.lanlavio.entity.mindbox

import java.io.Serializable

data class MindboxRegisterResult(
    val installationId: String,
    val hubName: String,
    val connectionString: String
) : Serializable
