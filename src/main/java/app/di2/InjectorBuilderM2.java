package app.di2;

/**
 * Empty body: its contract is exactly that of dagger.android.b_2.
 */
public interface InjectorBuilderM2 extends dagger.android.b_2 {
}
