/*
 * Top bar for the dashboard: it shows the localised title, and its start slot holds the small logo
 * followed by a 16dp horizontal spacer.
 */
package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.alviro.creditcard.credit_coach.R

@Composable
internal fun AlveRioDashboardScreenNewDayTopAppBar() {
    NewDayTopBar(
        text = stringResource(R.string.alveRioTitle),
        start = {
            Image(
                painter = painterResource(
                    id = NewDayResources.drawable.logo_origin_small
                ),
                contentDescription = null
            )
            HorizontalWidthSpacer(
                width = 16.dp
            )
        }
    )
}
