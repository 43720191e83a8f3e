package app.di2;

import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;
import uk.co.alviro.creditcard.core.ui.base.DialogNavigator;

public abstract class BaseViewModelProvider implements ViewModelKeyProvider {
    /**
     * No inputs; DialogNavigator comes from the module's provideWebViewComponent.
     */
    public static DialogNavigator provideBaseViewModel(AppModule instance) {
        return (DialogNavigator) Preconditions.e(instance.provideWebViewComponent());
    }
}
