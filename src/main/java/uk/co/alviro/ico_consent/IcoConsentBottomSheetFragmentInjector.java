/*
 * Stores the ConsentViewModelFactory directly into the bottom sheet's viewModelFactory field, so
 * that field must stay accessible within this package.
 */
package uk.co.alviro.ico_consent;

import op.ConsentViewModelFactory;

public abstract class IcoConsentBottomSheetFragmentInjector {
    public static void injectViewModel(IcoConsentBottomSheetFragment icoConsentBottomSheetFragment, ConsentViewModelFactory consentViewModelFactory) {
        icoConsentBottomSheetFragment.viewModelFactory = consentViewModelFactory;
    }
}
