package app.di2;

/**
 * The body is empty; members come from dagger.android.b_2 alone.
 */
public interface InjectorBuilderV extends dagger.android.b_2 {
}
