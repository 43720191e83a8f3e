/*
 * Holds one shared composable lambda that, given a row scope, draws the month picker's confirm
 * label. The label is the confirm string upper-cased, coloured with the month picker button colour
 * and set in the theme's button style. The lambda is built once with a fixed key and returned by
 * getMonthPickerLambda, so every caller gets the same instance. Each call either skips to the
 * group end, or builds and invokes an inner lambda that draws the text, with optional trace events
 * around it.
 */
package uk.co.alviro.library_compose_widgets.composables.datepicker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import resources.Icons
import resources.DialogStrings
import java.util.Locale
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

internal object ComposableSingletons {
    internal object MonthPickerDialogContent {
        private val monthPickerLambda: ComposableLambda =
            composableLambdaInstance(
                -2088507573,
                false,
            ) { rowScope: RowScope, composer: Composer?, changed: Int ->

                if ((changed and 81) == 16 && composer?.skipping == true) {
                    // Skips only when the change bits masked with 81 equal 16 and the composer
                    // reports it may skip.
                    composer.skipToGroupEnd()
                } else {
                    // Trace events are emitted only while a trace is in progress, and each start
                    // is paired with the end below.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2088507573,
                            changed,
                            -1,
                            "uk.co.alviro.library_compose_widgets.composables.datepicker.ComposableSingletons\$MonthPickerDialogKt.lambda-1.<anonymous> (MonthPickerDialog.kt:244)",
                        )
                    }

                    // The inner lambda is invoked with the outer composer, which must be non-null
                    // on this path, and a zero change mask.
                    composableLambdaInstance(-2088507573, false, @Composable {
                    // Locale.ENGLISH makes the upper-casing independent of the device locale.
                    val textValue =
                        stringResource(
                            DialogStrings.monthPickerConfirm,
                        ).uppercase(Locale.ENGLISH)
                    Text(
                        text = textValue,
                        color = colorResource(Icons.monthPickerButton),
                        style = MaterialTheme.typography.button,
                    )
                    }).invoke(composer!!, 0)

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

        fun getMonthPickerLambda(): ComposableLambda {
            return monthPickerLambda
        }
    }
}
