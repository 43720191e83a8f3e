package graphqlinput

import uk.co.alviro.creditcard.graphql.card_name_options.type.NameOptionKey

/**
 * A name option as sent to the server: its key and the name it produces.
 */
data class NameOptionInput(
    val id: NameOptionKey,
    val name: String
)
