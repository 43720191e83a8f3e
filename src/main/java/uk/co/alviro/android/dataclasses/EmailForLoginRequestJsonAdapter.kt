/*
 * Converts EmailForLoginRequest to and from JSON objects with Moshi. fromJson matches keys against
 * the options table by index and reads every value through one shared String adapter. It also
 * records in a bit mask which defaulted fields (clientId, clientSecret) appeared. When both
 * appeared it calls the normal constructor. Otherwise it looks up the Kotlin default-argument
 * constructor, caches it in constructorRef and invokes it, so absent fields take their declared
 * defaults. toJson writes all eight fields in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class EmailForLoginRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmailForLoginRequest>() {
  /**
   * Key order matters: selectName returns the index in this list, and the when branches in
   * fromJson use indices 0 to 7 in this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "hardwareId",
      "osVariant", "osVersion", "deviceModel", "display", "clientId", "clientSecret")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  @Volatile
  private var constructorRef: Constructor<EmailForLoginRequest>? = null

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("EmailForLoginRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): EmailForLoginRequest {
    var username: String? = null
    var hardwareId: String? = null
    var osVariant: String? = null
    var osVersion: String? = null
    var deviceModel: String? = null
    var display: String? = null
    var clientId: String? = null
    var clientSecret: String? = null
    // Starts with every bit set; reading clientId clears bit 6 (0x40) and reading clientSecret
    // clears bit 7 (0x80), matching those parameters' positions in the constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key occurs twice, the later value overwrites the earlier one; an explicit JSON null
      // for any key throws at once through unexpectedNull.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        1 -> hardwareId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hardwareId",
            "hardwareId", reader)
        2 -> osVariant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVariant",
            "osVariant", reader)
        3 -> osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion",
            "osVersion", reader)
        4 -> deviceModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceModel",
            "deviceModel", reader)
        5 -> display = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display",
            "display", reader)
        6 -> {
          clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
              "clientId", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret",
              "clientSecret", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffff3f is -1 with bits 6 and 7 cleared, so this test holds only when both defaulted keys
    // were read. Example: with only clientId present, mask0 is 0xffffffbf, the test fails, and the
    // reflective path below supplies clientSecret's default.
    if (mask0 == 0xffffff3f.toInt()) {
      // All parameters with default values are present, take the fast path.
      return EmailForLoginRequest(
          username = username ?: throw Util.missingProperty("username", "username", reader),
          hardwareId = hardwareId ?: throw Util.missingProperty("hardwareId", "hardwareId", reader),
          osVariant = osVariant ?: throw Util.missingProperty("osVariant", "osVariant", reader),
          osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
          deviceModel = deviceModel ?: throw Util.missingProperty("deviceModel", "deviceModel",
              reader),
          display = display ?: throw Util.missingProperty("display", "display", reader),
          clientId = clientId as String,
          clientSecret = clientSecret as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EmailForLoginRequest> = this.constructorRef ?:
          EmailForLoginRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields missing from the JSON throw missingProperty here. mask0 tells the
      // constructor which parameters to replace with defaults: a set bit means use the default.
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          username ?: throw Util.missingProperty("username", "username", reader),
          hardwareId ?: throw Util.missingProperty("hardwareId", "hardwareId", reader),
          osVariant ?: throw Util.missingProperty("osVariant", "osVariant", reader),
          osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
          deviceModel ?: throw Util.missingProperty("deviceModel", "deviceModel", reader),
          display ?: throw Util.missingProperty("display", "display", reader),
          clientId,
          clientSecret,
          mask0,
          null
      )
    }
  }

  /**
   * Null input throws rather than writing JSON null; every field, including the defaulted ones, is
   * always written.
   */
  override fun toJson(writer: JsonWriter, value_: EmailForLoginRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("hardwareId")
    stringAdapter.toJson(writer, value_.hardwareId)
    writer.name("osVariant")
    stringAdapter.toJson(writer, value_.osVariant)
    writer.name("osVersion")
    stringAdapter.toJson(writer, value_.osVersion)
    writer.name("deviceModel")
    stringAdapter.toJson(writer, value_.deviceModel)
    writer.name("display")
    stringAdapter.toJson(writer, value_.display)
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("clientSecret")
    stringAdapter.toJson(writer, value_.clientSecret)
    writer.endObject()
  }
}
