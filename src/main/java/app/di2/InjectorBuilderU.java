package app.di2;

/**
 * No members of its own beyond dagger.android.AndroidInjector.
 */
public interface InjectorBuilderU extends dagger.android.AndroidInjector {
}
