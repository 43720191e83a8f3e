/*
 * Converts Session to and from a five-field JSON object using Moshi. fromJson matches names
 * through options and rejects explicit nulls for the three required strings and expiresIn. It
 * records in mask0 whether expiresIn appeared. If it did, the primary constructor is called
 * directly. If not, the synthetic default-argument constructor is found once by reflection, cached
 * in constructorRef, and given the mask so that expiresIn takes its default of 0. toJson writes
 * all five fields, with expiryDate possibly null.
 */
package uk.co.alviro.auth.sessionrepository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as AdapterUtils

class SessionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Session>() {
  /**
   * Each name's index is the branch number used in fromJson's when, so changing the order here
   * requires the same change there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "tokenType",
      "expiresIn", "refreshToken", "expiryDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "expiresIn")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "expiryDate")

  /**
   * Volatile makes a constructor cached by one thread visible to the others; two first calls at
   * once may both look it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<Session>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Session").append(')') }

  override fun fromJson(reader: JsonReader): Session {
    var accessToken: String? = null
    var tokenType: String? = null
    var expiresIn: Int? = 0
    var refreshToken: String? = null
    var expiryDate: String? = null

    // All bits set means every parameter that has a default still uses it; only bit 2 (expiresIn,
    // the third parameter) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accessToken = stringAdapter.fromJson(reader)
          if (accessToken == null) {
            throw AdapterUtils.unexpectedNull("accessToken", "accessToken", reader)
          }
        }

        1 -> {
          tokenType = stringAdapter.fromJson(reader)
          if (tokenType == null) {
            throw AdapterUtils.unexpectedNull("tokenType", "tokenType", reader)
          }
        }

        2 -> {
              expiresIn = intAdapter.fromJson(reader)
              if (expiresIn == null) {
                  throw AdapterUtils.unexpectedNull("expiresIn", "expiresIn", reader)
              }
              // Clears bit 2: -1 with 4 removed is 0xfffffffb, the value checked after the loop.
              mask0 = mask0 and 0x00000004.inv() }

        3 -> {
          refreshToken = stringAdapter.fromJson(reader)
          if (refreshToken == null) {
            throw AdapterUtils.unexpectedNull("refreshToken", "refreshToken", reader)
          }
        }

        4 -> {
              // An explicit null is accepted here, matching the nullable field.
              expiryDate = nullableStringAdapter.fromJson(reader)
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This matches only when expiresIn was read, so no default is needed and the ordinary
    // constructor is enough.
    if (mask0 == 0xfffffffb.toInt()) {
      return Session(
          accessToken = accessToken ?: throw AdapterUtils.missingProperty("accessToken", "accessToken", reader),
          tokenType = tokenType ?: throw AdapterUtils.missingProperty("tokenType", "tokenType", reader),
          expiresIn = expiresIn!!,
          refreshToken = refreshToken ?: throw AdapterUtils.missingProperty("refreshToken", "refreshToken", reader),
          expiryDate = expiryDate)
    }

    // The parameters are the five fields followed by the Int bit mask and the marker, which is how
    // Kotlin lays out a default-argument constructor.
    val localConstructor: Constructor<Session> = this.constructorRef ?:
        Session::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER)!!.also { this.constructorRef = it }
    // mask0 is still -1 here, so bit 2 tells the constructor to use expiresIn's default, and the 0
    // passed for it is ignored.
    return localConstructor.newInstance(
        accessToken ?: throw AdapterUtils.missingProperty("accessToken", "accessToken", reader),
        tokenType ?: throw AdapterUtils.missingProperty("tokenType", "tokenType", reader),
        expiresIn,
        refreshToken ?: throw AdapterUtils.missingProperty("refreshToken", "refreshToken", reader),
        expiryDate,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value_: Session?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)

    writer.name("tokenType")
    stringAdapter.toJson(writer, value_.tokenType)

    writer.name("expiresIn")
    intAdapter.toJson(writer, value_.expiresIn)

    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)

    writer.name("expiryDate")
    nullableStringAdapter.toJson(writer, value_.expiryDate)

    writer.endObject()
  }
}
