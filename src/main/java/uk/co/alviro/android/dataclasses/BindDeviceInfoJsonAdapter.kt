/*
 * Converts BindDeviceInfo to and from JSON objects keyed description, deviceInfo, clientId and
 * clientSecret. While reading, it records in a bit mask which of the two defaulted fields,
 * clientId and clientSecret, appeared. If both appeared it calls the ordinary constructor.
 * Otherwise it passes the mask to a reflectively found constructor, so Kotlin fills in the missing
 * defaults. Writing always emits all four keys.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.jvm.Volatile

class BindDeviceInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BindDeviceInfo>() {

  private val options: JsonReader.Options = JsonReader.Options.of("description", "deviceInfo",
      "clientId", "clientSecret")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val listOfBindDevicePairAdapter: JsonAdapter<List<BindDevicePair>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BindDevicePair::class.java),
      emptySet(), "deviceInfo")

  @Volatile
  private var constructorRef: Constructor<BindDeviceInfo>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BindDeviceInfo").append(')') }

  override fun fromJson(reader: JsonReader): BindDeviceInfo {
    var description: String? = null
    var deviceInfo: List<BindDevicePair>? = null
    var clientId: String? = null
    var clientSecret: String? = null
    // Starts with every bit set. A set bit tells the default-aware constructor to use that
    // parameter's default, so bits 2 and 3 (clientId and clientSecret) are cleared when those keys
    // are read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("description", "description", reader)
        1 -> deviceInfo = listOfBindDevicePairAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deviceInfo", "deviceInfo", reader)
        2 -> {
          clientId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("clientId", "clientId", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          clientSecret = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("clientSecret", "clientSecret", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both defaulted parameters were present in the JSON.
    if (mask0 == 0xfffffff3.toInt()) {
        // For example, reading both keys gives -1 and 0xfffffffb and 0xfffffff7 = 0xfffffff3, so
        // the casts below cannot fail because both strings were assigned.
        return BindDeviceInfo(description = description ?: throw Util.missingProperty("description",
            "description", reader), deviceInfo = deviceInfo ?: throw Util.missingProperty("deviceInfo", "deviceInfo", reader),
            clientId = clientId as String,
        clientSecret = clientSecret as String)
    }
    val localConstructorRef = constructorRef ?:
    BindDeviceInfo::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // When a defaulted key is absent, its variable is still null and is passed anyway. The mask
    // makes the constructor ignore it and use the default, and the trailing null fills the marker
    // parameter.
    return localConstructorRef.newInstance(
        description ?: throw Util.missingProperty("description", "description", reader),
        deviceInfo ?: throw Util.missingProperty("deviceInfo", "deviceInfo", reader),
        clientId,
        clientSecret,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: BindDeviceInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("deviceInfo")
    listOfBindDevicePairAdapter.toJson(writer, value_.deviceInfo)
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("clientSecret")
    stringAdapter.toJson(writer, value_.clientSecret)
    writer.endObject()
  }
}
