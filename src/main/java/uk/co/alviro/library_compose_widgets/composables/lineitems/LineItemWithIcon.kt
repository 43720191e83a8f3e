package uk.co.alviro.library_compose_widgets.composables.lineitems

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.e0_2
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.d_2
import androidx.compose.runtime.h
import androidx.compose.runtime.r1_2
import androidx.compose.ui.b_2
import androidx.compose.ui.f_2
import androidx.compose.ui.graphics.k1_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.l_2
import androidx.compose.ui.text.font.u_2
import androidx.compose.ui.text.style.i

import p0.e_2

import x0.g_2
import x0.s_2

import resources.DrawableResources

fun LineItemWithIcon(
  iconId: Int,
  text: String,
  tapAction: () -> Unit,
  composer: h,
  changed: Int
) {
  // This key also appears in the T() call below; change both together.
  val restartComposer = composer.h(1062115954)
  // Each parameter owns a bit slot: iconId 0xe, text 0x70, tapAction 0x380. A zero slot is filled
  // by checking the value, giving 4/32/256 when true and 2/16/128 when false.
  var dirty = if ((changed and 0xe) == 0) (if (restartComposer.d(iconId)) 4 else 2) or changed else changed
  if ((changed and 0x70) == 0) {
    dirty = dirty or (if (restartComposer.R(text)) 32 else 16)
  }
  val dirtyAll = if ((changed and 0x380) == 0) dirty or (if (restartComposer.C(tapAction)) 256 else 128) else dirty
  // 0x2db keeps bit 0 plus the low two bits of each slot. 146 is 2+16+128, so J() needs all three
  // false results, bit 0 clear and i() true.
  if ((dirtyAll and 0x2db) == 146 && restartComposer.i()) {
    restartComposer.J()
  } else {
    if (ComposerKt.I()) {
      ComposerKt.T(1062115954, dirtyAll, -1, "uk.co.alviro.library_compose_widgets.composables.lineitems.LineItemWithIcon (LineItemWithIcon.kt:25)")
    }
    val arrangement = Arrangement.a.c()
    val alignment = b_2.a
    val verticalAlignment = alignment.i()
    val modifier = f_2.a
    val fillWidth = SizeKt.h(modifier, 0.0f, 1, null)
    val color = k1_2.b
    val rowModifier = l_2.c(
      ClickableKt.e(BackgroundKt.b(fillWidth, color.i(), null, 2, null), false, null, null, tapAction, 7, null),
      true
    ) { }

    // Row layout node
    restartComposer.z(693286680)
    val measurePolicy = RowKt.a(arrangement, verticalAlignment, restartComposer, 54)
    restartComposer.z(-1323940314)
    val compositeKeyHash = androidx.compose.runtime.f_2.a(restartComposer, 0)
    val localMap = restartComposer.p()
    val nodeCompanion = ComposeUiNode.a2
    val factory = nodeCompanion.a()
    val skippableUpdate = LayoutKt.c(rowModifier)
    if (restartComposer.j() !is d_2) {
      androidx.compose.runtime.f_2.c()
    }
    restartComposer.F()
    if (restartComposer.f()) {
      restartComposer.I(factory)
    } else {
      restartComposer.q()
    }
    val updater = Updater.a(restartComposer)
    Updater.c(updater, measurePolicy, nodeCompanion.e())
    Updater.c(updater, localMap, nodeCompanion.g())
    val setCompositeKeyHash = nodeCompanion.b()
    // The key hash from the start of this node is written when f() is true or when the stored
    // value differs from it.
    if (updater.f() || updater.A() != compositeKeyHash) {
      updater.r(compositeKeyHash)
      updater.m(compositeKeyHash, setCompositeKeyHash)
    }
    skippableUpdate.invoke(r1_2.a(r1_2.b(restartComposer)), restartComposer, 0)
    restartComposer.z(2058660585)
    val rowScope = e0_2.a

    // Leading icon
    val painter = e_2.d(iconId, restartComposer, dirtyAll and 0xe)
    val iconSize = 36f
    // Both icons and the text share the 16 horizontal padding.
    val iconModifier = SizeKt.t(modifier, g_2.g(iconSize), g_2.g(iconSize))
    val horizontalPadding = 16f
    ImageKt.a(painter, null, rowScope.c(PaddingKt.m(iconModifier, g_2.g(horizontalPadding), 0.0f, 0.0f, 0.0f, 14, null), alignment.i()), null, null, 0.0f, null, restartComposer, 56, 120)

    // Text filling the remaining width
    val textModifier = rowScope.a(modifier, 1.0f, true)
    val verticalPadding = 12f
    val top = g_2.g(verticalPadding)
    val bottom = g_2.g(verticalPadding)
    val paddedText = PaddingKt.m(textModifier, g_2.g(horizontalPadding), top, 0.0f, bottom, 4, null)
    val fontWeight = u_2.e.h()
    val fontSize = s_2.f(16)
    val textAlign = i.b.f()
    // Shifting right by 3 moves text's 0x70 slot into the first slot, 0xe; for example, 32 becomes
    // 4.
    TextKt.c(text, paddedText, color.a(), fontSize, null, fontWeight, null, 0L, null, i.g(textAlign), 0L, 0, false, 0, 0, null, null, restartComposer, ((dirtyAll shr 3) and 0xe) or 0x30d80, 0, 130512)

    // Trailing icon
    ImageKt.a(e_2.d(DrawableResources.trailingIcon, restartComposer, 0), null, rowScope.c(PaddingKt.m(modifier, 0.0f, 0.0f, g_2.g(horizontalPadding), 0.0f, 11, null), alignment.i()), null, null, 0.0f, null, restartComposer, 56, 120)
    restartComposer.Q()
    restartComposer.s()
    restartComposer.Q()
    restartComposer.Q()
    if (ComposerKt.I()) {
      ComposerKt.S()
    }
  }
  // A restart passes changed or 1. With bit 0 set, the masked value can never equal 146, so a
  // restart always runs the body.
  restartComposer.k()?.a { nextComposer: h, _: Int ->
    LineItemWithIcon(iconId, text, tapAction, nextComposer, androidx.compose.runtime.k1_2.a(changed or 1))
  }
}

