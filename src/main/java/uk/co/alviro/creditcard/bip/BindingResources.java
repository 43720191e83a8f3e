/*
 * Sets the tips binding id its view model variable is bound under.
 */
package uk.co.alviro.creditcard.bip;

/** Bindable property ids of the tips binding (0 is BR._all). */
public abstract class BindingResources {
    public static int viewModel = 1;
}
