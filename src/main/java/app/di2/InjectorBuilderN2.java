package app.di2;

/**
 * Only the dagger.android.AndroidInjector supertype gives this interface any members.
 */
public interface InjectorBuilderN2 extends dagger.android.AndroidInjector {
}
