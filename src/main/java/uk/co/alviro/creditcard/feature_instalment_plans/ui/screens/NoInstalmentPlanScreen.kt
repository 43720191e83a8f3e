/*
 * Shows a full-screen placeholder for when no instalment plan exists: a toolbar with a back action
 * sits above a centred message, on the brand primary background. The preview renders the screen
 * with its default back action.
 */
package uk.co.alviro.creditcard.feature_instalment_plans.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import app.theme.BrandColors
import uk.co.alviro.creditcard.feature_instalment_plans.R
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

@Composable
fun NoInstalmentPlanScreen(
    onBackAction: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BrandColors.brandPrimary)
            .clickable(enabled = false, onClick = {}),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's onBackAction is passed straight through, so the default empty lambda makes
        // the back control do nothing unless a handler is supplied.
        Toolbar(
            title = stringResource(id = R.string.obsaVexTitle),
            onBackAction = onBackAction
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            Text(
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.messagePadding))
                    .align(Alignment.Center),
                text = stringResource(id = R.string.noInstalmentPlanMessage),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
@Preview
fun PreviewNoInstalmentPlanScreen() {
    NoInstalmentPlanScreen()
}
