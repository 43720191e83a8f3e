package uk.co.alviro.library_compose_widgets.composables.accountdetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import resources.CardImageDefaults
import resources.ColorResources
import resources.StringResources

import uk.co.alviro.library_compose_widgets.composables.text.display.ResponsiveText

/**
 * Available amount preview
 */
@Composable
internal fun AvailableAmountPreview() {
    // No click action is passed, so no info icon is drawn.
    LabelAndValueWithInfoIcon(
        title = stringResource(StringResources.availableAmountLabel),
        value = "£100.00",
        contentDescription = stringResource(StringResources.availableAmountContentDescription, "£100"),
    )
}

/**
 * Balance amount with icon preview
 */
@Composable
internal fun BalanceAmountWithIconPreview() {
    // The empty click action is kept and the icon is drawn.
    LabelAndValueWithInfoIcon(
        title = stringResource(StringResources.balanceLabel),
        value = "£100.00",
        contentDescription = stringResource(StringResources.balanceContentDescription, "£100"),
        onClick = { },
    )
}

/**
 * Account section display for a label/info text/amount ie "Balance £100.00"
 *
 * @param title name for the account amount selected
 * @param value the amount for the account selected, shown in bold
 * @param contentDescription content description set on the label
 * @param onClick action invoked when the info icon is clicked; no icon is shown when null
 */
@Composable
internal fun LabelAndValueWithInfoIcon(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    contentDescription: String,
    onClick: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ResponsiveText(
                modifier = Modifier.semantics { this.contentDescription = contentDescription },
                text = title,
                textStyle = TextStyle(fontSize = 15.sp),
            )
            // Painter, tint and click block are built only when there is a click action.
            if (onClick != null) {
                // The icon is 13 in both dimensions, 4 from the label.
                val infoIconSize = 13.dp
                Image(
                    painter = painterResource(CardImageDefaults.infoIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(infoIconSize, infoIconSize)
                        .padding(start = 4.dp)
                        .align(Alignment.CenterVertically)
                        .clickable { onClick() },
                    colorFilter = ColorFilter.tint(colorResource(ColorResources.infoIconTint)),
                )
            }
        }
        ResponsiveText(
            text = value,
            textStyle = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}
