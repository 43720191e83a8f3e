package uk.co.alviro.creditcard.core.repo;

import kotlin.coroutines.Continuation;

/**
 * All three methods suspend and may return the COROUTINE_SUSPENDED marker.
 */
public interface SettingsRepository {
    Object fetchSettings(Continuation continuation);

    Object setSettingEnabled(boolean enabled, Continuation continuation);

    Object updateSetting(String value, Continuation continuation);
}
