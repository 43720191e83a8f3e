/*
 * Maps GenericError to and from a JSON object with errorCode, type, message and data. errorCode
 * and data may be null, but type and message must be non-null strings. fromJson records in mask0
 * whether data appeared. If it did, the primary constructor is called; otherwise a reflective call
 * to the default-arguments constructor lets GenericError supply data's default. That constructor
 * is looked up once and cached in constructorRef.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import uk.co.alviro.android.dataclasses.GenericError.ErrorCodes
import java.lang.reflect.Constructor

class GenericErrorJsonAdapter(moshi: Moshi) : JsonAdapter<GenericError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "type", "message", "data")

  private val nullableErrorCodesAdapter: JsonAdapter<ErrorCodes?> =
      moshi.adapter(ErrorCodes::class.java, emptySet(), "errorCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableErrorResponseDataAdapter: JsonAdapter<ErrorResponseData?> =
      moshi.adapter(ErrorResponseData::class.java, emptySet(), "data")

  /**
   * Volatile, so a constructor cached by one thread is visible to others; if two threads race, the
   * constructor is just looked up twice.
   */
  @Volatile
  private var constructorRef: Constructor<GenericError>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "GenericError" + ")"

  override fun fromJson(reader: JsonReader): GenericError {
    var errorCode: ErrorCodes? = null
    var type: String? = null
    var message: String? = null
    var data: ErrorResponseData? = null
    // All bits start set, and only bit 3 (0x8), tied to data, is ever cleared, so mask0 ends as
    // either -1 or -9.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // errorCode has no mask bit, so when it is absent it stays null and is passed as null in
          // both branches.
          errorCode = nullableErrorCodesAdapter.fromJson(reader)
        }
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        3 -> {
          data = nullableErrorResponseDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When data appeared, mask0 is -1 with bit 3 cleared, which is -9; that matches, so the plain
    // constructor runs. When data is missing, mask0 stays -1.
    return if (mask0 == 0x00000008.inv().toInt()) {
      GenericError(errorCode,
          type ?: throw Util.missingProperty("type", "type", reader),
          message ?: throw Util.missingProperty("message", "message", reader), data)
    } else {
      @Suppress("DEPRECATION") val localConstructor: Constructor<GenericError> = this.constructorRef
          ?: GenericError::class.java.getDeclaredConstructor(ErrorCodes::class.java,
              String::class.java, String::class.java, ErrorResponseData::class.java, Int::class.java,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0, with bit 3 still set, marks data as not given; the trailing null fills the marker
      // parameter of the synthetic constructor.
      localConstructor.newInstance(
          errorCode,
          type ?: throw Util.missingProperty("type", "type", reader),
          message ?: throw Util.missingProperty("message", "message", reader),
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GenericError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    nullableErrorCodesAdapter.toJson(writer, value_.errorCode)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("data")
    nullableErrorResponseDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
