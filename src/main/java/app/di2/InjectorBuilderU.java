package app.di2;

/**
 * No members of its own beyond dagger.android.b_2.
 */
public interface InjectorBuilderU extends dagger.android.b_2 {
}
