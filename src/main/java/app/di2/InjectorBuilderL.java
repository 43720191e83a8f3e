package app.di2;

/**
 * No members of its own; everything is inherited from dagger.android.AndroidInjector.
 */
public interface InjectorBuilderL extends dagger.android.AndroidInjector {
}
