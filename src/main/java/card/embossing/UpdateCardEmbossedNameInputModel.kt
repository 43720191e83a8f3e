/*
 * Carries a card number, an Option and a flag for showing the title.
 */
package card.embossing

import uk.co.alviro.android.dataclasses.Option

data class UpdateCardEmbossedNameInputModel(
    val cardNumber : String,
    val option: Option,
    val showTitle: Boolean
)
