package uk.co.alviro.library_compose_widgets.composables.lineitems

import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.h
import kotlin.jvm.internal.Lambda

/* compiled from: ukconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithIconLongTextPreview.kt */
internal object LineItemWithIconLongTextPreviewLambda : Lambda<Unit>(2), Function2<h, Int, Unit> {

    override fun invoke(nextComposer: h, changed: Int) {
        // 11 masks bits 0, 1 and 3 of changed. J() runs only when those bits equal exactly 2 and
        // i() returns true; otherwise the preview body runs.
        if ((changed and 11) != 2 || !nextComposer.i()) {
            if (ComposerKt.I()) {
                // The trace key and label are passed only while I() is true, and S() below is
                // paired with this call under the same check.
                ComposerKt.T(-1519153212, changed, -1, "uk.co.alviro.library_compose_widgets.composables.lineitems.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithIconLongTextPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithIconLongTextPreview.kt:15)")
            }
            // Passing 0 means the preview meets its own changed == 0 test.
            LineItemWithIconLongTextPreview(nextComposer, 0)
            if (ComposerKt.I()) {
                ComposerKt.S()
                return
            }
            return
        }
        nextComposer.J()
    }
}
