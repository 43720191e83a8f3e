package app.di2;

/**
 * No own members; it simply extends dagger.android.b_2.
 */
public interface InjectorBuilderW2 extends dagger.android.b_2 {
}
