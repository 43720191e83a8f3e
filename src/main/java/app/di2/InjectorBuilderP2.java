package app.di2;

/**
 * No members of its own; the interface only extends dagger.android.AndroidInjector.
 */
public interface InjectorBuilderP2 extends dagger.android.AndroidInjector {
}
