package app.di2;

/**
 * Declares nothing beyond what dagger.android.AndroidInjector already provides.
 */
public interface InjectorBuilderX extends dagger.android.AndroidInjector {
}
