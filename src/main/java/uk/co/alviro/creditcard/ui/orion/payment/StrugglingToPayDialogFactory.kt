/*
 * Builds the struggling-to-pay bottom sheet, taking its title, message and primary button text
 * from resource IDs, with no icon.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import androidx.fragment.app.Fragment
import app.resources2.ResourceIds
import uk.co.alviro.creditcard.base.CtaBottomSheetDialogFragment

internal class StrugglingToPayDialogFactory {
    /**
     * Each call creates a new dialog bound to targetFragment, with fixed type and request key
     * strings.
     */
    fun createTwoButtonDialog(targetFragment: Fragment): CtaBottomSheetDialogFragment =
        CtaBottomSheetDialogFragment.newInstance(
            targetFragment = targetFragment,
            type = "EXTRA_TYPE_TWO_BUTTON",
            requestKey = "STRUGGLING_TO_PAY_REQUEST_KEY",
            iconId = null,
            titleTextId = ResourceIds.strugglingToPayPrimaryLabel,
            messageTextId = ResourceIds.strugglingToPaySecondaryLabel,
            primaryButtonTextId = ResourceIds.strugglingToPayTertiaryLabel,
        )
}
