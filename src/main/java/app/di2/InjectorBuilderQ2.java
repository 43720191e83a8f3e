package app.di2;

/**
 * Any members it has are inherited from dagger.android.AndroidInjector.
 */
public interface InjectorBuilderQ2 extends dagger.android.AndroidInjector {
}
