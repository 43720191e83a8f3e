/*
 * Reads the e-statement delivery preference and updates it from a request object; the update
 * resumes with only a Boolean, not the new preference.
 */
package uk.co.alviro.creditcard.core.repo;

import kotlin.coroutines.Continuation;

import uk.co.alviro.android.dataclasses.EStatementsDeliveryPreference;
import uk.co.alviro.android.dataclasses.UpdateStatementsDeliveryRequest;

public interface StatementsDeliveryRepository {
    Object fetchDeliveryPreference(Continuation<? super EStatementsDeliveryPreference> continuation);

    Object updateStatementsDelivery(UpdateStatementsDeliveryRequest updateStatementsDeliveryRequest, Continuation<? super Boolean> continuation);
}
