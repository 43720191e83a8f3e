package app.di2;

/**
 * Only extends dagger.android.b_2; no members are added.
 */
public interface InjectorBuilderS extends dagger.android.b_2 {
}
