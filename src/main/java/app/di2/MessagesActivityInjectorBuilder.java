/*
 * Empty extension of AndroidInjector; an implementer needs only its inject method.
 */
package app.di2;

import dagger.android.AndroidInjector;

public interface MessagesActivityInjectorBuilder extends AndroidInjector {
}
