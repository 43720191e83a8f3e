package app.di2;

/**
 * Empty interface whose contract is inherited whole from dagger.android.b_2.
 */
public interface InjectorBuilderR extends dagger.android.b_2 {
}
