/*
 * Activity-retained component type with no body. It combines the entry points used to build
 * activity components and to reach the retained lifecycle.
 */
package uk.co.alviro.creditcard.app;

import dagger.hilt.android.components.ActivityRetainedComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseProviderHost implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
}
