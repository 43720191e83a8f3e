/*
 * Exposes the instalment plan view model class name as a string key, passing it through Dagger's
 * checkNotNullFromProvides, which throws if the value is null.
 */
package uk.co.alviro.creditcard.feature_instalment_plans;

import dagger.internal.Factory;

public abstract class InstalmentPlanViewModelKeyProvider implements Factory {

    public static String viewModelKey() {
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(InstalmentPlanViewModelNames.viewModelClassName());
    }
}
