package uk.co.alviro.creditcard.feature_instalment_plans.data.repository;

import kotlin.coroutines.Continuation;

public interface InstalmentPlanRepository {
    /**
     * Coroutine-style calls: each returns its result, or a suspension marker and resumes later
     * through the continuation.
     */
    Object getObsaVex(Continuation continuation);

    Object getInstalmentPlan(String planId, Continuation continuation);
}
