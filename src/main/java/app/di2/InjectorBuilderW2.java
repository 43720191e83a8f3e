package app.di2;

/**
 * No own members; it simply extends dagger.android.AndroidInjector.
 */
public interface InjectorBuilderW2 extends dagger.android.AndroidInjector {
}
