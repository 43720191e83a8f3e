package uk.co.alviro.creditcard.app;

import contextcheck.FragmentContextChecker;

import hiltinternal.ComponentMarker;

/**
 * Carries NewDayAppInjector, the type that injectApplication casts to.
 */
public abstract class BaseServiceHost implements FragmentContextChecker.CheckerEntryPoint, dagger.hilt.android.internal.managers.b_2.b_3, ComponentMarker, NewDayAppInjector {
}
