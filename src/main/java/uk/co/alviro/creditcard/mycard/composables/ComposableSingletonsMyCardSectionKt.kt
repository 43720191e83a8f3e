/*
 * Keeps four composable lambdas that draw the same switch row: the freeze-card icon, the
 * "Freeze_Card" string, the localized freeze-card label, the switch value false and two empty
 * callbacks. Because both callbacks passed here do nothing, this code reacts to no change of the
 * switch.
 */
package uk.co.alviro.creditcard.mycard.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.DefaultColors
import resources.StringResources
import uk.co.alviro.library_compose_widgets.composables.lineitems.LineItemWithSwitch

object MyCardSectionContent {
    // Freeze card switch row, unchecked, with no-op callbacks
    @JvmField
    var lambda1: @Composable () -> Unit = {
        LineItemWithSwitch(
            DefaultColors.freezeCardIcon,
            "Freeze_Card",
            stringResource(
                StringResources.freezeCardLabel,
            ),
            false,
            { },
            { },
        )
    }

    /**
     * Same row as lambda1, kept as its own field, so reassigning it leaves the other three
     * unchanged.
     */
    @JvmField
    var lambda2: @Composable () -> Unit = {
        LineItemWithSwitch(
            DefaultColors.freezeCardIcon,
            "Freeze_Card",
            stringResource(
                StringResources.freezeCardLabel,
            ),
            false,
            { },
            { },
        )
    }

    /**
     * Same arguments as lambda1 and lambda2, including the false switch value.
     */
    @JvmField
    var lambda3: @Composable () -> Unit = {
        LineItemWithSwitch(
            DefaultColors.freezeCardIcon,
            "Freeze_Card",
            stringResource(
                StringResources.freezeCardLabel,
            ),
            false,
            { },
            { },
        )
    }

    /**
     * Same arguments as the other three lambdas, in the same order.
     */
    @JvmField
    var lambda4: @Composable () -> Unit = {
        LineItemWithSwitch(
            DefaultColors.freezeCardIcon,
            "Freeze_Card",
            stringResource(
                StringResources.freezeCardLabel,
            ),
            false,
            { },
            { },
        )
    }
}
