package app.di2;

/**
 * No members of its own; the interface only extends dagger.android.b_2.
 */
public interface InjectorBuilderP2 extends dagger.android.b_2 {
}
