package app.di2;

/**
 * Adds no methods beyond those inherited from dagger.android.AndroidInjector.
 */
public interface InjectorBuilderM extends dagger.android.AndroidInjector {
}
