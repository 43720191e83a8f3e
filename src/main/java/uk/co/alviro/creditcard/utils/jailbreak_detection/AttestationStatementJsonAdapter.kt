/*
 * Converts AttestationStatement to and from JSON through Moshi. Reading walks the object once,
 * sending each known key, by its index in options, to a type-specific adapter and holding the
 * values in nullable locals. After the object closes, every field except advice must have been
 * seen, or reading fails. Writing emits all seven keys in a fixed order.
 */
package uk.co.alviro.creditcard.utils.jailbreak_detection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AttestationStatementJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AttestationStatement>() {
  /**
   * The index of each name here is the when branch that handles it in fromJson, so reordering one
   * list without the other sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nonce", "timestampMs",
      "apkPackageName", "apkCertificateDigestSha256", "basicIntegrity", "advice",
      "evaluationType")

  /**
   * Reused for nonce, apkPackageName and evaluationType, all of which must be non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nonce")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestampMs")

  /**
   * Types.arrayOf builds the String[] type so Moshi hands back an array adapter rather than a
   * collection one.
   */
  private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "apkCertificateDigestSha256")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "basicIntegrity")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "advice")

  public override fun fromJson(reader: JsonReader): AttestationStatement {
    // Null marks a field not yet seen, which the constructor call below turns into a
    // missing-property error.
    var nonce: String? = null
    var timestampMs: Long? = null
    var apkPackageName: String? = null
    var apkCertificateDigestSha256: Array<String>? = null
    var basicIntegrity: Boolean? = null
    var advice: String? = null
    var evaluationType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name keeps the reader lined up on the next key.
          reader.skipValue()
        }
        // A present key holding JSON null fails at once through unexpectedNull, which is a
        // different error from missingProperty for an absent key.
        0 -> nonce = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonce", "nonce",
            reader)
        1 -> timestampMs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestampMs",
            "timestampMs", reader)
        2 -> apkPackageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apkPackageName", "apkPackageName", reader)
        3 -> apkCertificateDigestSha256 = arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apkCertificateDigestSha256", "apkCertificateDigestSha256", reader)
        4 -> basicIntegrity = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basicIntegrity", "basicIntegrity", reader)
        // advice alone accepts null and may be absent, and it ends up null either way.
        5 -> advice = nullableStringAdapter.fromJson(reader)
        6 -> evaluationType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("evaluationType", "evaluationType", reader)
      }
    }
    reader.endObject()
    // Checks run in parameter order, so when several keys are missing the error names the first
    // one in this order.
    return AttestationStatement(
        nonce = nonce ?: throw Util.missingProperty("nonce", "nonce", reader),
        timestampMs = timestampMs ?: throw Util.missingProperty("timestampMs", "timestampMs",
            reader),
        apkPackageName = apkPackageName ?: throw Util.missingProperty("apkPackageName",
            "apkPackageName", reader),
        apkCertificateDigestSha256 = apkCertificateDigestSha256 ?:
            throw Util.missingProperty("apkCertificateDigestSha256", "apkCertificateDigestSha256",
            reader),
        basicIntegrity = basicIntegrity ?: throw Util.missingProperty("basicIntegrity",
            "basicIntegrity", reader),
        advice = advice,
        evaluationType = evaluationType ?: throw Util.missingProperty("evaluationType",
            "evaluationType", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AttestationStatement?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nonce")
    stringAdapter.toJson(writer, value.nonce)
    writer.name("timestampMs")
    longAdapter.toJson(writer, value.timestampMs)
    writer.name("apkPackageName")
    stringAdapter.toJson(writer, value.apkPackageName)
    writer.name("apkCertificateDigestSha256")
    arrayOfStringAdapter.toJson(writer, value.apkCertificateDigestSha256)
    writer.name("basicIntegrity")
    booleanAdapter.toJson(writer, value.basicIntegrity)
    // Whether a null advice is actually emitted depends on the writer's serializeNulls setting.
    writer.name("advice")
    nullableStringAdapter.toJson(writer, value.advice)
    writer.name("evaluationType")
    stringAdapter.toJson(writer, value.evaluationType)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact length of GeneratedJsonAdapter(AttestationStatement).
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AttestationStatement").append(')') }
}
