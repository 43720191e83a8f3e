package app.di2;

/**
 * Adds no members to those of dagger.android.b_2.
 */
public interface InjectorBuilderV2 extends dagger.android.b_2 {
}
