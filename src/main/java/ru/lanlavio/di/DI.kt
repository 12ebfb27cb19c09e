/*
 * Holds the name of the application-wide Toothpick scope that App opens.
 */
package ru.lanlavio.di

object DI {
    const val APP_SCOPE = "app scope"
}
