/*
 * Maps the top-level data object of OpcQuery to OpcQuery.Data and back. Its single required
 * account field is delegated to OpcWrapperAdapter inside obj(), and that call starts the nested
 * chain of opc adapters.
 */
package app.graphql.adapter

import app.graphql.OpcQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

// @formatter:off
object AccountWrapperAdapter : Adapter<OpcQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "account"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpcQuery.Data {
    var _account: OpcQuery.Account? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _account = OpcWrapperAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response with no account field leaves _account null, so the !! throws NullPointerException
    // here.
    return OpcQuery.Data(
      account = _account!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OpcQuery.Data) {
    writer.name("account")
    OpcWrapperAdapter.obj().toJson(writer, customScalarAdapters, value.account)
  }
}
