/*
 * Qualifier annotation that separates this binding from others of the same type.
 */
package ru.lanlavio.di

import javax.inject.Qualifier

@Qualifier
annotation class ReportToken
