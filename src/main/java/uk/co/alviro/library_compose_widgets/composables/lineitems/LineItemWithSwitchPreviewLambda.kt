package uk.co.alviro.library_compose_widgets.composables.lineitems

import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.h
import kotlin.jvm.internal.Lambda

/* compiled from: ukconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithSwitchPreview.kt */
internal object LineItemWithSwitchPreviewLambda : Lambda<Unit>(2), Function2<h, Int, Unit> {

    override fun invoke(nextComposer: h, changed: Int) {
        // Bits 0, 1 and 3 of changed are masked by 11. Only a result of exactly 2 together with
        // i() being true leads to J(); anything else renders the preview.
        if ((changed and 11) != 2 || !nextComposer.i()) {
            if (ComposerKt.I()) {
                // T() runs only when I() is true, and S() below closes it under the same
                // condition.
                ComposerKt.T(553605956, changed, -1, "uk.co.alviro.library_compose_widgets.composables.lineitems.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithSwitchPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithSwitchPreview.kt:14)")
            }
            // A changed value of 0 lets the preview reach its own zero test.
            LineItemWithSwitchPreview(nextComposer, 0)
            if (ComposerKt.I()) {
                ComposerKt.S()
                return
            }
            return
        }
        nextComposer.J()
    }
}
