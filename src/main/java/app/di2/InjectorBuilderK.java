package app.di2;

/**
 * Declares nothing itself; its whole contract comes from dagger.android.b_2.
 */
public interface InjectorBuilderK extends dagger.android.b_2 {
}
