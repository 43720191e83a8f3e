/*
 * Converts GetInboxAttachmentFileResponse to and from JSON with Moshi. Reading walks the object's
 * keys once and matches each against a two-entry option table. The value then goes either to a
 * string adapter or to a nested adapter for GetInboxAttachmentFileData, both taken from the same
 * Moshi instance, and unknown keys are skipped. Both fields must be present and non-null,
 * otherwise a Util error is thrown. Writing always emits status first and then data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class GetInboxAttachmentFileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetInboxAttachmentFileResponse>() {

  /**
   * The order of names fixes the indexes: selectName returns 0 for status and 1 for data, which
   * the when branches rely on, and -1 for any other name.
   */
  private val options = JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "status")

  private val getInboxAttachmentFileDataAdapter:
      JsonAdapter<GetInboxAttachmentFileResponse.GetInboxAttachmentFileData> =
      moshi.adapter(GetInboxAttachmentFileResponse.GetInboxAttachmentFileData::class.java,
      emptySet(), "data")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetInboxAttachmentFileResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): GetInboxAttachmentFileResponse {
      var status: String? = null
      var data: GetInboxAttachmentFileResponse.GetInboxAttachmentFileData? = null

      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                  "status", reader)
              1 -> data = getInboxAttachmentFileDataAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("data_", "data", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Skipping both the name and the value moves the reader past the whole unknown
                  // pair, so the next hasNext call starts at the following key.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // A null here means the key never appeared, because an explicit JSON null has already thrown
      // inside the loop.
      return GetInboxAttachmentFileResponse(
          status = status ?: throw Util.missingProperty("status", "status", reader),
          data = data ?: throw Util.missingProperty("data_", "data", reader)
      )
  }

  /**
   * A null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: GetInboxAttachmentFileResponse?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("status")
      stringAdapter.toJson(writer, value_.status)
      writer.name("data")
      getInboxAttachmentFileDataAdapter.toJson(writer, value_.data)
      writer.endObject()
  }
}
