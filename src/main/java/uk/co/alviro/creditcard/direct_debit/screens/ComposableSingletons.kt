/*
 * Builds three composable content values for direct-debit screens: a success screen, a notice
 * screen and a block of three texts for a recommended dialogue. Each value is created once in its
 * own nested object by b_2.c with a fixed key, and the three share no state. Every body starts
 * with a skip check and a guarded trace start, and ends with the matching guarded trace end. The
 * two screen bodies create a column node containing a box node with an icon, then add a divider,
 * texts padded by DirectDebitDimens.contentPadding() and a footer image. The dialogue body makes
 * three TextKt.c calls in a row and creates no nodes of its own.
 */
package uk.co.alviro.creditcard.direct_debit.screens

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.d_2
import androidx.compose.runtime.r1_2
import androidx.compose.ui.b_2
import androidx.compose.ui.f_2
import androidx.compose.ui.graphics.k1_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.c_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.d0_2
import androidx.compose.ui.text.font.u_2

import typography.TextStyles

import uk.co.alviro.creditcard.direct_debit.ColorResources
import uk.co.alviro.creditcard.direct_debit.DrawableResources
import uk.co.alviro.creditcard.direct_debit.StringResources
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitDimens
import uk.co.alviro.library_compose_widgets.composables.other.DividerKt
import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableTextKt
import uk.co.alviro.library_compose_widgets.theme.BrandColors

import functions.ComposableContent

import x0.g_2

/**
 * Holds one nested object per screen, each with a single content value; they share only the
 * imported resource, style and dimension helpers, so editing one body leaves the others as they
 * are.
 */
internal object ComposableSingletons {

