/*
 * Declares the one method that the Hilt base calls on the activity component to inject an
 * InterestReliefActivity.
 */
package uk.co.alviro.creditcard.interest_relief;

/**
 * InterestReliefHiltActivity casts generatedComponent() to this type to inject the activity, so the component
 * must implement it.
 */
public interface InterestReliefInjector {
    void injectInterestReliefActivity(InterestReliefActivity activity);
}
