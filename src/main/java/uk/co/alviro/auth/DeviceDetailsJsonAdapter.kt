/*
 * Converts DeviceDetails to and from JSON field by field with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options list and collects values into nullable locals,
 * in any key order. It builds the object after endObject and throws if a value is JSON null or a
 * property never appeared. toJson writes all eleven properties in options order. The keys
 * appBuildVersion and appReleaseVersion are read into locals named appVersionName and
 * appVersionCode, and those local names are the first name given in their error messages.
 */
package uk.co.alviro.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceDetails>() {
    /**
     * selectName returns a key's index in this list, so the when branches 0 to 10 depend on this
     * exact order. Inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "deviceId", "hardwareId", "osVariant", "osVersion", "appBuildVersion", "appReleaseVersion", "deviceModel", "display", "brand",
            "screenWidth", "screenHeight",
        )

    /**
     * One String adapter serves all nine string fields, and one Int adapter serves both screen
     * sizes. Both are looked up once, when this adapter is built.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "screenWidth")

    override fun toString(): String = "GeneratedJsonAdapter(" + "DeviceDetails" + ")"

    override fun fromJson(reader: JsonReader): DeviceDetails {
        reader.beginObject()

        // The locals start as null, so after the loop null means the key never appeared. A JSON
        // null value is rejected earlier, inside the loop.
        var deviceId: String? = null
        var hardwareId: String? = null
        var osVariant: String? = null
        var osVersion: String? = null
        var appVersionName: String? = null
        var appVersionCode: String? = null
        var deviceModel: String? = null
        var display: String? = null
        var brand: String? = null
        var screenWidth: Int? = null
        var screenHeight: Int? = null


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 ->
                    deviceId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                1 ->
                    hardwareId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hardwareId", "hardwareId", reader)
                2 ->
                    osVariant =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVariant", "osVariant", reader)
                3 ->
                    osVersion =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion", "osVersion", reader)
                4 ->
                    appVersionName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersionName", "appBuildVersion", reader)
                5 ->
                    appVersionCode =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersionCode", "appReleaseVersion", reader)
                6 ->
                    deviceModel =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceModel", "deviceModel", reader)
                7 ->
                    display =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display", "display", reader)
                8 ->
                    brand =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
                // Parsing the number and checking its range are left to intAdapter.
                9 ->
                    screenWidth =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenWidth", "screenWidth", reader)
                10 ->
                    screenHeight =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenHeight", "screenHeight", reader)
            }
        }
        // The whole object is consumed before construction, so a missing property is reported only
        // after every key has been read.
        reader.endObject()
        // Example: input holding every key except brand reaches this call and throws
        // missingProperty for brand; no partial object is returned.
        return DeviceDetails(
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            hardwareId = hardwareId ?: throw Util.missingProperty("hardwareId", "hardwareId", reader),
            osVariant = osVariant ?: throw Util.missingProperty("osVariant", "osVariant", reader),
            osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
            appBuildVersion = appVersionName ?: throw Util.missingProperty("appVersionName", "appBuildVersion", reader),
            appReleaseVersion = appVersionCode ?: throw Util.missingProperty("appVersionCode", "appReleaseVersion", reader),
            deviceModel = deviceModel ?: throw Util.missingProperty("deviceModel", "deviceModel", reader),
            display = display ?: throw Util.missingProperty("display", "display", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            screenWidth = screenWidth ?: throw Util.missingProperty("screenWidth", "screenWidth", reader),
            screenHeight = screenHeight ?: throw Util.missingProperty("screenHeight", "screenHeight", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeviceDetails?) {
        // This adapter cannot write a null DeviceDetails. Wrapping it with nullSafe() handles null
        // before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under the same names the reader matches, so output from toJson can be
        // read back by fromJson.
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("hardwareId")
        stringAdapter.toJson(writer, value_.hardwareId)
        writer.name("osVariant")
        stringAdapter.toJson(writer, value_.osVariant)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value_.osVersion)
        writer.name("appBuildVersion")
        stringAdapter.toJson(writer, value_.appBuildVersion)
        writer.name("appReleaseVersion")
        stringAdapter.toJson(writer, value_.appReleaseVersion)
        writer.name("deviceModel")
        stringAdapter.toJson(writer, value_.deviceModel)
        writer.name("display")
        stringAdapter.toJson(writer, value_.display)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("screenWidth")
        intAdapter.toJson(writer, value_.screenWidth)
        writer.name("screenHeight")
        intAdapter.toJson(writer, value_.screenHeight)
        writer.endObject()
    }
}
