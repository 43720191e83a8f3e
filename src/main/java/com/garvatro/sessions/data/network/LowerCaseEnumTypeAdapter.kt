/*
 * Converts enum values to and from JSON strings using two lookup maps supplied by the caller, so
 * reading and writing are plain map lookups.
 */
package com.garvatro.sessions.data.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LowerCaseEnumTypeAdapter<E>(
    @JvmField val constantsByName: Map<String, E>,
    @JvmField val namesByConstant: Map<E, String>
) : TypeAdapter<E>() {
    override fun read(reader: JsonReader): E? =
        when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else -> constantsByName[reader.nextString()]
        }

    override fun write(writer: JsonWriter, value: E?) {
        writer.value(value?.let { namesByConstant[it] })
    }
}
