/*
 * Holds the horizontal inset that the direct debit screens share and picks one of two string
 * resources by a flag; the top-level contentPadding forwards here, so both names give the same
 * 16dp side padding.
 */
package uk.co.alviro.creditcard.direct_debit.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.direct_debit.StringResources

object DirectDebitDimens {

  private val verticalPadding: PaddingValues = PaddingValues(horizontal = 16.dp)

  @JvmStatic
  fun getSpacingResId(spacingId: Boolean): Int {
    return if (spacingId) StringResources.stringResSmallY else StringResources.stringResSmallY0
  }

  val contentPadding: PaddingValues
    get() = verticalPadding
}

/** The horizontal inset of the direct debit screens' content. */
val contentPadding: PaddingValues
  get() = DirectDebitDimens.contentPadding
