/*
 * Marketing consent contract: one read and one boolean update, both suspend-style, each resuming
 * with a different card-list data type.
 */
package uk.co.alviro.creditcard.core.repo;

import kotlin.coroutines.Continuation;

import uk.co.alviro.android.dataclasses.ActiveCardListData;
import uk.co.alviro.android.dataclasses.CardNumbersDataList;

public interface MarketingRepository {
    Object getMarketingConsent(Continuation<? super CardNumbersDataList> continuation);

    Object updateMarketingConsent(boolean consent, Continuation<? super ActiveCardListData> continuation);
}
