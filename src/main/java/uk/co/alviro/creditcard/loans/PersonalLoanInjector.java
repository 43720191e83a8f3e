/*
 * Has one method, which takes the activity whose members the component fills in.
 */
package uk.co.alviro.creditcard.loans;

/**
 * PersonalLoanHiltActivity casts generatedComponent() to this type to inject the activity, so the component
 * must implement it.
 */
public interface PersonalLoanInjector {
    void injectPersonalLoanActivity(PersonalLoanActivity activity);
}
