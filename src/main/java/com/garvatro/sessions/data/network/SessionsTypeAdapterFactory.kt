/*
 * Builds a Gson adapter for enum types and returns null for other types so Gson falls back to its
 * other factories. Annotated constants are keyed by their SerializedName value and alternates;
 * other constants are keyed by their lowercased toString, and their exact toString is also
 * accepted on read.
 */
package com.garvatro.sessions.data.network

import com.garvatro.threeds.Application
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.util.HashMap
import java.util.Locale

class SessionsTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!type.getRawType().isEnum) {
            return null
        }
        val rawType: Class<in T> = type.getRawType()
        if (rawType.getEnumConstants() == null) {
            throw IllegalStateException(Application.decryptString("").toString())
        }

        val map: MutableMap<String, Any> = HashMap()
        val map2: MutableMap<Any, String> = java.util.HashMap()
        rawType.getEnumConstants()!!.forEach { element ->
            val constant: Any = checkNotNull(element) { Application.decryptString("") }
            val name = constant.toString()
            val serializedName =
                try {
                    // getField looks up the toString text, so a constant whose toString differs
                    // from its field name throws here and is handled as unannotated.
                    rawType.getField(name).getAnnotation(SerializedName::class.java)
                } catch (ignored: NoSuchFieldException) {
                    null
                }
            // For a constant whose toString is ACTIVE, reads accept ACTIVE and active, and writes
            // emit active.
            val actualName =
                if (serializedName == null) {
                    map[name] = constant
                    name.lowercase(Locale.ROOT)
                } else {
                    val value = serializedName.value
                    serializedName.alternate.forEach { map[it] = constant }
                    value
                }
            map[actualName] = constant
            map2[constant] = actualName
        }

        @Suppress("UNCHECKED_CAST")
        return LowerCaseEnumTypeAdapter(map, map2) as TypeAdapter<T>
    }
}
