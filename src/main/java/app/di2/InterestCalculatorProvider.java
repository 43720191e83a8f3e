package app.di2;

import app.interest.InterestCalculator;
import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;

public abstract class InterestCalculatorProvider implements ViewModelKeyProvider {
    public static InterestCalculator provideInterestCalculator(AppModule instance) {
        // Takes no inputs; InterestCalculator comes from the module's provideErrorHandler.
        return (InterestCalculator) Preconditions.e(instance.provideErrorHandler());
    }
}
