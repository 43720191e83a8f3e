/*
 * Assigns the ConsentViewModelFactory to a ViewModelDialogFragment's viewModelFactory field,
 * storing the argument exactly as passed.
 */
package uk.co.alviro.creditcard.core.ui.base;

import op.ConsentViewModelFactory;

public abstract class BaseViewInjector {
    public static void injectView(ViewModelDialogFragment fragment, ConsentViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
