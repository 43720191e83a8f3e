package app.di2;

/**
 * Has an empty body; it inherits everything from dagger.android.b_2.
 */
public interface InjectorBuilderS2 extends dagger.android.b_2 {
}
