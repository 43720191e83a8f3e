/*
 * Application-level entry points: the FragmentGetContextFix flag that fragment getContext reads,
 * the builder for the activity-retained component, and NewDayAppInjector.
 */
package uk.co.alviro.creditcard.app;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseServiceHost implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, NewDayAppInjector {
}
