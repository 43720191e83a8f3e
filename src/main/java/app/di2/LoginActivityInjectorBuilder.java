/*
 * Contributes nothing beyond AndroidInjector; an implementer supplies that interface's inject
 * method.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface LoginActivityInjectorBuilder extends AndroidInjector {
}
