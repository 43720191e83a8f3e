package uk.co.alviro.creditcard.core.repo;

import kotlin.coroutines.Continuation;

/**
 * Both methods suspend and may return the COROUTINE_SUSPENDED marker.
 */
public interface MarketingRepository {
    Object getMarketingConsent(Continuation continuation);

    Object updateMarketingConsent(boolean consent, Continuation continuation);
}
