package app.di2;

/**
 * Body is empty; its members all come from dagger.android.b_2.
 */
public interface InjectorBuilderL2 extends dagger.android.b_2 {
}
