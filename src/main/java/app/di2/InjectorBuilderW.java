package app.di2;

/**
 * Empty; its contract is inherited entirely from dagger.android.AndroidInjector.
 */
public interface InjectorBuilderW extends dagger.android.AndroidInjector {
}
