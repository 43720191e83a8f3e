package app.di2;

/**
 * Nothing is declared here; all members come from dagger.android.b_2.
 */
public interface InjectorBuilderO2 extends dagger.android.b_2 {
}
