/*
 * Describes a GraphQL query that takes no arguments and reads an opc string, lastFourDigits and a
 * user address, nested under account, opc and androidOPC. The request is sent as document() or
 * id(), and AccountWrapperAdapter turns the reply into Data. Only account is non-null: every level
 * below it and every leaf field may be null, so callers must check each step of the chain.
 * Instances carry no state, so any two are equal.
 */
package app.graphql

import app.graphql.adapter.AccountWrapperAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.schema.QueryType
import jalbeto.AddressQuery as AddressQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj

class OpcQuery(
) : Query<OpcQuery.Data> {

  data class Data(
    val account: Account,
  ) : Query.Data

  /**
   * opc may be null, so an account with no opc still fits this type and androidOPC is never
   * reached.
   */
  data class Account(
    val opc: Opc?,
  )

  data class Opc(
    val androidOPC: AndroidOPC?,
  )

  data class AndroidOPC(
    val opc: String?,
    val lastFourDigits: String?,
    val userAddress: UserAddress2?,
  )

  /**
   * Mirrors the userAddress selection; every field is nullable, so the type accepts a partial
   * address with nulls in the missing fields.
   */
  data class UserAddress2(
    val address1: String?,
    val address2: String?,
    val countryCode: String?,
    val locality: String?,
    val administrativeArea: String?,
    val name: String?,
    val phoneNumber: String?,
    val postalCode: String?,
  )

  override
  fun name(): String = "OpcQuery"

  override
  /**
   * Fixed identifier that Apollo can send in place of the full document, so it has to stay in step
   * with OPERATION_DOCUMENT.
   */
  fun id(): String = "8183dd5a519cfa29966b40ff56aad46075bddd2b5c9363e47f022f529975db2a"

  override
  fun adapter(): Adapter<Data> = AccountWrapperAdapter.obj()

  // The query has no variables to write.
  override
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) { }

  override
  fun document(): String = OPERATION_DOCUMENT

  override
  /**
   * The selections come from jalbeto.AddressQuery, not from a set named after this
   * query. They must still match the fields in OPERATION_DOCUMENT.
   */
  fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
  .selections(AddressQuerySelections.INSTANCE.accountSelections)
  .build()

  // Without variables, all instances are equal.
  override
  fun equals(other: Any?): Boolean = other != null && other.javaClass == OpcQuery::class.java

  override
  fun hashCode(): Int = OpcQuery::class.hashCode()

  companion object {
    // The nesting here (account, opc, androidOPC, userAddress) mirrors the data classes above, so
    // a field added in one place needs the other.
    val OPERATION_DOCUMENT: String
      get() = "query OpcQuery { account { opc { androidOPC { opc lastFourDigits userAddress { address1 address2 countryCode locality administrativeArea name phoneNumber postalCode } } } } }"
  }
}
