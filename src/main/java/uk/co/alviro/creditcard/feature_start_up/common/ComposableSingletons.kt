/*
 * Holds one shared composable lambda that renders startupComponent with fixed events and localized
 * strings. Callers get that instance through getStartupLambda rather than building a new lambda.
 */
package uk.co.alviro.creditcard.feature_start_up.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import resources.AuthEvent
import resources.GetUserRegistrationQuery
import translation.ResourceStrings

internal object ComposableSingletons {
	@JvmField
	var startupLambda = composableLambdaInstance(-138862420, false) { composer: Composer, changed: Int ->
		// Recompose unless nothing changed and the composer may skip this group
		if ((changed and 0xB) != 2 || !composer.skipping) {
			// Start and end trace events are each guarded by isTraceInProgress, so they are
			// emitted as a pair or not at all.
			if (isTraceInProgress()) traceEventStart(-138862420, changed, -1, "uk.co.alviro.creditcard.feature_start_up.common.ComposableSingletons\$StartupComponentKt.lambda-1.<anonymous> (StartupComponent.kt:159)")
			// The body text joins two strings with a blank line between them, and both trailing
			// callbacks are passed as null.
			startupComponent(null, AuthEvent.d, AuthEvent.b, ResourceStrings.getString(GetUserRegistrationQuery.f, composer, 0), ResourceStrings.getString(GetUserRegistrationQuery.d, composer, 0) + "\n\n" + ResourceStrings.getString(GetUserRegistrationQuery.e, composer, 0), ResourceStrings.getString(GetUserRegistrationQuery.b, composer, 0), ResourceStrings.getString(GetUserRegistrationQuery.a, composer, 0), ResourceStrings.getString(GetUserRegistrationQuery.c, composer, 0), null as Function0<Unit>?, null as Function0<Unit>?, composer, 0, 769)
			if (isTraceInProgress()) traceEventEnd()
		} else composer.skipToGroupEnd()
	}
	/**
	 * Returns the current field value, not a copy.
	 */
	fun getStartupLambda(): Function2<Composer, Int, Any?> { return startupLambda; }
}
