/*
 * Lets Apollo read and write the instalment plan status as a JSON string. Reading maps the next
 * string through safeValueOf, and writing emits the enum's rawValue.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import uk.co.alviro.creditcard.graphql.instalment_plans.type.InstalmentPlanStatus

object InstalmentPlanStatusAdapter : Adapter<InstalmentPlanStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstalmentPlanStatus {
        // The non-null assertion throws if the reader yields a null string instead of a status.
        val value: String = reader.nextString()!!
        return InstalmentPlanStatus.safeValueOf(value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InstalmentPlanStatus) {
        writer.value(value.rawValue)
    }
}
