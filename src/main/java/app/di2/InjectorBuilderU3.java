package app.di2;

/**
 * Declares nothing; all it has comes from dagger.android.b_2.
 */
public interface InjectorBuilderU3 extends dagger.android.b_2 {
}
