package app.di2;

/**
 * Carries no members beyond what dagger.android.b_2 declares.
 */
public interface InjectorBuilderO extends dagger.android.b_2 {
}
