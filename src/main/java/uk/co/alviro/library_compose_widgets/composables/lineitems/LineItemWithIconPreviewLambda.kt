package uk.co.alviro.library_compose_widgets.composables.lineitems

import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.h
import kotlin.jvm.internal.Lambda

/* compiled from: ukconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithIconPreview.kt */
internal object LineItemWithIconPreviewLambda : Lambda<Unit>(2), Function2<h, Int, Unit> {

    override fun invoke(nextComposer: h, changed: Int) {
        // 11 keeps bits 0, 1 and 3 of changed. The preview is called unless those bits are exactly
        // 2 and i() is true, in which case J() runs.
        if ((changed and 11) != 2 || !nextComposer.i()) {
            if (ComposerKt.I()) {
                // The tracing call runs only when I() is true, and S() below is paired with it
                // under the same check.
                ComposerKt.T(-1891081116, changed, -1, "uk.co.alviro.library_compose_widgets.composables.lineitems.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithIconPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithIconPreview.kt:14)")
            }
            // Passing 0 lets the preview reach its own changed == 0 test.
            LineItemWithIconPreview(nextComposer, 0)
            if (ComposerKt.I()) {
                ComposerKt.S()
                return
            }
            return
        }
        nextComposer.J()
    }
}
