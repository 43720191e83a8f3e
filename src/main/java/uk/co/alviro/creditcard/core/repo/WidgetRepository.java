/*
 * Widget contract with four suspend-style calls: setWidgetEnabled resumes with Unit, fetch and
 * save report a Boolean, and refresh resumes with a WelcomeProgressStatus.
 */
package uk.co.alviro.creditcard.core.repo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.model.WelcomeProgressStatus;

import uk.co.alviro.android.dataclasses.SingleWidget;

public interface WidgetRepository {
    Object fetchWidgets(Continuation<? super Boolean> continuation);

    Object refreshWidgets(Continuation<? super WelcomeProgressStatus> continuation);

    Object setWidgetEnabled(boolean enabled, Continuation<? super Unit> continuation);

    Object saveWidget(SingleWidget singleWidget, Continuation<? super Boolean> continuation);
}
