/*
 * Converts a user address JSON object to OpcQuery.UserAddress2 and back, field by field, and all
 * eight fields are optional strings. fromJson expects the reader to be inside the object already.
 * OpcDetailsAdapter provides that by calling this adapter through obj().nullable(), so a JSON null
 * address becomes a null UserAddress2 and never reaches this code.
 */
package app.graphql.adapter

import app.graphql.OpcQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

// @formatter:off
object AddressAdapter : Adapter<OpcQuery.UserAddress2> {
  /**
   * selectName matches the next field name against this list and returns its position, so each
   * index in the when below must match its name here; reordering the list without renumbering the
   * branches would store values in the wrong properties.
   */
  private val RESPONSE_NAMES = listOf(
    "address1",
    "address2",
    "countryCode",
    "locality",
    "administrativeArea",
    "name",
    "phoneNumber",
    "postalCode"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpcQuery.UserAddress2 {
    var _address1: String? = null
    var _address2: String? = null
    var _countryCode: String? = null
    var _locality: String? = null
    var _administrativeArea: String? = null
    var _name: String? = null
    var _phoneNumber: String? = null
    var _postalCode: String? = null
    // Fields may arrive in any order. The loop stops at the first result outside 0 to 7, which the
    // else branch catches, and any field that never appeared keeps its null.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _address1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _address2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _countryCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _locality = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _administrativeArea = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OpcQuery.UserAddress2(
      address1 = _address1,
      address2 = _address2,
      countryCode = _countryCode,
      locality = _locality,
      administrativeArea = _administrativeArea,
      name = _name,
      phoneNumber = _phoneNumber,
      postalCode = _postalCode
    )
  }

  /**
   * Writes all eight keys every time and emits JSON null for absent values rather than leaving the
   * key out, so reading the output back through fromJson gives the same nulls.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpcQuery.UserAddress2) {
    writer.name("address1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address1)
    writer.name("address2")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address2)
    writer.name("countryCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
    writer.name("locality")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.locality)
    writer.name("administrativeArea")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.administrativeArea)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("phoneNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    writer.name("postalCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
  }
}
