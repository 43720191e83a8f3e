package app.di2;

/**
 * Declares nothing; all it has comes from dagger.android.AndroidInjector.
 */
public interface InjectorBuilderU3 extends dagger.android.AndroidInjector {
}
