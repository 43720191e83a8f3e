/*
 * Converts the androidOPC object of OpcQuery into OpcQuery.AndroidOPC and back. It carries two
 * optional strings, opc and lastFourDigits, and an optional nested userAddress. The address goes
 * to AddressAdapter through obj().nullable(), so a JSON null address becomes null and a present
 * one is read as its own object. AndroidOpcAdapter calls this adapter the same way one level up.
 */
package app.graphql.adapter

import app.graphql.OpcQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// @formatter:off
object OpcDetailsAdapter : Adapter<OpcQuery.AndroidOPC> {
  private val RESPONSE_NAMES = listOf(
    "opc",
    "lastFourDigits",
    "userAddress"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpcQuery.AndroidOPC {
    var _opc: String? = null
    var _lastFourDigits: String? = null
    var _userAddress: OpcQuery.UserAddress2? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _opc = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _lastFourDigits = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _userAddress = AddressAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OpcQuery.AndroidOPC(
      opc = _opc,
      lastFourDigits = _lastFourDigits,
      userAddress = _userAddress
    )
  }

  /**
   * Keys are written in the same order as RESPONSE_NAMES, and nullable() emits a null userAddress
   * as JSON null instead of calling AddressAdapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpcQuery.AndroidOPC) {
    writer.name("opc")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.opc)
    writer.name("lastFourDigits")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastFourDigits)
    writer.name("userAddress")
    AddressAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userAddress)
  }
}
