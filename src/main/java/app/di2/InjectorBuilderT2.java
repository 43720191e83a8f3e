package app.di2;

/**
 * Members come only from dagger.android.b_2; none are declared here.
 */
public interface InjectorBuilderT2 extends dagger.android.b_2 {
}
