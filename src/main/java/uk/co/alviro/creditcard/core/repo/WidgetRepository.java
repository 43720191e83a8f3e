package uk.co.alviro.creditcard.core.repo;

import kotlin.coroutines.Continuation;

import uk.co.alviro.android.dataclasses.SingleWidget;

/**
 * Every method suspends and may return the COROUTINE_SUSPENDED marker.
 */
public interface WidgetRepository {
    Object fetchWidgets(Continuation continuation);

    Object refreshWidgets(Continuation continuation);

    Object setWidgetsEnabled(boolean enabled, Continuation continuation);

    Object saveWidget(SingleWidget singleWidget, Continuation continuation);
}
