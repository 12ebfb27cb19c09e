/*
 * Reads a ZonedDateTime from the server's date format, a number of Unix seconds, in the device's
 * time zone.
 */
package ru.lanlavio.model.data.server.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeDeserializer : JsonDeserializer<ZonedDateTime> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ZonedDateTime =
        Instant.ofEpochSecond(json.asLong).atZone(ZoneId.systemDefault())
}
