package app.di2;

/**
 * Body is empty; its members all come from dagger.android.AndroidInjector.
 */
public interface InjectorBuilderL2 extends dagger.android.AndroidInjector {
}
