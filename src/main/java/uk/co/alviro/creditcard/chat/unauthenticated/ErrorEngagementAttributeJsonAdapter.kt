/*
 * Reads and writes ErrorEngagementAttribute as a JSON object with "type" and "error" keys, getting
 * the string and nested description adapters from Moshi. While reading, a bit mask records whether
 * the defaulted "type" key appeared. If it did, the plain constructor runs; if not, a cached
 * defaults constructor is called so type falls back to "error".
 */
package uk.co.alviro.creditcard.chat.unauthenticated

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ErrorEngagementAttributeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorEngagementAttribute>() {
  /**
   * selectName returns 0 for "type" and 1 for "error", so this order must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "error")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val errorDescriptionAdapter: JsonAdapter<ErrorEngagementAttribute.ErrorDescription> =
      moshi.adapter(ErrorEngagementAttribute.ErrorDescription::class.java, emptySet(), "error")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ErrorEngagementAttribute").append(')') }

  /**
   * Volatile so a constructor set by one thread is seen by others, though concurrent first reads
   * may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<ErrorEngagementAttribute>? = null

  override fun fromJson(reader: JsonReader): ErrorEngagementAttribute {
    var type: String? = null
    var error: ErrorEngagementAttribute.ErrorDescription? = null
    reader.beginObject()

    // Every bit starts set; bit 0 stands for "type" and is cleared once it is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Type cannot be null
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Error cannot be null
          error = errorDescriptionAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("error", "error", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when "type" was read; a missing "error" throws in either branch, after the whole
    // object is consumed.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ErrorEngagementAttribute(
          type = type!!,
          error = error ?: throw Util.missingProperty("error", "error", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ErrorEngagementAttribute> = this.constructorRef ?:
          ErrorEngagementAttribute::class.java.getDeclaredConstructor(String::class.java,
          ErrorEngagementAttribute.ErrorDescription::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // A set bit selects the default, so {"error":{...}} keeps mask -1, the null type is replaced
      // and type becomes "error".
      return localConstructor.newInstance(type,
          error ?: throw Util.missingProperty("error", "error", reader),
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorEngagementAttribute?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("error")
    errorDescriptionAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
