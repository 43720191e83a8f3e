package app.di2;

/**
 * Declares no methods of its own over dagger.android.b_2.
 */
public interface InjectorBuilderQ extends dagger.android.b_2 {
}
