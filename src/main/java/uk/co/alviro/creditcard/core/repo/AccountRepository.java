package uk.co.alviro.creditcard.core.repo;

import app.model.NotificationPreferences;
import app.model.SpendCap;

import kotlin.coroutines.Continuation;

import uk.co.alviro.android.dataclasses.ApprovalStatus;

/**
 * Methods that take a Continuation suspend and can return the COROUTINE_SUSPENDED marker.
 */
public interface AccountRepository {
    Object clearAccount(Continuation continuation);

    Object fetchAccount(String accountId, Continuation continuation);

    Object loadAccount(Continuation continuation);

    Object refreshAccount(Continuation continuation);

    Object saveAccountDetails(SpendCap spendCap, Continuation continuation);

    Object setAccountLocked(boolean locked, Continuation continuation);

    Object setBiometricEnabled(boolean enabled, Continuation continuation);

    Object setNotificationsEnabled(boolean enabled, Continuation continuation);

    Object submitRequest(String id, NotificationPreferences notificationPreferences, Continuation continuation);

    Object updateApprovalStatus(String id, ApprovalStatus approvalStatus, Continuation continuation);

    /**
     * These four boolean queries are synchronous and return right away.
     */
    boolean hasAccount();

    boolean isAccountLocked();

    boolean isFirstLaunch();

    boolean isSessionActive();
}
