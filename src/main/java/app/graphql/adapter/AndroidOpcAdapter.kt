/*
 * Converts the opc object of OpcQuery into OpcQuery.Opc and back. Its one optional androidOPC
 * field is handed to OpcDetailsAdapter, which places this adapter between OpcWrapperAdapter and
 * OpcDetailsAdapter in the nested OpcQuery chain.
 */
package app.graphql.adapter

import app.graphql.OpcQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// @formatter:off
object AndroidOpcAdapter : Adapter<OpcQuery.Opc> {
  private val RESPONSE_NAMES = listOf(
    "androidOPC"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpcQuery.Opc {
    var _androidOPC: OpcQuery.AndroidOPC? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() checks for a JSON null first and returns null without calling
        // OpcDetailsAdapter, so obj() opens only a real object.
        0 -> _androidOPC = OpcDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OpcQuery.Opc(
      androidOPC = _androidOPC
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpcQuery.Opc) {
    writer.name("androidOPC")
    OpcDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.androidOPC)
  }
}
