package app.di2;

/**
 * The body is empty; members come from dagger.android.AndroidInjector alone.
 */
public interface InjectorBuilderV extends dagger.android.AndroidInjector {
}
