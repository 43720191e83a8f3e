/*
 * Writes the given ConsentViewModelFactory into a ViewModelFragment's viewModelFactory field
 * without checking it, replacing any earlier value.
 */
package uk.co.alviro.creditcard.core.ui.base;

import op.ConsentViewModelFactory;

public abstract class BaseFragmentViewModelInjector {
    public static void injectViewModel(ViewModelFragment fragment, ConsentViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
