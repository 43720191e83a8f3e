package app.di2;

/**
 * Members come only from dagger.android.AndroidInjector; none are declared here.
 */
public interface InjectorBuilderT2 extends dagger.android.AndroidInjector {
}
