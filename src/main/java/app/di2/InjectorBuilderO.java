package app.di2;

/**
 * Carries no members beyond what dagger.android.AndroidInjector declares.
 */
public interface InjectorBuilderO extends dagger.android.AndroidInjector {
}
