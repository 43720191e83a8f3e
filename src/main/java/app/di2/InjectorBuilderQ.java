package app.di2;

/**
 * Declares no methods of its own over dagger.android.AndroidInjector.
 */
public interface InjectorBuilderQ extends dagger.android.AndroidInjector {
}
