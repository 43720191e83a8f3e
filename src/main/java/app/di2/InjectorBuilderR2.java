package app.di2;

/**
 * Defines nothing beyond the members of dagger.android.b_2.
 */
public interface InjectorBuilderR2 extends dagger.android.b_2 {
}
