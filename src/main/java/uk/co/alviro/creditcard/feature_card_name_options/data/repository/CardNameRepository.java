/*
 * Declares one suspending save of an embossed card name: Java sees saveCardName taking a
 * Continuation, which is resumed with an Option result.
 */
package uk.co.alviro.creditcard.feature_card_name_options.data.repository;

import card.embossing.UpdateCardEmbossedNameInputModel;
import kotlin.coroutines.Continuation;
import uk.co.alviro.android.dataclasses.Option;

public interface CardNameRepository {
    Object saveCardName(UpdateCardEmbossedNameInputModel updateCardEmbossedNameInputModel, Continuation<? super Option> continuation);
}
