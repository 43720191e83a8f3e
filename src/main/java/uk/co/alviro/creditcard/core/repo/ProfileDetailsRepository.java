/*
 * Profile contract with five suspend-style calls. Three of them resume with a kotlin Pair whose
 * second element is a Boolean, paired with a statement-date list, an archived-statement list or a
 * statement summary.
 */
package uk.co.alviro.creditcard.core.repo;

import app.model.ArchivedStatementsModel;
import app.model.StatementSummary;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import kotlinx.datetime.LocalDate;

import uk.co.alviro.creditcard.core.model.data.StatementDateInfo;

/**
 * Every method suspends; updateAddress takes a LocalDate rather than a String.
 */
public interface ProfileDetailsRepository {
    /**
     * Resumes with only a Boolean, so no document data comes back through this call.
     */
    Object fetchDocuments(Continuation<? super Boolean> continuation);

    Object fetchProfileDetails(Continuation<? super Pair<? extends List<StatementDateInfo>, Boolean>> continuation);

    Object updateAddress(LocalDate date2, Continuation<? super Pair<? extends List<ArchivedStatementsModel>, Boolean>> continuation);

    /**
     * Resumes with raw bytes rather than a model object.
     */
    Object updateEmail(String email, Continuation<? super byte[]> continuation);

    Object updatePhone(String phone, Continuation<? super Pair<StatementSummary, Boolean>> continuation);
}