    internal object DirectDebitSuccessScreenKt {
        /**
         * Built on first access to the object; the key 2_092_479_007 given to b_2.c is the same
         * number later passed to ComposerKt.T, and the shown code keeps the two equal.
         */
        val successScreenContent: ComposableContent = androidx.compose.runtime.internal.b_2.c(
            2_092_479_007,
            false
        ) { scope: h, composer: androidx.compose.runtime.h, changed: Int ->
            // Skip when the inputs are unchanged
            if ((changed and 0x51) == 0x10 && composer.i()) {
                // Reached only when changed masked with 0x51 equals 0x10 and composer.i() is true.
                // For changed 0x10 the mask gives 0x10, so i() is consulted; for 0x11 or 0x50 the
                // result is 0x11 or 0x50, and the body runs. Returning here happens before T is
                // called, so no S call is needed on this path.
                composer.J()
                return@c
            }
            // The trace start here and the trace end at the bottom are both guarded by
            // ComposerKt.I(), so on a run that passes the skip check they pair up; the string
            // names the source file and line of this body.
            if (ComposerKt.I()) {
                ComposerKt.T(
                    2_092_479_007,
                    changed,
                    -1,
                    "uk.co.alviro.creditcard.direct_debit.screens.ComposableSingletons\$DirectDebitSuccessScreenKt.lambda-1.<anonymous> (DirectDebitSuccessScreen.kt:48)"
                )
            }
            // f_2.a is the starting value for every modifier chain in this body: the column, box,
            // icon, divider, texts and footer image.
            val modifier = f_2.a
            // In SizeKt.h the mask 1 lines up with the 0.0f, and in SizeKt.A the mask 3 sets bits
            // 0 and 1 for the null and false. The result is the column modifier that is handed to
            // LayoutKt.c below.
            val containerModifier =
                SizeKt.A(
                    SizeKt.h(modifier, 0.0f, 1, null),
                    null,
                    false,
                    3,
                    null
                )
            val alignment = b_2.a
            val horizontalAlignment = alignment.g()
            // The column makes three z calls (-483_455_358, -1_323_940_314, 2_058_660_585) and one
            // F call before its children. The Q, s, Q, Q sequence after the footer image answers
            // them, so the two sequences have to be edited together.
            composer.z(-483_455_358)
            val arrangement = Arrangement.a
            // The value built from arrangement.h() and alignment.g() is later stored by Updater.c
            // against ComposeUiNode.a2.e().
            val container = ColumnKt.a(arrangement.h(), horizontalAlignment, composer, 0x30)
            composer.z(-1_323_940_314)
            // The hash and the local map are read here, before F(), and are used only after it by
            // the updater calls that follow.
            val currentCompositeKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val currentCompositionLocalMap = composer.p()
            val factory = ComposeUiNode.a2.a()
            val measure = LayoutKt.c(containerModifier)
            // f_2.c() runs only when composer.j() is not a d_2; the box node below repeats the
            // same check.
            if (composer.j() !is d_2) {
                androidx.compose.runtime.f_2.c()
            }
            composer.F()
            // composer.f() chooses the path: when it is true the node comes from
            // composer.I(factory), otherwise composer.q() is called and factory goes unused.
            if (composer.f()) {
                composer.I(factory)
            } else {
                composer.q()
            }

            // Both Updater.c calls run on either branch above, storing the column value and the
            // local map against the ComposeUiNode.a2 keys e() and g() each time.
            val updater = Updater.a(composer)
            Updater.c(updater, container, ComposeUiNode.a2.e())
            Updater.c(updater, currentCompositionLocalMap, ComposeUiNode.a2.g())
            val setCompositeKeyHash = ComposeUiNode.a2.b()

            // r and m run only when updater.f() is true or updater.A() differs from the hash read
            // earlier; when f() is false and the hash is equal, both calls are skipped.
            if (updater.f() || updater.A() != currentCompositeKeyHash) {
                updater.r(currentCompositeKeyHash)
                updater.m(currentCompositeKeyHash, setCompositeKeyHash)
            }
            // measure is the function LayoutKt.c returned for the column modifier; it is invoked
            // after the node values are set, with the composer wrapped by r1_2.b and then r1_2.a.
            measure(r1_2.a(r1_2.b(composer)), composer, 0)
            // From here to the closing sequence after the footer image come the column's children,
            // in this order: icon box, divider, title, body, footer image.
            composer.z(2_058_660_585)
            // The box is sized with g_2.g(56f) and the icon inside it with g_2.g(30f); the two
            // values are independent, so changing one leaves the other as it is.
            val iconBoxModifier =
                SizeKt.s(
                    modifier,
                    g_2.g(56f)
                )
            // The success box takes its colour directly from BrandColors.successBackground(),
            // while the notice screen looks its colour up from ColorResources through p0.b_2.a
            // with the composer.
            val iconBoxBackground = BrandColors.successBackground()
            val boxModifier = BackgroundKt.a(
                iconBoxModifier,
                iconBoxBackground,
                w.h.i()
            )
            // The box repeats the column's node steps with its own hash, map and factory; its
            // three z calls and one F are answered by the Q, s, Q, Q sequence right after the
            // icon, and the divider and texts follow that sequence.
            composer.z(733_328_855)
            val boxMeasurePolicy = BoxKt.h(alignment.o(), false, composer, 0)
            composer.z(-1_323_940_314)
            val boxCompositeKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val boxCompositionLocalMap = composer.p()
            val boxFactory = ComposeUiNode.a2.a()
            val boxContent = LayoutKt.c(boxModifier)
            if (composer.j() !is d_2) {
                androidx.compose.runtime.f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.I(boxFactory)
            } else {
                composer.q()
            }

            val boxUpdater = Updater.a(composer)
            Updater.c(boxUpdater, boxMeasurePolicy, ComposeUiNode.a2.e())
            Updater.c(boxUpdater, boxCompositionLocalMap, ComposeUiNode.a2.g())
            val setBoxCompositeKeyHash = ComposeUiNode.a2.b()

            if (boxUpdater.f() || boxUpdater.A() != boxCompositeKeyHash) {
                boxUpdater.r(boxCompositeKeyHash)
                boxUpdater.m(boxCompositeKeyHash, setBoxCompositeKeyHash)
            }
            // boxContent is the function LayoutKt.c returned for the box modifier; it is called
            // before the icon is added, as measure is for the column.
            boxContent(r1_2.a(r1_2.b(composer)), composer, 0)
            composer.z(2_058_660_585)
            // Both resource lookups take the composer, so they are made again on every run that
            // passes the skip check.
            val successIconRow = p0.e_2.d(
                DrawableResources.drawableResSuccessIcon,
                composer,
                0
            )
            val cd = p0.h.a(
                StringResources.stringResSuccessIconDescription,
                composer,
                0
            )

            // Here the icon gets k1_2.b.i() as its fourth argument with mask 0x00, so every
            // argument position counts; the notice screen passes 0L there with mask 8, bit 3.
            val defaultTint = k1_2.b.i()
            // The icon modifier is built in two steps: BoxScopeInstance.a.e with alignment.e(),
            // then SizeKt.s with g_2.g(30f). The box itself uses alignment.o() in BoxKt.h.
            IconKt.a(
                successIconRow,
                cd,
                SizeKt.s(
                    BoxScopeInstance.a.e(
                        modifier,
                        alignment.e()
                    ), g_2.g(30f)),
                defaultTint,
                composer,
                0x0c08,
                0x00
            )
            // This Q, s, Q, Q sequence answers the box's three z calls and F; keep the two
            // sequences in the same counts when editing either.
            composer.Q()
            composer.s()
            composer.Q()
            composer.Q()
            // verticalSpacing sets the top gap for the divider, title and footer image, so
            // changing 48f moves all three; the body text uses its own g_2.g(16f).
            val verticalSpacing = g_2.g(48f)

            // The divider applies contentPadding first and the top gap second. In PaddingKt.m the
            // mask 13 (binary 1101) sets bits 0, 2 and 3, the 0f positions, leaving only
            // verticalSpacing clear; the divider's own mask 2 lines up with its 0f.
            val dividerModifier = PaddingKt.h(modifier, DirectDebitDimens.contentPadding())
            DividerKt.divider(
                PaddingKt.m(dividerModifier, 0f, verticalSpacing, 0f, 0f, 13, null),
                0f,
                composer,
                6,
                2
            )

            // The title uses TextStyles.headline() as it is, while the body below copies
            // TextStyles.body() with one change.
            val paragraphText = p0.h.a(StringResources.stringResSuccessTitle, composer, 0)
            val bodyStyle = TextStyles.headline()
            // The title applies the top gap before contentPadding, the reverse of the divider's
            // order.
            val bodyLabel = PaddingKt.h(
                PaddingKt.m(modifier, 0f, verticalSpacing, 0f, 0f, 13, null),
                DirectDebitDimens.contentPadding()
            )
            StyleableTextKt.styleableText(
                paragraphText,
                bodyLabel,
                bodyStyle,
                composer,
                48,
                0x00
            )

            val bodyText = p0.h.a(StringResources.stringResSuccessBody, composer, 0)
            // In the mask 16_744_447 (0xFF7FFF) only bit 15 is clear, the position of the i.g(...)
            // argument, which is the one non-null, non-zero argument after the base style.
            val bodyTextStyle = d0_2.c(
                TextStyles.body(),
                0L,
                0L,
                null,
                null,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                androidx.compose.ui.text.style.i.g(androidx.compose.ui.text.style.i.b.a()),
                null,
                0L,
                null,
                null,
                null,
                null,
                null,
                null,
                16_744_447,
                null
            )
            // The body sits g_2.g(16f) below the title, with contentPadding applied after the top
            // offset, as for the title.
            StyleableTextKt.styleableText(
                bodyText,
                PaddingKt.h(
                    PaddingKt.m(modifier, 0f, g_2.g(16f), 0f, 0f, 13, null),
                    DirectDebitDimens.contentPadding()
                ),
                bodyTextStyle,
                composer,
                48,
                0x00
            )

            // The footer image's mask 104 (0x68) sets bits 3, 5 and 6, lining up with the null, 0f
            // and null arguments; logo, desc, the modifier and c_2.a.b() fall on clear bits. The
            // image gets g_2.g(80f) through SizeKt.w plus the shared top gap.
            val logo = p0.e_2.d(
                DrawableResources.drawableResFooterImage,
                composer,
                0
            )
            val desc = p0.h.a(
                StringResources.stringResFooterImageDescription,
                composer,
                0
            )
            ImageKt.a(
                logo,
                desc,
                PaddingKt.m(
                    SizeKt.w(
                        modifier,
                        g_2.g(80f)
                    ), 0f, verticalSpacing, 0f, 0f, 13, null
                ),
                null,
                c_2.a.b(),
                0f,
                null,
                composer,
                24_968,
                104
            )
            // This Q, s, Q, Q sequence answers the column's three z calls and F; after it only the
            // guarded trace end remains.
            composer.Q()
            composer.s()
            composer.Q()
            composer.Q()
            // Pairs with the T call at the top through the same I() guard.
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        }
    }
    internal object DirectDebitSuccessNoticeScreenKt {
        /**
         * Follows the success body step for step under key 161_061_487. It differs in the icon
         * resources, the background source, the icon tint, a styled title and three text blocks
         * after the title instead of one.
         */
        val noticeScreenContent: ComposableContent = androidx.compose.runtime.internal.b_2.c(
            161_061_487,
            false
        ) { scope: h, composer: androidx.compose.runtime.h, changed: Int ->
            // Skip when the inputs are unchanged
            if ((changed and 0x51) == 0x10 && composer.i()) {
                composer.J()
                return@c
            }
            if (ComposerKt.I()) {
                ComposerKt.T(
                    161_061_487,
                    changed,
                    -1,
                    "uk.co.alviro.creditcard.direct_debit.screens.ComposableSingletons\$DirectDebitSuccessNoticeScreenKt.lambda-1.<anonymous> (DirectDebitSuccessNoticeScreen.kt:49)"
                )
            }
            val modifier = f_2.a
            val containerModifier =
                SizeKt.A(
                    SizeKt.h(modifier, 0.0f, 1, null),
                    null,
                    false,
                    3,
                    null
                )
            val alignment = b_2.a
            val horizontalAlignment = alignment.g()
            composer.z(-483_455_358)
            val arrangement = Arrangement.a
            val container = ColumnKt.a(arrangement.h(), horizontalAlignment, composer, 0x30)
            composer.z(-1_323_940_314)
            val localCompositionKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val currentCompositionLocalMap = composer.p()
            val factory = ComposeUiNode.a2.a()
            val measure = LayoutKt.c(containerModifier)
            if (composer.j() !is d_2) {
                androidx.compose.runtime.f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.I(factory)
            } else {
                composer.q()
            }

            val updater = Updater.a(composer)
            Updater.c(updater, container, ComposeUiNode.a2.e())
            Updater.c(updater, currentCompositionLocalMap, ComposeUiNode.a2.g())
            val setCompositeKeyHash = ComposeUiNode.a2.b()

            if (updater.f() || updater.A() != localCompositionKeyHash) {
                updater.r(localCompositionKeyHash)
                updater.m(localCompositionKeyHash, setCompositeKeyHash)
            }
            measure(r1_2.a(r1_2.b(composer)), composer, 0)
            composer.z(2_058_660_585)
            val iconBoxModifier =
                SizeKt.s(
                    modifier,
                    g_2.g(56f)
                )
            // Unlike the success screen, the box colour is read from
            // ColorResources.colorResBackground through the composer on each run.
            val iconBoxBackground = p0.b_2.a(
                ColorResources.colorResBackground,
                composer,
                0
            )
            val boxModifier = BackgroundKt.a(
                iconBoxModifier,
                iconBoxBackground,
                w.h.i()
            )
            composer.z(733_328_855)
            val boxMeasurePolicy = BoxKt.h(alignment.o(), false, composer, 0)
            composer.z(-1_323_940_314)
            val boxCompositeKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val boxCompositionLocalMap = composer.p()
            val boxFactory = ComposeUiNode.a2.a()
            val boxContent = LayoutKt.c(boxModifier)
            if (composer.j() !is d_2) {
                androidx.compose.runtime.f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.I(boxFactory)
            } else {
                composer.q()
            }

            val boxUpdater = Updater.a(composer)
            Updater.c(boxUpdater, boxMeasurePolicy, ComposeUiNode.a2.e())
            Updater.c(boxUpdater, boxCompositionLocalMap, ComposeUiNode.a2.g())
            val setBoxCompositeKeyHash = ComposeUiNode.a2.b()

            if (boxUpdater.f() || boxUpdater.A() != boxCompositeKeyHash) {
                boxUpdater.r(boxCompositeKeyHash)
                boxUpdater.m(boxCompositeKeyHash, setBoxCompositeKeyHash)
            }
            boxContent(r1_2.a(r1_2.b(composer)), composer, 0)
            composer.z(2_058_660_585)
            val successIcon = p0.e_2.d(
                DrawableResources.drawableResNoticeIcon,
                composer,
                0
            )
            val cd = p0.h.a(
                StringResources.stringResNoticeIconDescription,
                composer,
                0
            )
            // Mask 8 sets bit 3, the position of the 0L tint, while the painter, description and
            // modifier fall on clear bits.
            IconKt.a(
                successIcon,
                cd,
                SizeKt.s(
                    BoxScopeInstance.a.e(
                        modifier,
                        alignment.e()
                    ), g_2.g(30f)),
                0L,
                composer,
                8,
                8
            )
            composer.Q()
            composer.s()
            composer.Q()
            composer.Q()
            // spacingSmall is 48f, the same value the success screen calls verticalSpacing. It
            // feeds only the divider and the title; the footer image builds its own g_2.g(48f), so
            // changing this value leaves the footer gap unchanged.
            val spacingSmall = g_2.g(48f)

            val dividerModifier = PaddingKt.h(modifier, DirectDebitDimens.contentPadding())
            DividerKt.divider(
                PaddingKt.m(dividerModifier, 0f, spacingSmall, 0f, 0f, 13, null),
                0f,
                composer,
                6,
                2
            )

            val text = p0.h.a(StringResources.stringResNoticeTitle, composer, 0)
            val titleBaseStyle = TextStyles.headline()
            // Unlike the success title, this title copies TextStyles.headline() with the same
            // i.g(...) argument and mask 16_744_447 that the body texts use.
            val titleStyle = d0_2.c(
                titleBaseStyle,
                0L,
                0L,
                null,
                null,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                androidx.compose.ui.text.style.i.g(androidx.compose.ui.text.style.i.b.a()),
                null,
                0L,
                null,
                null,
                null,
                null,
                null,
                null,
                16_744_447,
                null
            )
            StyleableTextKt.styleableText(
                text,
                PaddingKt.h(
                    PaddingKt.m(modifier, 0f, spacingSmall, 0f, 0f, 13, null),
                    DirectDebitDimens.contentPadding()
                ),
                titleStyle,
                composer,
                48,
                0x00
            )

            val bodyText = p0.h.a(StringResources.stringResNoticeBody, composer, 0)
            // The body, highlight and detail texts all copy TextStyles.paragraph(). Each has its
            // top offset (16 for the body, 8 for the other two) applied before contentPadding.
            val bodyStyle = TextStyles.paragraph()

            StyleableTextKt.styleableText(
                bodyText,
                PaddingKt.h(
                    PaddingKt.m(modifier, 0f, g_2.g(16f), 0f, 0f, 13, null),
                    DirectDebitDimens.contentPadding()
                ),
                d0_2.c(
                    bodyStyle,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    androidx.compose.ui.text.style.i.g(androidx.compose.ui.text.style.i.b.a()),
                    null,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    16_744_447,
                    null
                ),
                composer,
                48,
                0x00
            )
            // Only this text sets a colour. BrandColors.link() fills position 0, so its mask
            // 16_744_446 (0xFF7FFE) clears bit 0 as well as bit 15.
            val orangeText = p0.h.a(StringResources.stringResNoticeHighlight, composer, 0)

            StyleableTextKt.styleableText(
                orangeText,
                PaddingKt.h(
                    PaddingKt.m(
                        modifier,
                        0f,
                        g_2.g(8f),
                        0f,
                        0f,
                        13,
                        null
                    ),
                    DirectDebitDimens.contentPadding()
                ),
                d0_2.c(
                    TextStyles.paragraph(),
                    BrandColors.link(),
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    androidx.compose.ui.text.style.i.g(androidx.compose.ui.text.style.i.b.a()),
                    null,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    16_744_446,
                    null
                ),
                composer, 48,
                0x00
            )

            val detailText = p0.h.a(StringResources.stringResNoticeDetail, composer, 0)
            val detailStyle = TextStyles.paragraph()

            // Styled the same way as the body text; only the string resource and the 8 offset
            // differ.
            StyleableTextKt.styleableText(
                detailText,
                PaddingKt.h(
                    PaddingKt.m(modifier, 0f, g_2.g(8f), 0f, 0f, 13, null),
                    DirectDebitDimens.contentPadding()
                ),
                d0_2.c(
                    detailStyle,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    androidx.compose.ui.text.style.i.g(androidx.compose.ui.text.style.i.b.a()),
                    null,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    16_744_447,
                    null
                ),
                composer,
                48,
                0x00
            )
            val logo = p0.e_2.d(
                DrawableResources.drawableResFooterImage,
                composer,
                0
            )
            val desc = p0.h.a(
                StringResources.stringResFooterImageDescription,
                composer,
                0
            )
            // Matches the success screen's footer image, but takes its top gap from a fresh
            // g_2.g(48f) rather than the shared spacing value.
            ImageKt.a(
                logo,
                desc,
                PaddingKt.m(
                    SizeKt.w(
                        modifier,
                        g_2.g(80f)
                    ), 0f, g_2.g(48f), 0f, 0f, 13, null
                ),
                null,
                c_2.a.b(),
                0f,
                null,
                composer,
                24_968,
                104
            )
            // Answers the column's three z calls and F, as at the end of the success body.
            composer.Q()
            composer.s()
            composer.Q()
            composer.Q()
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        }
    }

