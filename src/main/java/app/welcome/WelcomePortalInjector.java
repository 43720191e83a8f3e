/*
 * Marker interface that inherits AndroidInjector's member injection and adds nothing.
 */
package app.welcome;

import dagger.android.AndroidInjector;

public interface WelcomePortalInjector extends AndroidInjector {

}
