package uk.co.alviro.creditcard.direct_debit.composables

import androidx.compose.ui.tooling.preview.Preview

/**
 * The preview settings the direct debit composables share: a white background behind the
 * component.
 */
@Preview(showBackground = true)
annotation class DefaultPreview
