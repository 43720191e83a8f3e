/*
 * Static Dagger factory helper that returns the InterestCalculator from AppModule, throwing
 * instead of returning null if the module yields null.
 */
package app.di2;

import app.interest.InterestCalculator;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class InterestCalculatorProvider implements Factory {
    public static InterestCalculator provideInterestCalculator(AppModule instance) {
        // Takes no inputs; InterestCalculator comes from the module's provideInterestCalculator.
        return (InterestCalculator) Preconditions.checkNotNullFromProvides(instance.provideInterestCalculator());
    }
}
