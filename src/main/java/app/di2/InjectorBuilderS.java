package app.di2;

/**
 * Only extends dagger.android.AndroidInjector; no members are added.
 */
public interface InjectorBuilderS extends dagger.android.AndroidInjector {
}
