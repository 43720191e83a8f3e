/*
 * Settings contract with three suspend-style calls; only saveSettingsFlag leaves its Continuation
 * raw, so its result type is not declared.
 */
package uk.co.alviro.creditcard.core.repo;

import kotlin.coroutines.Continuation;

import app.model.InterstitialNotification;

public interface SettingsRepository {
    Object fetchSettings(Continuation<? super InterstitialNotification> continuation);

    Object saveSettingsFlag(boolean enabled, Continuation continuation);

    Object updateSetting(String value, Continuation<? super Boolean> continuation);
}
