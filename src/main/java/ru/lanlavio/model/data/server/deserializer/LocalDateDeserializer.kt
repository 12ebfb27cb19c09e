/*
 * Reads a LocalDate from the server's date format, a number of Unix seconds, as the device's local
 * calendar day.
 */
package ru.lanlavio.model.data.server.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.threeten.bp.LocalDate

class LocalDateDeserializer : JsonDeserializer<LocalDate> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDate =
        ZonedDateTimeDeserializer().deserialize(json, typeOfT, context).toLocalDate()
}