fun LineItemWithIconLongTextPreview(composer: h, changed: Int) {
  val restartComposer = composer.h(-1310112733)
  // Only changed == 0 can reach J(). A restart passes changed or 1, so it always draws.
  if (changed == 0 && restartComposer.i()) {
    restartComposer.J()
  } else {
    if (ComposerKt.I()) {
      ComposerKt.T(-1310112733, changed, -1, "uk.co.alviro.library_compose_widgets.composables.lineitems.LineItemWithIconLongTextPreview (LineItemWithIcon.kt:75)")
    }
    // 432 is 0x1b0, which sets the text and tapAction slots and leaves iconId's slot at 0, so
    // LineItemWithIcon checks iconId itself.
    LineItemWithIcon(
      DrawableResources.previewIcon,
      "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
      {},
      restartComposer,
      432
    )
    if (ComposerKt.I()) {
      ComposerKt.S()
    }
  }
  restartComposer.k()?.a { nextComposer: h, _: Int ->
    LineItemWithIconLongTextPreview(nextComposer, androidx.compose.runtime.k1_2.a(changed or 1))
  }
}

fun LineItemWithIconPreview(composer: h, changed: Int) {
  val restartComposer = composer.h(347471980)
  if (changed == 0 && restartComposer.i()) {
    restartComposer.J()
  } else {
    if (ComposerKt.I()) {
      ComposerKt.T(347471980, changed, -1, "uk.co.alviro.library_compose_widgets.composables.lineitems.LineItemWithIconPreview (LineItemWithIcon.kt:69)")
    }
    LineItemWithIcon(DrawableResources.previewIcon, "This is the sample text", {}, restartComposer, 432)
    if (ComposerKt.I()) {
      ComposerKt.S()
    }
  }
  restartComposer.k()?.a { nextComposer: h, _: Int ->
    LineItemWithIconPreview(nextComposer, androidx.compose.runtime.k1_2.a(changed or 1))
  }
}
