package app.di2;

/**
 * An empty extension of dagger.android.b_2 with no members added.
 */
public interface InjectorBuilderP extends dagger.android.b_2 {
}
