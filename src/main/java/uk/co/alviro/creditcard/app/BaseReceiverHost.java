/*
 * ViewModel-scoped component type that exposes the Hilt ViewModel factories through
 * HiltViewModelFactory's entry point.
 */
package uk.co.alviro.creditcard.app;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class BaseReceiverHost implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
