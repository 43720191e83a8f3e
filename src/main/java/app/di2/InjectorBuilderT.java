package app.di2;

/**
 * Adds nothing to dagger.android.b_2; the body is empty.
 */
public interface InjectorBuilderT extends dagger.android.b_2 {
}
