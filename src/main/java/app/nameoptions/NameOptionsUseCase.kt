/*
 * loadOptions does no work of its own: it forwards the input to saveCardName and returns that
 * result unchanged, so handling of null is the repository's concern.
 */
package app.nameoptions

import card.embossing.UpdateCardEmbossedNameInputModel
import uk.co.alviro.android.dataclasses.Option
import uk.co.alviro.creditcard.feature_card_name_options.data.repository.CardNameRepository

class NameOptionsUseCase(
    private val repository: CardNameRepository
) {
    /**
     * Saves the chosen name for the card; the result is the option the back end now holds, or
     * null when the update failed.
     */
    suspend fun loadOptions(input: UpdateCardEmbossedNameInputModel): Option? =
        repository.saveCardName(input)
}
