/*
 * Converts one creditLevels element of AlveRioStepsQuery, reading createdAt with DateTimeAdapter
 * inside nullable() and level with NullableIntAdapter.
 */
package app.credit.adapters

import app.alverio.AlveRioStepsQuery
import kotlinx.datetime.Instant as DateTime
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import scalars.DateTimeAdapter

/**
 * Maps AlveRioStepsQuery.CreditLevel. Both fields are optional here, unlike CreditBuilder,
 * whose createdAt is required.
 */
object CreditLevelAdapter : Adapter<AlveRioStepsQuery.CreditLevel> {

    private val RESPONSE_NAMES = listOf(
        "createdAt",
        "level"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlveRioStepsQuery.CreditLevel {
        var createdAt: DateTime? = null
        var level: Int? = null

        // Branch 0 is createdAt and branch 1 is level, matching RESPONSE_NAMES. A repeated key
        // keeps its last value, and any other result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createdAt = DateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> level = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Example: {"level": 3} gives CreditLevel(createdAt = null, level = 3), and an empty
        // object gives null for both fields.
        return AlveRioStepsQuery.CreditLevel(
            createdAt = createdAt,
            level = level
        )
    }

    /**
     * Both names are written even for null values, so {"level": 3} comes back with "createdAt":
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlveRioStepsQuery.CreditLevel) {
        writer.name("createdAt")
        DateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("level")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.level)
    }
}
