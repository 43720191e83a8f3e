/*
 * Lays out the direct debit result screens inside the caller's Column. Both public entry points
 * pass their own drawable, description, badge colour, title and body to ResultContent, and the
 * notice variant adds one more centred paragraph after it. ResultContent places a circular icon
 * badge, a divider, the headline and the body in a fixed order with fixed spacing, each one inset
 * by DirectDebitDimens.contentPadding.
 */
package uk.co.alviro.creditcard.direct_debit.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import typography.TextStyles
import uk.co.alviro.creditcard.direct_debit.DrawableResources
import uk.co.alviro.creditcard.direct_debit.StringResources
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitDimens
import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableText

/**
 * Body of the success screen: a tick in a round badge, then the title and what happens next.
 */
@Composable
fun ColumnScope.SuccessIcon() {
    // The success variant adds nothing after the shared layout.
    ResultContent(
        icon = DrawableResources.drawableResSuccessIcon,
        iconDescription = StringResources.stringResSuccessIconDescription,
        badgeColour = Color(0xFFE8F5E9),
        title = StringResources.stringResSuccessTitle,
        body = StringResources.stringResSuccessBody
    )
}

/**
 * Body of the notice screen shown when the Direct Debit starts after this month's payment: the
 * notice badge, the title, and the payment the customer still has to make.
 */
@Composable
fun ColumnScope.DDSuccessIcon() {
    // Same layout as the success screen with the notice icon and colour; the extra paragraph below
    // follows the body with the same 16dp gap and side inset.
    ResultContent(
        icon = DrawableResources.drawableResNoticeIcon,
        iconDescription = StringResources.stringResNoticeIconDescription,
        badgeColour = Color(0xFFFFF8E1),
        title = StringResources.stringResNoticeTitle,
        body = StringResources.stringResNoticeBody
    )
    StyleableText(
        text = stringResource(StringResources.stringResNoticeDetail),
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(DirectDebitDimens.contentPadding),
        style = TextStyles.body.copy(textAlign = TextAlign.Center)
    )
}

/**
 * Takes resource ids, not strings, and resolves them with stringResource and painterResource
 * during composition. As a ColumnScope extension it can centre the badge with align, while the
 * texts follow the caller's column alignment.
 */
@Composable
private fun ColumnScope.ResultContent(icon: Int, iconDescription: Int, badgeColour: Color, title: Int, body: Int) {
    // The badge is a 56dp circle filled with badgeColour, with the icon centred in it.
    Box(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .size(56.dp)
            .background(badgeColour, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Color.Unspecified turns tinting off, so the 30dp drawable keeps its own colours.
        Icon(
            painter = painterResource(icon),
            contentDescription = stringResource(iconDescription),
            modifier = Modifier.size(30.dp),
            tint = Color.Unspecified
        )
    }
    // Modifiers apply from the outside in: first 48dp above, then the 16dp side inset, so the
    // divider stops 16dp short of each edge.
    Divider(modifier = Modifier.padding(top = 48.dp).padding(DirectDebitDimens.contentPadding))
    // The headline sits 48dp under the divider, and the body and notice text follow 16dp apart,
    // all centred by TextAlign.Center.
    StyleableText(
        text = stringResource(title),
        modifier = Modifier
            .padding(top = 48.dp)
            .padding(DirectDebitDimens.contentPadding),
        style = TextStyles.headline.copy(textAlign = TextAlign.Center)
    )
    StyleableText(
        text = stringResource(body),
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(DirectDebitDimens.contentPadding),
        style = TextStyles.body.copy(textAlign = TextAlign.Center)
    )
}
