package app.di2;

/**
 * Has an empty body; it inherits everything from dagger.android.AndroidInjector.
 */
public interface InjectorBuilderS2 extends dagger.android.AndroidInjector {
}
