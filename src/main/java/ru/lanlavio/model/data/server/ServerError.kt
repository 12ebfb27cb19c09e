/*
 * Unchecked exception carrying a numeric error code and a map of error details.
 */
package ru.lanlavio.model.data.server

class ServerError(
    var errorCode: Int,
    var error: Map<String, Any>
) : RuntimeException()
