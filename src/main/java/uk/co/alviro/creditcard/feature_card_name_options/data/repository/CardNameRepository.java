package uk.co.alviro.creditcard.feature_card_name_options.data.repository;

import card.embossing.UpdateCardEmbossedNameInputModel;
import kotlin.coroutines.Continuation;

/**
 * saveCardName is a suspend call; it returns the result or the suspended marker.
 */
public interface CardNameRepository {
    Object saveCardName(UpdateCardEmbossedNameInputModel updateCardEmbossedNameInputModel, Continuation continuation);
}
