/*
 * Converts GetInboxAttachmentFileData to and from JSON with Moshi. fromJson reads the object's
 * keys in any order and uses one string adapter for both doctype and byteContent. Unrecognised
 * keys are skipped, and a missing or null field raises a Util error. toJson writes doctype before
 * byteContent, and a null value throws.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class GetInboxAttachmentFileResponse_GetInboxAttachmentFileDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInboxAttachmentFileResponse.GetInboxAttachmentFileData>() {

  /**
   * selectName maps doctype to 0 and byteContent to 1, matching the when branches below.
   * Reordering this list without changing those branches would put each value in the other field.
   */
  private val options = JsonReader.Options.of("doctype", "byteContent")

  /**
   * The same String adapter is reused for byteContent too. The doctype argument only labels this
   * lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "doctype")

  override fun toString(): String = buildString(79) {
      append("GeneratedJsonAdapter(").append("GetInboxAttachmentFileResponse.GetInboxAttachmentFileData").append(')')
  }

  override fun fromJson(reader: JsonReader): GetInboxAttachmentFileResponse.GetInboxAttachmentFileData {
      var doctype: String? = null
      var byteContent: String? = null

      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // If a key repeats, the later value overwrites the earlier one.
              0 -> doctype = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doctype",
                  "doctype", reader)
              1 -> byteContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("byteContent",
                  "byteContent", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Property checks run in constructor-argument order. For example, with both keys absent the
      // error names doctype, not byteContent.
      return GetInboxAttachmentFileResponse.GetInboxAttachmentFileData(
          doctype = doctype ?: throw Util.missingProperty("doctype", "doctype", reader),
          byteContent = byteContent ?: throw Util.missingProperty("byteContent", "byteContent", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: GetInboxAttachmentFileResponse.GetInboxAttachmentFileData?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("doctype")
      stringAdapter.toJson(writer, value_.doctype)
      writer.name("byteContent")
      stringAdapter.toJson(writer, value_.byteContent)
      writer.endObject()
  }
}
