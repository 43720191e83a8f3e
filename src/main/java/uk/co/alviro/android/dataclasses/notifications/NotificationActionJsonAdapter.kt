/*
 * Converts NotificationAction to and from a JSON object with order, name and deepLink keys through
 * Moshi. fromJson loops over the object's names, storing each recognised value in a nullable local
 * and skipping the others, then requires all three after endObject. toJson emits the three keys in
 * declaration order.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NotificationActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("order", "name", "deepLink")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "order")

  /**
   * One string adapter serves both name and deepLink, and the "name" argument only labels it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): NotificationAction {
    // order is boxed as Int? so an absent key can be told apart from a real 0.
    var order: Int? = null
    var name: String? = null
    var deepLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any key throws unexpectedNull at once, and a repeated key overwrites
          // the earlier value.
          order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          deepLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deepLink", "deepLink", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"order":1,"name":"x"} the loop ends with deepLink still null, so missingProperty throws
    // here.
    return NotificationAction(
        order = order ?: throw Util.missingProperty("order", "order", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        deepLink = deepLink ?: throw Util.missingProperty("deepLink", "deepLink", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("deepLink")
    stringAdapter.toJson(writer, value_.deepLink)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NotificationAction").append(')') }
}
