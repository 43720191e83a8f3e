/*
 * MainTabsHiltActivity casts its generated component to this to inject MainTabsActivity.
 */
package uk.co.alviro.creditcard.ui.main;

public interface MainTabsInjector {
    void injectActivity(MainTabsActivity injectableTarget);
}
