/*
 * Qualifier naming the separate OkHttpClient that AppModule binds to a plain instance.
 */
package ru.lanlavio.di

import javax.inject.Qualifier

@Qualifier
annotation class ReportOkHttp
