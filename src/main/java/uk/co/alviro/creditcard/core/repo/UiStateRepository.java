/*
 * UI state contract that mixes synchronous flags and session access with suspend-style load, save
 * and enable calls. observeState exposes a StateFlow of Boolean, which always holds a current
 * value for new collectors.
 */
package uk.co.alviro.creditcard.core.repo;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import app.model.PaymentCardData;

public interface UiStateRepository {
    void clearState();

    WalletTokenId getSession();

    int getRetryCount();

    boolean isReady();

    Object loadState(Continuation<? super Boolean> continuation);

    StateFlow<Boolean> observeState();

    void resetState();

    Object saveState(Continuation<? super Boolean> continuation);

    Object setEnabledFlag(boolean enabled, Continuation<? super PaymentCardData> continuation);

    void setLoading(boolean loading);

    void setRefreshing(boolean refreshing);

    void setSession(WalletTokenId walletTokenId);

    void setVisible(boolean visible);
}
