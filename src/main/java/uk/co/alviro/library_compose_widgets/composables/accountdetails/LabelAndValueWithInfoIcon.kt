package uk.co.alviro.library_compose_widgets.composables.accountdetails

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.k1_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import kotlin.jvm.internal.Intrinsics

import p0.e_2

import resources.CardImageDefaults
import resources.ColorResources
import resources.StringResources

import uk.co.alviro.library_compose_widgets.composables.text.display.responsiveText

import x0.g_2
import x0.s_2

/**
 * Available amount preview
 */
internal fun AvailableAmountPreview(
    composer: Composer?,
    changed: Int,
) {
    val restartComposer = composer!!.h(-484677347)
    // Any nonzero changed always renders. With changed 0 the else branch runs only when i()
    // returns true.
    if (changed != 0 || !restartComposer.i()) {
        if (ComposerKt.I()) {
            ComposerKt.T(
                -484677347,
                changed,
                -1,
                "uk.co.alviro.library_compose_widgets.composables.accountdetails.AvailableAmountPreview (LabelAndValueWithInfoIcon.kt:86)",
            )
        }
        // defaults 17 sets bits 1 and 16, so modifier becomes Modifier.a and the null click action
        // stays null, with no info icon. changed 384 fills the value field (mask 896), so value is
        // never passed to R.
        LabelAndValueWithInfoIcon(
            modifier = null,
            label = p0.h.a(StringResources.availableAmountLabel, restartComposer, 0),
            value = "£100.00",
            contentDescription = p0.h.b(StringResources.availableAmountContentDescription, arrayOf("£100"), restartComposer, 64),
            infoClickAction = null,
            composer = restartComposer,
            changed = 384,
            defaults = 17,
        )
        if (ComposerKt.I()) {
            ComposerKt.S()
        }
    } else {
        restartComposer.J()
    }
    val endRestartGroup = restartComposer.k()
    if (endRestartGroup != null) {
        // The rerun ignores lambdaChanged and reuses the outer changed with bit 0 set, e.g. 0
        // becomes 1.
        endRestartGroup.a { lambdaComposer: Composer?, lambdaChanged: Int ->
            AvailableAmountPreview(
                lambdaComposer,
                k1_2.a(changed or 1),
            )
        }
    }
}

/**
 * Balance amount with icon preview
 */
internal fun BalanceAmountWithIconPreview(
    composer: Composer?,
    changed: Int,
) {
    val restartComposer = composer!!.h(-1754060533)
    if (changed != 0 || !restartComposer.i()) {
        if (ComposerKt.I()) {
            ComposerKt.T(
                -1754060533,
                changed,
                -1,
                "uk.co.alviro.library_compose_widgets.composables.accountdetails.BalanceAmountWithIconPreview (LabelAndValueWithInfoIcon.kt:75)",
            )
        }
        // defaults 1 replaces only modifier, so the empty click action is kept and the icon is
        // drawn. 24960 is 24576 plus 384, filling the infoClickAction and value fields so neither
        // goes through C or R.
        LabelAndValueWithInfoIcon(
            modifier = null,
            label = p0.h.a(StringResources.balanceLabel, restartComposer, 0),
            value = "£100.00",
            contentDescription = p0.h.b(StringResources.balanceContentDescription, arrayOf("£100"), restartComposer, 64),
            infoClickAction = { },
            composer = restartComposer,
            changed = 24960,
            defaults = 1,
        )
        if (ComposerKt.I()) {
            ComposerKt.S()
        }
    } else {
        restartComposer.J()
    }
    val endRestartGroup = restartComposer.k()
    if (endRestartGroup != null) {
        endRestartGroup.a { lambdaComposer: Composer?, lambdaChanged: Int ->
            BalanceAmountWithIconPreview(
                lambdaComposer,
                k1_2.a(changed or 1),
            )
        }
    }
}

/**
 * Account section display for a label/info text/amount ie "Balance £100.00"
 *
 * @param label name for the account amount selected
 * @param value the amount for the account selected, shown in bold
 * @param contentDescription content description set on the label
 * @param infoClickAction action invoked when the info icon is clicked; no icon is shown when null
 * @param defaults bit mask of the parameters that take their default value
 */
