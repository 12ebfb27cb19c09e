/*
 * Qualifier annotation that keeps injected values of the same type apart.
 */
package ru.lanlavio.di

import javax.inject.Qualifier

@Qualifier
annotation class Email
