/*
 * Holds four reusable composable lambdas that each render EnterUsernameScreen with a fixed sample
 * state and do-nothing callbacks, so the screen can be shown in separate visual states without any
 * real data source. Every lambda starts from EnterUsernameState.defaults.getEmpty() and fills the
 * text fields through StringResources.text using the composer it receives. Each one then changes a
 * single aspect: nothing, a typed username, a loading flag, or an error type. Each body runs in
 * the same order: decide whether it may skip, open a trace section if tracing is on, build the
 * state, call the screen, then close the trace section.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import auth.StringResourceIds
import resources.StringResources
import app.username.state.EnterUsernameState
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.model.ErrorType

/**
 * Being an object with vals, each lambda instance is created once when the object is first used
 * and then shared by every composition that invokes it.
 */
object ComposableSingletonsEnterUsernameScreenKt {
    /**
     * The first preview shows an empty username. The same key is passed to
     * composableLambdaInstance and to traceEventStart, so trace events line up with this lambda.
     * The body runs unless (changed and 11) equals 2 and the composer is skipping. For example,
     * changed = 2 gives 2 and 11 = 2, which allows the skip. Changed = 3 gives 3 and 11 = 3, which
     * forces the body to run.
     */
    @JvmField
    val `lambda-1` = composableLambdaInstance(
        1014360691,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 11) != 2 || !composer.skipping) {
            // Opening a trace section here requires the matching traceEventEnd after the screen
            // call. Both are guarded by the same isTraceInProgress check so the start and end stay
            // paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    1014360691, changed, -1,
                    "uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.ui.ComposableSingletons\$EnterUsernameScreenKt.lambda-1.<anonymous> (EnterUsernameScreen.kt:377)"
                )
            }
            // Any field not overridden in the copy below keeps its empty default, so the previews
            // differ only in the fields they list.
            val emptyState =
                EnterUsernameState.defaults.getEmpty()
            // StringResources.text takes the composer, so these lookups happen during composition
            // inside this lambda rather than when the object is built. The labels therefore come
            // from the resource ids instead of literal strings.
            val previewState = emptyState.copy(
                title = StringResources.text(StringResourceIds.title, composer, 0),
                usernameLabel = StringResources.text(StringResourceIds.usernameLabel, composer, 0),
                ctaText = StringResources.text(StringResourceIds.ctaText, composer, 0),
                registerUsernameButtonText = StringResources.text(
                    StringResourceIds.registerUsernameButtonText,
                    composer,
                    0
                ),
                error = StringResources.text(StringResourceIds.error, composer, 0),
            )
            // Every callback is an empty lambda, so typing, clearing, registering and back
            // navigation have no effect in this preview.
            EnterUsernameScreen(
                state = previewState,
                clearUsername = {},
                onUsernameChange = {},
                onRegisterClick = {},
                onBackClick = {},
                onNavigateUp = {},
                composer = composer,
                changed = 224688,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipping, skipToGroupEnd keeps what this group emitted last time instead of
            // rebuilding the state and calling the screen again.
            composer.skipToGroupEnd()
        }
    }

    /**
     * The second preview is identical to the first except that a sample username is filled in.
     */
    @JvmField
    val `lambda-2` = composableLambdaInstance(
        -1548568956,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1548568956, changed, -1,
                    "uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.ui.ComposableSingletons\$EnterUsernameScreenKt.lambda-2.<anonymous> (EnterUsernameScreen.kt:398)"
                )
            }
            val emptyState =
                EnterUsernameState.defaults.getEmpty()
            // Setting username is the only difference from lambda-1; it shows the field holding
            // text.
            val previewState = emptyState.copy(
                title = StringResources.text(StringResourceIds.title, composer, 0),
                username = "a11234567",
                usernameLabel = StringResources.text(StringResourceIds.usernameLabel, composer, 0),
                ctaText = StringResources.text(StringResourceIds.ctaText, composer, 0),
                registerUsernameButtonText = StringResources.text(
                    StringResourceIds.registerUsernameButtonText,
                    composer,
                    0
                ),
                error = StringResources.text(StringResourceIds.error, composer, 0),
            )
            EnterUsernameScreen(
                state = previewState,
                clearUsername = {},
                onUsernameChange = {},
                onRegisterClick = {},
                onBackClick = {},
                onNavigateUp = {},
                composer = composer,
                changed = 224688,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * The third preview shows the screen with a username while a request is in progress.
     */
    @JvmField
    val `lambda-3` = composableLambdaInstance(
        1123316888,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1123316888, changed, -1,
                    "uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.ui.ComposableSingletons\$EnterUsernameScreenKt.lambda-3.<anonymous> (EnterUsernameScreen.kt:420)"
                )
            }
            val emptyState =
                EnterUsernameState.defaults.getEmpty()
            // loading = true is the only addition compared with lambda-2.
            val previewState = emptyState.copy(
                title = StringResources.text(StringResourceIds.title, composer, 0),
                username = "a11234567",
                usernameLabel = StringResources.text(StringResourceIds.usernameLabel, composer, 0),
                loading = true,
                ctaText = StringResources.text(StringResourceIds.ctaText, composer, 0),
                registerUsernameButtonText = StringResources.text(
                    StringResourceIds.registerUsernameButtonText,
                    composer,
                    0
                ),
                error = StringResources.text(StringResourceIds.error, composer, 0),
            )
            EnterUsernameScreen(
                state = previewState,
                clearUsername = {},
                onUsernameChange = {},
                onRegisterClick = {},
                onBackClick = {},
                onNavigateUp = {},
                composer = composer,
                changed = 224688,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * The fourth preview shows the screen with a username and an error type set.
     */
    @JvmField
    val `lambda-4` = composableLambdaInstance(
        242270860,
        false,
    ) { composer: Composer, changed: Int ->
        if ((changed and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    242270860, changed, -1,
                    "uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.ui.ComposableSingletons\$EnterUsernameScreenKt.lambda-4.<anonymous> (EnterUsernameScreen.kt:443)"
                )
            }
            val emptyState =
                EnterUsernameState.defaults.getEmpty()
            // All four previews set the error text, but only this one also sets errorType, to
            // ErrorType.INVALID_REQUEST; that is what sets it apart from lambda-2.
            val previewState = emptyState.copy(
                title = StringResources.text(StringResourceIds.title, composer, 0),
                username = "a11234567",
                usernameLabel = StringResources.text(StringResourceIds.usernameLabel, composer, 0),
                ctaText = StringResources.text(StringResourceIds.ctaText, composer, 0),
                registerUsernameButtonText = StringResources.text(
                    StringResourceIds.registerUsernameButtonText,
                    composer,
                    0
                ),
                error = StringResources.text(StringResourceIds.error, composer, 0),
                errorType = ErrorType.INVALID_REQUEST,
            )
            EnterUsernameScreen(
                state = previewState,
                clearUsername = {},
                onUsernameChange = {},
                onRegisterClick = {},
                onBackClick = {},
                onNavigateUp = {},
                composer = composer,
                changed = 224688,
            )
            // This closes the trace section opened above, only when tracing is active, mirroring
            // the start check.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // This is the same skip path as the other lambdas: the previously emitted output of
            // this preview is kept.
            composer.skipToGroupEnd()
        }
    }
}
