/*
 * Top-level Compose colours that sit outside any object, so callers import each by name from the
 * colors package.
 */
package colors

import androidx.compose.ui.graphics.Color

/**
 * Background of the repayment calculator screen.
 */
val Grey10 = Color(0xFFF5F6F8)

/** Design tokens of the credit coach cards and toolbars. */
val background = Color(0xFFDCDFE3)
val colorPrimary225 = Color(0xFFB8BCEB)
val colorPrimary975 = Color(0xFF000033)
val surface100 = Color(0xFFEDEFF2)
