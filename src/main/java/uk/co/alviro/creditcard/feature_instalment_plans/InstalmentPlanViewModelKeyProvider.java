package uk.co.alviro.creditcard.feature_instalment_plans;

import di.ViewModelKeyProvider;

public abstract class InstalmentPlanViewModelKeyProvider implements ViewModelKeyProvider {

    public static String viewModelKey() {
        // The key is this class name passed through c_2.e and cast to String.
        return (String) dagger.internal.c_2.e(InstalmentPlanViewModelNames.viewModelClassName());
    }
}
