/*
 * Converts java.util.Date values to and from JSON strings in the fixed pattern
 * yyyy-MM-dd'T'HH:mm:ss.SSS, for registration on a Gson builder.
 */
package com.norretix.waitcall.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date

class DateTypeAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * The pattern has no zone field, so formatting and parsing both use the default time zone, and
     * this one instance serves both directions.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")

    override fun serialize(src: Date?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(dateFormat.format(src))
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date {
        return dateFormat.parse(json?.asString)
    }
}
