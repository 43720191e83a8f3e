package app.di2;

/**
 * Nothing is declared here; all members come from dagger.android.AndroidInjector.
 */
public interface InjectorBuilderO2 extends dagger.android.AndroidInjector {
}
