/*
 * A value of type T, possibly null, that can also be written as a JSON object.
 */
package app.request2

import org.json.JSONObject

/**
 * An identity of the visitor that a monitoring request carries.
 */
interface DeviceParams<T> {
    val value: T?

    fun toJson(): JSONObject
}
