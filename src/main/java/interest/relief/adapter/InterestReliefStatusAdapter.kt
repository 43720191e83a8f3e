/*
 * Converts the account object of the interest relief state query, whose single field
 * interestReliefStatus is a nullable InterestReliefStatusState. The value itself goes through a
 * nullable InterestReliefStatusStateAdapter, while this adapter only walks the field names.
 * AccountAdapter wraps it with obj() for the surrounding braces.
 */
package interest.relief.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import beltavo.InterestReliefStateQuery
import app.graphql.interestrelief.InterestReliefStatusStateAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import uk.co.alviro.creditcard.graphql.interest_relief.type.InterestReliefStatusState

private val RESPONSE_NAMES = listOf("interestReliefStatus")

object InterestReliefStatusAdapter : Adapter<InterestReliefStateQuery.Account> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterestReliefStateQuery.Account {
        var interestReliefStatus: InterestReliefStatusState? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null here and a missing field both leave interestReliefStatus null, which
                // the Account constructor accepts.
                0 -> interestReliefStatus =
                    InterestReliefStatusStateAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return InterestReliefStateQuery.Account(
            interestReliefStatus,
        )
    }

    // Always writes the field name and emits null when the status is null.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterestReliefStateQuery.Account) {
        writer.name("interestReliefStatus")
        InterestReliefStatusStateAdapter.nullable()
            .toJson(writer, customScalarAdapters, value.interestReliefStatus)
    }
}
