/*
 * Assigns the AppNavigator directly to TechIssueFragment's navigator field, which must stay
 * accessible from this package.
 */
package uk.co.alviro.feature_faster_payments.fragments;

import uk.co.alviro.creditcard.navigation.AppNavigator;

public abstract class NavigatorFragmentInjector {
    public static void injectNavigator(TechIssueFragment techIssueFragment, AppNavigator appNavigator) {
        techIssueFragment.navigator = appNavigator;
    }
}
