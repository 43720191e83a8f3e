package uk.co.alviro.creditcard.app;

import components.ActivityRetainedComponent;

import dagger.hilt.android.internal.managers.a_2;

import hiltinternal.ComponentMarker;

/**
 * Joins the activity-retained component with the marker interfaces listed.
 */
public abstract class BaseProviderHost implements ActivityRetainedComponent, a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, ComponentMarker {
}
