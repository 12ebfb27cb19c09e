/*
 * Qualifier naming the String binding that holds the bare server URL.
 */
package ru.lanlavio.di

import javax.inject.Qualifier

@Qualifier
annotation class ServerPath
