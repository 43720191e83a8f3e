package uk.co.alviro.library_compose_widgets.composables.accountdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Lambda for AccountSummaryBalance
 *
 */
@Suppress("ktlint:standard:class-naming")
internal object AccountSummaryBalanceLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // Only bits 0, 1 and 3 count here: changed must equal 2 after masking. The `&&` means
        // composer is read through `!!` only when the mask matches, never for other values.
        if (changed and 0xb == 0x2 && composer!!.i()) {
            composer.J()
        } else {
            if (ComposerKt.I()) {
                ComposerKt.T(
                    638091635,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.accountdetails.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesaccountdetailsAccountSummaryBalanceKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesaccountdetailsAccountSummaryBalance.kt:14)",
                )
            }
            BalanceAmountWithIconPreview(composer, 0)
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        }
    }
}