internal fun LabelAndValueWithInfoIcon(
    modifier: Modifier?,
    label: String,
    value: String,
    contentDescription: String,
    infoClickAction: (() -> Unit)?,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    // A null composer throws here, before any parameter is read.
    val restartComposer = composer!!.h(1571991705)
    var currentModifier = modifier
    var currentInfoClickAction = infoClickAction
    // Collect which parameters changed since the last composition
    var dirty =
        if (defaults and 1 != 0) {
            changed or 6
        } else if (changed and 14 == 0) {
            (if (restartComposer.R(modifier)) 4 else 2) or changed
        } else {
            changed
        }
    // Each parameter has a 3-bit field in dirty starting at bit 1: modifier 14, label 112, value
    // 896, contentDescription 7168, infoClickAction 57344. A defaulted one gets both low bits of
    // its field (6, 48, 384, 3072, 24576). A field already set in changed is kept as passed.
    if (defaults and 2 != 0) {
        dirty = dirty or 48
    } else if (changed and 112 == 0) {
        dirty = dirty or (if (restartComposer.R(label)) 32 else 16)
    }
    if (defaults and 4 != 0) {
        dirty = dirty or 384
    } else if (changed and 896 == 0) {
        dirty = dirty or (if (restartComposer.R(value)) 256 else 128)
    }
    if (defaults and 8 != 0) {
        dirty = dirty or 3072
    } else if (changed and 7168 == 0) {
        dirty = dirty or (if (restartComposer.R(contentDescription)) 2048 else 1024)
    }
    if (defaults and 16 != 0) {
        dirty = dirty or 24576
    } else if (changed and 57344 == 0) {
        dirty = dirty or (if (restartComposer.C(infoClickAction)) 16384 else 8192)
    }
    // 46811 keeps bit 0 and the outer two bits of every field. 9362 is 2 + 16 + 128 + 1024 + 8192,
    // so this branch needs bit 0 clear and each field showing its low bit without its high bit, as
    // when all five R and C checks return false.
    if (dirty and 46811 == 9362 && restartComposer.i()) {
        restartComposer.J()
    } else {
        if (defaults and 1 != 0) {
            currentModifier = Modifier.a
        }
        // With bit 16 in defaults no icon is drawn, even when a click action was passed.
        if (defaults and 16 != 0) {
            currentInfoClickAction = null
        }
        if (ComposerKt.I()) {
            ComposerKt.T(
                1571991705,
                dirty,
                -1,
                "uk.co.alviro.library_compose_widgets.composables.accountdetails.LabelAndValueWithInfoIcon (LabelAndValueWithInfoIcon.kt:28)",
            )
        }
        val modifierWithSize = PaddingKt.k(SizeKt.h(currentModifier, 0.0f, 1, null), g_2.g(8f), 0.0f, 2, null)
        val alignments = Alignment.a
        val horizontalAlignment = alignments.g()
        restartComposer.z(-483455358)
        val arrangements = Arrangement.a
        val columnPolicy = ColumnKt.a(arrangements.h(), horizontalAlignment, restartComposer, 48)
        restartComposer.z(-1323940314)
        val columnGroupHash = androidx.compose.runtime.ComposablesKt.a(restartComposer, 0)
        val columnLocalMap = restartComposer.p()
        val composeUiNode = ComposeUiNode.a2
        val columnFactory = composeUiNode.a()
        val columnContent = LayoutKt.c(modifierWithSize)
        val columnApplier = restartComposer.j()
        if (!(columnApplier is androidx.compose.runtime.Applier<*>)) {
            androidx.compose.runtime.ComposablesKt.c()
        }
        restartComposer.F()
        if (restartComposer.f()) {
            restartComposer.I(columnFactory)
        } else {
            restartComposer.q()
        }
        val columnComposer = Updater.a(restartComposer)
        Updater.c(columnComposer, columnPolicy, composeUiNode.e())
        Updater.c(columnComposer, columnLocalMap, composeUiNode.g())
        val columnSetCompositeKeyHash = composeUiNode.b()
        // Integer.valueOf boxes the hash so areEqual compares it by value with what A() returns. r
        // and m run only when f() is true or the stored value differs.
        if (columnComposer.f() ||
            !Intrinsics.areEqual(
                columnComposer.A(),
                Integer.valueOf(
                    columnGroupHash,
                ),
            )
        ) {
            columnComposer.r(columnGroupHash)
            columnComposer.m(columnGroupHash, columnSetCompositeKeyHash)
        }
        columnContent.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0)
        restartComposer.z(2058660585)
        val columnScope = ColumnScopeInstance.a
        val verticalAlignment = alignments.i()
        restartComposer.z(693286680)
        val rowModifier = Modifier.a
        val rowPolicy = RowKt.a(arrangements.g(), verticalAlignment, restartComposer, 48)
        restartComposer.z(-1323940314)
        val rowGroupHash = androidx.compose.runtime.ComposablesKt.a(restartComposer, 0)
        val rowLocalMap = restartComposer.p()
        val rowFactory = composeUiNode.a()
        val rowContent = LayoutKt.c(rowModifier)
        val rowApplier = restartComposer.j()
        if (!(rowApplier is androidx.compose.runtime.Applier<*>)) {
            androidx.compose.runtime.ComposablesKt.c()
        }
        restartComposer.F()
        if (restartComposer.f()) {
            restartComposer.I(rowFactory)
        } else {
            restartComposer.q()
        }
        val rowComposer = Updater.a(restartComposer)
        Updater.c(rowComposer, rowPolicy, composeUiNode.e())
        Updater.c(rowComposer, rowLocalMap, composeUiNode.g())
        val rowSetCompositeKeyHash = composeUiNode.b()
        // Same rule as the column, using rowGroupHash.
        if (rowComposer.f() ||
            !Intrinsics.areEqual(
                rowComposer.A(),
                Integer.valueOf(
                    rowGroupHash,
                ),
            )
        ) {
            rowComposer.r(rowGroupHash)
            rowComposer.m(rowGroupHash, rowSetCompositeKeyHash)
        }
        rowContent.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0)
        restartComposer.z(2058660585)
        val rowScope = RowScopeInstance.a
        val labelStyle =
            TextStyle(
                fontSize = s_2.f(15),
            )
        restartComposer.z(1157296644)
        val changedContentDescription = restartComposer.R(contentDescription)
        var semanticsBlock = restartComposer.A()
        // A new semantics lambda is built only when R returns true for contentDescription or A()
        // returns Composer.a.a(). Otherwise the stored one is reused and keeps the
        // contentDescription it captured.
        if (changedContentDescription ||
            semanticsBlock == Composer.a.a()
        ) {
            semanticsBlock =
                { semantics: SemanticsPropertyReceiver ->
                    SemanticsPropertiesKt.U(semantics, contentDescription)
                }
            restartComposer.r(semanticsBlock)
        }
        restartComposer.Q()
        // dirty and 112 passes the label field on as is, since label is also the second argument
        // here. 24576 fills the fifth field, the TextStyle. 108 is 4 + 8 + 32 + 64, marking
        // arguments 2, 3, 5 and 6 as defaulted.
        responsiveText(
            SemanticsModifierKt.d(rowModifier, false, semanticsBlock as (SemanticsPropertyReceiver) -> Unit, 1, null),
            label,
            0L,
            0,
            labelStyle,
            0L,
            0,
            restartComposer,
            dirty and 112 or 24576,
            108,
        )
        restartComposer.z(-278028735)
        // Painter, tint and click block are built only when a click action is left after the
        // defaults step.
        if (currentInfoClickAction != null) {
            val painter = e_2.d(CardImageDefaults.infoIcon, restartComposer, 0)
            val tint = ColorFilter.a_2.b(ColorFilter.b, p0.b_2.a(ColorResources.infoIconTint, restartComposer, 0), 0, 2, null)
            // The icon is 13 in both dimensions. For the padding call, 14 is bits 1, 2 and 3,
            // marking the three zero arguments after the 4 as defaulted.
            val infoIconSize = 13f
            val infoIconModifier =
                rowScope.c(
                    PaddingKt.m(
                        SizeKt.t(
                            rowModifier,
                            g_2.g(infoIconSize),
                            g_2.g(
                                infoIconSize,
                            ),
                        ),
                        g_2.g(4f),
                        0.0f,
                        0.0f,
                        0.0f,
                        14,
                        null,
                    ),
                    alignments.i(),
                )
            restartComposer.z(1157296644)
            val changedInfoClickAction = restartComposer.R(currentInfoClickAction)
            var clickBlock = restartComposer.A()
            // Same caching rule as the semantics block, keyed on currentInfoClickAction.
            if (changedInfoClickAction ||
                clickBlock == Composer.a.a()
            ) {
                clickBlock =
                    { currentInfoClickAction() }
                restartComposer.r(clickBlock)
            }
            val info = Unit
            restartComposer.Q()
            ImageKt.a(
                painter,
                null,
                ClickableKt.e(infoIconModifier, false, null, null, clickBlock as () -> Unit, 7, null),
                null,
                null,
                0.0f,
                tint,
                restartComposer,
                56,
                56,
            )
        }
        // The z and Q calls are equal in number (nine each), and each F is followed later by one
        // s. Keep them balanced and in reverse order of the calls above when moving code.
        restartComposer.Q()
        restartComposer.Q()
        restartComposer.s()
        restartComposer.Q()
        restartComposer.Q()
        // dirty shr 3 moves the value field (bits 7 to 9) onto the second argument's field: a
        // value field of 384 becomes 48. 109 adds bit 0 to 108, so the null modifier is also
        // defaulted.
        responsiveText(
            null,
            value,
            0L,
            0,
            TextStyle(
                fontSize = s_2.f(20),
                fontWeight = FontWeight.e.i(),
            ),
            0L,
            0,
            restartComposer,
            dirty shr 3 and 112 or 24576,
            109,
        )
        restartComposer.Q()
        restartComposer.s()
        restartComposer.Q()
        restartComposer.Q()
        if (ComposerKt.I()) {
            ComposerKt.S()
        }
    }
    val endRestartGroup = restartComposer.k()
    if (endRestartGroup != null) {
        // The rerun passes currentModifier and currentInfoClickAction with the original defaults,
        // so defaulted values are replaced again each time. changed gets bit 0 set, and
        // lambdaChanged is unused.
        endRestartGroup.a { lambdaComposer: Composer?, lambdaChanged: Int ->
            LabelAndValueWithInfoIcon(
                currentModifier,
                label,
                value,
                contentDescription,
                currentInfoClickAction,
                lambdaComposer,
                k1_2.a(changed or 1),
                defaults,
            )
        }
    }
}
