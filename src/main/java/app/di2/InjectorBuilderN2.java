package app.di2;

/**
 * Only the dagger.android.b_2 supertype gives this interface any members.
 */
public interface InjectorBuilderN2 extends dagger.android.b_2 {
}
