package app.di2;

/**
 * Declares nothing beyond what dagger.android.b_2 already provides.
 */
public interface InjectorBuilderX extends dagger.android.b_2 {
}
