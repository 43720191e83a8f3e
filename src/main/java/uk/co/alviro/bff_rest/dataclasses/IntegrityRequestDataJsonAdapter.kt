/*
 * Converts IntegrityRequestData to and from a JSON object holding three string fields: token,
 * nonce and packageName. One shared String adapter serves every field, because all three are
 * non-null strings. fromJson loops over keys in any order, maps known names by their index in
 * options and discards unknown name-value pairs. A field set to JSON null fails immediately, while
 * a missing key fails only after endObject, when the constructor arguments are built. toJson
 * writes the three keys in the same order as options.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IntegrityRequestDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IntegrityRequestData>() {
  /**
   * Indexes 0, 1 and 2 here correspond to the branches in fromJson; reordering these names without
   * changing the branches would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "nonce", "packageName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): IntegrityRequestData {
    var token: String? = null
    var nonce: String? = null
    var packageName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        1 -> nonce = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonce", "nonce",
            reader)
        2 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName",
            "packageName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IntegrityRequestData(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        nonce = nonce ?: throw Util.missingProperty("nonce", "nonce", reader),
        packageName = packageName ?: throw Util.missingProperty("packageName", "packageName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: IntegrityRequestData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("nonce")
    stringAdapter.toJson(writer, value_.nonce)
    writer.name("packageName")
    stringAdapter.toJson(writer, value_.packageName)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("IntegrityRequestData").append(')')
  }
}
