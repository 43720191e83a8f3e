package app.di2;

/**
 * Any members it has are inherited from dagger.android.b_2.
 */
public interface InjectorBuilderQ2 extends dagger.android.b_2 {
}
