package uk.co.alviro.creditcard.core.repo;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.d1_2;

/**
 * Only loadState, saveState and setEnabledFlag suspend; every other method here is synchronous.
 */
public interface UiStateRepository {
    void clearState();

    WalletTokenId getSession();

    int getRetryCount();

    boolean isReady();

    Object loadState(Continuation continuation);

    d1_2 observeState();

    void resetState();

    Object saveState(Continuation continuation);

    Object setEnabledFlag(boolean enabled, Continuation continuation);

    void setLoading(boolean loading);

    void setRefreshing(boolean refreshing);

    void setSession(WalletTokenId walletTokenId);

    void setVisible(boolean visible);
}
