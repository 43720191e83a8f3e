/*
 * Maps JSON objects with six boolean keys to WelcomeProgressData and back through Moshi. One
 * shared boolean adapter serves every field. fromJson collects each value into a nullable local
 * and skips unrecognised keys. It constructs the data class only after endObject, so every key
 * must have appeared somewhere in the object. toJson emits all six keys in declaration order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WelcomeProgressDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WelcomeProgressData>() {
  /**
   * Positions 0 to 5 here must stay aligned with the numbered branches of the when in fromJson.
   * Reordering one without the other would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email",
      "phoneNumber", "statementPreferences", "directDebit", "alertsAndNotifications",
      "cardActivation")

  /**
   * "email" is only the field name passed to the lookup. This single adapter decodes and encodes
   * all six booleans.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "email")

  /**
   * Capacity 41 equals the output length: 21 for "GeneratedJsonAdapter(", 19 for the type name and
   * 1 for ')'.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WelcomeProgressData").append(')')
    }

  override fun fromJson(reader: JsonReader): WelcomeProgressData {
    var email: Boolean? = null
    var phoneNumber: Boolean? = null
    var statementPreferences: Boolean? = null
    var directDebit: Boolean? = null
    var alertsAndNotifications: Boolean? = null
    var cardActivation: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unrecognised key returns -1, and its name and value are skipped. A duplicate key simply
      // overwrites the earlier local.
      when (reader.selectName(options)) {
        0 -> {
          // A present key with a JSON null value fails immediately. An absent key is only caught
          // at construction below.
          email = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
        }
        1 -> {
          phoneNumber = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber",
              reader)
        }
        2 -> {
          statementPreferences = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statementPreferences", "statementPreferences", reader)
        }
        3 -> {
          directDebit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("directDebit", "directDebit",
              reader)
        }
        4 -> {
          alertsAndNotifications = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertsAndNotifications", "alertsAndNotifications", reader)
        }
        5 -> {
          cardActivation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardActivation",
              "cardActivation", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The whole object is consumed before any required-key check runs. Arguments are evaluated top
    // to bottom, so {"email":true} fails on phoneNumber first.
    reader.endObject()
    return WelcomeProgressData(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
        statementPreferences = statementPreferences ?: throw Util.missingProperty("statementPreferences",
            "statementPreferences", reader),
        directDebit = directDebit ?: throw Util.missingProperty("directDebit", "directDebit", reader),
        alertsAndNotifications = alertsAndNotifications ?: throw Util.missingProperty("alertsAndNotifications", "alertsAndNotifications", reader),
        cardActivation = cardActivation ?: throw Util.missingProperty("cardActivation", "cardActivation",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WelcomeProgressData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    booleanAdapter.toJson(writer, value_.email)
    writer.name("phoneNumber")
    booleanAdapter.toJson(writer, value_.phoneNumber)
    writer.name("statementPreferences")
    booleanAdapter.toJson(writer, value_.statementPreferences)
    writer.name("directDebit")
    booleanAdapter.toJson(writer, value_.directDebit)
    writer.name("alertsAndNotifications")
    booleanAdapter.toJson(writer, value_.alertsAndNotifications)
    writer.name("cardActivation")
    booleanAdapter.toJson(writer, value_.cardActivation)
    writer.endObject()
  }
}
