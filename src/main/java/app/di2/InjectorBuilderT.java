package app.di2;

/**
 * Adds nothing to dagger.android.AndroidInjector; the body is empty.
 */
public interface InjectorBuilderT extends dagger.android.AndroidInjector {
}
