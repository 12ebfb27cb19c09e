/*
 * Builds a reflection Type for Gson, keeping generic type arguments past erasure.
 */
@file:JvmName("ErrorResponseInterceptorKt")

package ru.lanlavio.model.data.server.interceptor

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type