    internal object RecommendedDialogueKt {
        /**
         * Built with key -870_761_188. Unlike the two screens it makes no z, F, Q or s calls and
         * creates no node; it just makes three TextKt.c calls one after another.
         */
        val recommendedDialogueContent: ComposableContent = androidx.compose.runtime.internal.b_2.c(
            -870_761_188,
            false
        ) { scope: h, composer: androidx.compose.runtime.h, changed: Int ->
            // Skip when the inputs are unchanged
            if ((changed and 0x51) == 0x10 && composer.i()) {
                composer.J()
                return@c
            }
            if (ComposerKt.I()) {
                ComposerKt.T(
                    -870_761_188,
                    changed,
                    -1,
                    "uk.co.alviro.creditcard.direct_debit.screens.ComposableSingletons\$RecommendedDialogueKt.lambda-1.<anonymous> (RecommendedDialogue.kt:22)"
                )
            }

            val text = p0.h.a(
                StringResources.stringResRecommendedTitle,
                composer,
                0
            )
            val style = TextStyles.title()
            // The title passes null for the second argument with mask 65534 (0xFFFE), which clears
            // only bit 0, the text position; the style argument falls outside those 16 bits.
            TextKt.c(
                text,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                0,
                0,
                65534
            )

            val subtitle = p0.h.a(
                StringResources.stringResRecommendedSubtitle,
                composer,
                0
            )
            val subtitleBaseStyle = TextStyles.body()
            val fontWeight = u_2.e.d()
            // The subtitle copies TextStyles.body() with fontWeight u_2.e.d() at position 2, so
            // the mask 16_777_211 (0xFFFFFB) clears only bit 2. Unlike the screens' texts, it sets
            // no i.g(...) argument.
            val subtitleStyle = d0_2.c(
                subtitleBaseStyle,
                0L,
                0L,
                fontWeight,
                null,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                null,
                null,
                null,
                16_777_211,
                null
            )
            // f_2.a is first read here because the title above takes no modifier.
            val modifier = f_2.a
            val topPadding = g_2.g(8f)
            // The mask 65532 (0xFFFC) clears bits 0 and 1, because the padded modifier now fills
            // the second position next to the text.
            TextKt.c(
                subtitle,
                PaddingKt.m(modifier, 0f, topPadding, 0f, 0f, 13, null),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                subtitleStyle,
                composer,
                48,
                0,
                65532
            )

            val body = p0.h.a(
                StringResources.stringResRecommendedBody,
                composer,
                0
            )
            // The body uses TextStyles.body() without changes, so the only style difference from
            // the subtitle is the font weight; both sit g_2.g(8f) below the text above them.
            val bodyStyle = TextStyles.body()
            val bodyTopPadding = g_2.g(8f)
            TextKt.c(
                body,
                PaddingKt.m(modifier, 0f, bodyTopPadding, 0f, 0f, 13, null),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                bodyStyle,
                composer,
                48,
                0,
                65532
            )
            // Closes the trace started under the same I() guard at the top of this body.
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        }
    }
}
