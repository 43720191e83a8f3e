/*
 * Declares the local store that the card feature reads and writes. It holds cached account data,
 * card lists, statement summaries, a wallet token id, a session token, a user id and boolean app
 * flags such as locked, dark mode, biometrics and first run. Most members are get/set pairs over
 * one value. putCardList/getCardList and putStatementSummary/getStatementSummary instead key their
 * values by a String ref. The clear methods drop groups of this state, and which values each one
 * empties is left to the implementation. Lists are raw types, so their element types are an
 * agreement between callers and the implementation.
 */
package uk.co.alviro.creditcard.core.repo.data.local;

import java.util.List;

import app.model.AccountDetailsSummary;
import app.model.AccountFullDetailsModel;
import app.model.AccountSummary;
import app.model.CacheAccountDetails;
import app.model.AlveRioCreditSummary;
import app.model.AlveRioUserConsent;
import app.model.MyCardScreenData;
import app.model.PaymentCardData;
import app.model.StatementSummary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import uk.co.alviro.android.dataclasses.ActiveCardListData;
import uk.co.alviro.creditcard.core.CardType;
import uk.co.alviro.creditcard.core.repo.WalletTokenId;

public interface LocalCardDataStore {
    void setLastSyncTime(long time);

    void setAccountDetailsSummary(AccountDetailsSummary accountDetailsSummary);

    /**
     * This takes a Kotlin Continuation, so from Java it is a suspend call. It returns either the
     * finished result or the coroutine suspension marker, and it completes through the
     * continuation. The bytes are stored under key.
     */
    Object saveCardArt(String key, byte[] bytes, Continuation<? super Unit> continuation);

    void setRemembered(boolean remembered);

    void setAlveRioUserConsent(AlveRioUserConsent alveRioUserConsent);

    CardType getCardType();

    void setLocked(boolean locked);

    boolean isLocked();

    void setFavourites(List list);

    void setTermsAccepted(boolean accepted);

    boolean isRegistered();

    boolean isEnabled();

    List getFavourites();

    AccountSummary getAccountSummary();

    void setUserId(String userId);

    void setCacheAccountDetails(CacheAccountDetails cacheAccountDetails);

    void clearCache();

    void setAlveRioCreditSummary(AlveRioCreditSummary alveRioCreditSummary);

    ActiveCardListData getActiveCardListData();

    List getRecentCards();

    WalletTokenId getWalletTokenId();

    void clearSession();

    void setMyCardScreenData(MyCardScreenData myCardScreenData);

    void clearUser();

    void setToken(String token);

    StatementSummary getStatementSummary(String ref);

    void clearAuth();

    MyCardScreenData getMyCardScreenData();

    void setDarkMode(boolean enabled);

    void clearCards();

    void setRecentCards(List list);

    void clearRecent();

    void clearFavourites();

    /**
     * This is the keyed counterpart of getCardList, so the same ref string must be passed to read
     * the list back.
     */
    void putCardList(String ref, List list);

    AccountFullDetailsModel getAccountFullDetails();

    long getLastSyncTime();

    boolean isOfflineMode();

    AccountDetailsSummary getAccountDetailsSummary();

    PaymentCardData getPaymentCardData();

    void clearFlags();

    void putStatementSummary(String ref, StatementSummary summary);

    List getCardList(String ref);

    List getAllCards();

    void setBiometricEnabled(boolean enabled);

    void setAnalyticsEnabled(boolean enabled);

    void clearPreferences();

    void setWalletTokenId(WalletTokenId walletTokenId);

    void resetPreferences();

    void setCardList(List list);

    boolean isDarkMode();

    void setAccountFullDetails(AccountFullDetailsModel accountFullDetailsModel);

    int getCardCount();

    void setPaymentCardData(PaymentCardData paymentCardData);

    void clearAll();

    void setActiveCardListData(ActiveCardListData activeCardListData);

    void clearStatementSummaries();

    String getUserId();

    int getVersion();

    CacheAccountDetails getCacheAccountDetails();

    boolean isBiometricEnabled();

    void setOnboardingShown(boolean shown);

    void setFirstRun(boolean firstRun);

    AlveRioUserConsent getAlveRioUserConsent();

    void clearCardArt();

    boolean isFirstRun();

    void setNotificationsEnabled(boolean enabled);

    AlveRioCreditSummary getAlveRioCreditSummary();

    void setAccountSummary(AccountSummary accountSummary);

    /**
     * This suspending read of card art takes no key. The bytes come back either as the direct
     * return value or through the continuation.
     */
    Object fetchCardArt(Continuation<? super byte[]> continuation);

    void setSyncPending(boolean pending);

    boolean isSyncPending();

    String getToken();

    boolean isOnboardingShown();
}
