/*
 * Moshi adapter that reads and writes DeviceValidateData as a JSON object of three string fields.
 * fromJson matches names through the options table and throws on explicit nulls. It records in a
 * bitmask which of clientId and clientSecret appeared. If both appeared it calls the normal
 * constructor; otherwise it calls the cached synthetic defaults constructor. toJson writes all
 * three fields in fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceValidateDataJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceValidateData>() {
  /**
   * The order here sets the selectName result used in fromJson: 0 uniqueId, 1 clientId, 2
   * clientSecret.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uniqueId", "clientId",
      "clientSecret")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uniqueId")

  /**
   * Looked up once by reflection and then reused; Volatile lets other threads see it, and a race
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DeviceValidateData>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DeviceValidateData").append(')')
  }

  override fun fromJson(reader: JsonReader): DeviceValidateData {
    var uniqueId: String? = null
    var clientId: String? = null
    var clientSecret: String? = null
    // Starts with all bits set; reading clientId clears bit 1 and reading clientSecret clears bit
    // 2, so a set bit marks a value for the constructor to default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uniqueId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("uniqueId", "uniqueId", reader)
        1 -> {
          clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
              "clientId", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret",
              "clientSecret", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both fields were read; with only clientId
    // read the mask is 0xfffffffd and the else branch runs.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeviceValidateData(
          uniqueId = uniqueId ?: throw Util.missingProperty("uniqueId", "uniqueId", reader),
          clientId = clientId as String,
          clientSecret = clientSecret as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<DeviceValidateData> = this.constructorRef ?:
          DeviceValidateData::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter; a missing uniqueId still throws because no
      // mask bit covers it.
      return localConstructor.newInstance(
          uniqueId ?: throw Util.missingProperty("uniqueId", "uniqueId", reader),
          clientId,
          clientSecret,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeviceValidateData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uniqueId")
    stringAdapter.toJson(writer, value_.uniqueId)
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("clientSecret")
    stringAdapter.toJson(writer, value_.clientSecret)
    writer.endObject()
  }
}
