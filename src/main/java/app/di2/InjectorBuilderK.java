package app.di2;

/**
 * Declares nothing itself; its whole contract comes from dagger.android.AndroidInjector.
 */
public interface InjectorBuilderK extends dagger.android.AndroidInjector {
}
