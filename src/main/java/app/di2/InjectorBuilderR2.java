package app.di2;

/**
 * Defines nothing beyond the members of dagger.android.AndroidInjector.
 */
public interface InjectorBuilderR2 extends dagger.android.AndroidInjector {
}
