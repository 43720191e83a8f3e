/*
 * Four top-level payment form colours. PrimaryColor has the same value as AppColors.linkText().
 */
package theme

import androidx.compose.ui.graphics.Color

// Colours of the payment forms: field text, errors, the gray page background and divider lines.
val PrimaryColor = Color(0xFF1565C0)
val CriticalColor = Color(0xFFD32F2F)
val lightGray = Color(0xFFF5F5F5)
val soft_gray = Color(0x1F000000)
