/*
 * Qualifier naming the PrimitiveWrapper binding, which AppModule sets to 15.
 */
package ru.lanlavio.di

import javax.inject.Qualifier

@Qualifier
annotation class DefaultPageSize
