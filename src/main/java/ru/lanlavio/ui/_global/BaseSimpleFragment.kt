/*
 * Declares one file-private string constant, visible only inside this file.
 */
package ru.lanlavio.ui._global

private const val STATE_SCOPE_NAME = "state_scope_name"
