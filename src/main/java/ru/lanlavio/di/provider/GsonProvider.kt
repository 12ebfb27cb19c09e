/*
 * Supplies the Gson shared by the Retrofit providers. It is set up to parse threeten LocalDate and
 * ZonedDateTime values with custom deserializers.
 */
package ru.lanlavio.di.provider

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import javax.inject.Inject
import javax.inject.Provider

import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

import ru.lanlavio.model.data.server.deserializer.LocalDateDeserializer
import ru.lanlavio.model.data.server.deserializer.ZonedDateTimeDeserializer

class GsonProvider @Inject constructor() : Provider<Gson> {

    override fun get(): Gson {
        // Gson matches these registrations by exact declared type, and they only affect parsing;
        // writing these types still uses Gson's default handling.
        return GsonBuilder()
                .registerTypeAdapter(
                        LocalDate::class.java,
                        LocalDateDeserializer()
                )
                .registerTypeAdapter(
                        ZonedDateTime::class.java,
                        ZonedDateTimeDeserializer()
                )
                .create()
    }
}
