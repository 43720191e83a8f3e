package app.di2;

/**
 * No members of its own; everything is inherited from dagger.android.b_2.
 */
public interface InjectorBuilderL extends dagger.android.b_2 {
}
