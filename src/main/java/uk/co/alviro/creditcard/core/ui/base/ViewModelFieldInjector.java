/*
 * Static setters that give an OrionStateFragment its BipHandler and its FragmentFactory. Each is
 * one unchecked assignment. The fields are named bipStateRegister and orionStateProvider despite
 * their types.
 */
package uk.co.alviro.creditcard.core.ui.base;

import app.core2.BipHandler;

import app.navigation.FragmentFactory;

public abstract class ViewModelFieldInjector {
    public static void injectBipStateRegister(OrionStateFragment fragment, BipHandler bipStateRegister) {
        fragment.bipStateRegister = bipStateRegister;
    }

    public static void injectOrionStateProvider(OrionStateFragment fragment, FragmentFactory orionStateProvider) {
        fragment.orionStateProvider = orionStateProvider;
    }
}
