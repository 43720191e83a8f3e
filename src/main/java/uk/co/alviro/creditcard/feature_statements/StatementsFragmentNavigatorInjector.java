/*
 * Assigns an AppNavigator straight into a StatementsFragment's navigator field from outside the
 * fragment.
 */
package uk.co.alviro.creditcard.feature_statements;

import uk.co.alviro.creditcard.navigation.AppNavigator;

public abstract class StatementsFragmentNavigatorInjector {
    public static void injectNavigator(StatementsFragment statementsFragment, AppNavigator appNavigator) {
        statementsFragment.navigator = appNavigator;
    }
}
