/*
 * Declares the direct debit data operations in Kotlin's compiled coroutine form. Each method takes
 * a Continuation and returns Object, which is either the result or the suspension marker.
 */
package uk.co.alviro.creditcard.direct_debit;

import kotlin.coroutines.Continuation;

import directdebit.DirectDebitAccountDetails;
import directdebit.SetUpDirectDebitRequest;
import uk.co.alviro.android.dataclasses.DDSetUpResponseData;
import uk.co.alviro.android.dataclasses.ValidateDirectDebitData;

public interface DirectDebitRepository {

  Object validateDirectDebit(ValidateDirectDebitData requestData, Continuation<? super Boolean> cont);

  Object getDirectDebitDetails(Continuation<? super DirectDebitAccountDetails> cont);

  Object updateDirectDebit(SetUpDirectDebitRequest requestData, Continuation<? super DDSetUpResponseData> cont);
}
