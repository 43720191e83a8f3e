/*
 * Converts VerifyUsernameResponseData to and from a JSON object with Moshi. Reading walks the
 * object's keys once and matches each against a fixed name table, whose position picks a branch.
 * Each value is kept in a local, and the object is built only after the closing brace. Eight keys
 * are required and fail both when their value is null and when they are absent; mobile and
 * landline may be null or missing. Writing emits all ten keys in one fixed order through the same
 * shared value adapters.
 */
package uk.co.alviro.android.dataclasses

import android.annotation.SuppressLint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("unused", "NAME_SHADOWING")
class VerifyUsernameResponseDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<VerifyUsernameResponseData>() {

  /**
   * Positions in this table are the indexes selectName returns, so "accessToken" yields 0 and
   * "passcodeLength" yields 9. Reordering it means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken",
      "expiresIn", "tokenType", "refreshToken", "strongCustomerAuthentication",
      "mobile", "landline", "passcodeChallenge", "passcodeIndexesKey",
      "passcodeLength")

  /**
   * One non-null String adapter is shared for reading and writing accessToken, tokenType,
   * refreshToken and passcodeIndexesKey.
   */
  @SuppressLint("SyntheticAccessor")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  /**
   * Shared by expiresIn and passcodeLength.
   */
  @SuppressLint("SyntheticAccessor")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "expiresIn")

  @SuppressLint("SyntheticAccessor")
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "strongCustomerAuthentication")

  /**
   * Kept apart from stringAdapter so that mobile and landline can read a JSON null without
   * tripping a non-null check.
   */
  @SuppressLint("SyntheticAccessor")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mobile")

  @SuppressLint("SyntheticAccessor")
  private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
      emptySet(), "passcodeChallenge")

  @SuppressLint("SyntheticAccessor")
  override fun fromJson(reader: JsonReader): VerifyUsernameResponseData {
    // Each local stays null until its key is seen. A null after the loop therefore means the key
    // was absent, and for required fields that becomes a missingProperty error at construction.
    var accessToken: String? = null
    var expiresIn: Int? = null
    var tokenType: String? = null
    var refreshToken: String? = null
    var strongCustomerAuthentication: Boolean? = null
    var mobile: String? = null
    var landline: String? = null
    var passcodeChallenge: IntArray? = null
    var passcodeIndexesKey: String? = null
    var passcodeLength: Int? = null

    reader.beginObject()
    // A key that repeats in the object is read again, and its last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // For an unknown key selectName leaves the name unread, so both name and value must be
          // skipped to keep the reader aligned. For example, an extra "foo":{...} is dropped
          // whole.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accessToken = this.stringAdapter.fromJson(reader)
          // An explicit JSON null for a required field fails here, at its position in the input,
          // rather than later as a missing property.
          if (accessToken == null) {
            throw Util.unexpectedNull("accessToken", "accessToken", reader)
          }
        }
        1 -> {
          expiresIn = this.intAdapter.fromJson(reader)
          if (expiresIn == null) {
            throw Util.unexpectedNull("expiresIn", "expiresIn", reader)
          }
        }
        2 -> {
          tokenType = this.stringAdapter.fromJson(reader)
          if (tokenType == null) {
            throw Util.unexpectedNull("tokenType", "tokenType", reader)
          }
        }
        3 -> {
          refreshToken = this.stringAdapter.fromJson(reader)
          if (refreshToken == null) {
            throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
          }
        }
        4 -> {
          strongCustomerAuthentication = this.booleanAdapter.fromJson(reader)
          if (strongCustomerAuthentication == null) {
            throw Util.unexpectedNull("strongCustomerAuthentication",
                "strongCustomerAuthentication", reader)
          }
        }
        // There is no null check here: both an explicit null and an absent key leave mobile null,
        // and landline behaves the same way.
        5 -> mobile = this.nullableStringAdapter.fromJson(reader)
        6 -> landline = this.nullableStringAdapter.fromJson(reader)
        7 -> {
          passcodeChallenge = this.intArrayAdapter.fromJson(reader)
          if (passcodeChallenge == null) {
            throw Util.unexpectedNull("passcodeChallenge", "passcodeChallenge", reader)
          }
        }
        8 -> {
          passcodeIndexesKey = this.stringAdapter.fromJson(reader)
          if (passcodeIndexesKey == null) {
            throw Util.unexpectedNull("passcodeIndexesKey", "passcodeIndexesKey", reader)
          }
        }
        9 -> {
          passcodeLength = this.intAdapter.fromJson(reader)
          if (passcodeLength == null) {
            throw Util.unexpectedNull("passcodeLength", "passcodeLength", reader)
          }
        }
      }
    }
    reader.endObject()
    // Arguments are positional, so their order must follow VerifyUsernameResponseData's
    // constructor. The elvis throws are evaluated in this order, so if accessToken and tokenType
    // are both missing, only accessToken is reported.
    return VerifyUsernameResponseData(
        accessToken
            ?: throw Util.missingProperty("accessToken", "accessToken", reader),
        expiresIn
            ?: throw Util.missingProperty("expiresIn", "expiresIn", reader),
        tokenType
            ?: throw Util.missingProperty("tokenType", "tokenType", reader),
        refreshToken
            ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
        strongCustomerAuthentication
            ?: throw Util.missingProperty("strongCustomerAuthentication", "strongCustomerAuthentication", reader),
        mobile, landline,
        passcodeChallenge
            ?: throw Util.missingProperty("passcodeChallenge", "passcodeChallenge", reader),
        passcodeIndexesKey
            ?: throw Util.missingProperty("passcodeIndexesKey", "passcodeIndexesKey", reader),
        passcodeLength
            ?: throw Util.missingProperty("passcodeLength", "passcodeLength", reader)
    )
  }

  @SuppressLint("SyntheticAccessor")
  override fun toJson(writer: JsonWriter, data: VerifyUsernameResponseData?) {
    // A null value is refused; callers that need to write null wrap this adapter with nullSafe().
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table. Mobile and landline go through the
    // nullable adapter, so a null there is handed to the writer as a null value.
    writer.beginObject()
    writer.name("accessToken")
    this.stringAdapter.toJson(writer, data.accessToken)
    writer.name("expiresIn")
    this.intAdapter.toJson(writer, data.expiresIn)
    writer.name("tokenType")
    this.stringAdapter.toJson(writer, data.tokenType)
    writer.name("refreshToken")
    this.stringAdapter.toJson(writer, data.refreshToken)
    writer.name("strongCustomerAuthentication")
    this.booleanAdapter.toJson(writer, data.strongCustomerAuthentication)
    writer.name("mobile")
    this.nullableStringAdapter.toJson(writer, data.mobile)
    writer.name("landline")
    this.nullableStringAdapter.toJson(writer, data.landline)
    writer.name("passcodeChallenge")
    this.intArrayAdapter.toJson(writer, data.passcodeChallenge)
    writer.name("passcodeIndexesKey")
    this.stringAdapter.toJson(writer, data.passcodeIndexesKey)
    writer.name("passcodeLength")
    this.intAdapter.toJson(writer, data.passcodeLength)
    writer.endObject()
  }

  /**
   * Fixed label describing which type this adapter handles.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(VerifyUsernameResponseData)"
  }
}
