/*
 * Static setters that store a BipHandler and a FragmentFactory into a ResultStateFragment's
 * bipStateRegister and orionStateProvider fields. Both assign directly with no checks, and they
 * can run in either order.
 */
package uk.co.alviro.creditcard.core.ui.base;

import app.core2.BipHandler;

import app.navigation.FragmentFactory;

public abstract class ViewModelPairInjector {
    public static void injectBipStateRegister(ResultStateFragment fragment, BipHandler bipStateRegister) {
        fragment.bipStateRegister = bipStateRegister;
    }

    public static void injectOrionStateProvider(ResultStateFragment fragment, FragmentFactory orionStateProvider) {
        fragment.orionStateProvider = orionStateProvider;
    }
}
