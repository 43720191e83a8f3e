package uk.co.alviro.creditcard.app;

import components.ViewModelComponent;

import hiltinternal.ComponentMarker;

import viewmodelfactories.ViewModelFactoryHost;

/**
 * View-model-level component that also serves the view model factories entry point.
 */
public abstract class BaseReceiverHost implements ViewModelComponent, ViewModelFactoryHost.FactoriesEntryPoint, ComponentMarker {
}
