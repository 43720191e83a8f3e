package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a credit coach component on a small and a large phone.
 */
@Preview(name = "Small phone", device = Devices.NEXUS_5, showBackground = true)
@Preview(name = "Large phone", device = Devices.PIXEL_4_XL, showBackground = true)
annotation class DevicePreviews
