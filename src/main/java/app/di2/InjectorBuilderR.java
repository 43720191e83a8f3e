package app.di2;

/**
 * Empty interface whose contract is inherited whole from dagger.android.AndroidInjector.
 */
public interface InjectorBuilderR extends dagger.android.AndroidInjector {
}
