package app.di2;

/**
 * Declares no members; the inherited dagger.android.b_2 contract is all there is.
 */
public interface InjectorBuilderN extends dagger.android.b_2 {
}
