package app.di2;

/**
 * Empty interface; its whole contract is dagger.android.b_2.
 */
public interface InjectorBuilderU2 extends dagger.android.b_2 {
}
