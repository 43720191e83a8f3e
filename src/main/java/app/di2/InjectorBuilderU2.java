package app.di2;

/**
 * Empty interface; its whole contract is dagger.android.AndroidInjector.
 */
public interface InjectorBuilderU2 extends dagger.android.AndroidInjector {
}
