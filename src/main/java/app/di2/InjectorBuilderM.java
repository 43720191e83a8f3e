package app.di2;

/**
 * Adds no methods beyond those inherited from dagger.android.b_2.
 */
public interface InjectorBuilderM extends dagger.android.b_2 {
}
