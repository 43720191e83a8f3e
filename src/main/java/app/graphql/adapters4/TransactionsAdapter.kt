/*
 * Converts the Unstatemented object, whose only field is a list of transactions, to and from JSON.
 * It passes each list element to TransactionAdapter2 through obj() and list(), which supply the
 * array and object brackets.
 */
package app.graphql.adapters4

import com.apollographql.apollo3.api.json.JsonWriter
import app.statement4.GetMostRecentTransactionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object TransactionsAdapter : Adapter<GetMostRecentTransactionsQuery.Unstatemented> {
  private val RESPONSE_NAMES: List<String> = listOf("transactions")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMostRecentTransactionsQuery.Unstatemented,
  ) {
    writeTransactions(writer, customScalarAdapters, value)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetMostRecentTransactionsQuery.Unstatemented {
    var transactions: List<GetMostRecentTransactionsQuery.Transaction2>? = null

    // Keeps reading while the next name is "transactions". A repeated key replaces the earlier
    // list, and the loop stops at the first other result from selectName.
    while (reader.selectName(RESPONSE_NAMES) == 0)  {
      transactions =
          TransactionAdapter2.obj().list().fromJson(reader, customScalarAdapters)
    }

    // If the response has no transactions field, !! throws NullPointerException.
    return GetMostRecentTransactionsQuery.Unstatemented(transactions!!)
  }

  public fun writeTransactions(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMostRecentTransactionsQuery.Unstatemented,
  ) {
    writer.name("transactions")
    // There is no nullable() wrapper, so both the list and every element in it must be non-null.
    TransactionAdapter2.obj().list()
        .toJson(writer, customScalarAdapters, value.transactions)
  }
}
