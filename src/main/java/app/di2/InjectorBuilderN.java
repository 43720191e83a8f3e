package app.di2;

/**
 * Declares no members; the inherited dagger.android.AndroidInjector contract is all there is.
 */
public interface InjectorBuilderN extends dagger.android.AndroidInjector {
}
