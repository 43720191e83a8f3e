package app.di2;

/**
 * An empty extension of dagger.android.AndroidInjector with no members added.
 */
public interface InjectorBuilderP extends dagger.android.AndroidInjector {
}
