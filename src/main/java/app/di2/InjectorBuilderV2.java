package app.di2;

/**
 * Adds no members to those of dagger.android.AndroidInjector.
 */
public interface InjectorBuilderV2 extends dagger.android.AndroidInjector {
}
