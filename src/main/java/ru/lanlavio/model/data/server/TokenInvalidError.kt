/*
 * Unchecked exception with no message or fields; only its type carries meaning.
 */
package ru.lanlavio.model.data.server

class TokenInvalidError : RuntimeException()
