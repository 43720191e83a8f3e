/*
 * Static Dagger factory helper returning the DialogNavigator built by the argument-free
 * AppModule.provideWebViewComponent.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.ui.base.DialogNavigator;

public abstract class BaseViewModelProvider implements Factory {
    public static DialogNavigator provideBaseViewModel(AppModule instance) {
        // A null result throws.
        return (DialogNavigator) Preconditions.checkNotNullFromProvides(instance.provideWebViewComponent());
    }
}
