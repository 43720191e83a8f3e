/*
 * Kotlin suspend-style contract for loading a list of instalment plans, or one plan by its id.
 */
package uk.co.alviro.creditcard.feature_instalment_plans.data.repository;

import java.util.List;

import kotlin.coroutines.Continuation;

import obsavex.model.InstalmentPlan;

public interface InstalmentPlanRepository {
    Object getObsaVex(Continuation<? super List<InstalmentPlan>> continuation);

    Object getInstalmentPlan(String planId, Continuation<? super InstalmentPlan> continuation);
}
