/*
 * Payment contract in which every call takes a raw Continuation, so result types are not declared
 * here and callers must know them. createPaymentIntent and postPayment both take an account id, a
 * reference and an Android Bundle of extras. postPayment also takes the request data, which
 * submitPayment takes on its own.
 */
package uk.co.alviro.creditcard.core.repo;

import android.os.Bundle;

import kotlin.coroutines.Continuation;

import uk.co.alviro.android.dataclasses.DeleteSavedCardRequestData;
import uk.co.alviro.android.dataclasses.MakeCardDefaultRequestData;
import uk.co.alviro.android.dataclasses.PostPaymentRequestData;

public interface PaymentRepository {
    Object createPaymentIntent(String accountId, String reference, Bundle extras, Continuation continuation);

    Object deleteSavedCard(DeleteSavedCardRequestData deleteSavedCardRequestData, Continuation continuation);

    Object fetchPaymentMethods(Continuation continuation);

    Object fetchSavedCards(Continuation continuation);

    Object makeCardDefault(MakeCardDefaultRequestData makeCardDefaultRequestData, Continuation continuation);

    Object postPayment(String accountId, String reference, PostPaymentRequestData postPaymentRequestData, Bundle extras, Continuation continuation);

    Object submitPayment(PostPaymentRequestData postPaymentRequestData, Continuation continuation);
}
