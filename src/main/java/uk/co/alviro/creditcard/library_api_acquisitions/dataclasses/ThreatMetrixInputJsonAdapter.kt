/*
 * Reads and writes ThreatMetrixInput as a JSON object of six string keys through one Moshi String
 * adapter. fromJson takes keys in any order, skips unknown ones, rejects explicit nulls and
 * records in a bit mask whether ipAddress was seen, since it is the only defaulted property. After
 * the object closes, the mask picks either the plain constructor or Kotlin's default-arguments
 * constructor, called through reflection so the declared default fills an absent ipAddress. That
 * reflected constructor is cached in constructorRef.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ThreatMetrixInputJsonAdapter(moshi: Moshi) : JsonAdapter<ThreatMetrixInput>() {
    /**
     * selectName returns the index in this list, 0 for sessionId through 5 for ipAddress; the when
     * branches and the mask bit for ipAddress rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "eventType", "brand", "customerEventType",
        "policy", "ipAddress")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    @Volatile
    private var constructorRef: Constructor<ThreatMetrixInput>? = null

    override fun fromJson(reader: JsonReader): ThreatMetrixInput {
        reader.beginObject()
        var sessionId: String? = null
        var eventType: String? = null
        var brand: String? = null
        var customerEventType: String? = null
        var policy: String? = null
        var ipAddress: String? = null
        // -1 sets every bit, and a set bit tells the default-arguments constructor to use the
        // default at that parameter position. Only parameters with defaults check their bit, and
        // only bit 0x20, position 5 for ipAddress, is ever cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property fails at once; every key below
                    // repeats this check.
                    if (sessionId == null) {
                        throw Util.unexpectedNull("sessionId", "sessionId", reader)
                    }
                }
                1 -> {
                    eventType = stringAdapter.fromJson(reader)
                    if (eventType == null) {
                        throw Util.unexpectedNull("eventType", "eventType", reader)
                    }
                }
                2 -> {
                    brand = stringAdapter.fromJson(reader)
                    if (brand == null) {
                        throw Util.unexpectedNull("brand", "brand", reader)
                    }
                }
                3 -> {
                    customerEventType = stringAdapter.fromJson(reader)
                    if (customerEventType == null) {
                        throw Util.unexpectedNull("customerEventType", "customerEventType", reader)
                    }
                }
                4 -> {
                    policy = stringAdapter.fromJson(reader)
                    if (policy == null) {
                        throw Util.unexpectedNull("policy", "policy", reader)
                    }
                }
                5 -> {
                    ipAddress = stringAdapter.fromJson(reader)
                    if (ipAddress == null) {
                        throw Util.unexpectedNull("ipAddress", "ipAddress", reader)
                    }
                    // ipAddress was supplied, so bit 5 is cleared: -1 and 0x20.inv() gives -33.
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present: use the primary constructor
        if (mask == -33) {
            // ipAddress was read and checked non-null on this path, so the cast holds; a missing
            // required key still throws its missing-property error.
            return ThreatMetrixInput(
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
                eventType = eventType ?: throw Util.missingProperty("eventType", "eventType", reader),
                brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
                customerEventType = customerEventType ?: throw Util.missingProperty("customerEventType", "customerEventType",
                    reader), policy = policy ?: throw Util.missingProperty("policy", "policy", reader), ipAddress =
                ipAddress as String)
        } else {
            // ipAddress was absent and mask is still -1. The lookup names six String parameters,
            // the int mask and the marker type, the shape of Kotlin's default-arguments
            // constructor.
            val localConstructor: Constructor<ThreatMetrixInput> = this.constructorRef ?:
            ThreatMetrixInput::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: with no ipAddress key, ipAddress is passed as null and mask -1 has bit 5
            // set, so that null is ignored and the declared default is applied; the final null
            // fills the marker slot.
            return localConstructor.newInstance(
                sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
                eventType ?: throw Util.missingProperty("eventType", "eventType", reader),
                brand ?: throw Util.missingProperty("brand", "brand", reader),
                customerEventType ?: throw Util.missingProperty("customerEventType", "customerEventType", reader),
                policy ?: throw Util.missingProperty("policy", "policy", reader), ipAddress, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, input: ThreatMetrixInput?) {
        if (input == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All six keys are written in declaration order on every call, including ipAddress when it
        // still holds its default.
        writer.name("sessionId")
        stringAdapter.toJson(writer, input.sessionId)
        writer.name("eventType")
        stringAdapter.toJson(writer, input.eventType)
        writer.name("brand")
        stringAdapter.toJson(writer, input.brand)
        writer.name("customerEventType")
        stringAdapter.toJson(writer, input.customerEventType)
        writer.name("policy")
        stringAdapter.toJson(writer, input.policy)
        writer.name("ipAddress")
        stringAdapter.toJson(writer, input.ipAddress)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(39).append("GeneratedJsonAdapter(").append("ThreatMetrixInput").append(')').toString()
    }
}
