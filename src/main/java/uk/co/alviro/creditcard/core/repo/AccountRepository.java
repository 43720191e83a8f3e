/*
 * Account data contract with ten suspend-style methods and four synchronous boolean queries. Each
 * suspend-style method takes a Continuation whose type bound is the only declaration of the type
 * it resumes with.
 */
package uk.co.alviro.creditcard.core.repo;

import app.model.AccountDetailsSummary;
import app.model.AccountFullDetailsModel;
import app.model.AccountSummary;
import app.model.CacheAccountDetails;
import app.model.CvvDetails;
import app.model.NotificationPreferences;
import app.model.PendingAuthorisationTransaction;
import app.model.SpendCap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import uk.co.alviro.android.dataclasses.ApprovalStatus;
import uk.co.alviro.android.dataclasses.SpendingCapResponse;

public interface AccountRepository {
    /**
     * Callers must read each result type from the Continuation bound; here it is a
     * PendingAuthorisationTransaction.
     */
    Object clearAccount(Continuation<? super PendingAuthorisationTransaction> continuation);

    Object fetchAccount(String accountId, Continuation<? super NotificationPreferences> continuation);

    Object loadAccount(Continuation<? super CvvDetails> continuation);

    Object refreshAccount(Continuation<? super CacheAccountDetails> continuation);

    Object saveAccountDetails(SpendCap spendCap, Continuation<? super SpendingCapResponse> continuation);

    Object setAccountLocked(boolean locked, Continuation<? super AccountFullDetailsModel> continuation);

    Object setBiometricEnabled(boolean enabled, Continuation<? super AccountDetailsSummary> continuation);

    Object setNotificationsEnabled(boolean enabled, Continuation<? super AccountSummary> continuation);

    /**
     * Resumes with Unit, so callers learn only whether the request completed or failed.
     */
    Object submitRequest(String id, NotificationPreferences notificationPreferences, Continuation<? super Unit> continuation);

    /**
     * Resumes with a Boolean rather than the updated status object.
     */
    Object updateApprovalStatus(String id, ApprovalStatus approvalStatus, Continuation<? super Boolean> continuation);

    /**
     * These queries return without suspending, so they can be called from code outside a
     * coroutine.
     */
    boolean hasAccount();

    boolean isAccountLocked();

    boolean isFirstLaunch();

    boolean isSessionActive();
}
