/*
 * Reads and writes AttestationResult as JSON through Moshi, handing each field to a nested
 * adapter. While reading, a bitmask records which of the two properties appeared. When both
 * appeared, the class is built directly. Otherwise a reflected default-argument constructor fills
 * the missing ones from their declared defaults, and that constructor is cached after first use.
 */
package uk.co.alviro.creditcard.utils.jailbreak_detection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AttestationResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AttestationResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "verifyOnline")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "result")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "verifyOnline")

  /**
   * Cached after the first lookup; if two threads race, each simply looks up the same constructor
   * and stores it.
   */
  @Volatile
  private var constructorRef: Constructor<AttestationResult>? = null

  public override fun fromJson(reader: JsonReader): AttestationResult {
    var result: String? = null
    var verifyOnline: Boolean? = false
    // All bits start set and each property read clears its own bit: bit 0 stands for result and
    // bit 1 for verifyOnline.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // An explicit JSON null here throws, whereas an absent key just leaves the default in
          // place.
          verifyOnline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verifyOnline",
              "verifyOnline", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    // Reading both keys leaves ...11111100, which matches this check; with only result read, mask0
    // is 0xfffffffe and the else branch runs.
    if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return AttestationResult(
          result = result,
          verifyOnline = verifyOnline as Boolean
      )
    } else {
      val localConstructor: Constructor<AttestationResult> = this.constructorRef ?:
          AttestationResult::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Kotlin's default-argument constructor uses the declared default for each parameter whose
      // mask bit is still set; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          result,
          verifyOnline,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: AttestationResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableStringAdapter.toJson(writer, value.result)
    writer.name("verifyOnline")
    booleanAdapter.toJson(writer, value.verifyOnline)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AttestationResult").append(')') }
}
