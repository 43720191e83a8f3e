package uk.co.alviro.creditcard.direct_debit;

import kotlin.coroutines.Continuation;

import directdebit.SetUpDirectDebitRequest2;
import uk.co.alviro.android.dataclasses.ValidateDirectDebitData;

/**
 * Each call takes a Kotlin Continuation and returns Object, the form a suspend function has when
 * called from Java.
 */
public interface DirectDebitRepository {

  Object validateDirectDebit(ValidateDirectDebitData requestData, Continuation cont);

  Object getDirectDebitDetails(Continuation cont);

  Object updateDirectDebit(SetUpDirectDebitRequest2 requestData, Continuation cont);
}
