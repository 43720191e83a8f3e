/*
 * Declares the data operations that the credit coach screens call. Every method but clearCache is
 * a Kotlin suspend function seen from Java. It takes a Continuation and returns Object, which is
 * either the result or the coroutine-suspended marker. The Continuation type states the result of
 * each call: AlveRioStep, a credit summary, a consent, a Boolean or a String. Several methods
 * declare GraphQLException. fetchEligibility and fetchEntryStatus take a useCache flag.
 */
package uk.co.alviro.creditcard.credit_coach.repo;

import kotlin.coroutines.Continuation;

import uk.co.alviro.android.dataclasses.alverio.AlveRioPage;
import uk.co.alviro.android.dataclasses.alverio.AlveRioUpdateUserRegistrationRequestData;
import app.model.AlveRioCreditSummary;
import app.model.AlveRioUserConsent;
import uk.co.alviro.creditcard.core.GraphQLException;

public interface AlveRioRepository {
  Object fetchTermsStatus(Continuation<? super AlveRioRepositoryImpl.AlveRioStep> $completion);

  Object fetchEligibility(boolean useCache, Continuation<? super AlveRioCreditSummary> $completion) throws GraphQLException;

  Object fetchSummary(Continuation<? super Boolean> $completion);

  Object fetchPageByKey(String key, Continuation<? super Boolean> $completion) throws GraphQLException;

  Object fetchEntryStatus(boolean useCache, Continuation<? super AlveRioUserConsent> $completion) throws GraphQLException;

  Object fetchPage(String key, Continuation<? super Boolean> $completion) throws GraphQLException;

  /**
   * Plain blocking call with no Continuation, so Java code can call it outside a coroutine.
   */
  void clearCache();

  Object updateRegistration(AlveRioUpdateUserRegistrationRequestData termsStatus, Continuation<? super Boolean> $completion) throws GraphQLException;

  Object savePage(AlveRioPage page, Continuation<? super String> $completion) throws GraphQLException;
}
