/*
 * Builds the compiled selection tree for updateCardEmbossedName once, when the object is
 * initialised, and root() returns that same list on every call.
 */
package app.graphql.cardname

import app.network.schema.NameOptionType
import app.network.schema.StringType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import uk.co.alviro.creditcard.graphql.card_name_options.type.NameOptionKey

/**
 * updateCardEmbossedName(input: $input) { id name }
 */
object UpdateCardEmbossedNameSelections {
    /**
     * The input argument is bound to the operation variable named input, which
     * UpdateCardEmbossedNameVariablesAdapter writes, so renaming either side breaks the link. Both
     * id and name are non-null, so a response must carry both.
     */
    private val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("updateCardEmbossedName", NameOptionType.getType())
            .arguments(listOf(CompiledArgument.Builder("input", CompiledVariable("input")).build()))
            .selections(
                listOf(
                    CompiledField.Builder("id", NameOptionKey.type.notNull()).build(),
                    CompiledField.Builder("name", StringType.getType().notNull()).build()
                )
            ).build()
    )

    fun root(): List<CompiledSelection> = root
}
