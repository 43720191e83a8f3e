package app.di2;

/**
 * Empty; its contract is inherited entirely from dagger.android.b_2.
 */
public interface InjectorBuilderW extends dagger.android.b_2 {
}
