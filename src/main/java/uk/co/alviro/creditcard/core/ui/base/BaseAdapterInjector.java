/*
 * Writes the given ConsentViewModelFactory into a ViewModelActivity's viewModelFactory field and
 * does nothing else.
 */
package uk.co.alviro.creditcard.core.ui.base;

import op.ConsentViewModelFactory;

public abstract class BaseAdapterInjector {
    public static void injectAdapter(ViewModelActivity activity, ConsentViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
