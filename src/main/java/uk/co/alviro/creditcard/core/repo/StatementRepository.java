/*
 * Three suspend-style statement calls that resume with a PaymentStatus, a FasterPayment and a
 * String; only filterStatements takes an argument, a CreatePaymentPayload.
 */
package uk.co.alviro.creditcard.core.repo;

import kotlin.coroutines.Continuation;

import app.model.CreatePaymentPayload;
import app.model.FasterPayment;
import app.model.PaymentStatus;

public interface StatementRepository {
    Object downloadStatement(Continuation<? super PaymentStatus> continuation);

    Object fetchStatements(Continuation<? super FasterPayment> continuation);

    Object filterStatements(CreatePaymentPayload createPaymentPayload, Continuation<? super String> continuation);
}
