/*
 * Converts the account object of OpcQuery to OpcQuery.Account and back. Its single optional opc
 * field goes through AndroidOpcAdapter wrapped in obj().nullable(), which makes this the step
 * between AccountWrapperAdapter and AndroidOpcAdapter.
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
object OpcWrapperAdapter : Adapter<OpcQuery.Account> {
  private val RESPONSE_NAMES = listOf(
    "opc"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpcQuery.Account {
    var _opc: OpcQuery.Opc? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _opc = AndroidOpcAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // opc is optional here, unlike account one level up, so a missing or null opc field gives an
    // Account whose opc is null instead of an exception.
    return OpcQuery.Account(
      opc = _opc
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpcQuery.Account) {
    writer.name("opc")
    AndroidOpcAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.opc)
  }
}
