/*
 * Qualifier naming the String binding that holds the server URL plus the API suffix.
 */
package ru.lanlavio.di

import javax.inject.Qualifier

@Qualifier
annotation class ApiPath
