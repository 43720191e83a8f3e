package app.di2;

/**
 * Empty body: its contract is exactly that of dagger.android.AndroidInjector.
 */
public interface InjectorBuilderM2 extends dagger.android.AndroidInjector {
}
