/*
 * Draws a white, top-aligned vertical stack of three full-width rewards buttons: a filled primary
 * button, an outlined secondary button, and a plain text link. Each button only forwards its click
 * to the matching lambda the caller passes in, so the composable holds no state and makes no
 * decisions itself. Colours and labels come from app resources, read with colorResource and
 * stringResource during composition. A parameterless preview supplies empty lambdas so the layout
 * can render in the IDE.
 */
package uk.co.alviro.creditcard.rewards.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.creditcard.R

/**
 * None of the three lambdas runs during composition; each is invoked only when its own button is
 * clicked, in whatever order the user taps.
 */
@Composable
fun rewardsButtonGroup(
    convertPointsAction: () -> Unit,
    viewDigitalVouchersAction: () -> Unit,
    howToEarnPointsAction: () -> Unit
) {
    Column (
        modifier = Modifier.background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // Only this first button has top padding (24dp), which separates it from the column's top
        // edge; the other buttons pad only their bottoms. Its disabled background is the same
        // resource colour at 20% alpha. No enabled flag is passed, so TextButton's default of
        // enabled applies and the disabled colours do not show here.
        TextButton(
            onClick = convertPointsAction,
            modifier = Modifier
                .padding(start = 12.dp, top = 24.dp, end = 12.dp, bottom = 12.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.rewards_primary_button_background),
                disabledBackgroundColor = colorResource(id = R.color.rewards_primary_button_background).copy(alpha = 0.2f),
                contentColor = colorResource(id = R.color.rewards_primary_button_content),
                disabledContentColor = colorResource(id = R.color.rewards_primary_button_disabled_content)
            ),
            contentPadding = PaddingValues(vertical = 12.dp)
        ) {
            // All three labels share 14sp text at weight W500.
            Text(
                text = stringResource(id = R.string.rewards_convert_points),
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
            )
        }
        // OutlinedButton draws a 2dp black border over the secondary background colour. Its
        // disabled content colour reuses the enabled one, unlike the primary button's.
        OutlinedButton(
            onClick = viewDigitalVouchersAction,
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                .fillMaxWidth(),
            border = BorderStroke(width = 2.dp, color = Color.Black),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.rewards_secondary_button_background),
                disabledBackgroundColor = colorResource(id = R.color.rewards_secondary_button_background).copy(alpha = 0.2f),
                contentColor = colorResource(id = R.color.rewards_secondary_button_content),
                disabledContentColor = colorResource(id = R.color.rewards_secondary_button_content)
            ),
            contentPadding = PaddingValues(vertical = 12.dp)
        ) {
            Text(
                text = stringResource(id = R.string.rewards_view_digital_vouchers),
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
            )
        }
        // This link-style button keeps TextButton's default colours and content padding; its
        // colour is set only on the Text inside it.
        TextButton(
            onClick = howToEarnPointsAction,
            modifier = Modifier
                .padding(0.dp)
                .fillMaxWidth(),
        ) {
            Text(
                text = stringResource(id = R.string.rewards_how_to_earn_points),
                color = colorResource(id = R.color.rewards_link_text),
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
            )
        }
    }
}

/**
 * The preview passes no-op lambdas, so clicks in the preview do nothing.
 */
@Preview
@Composable
fun rewardsButtonGroupPreview() {
   rewardsButtonGroup(
       convertPointsAction={},
       viewDigitalVouchersAction={},
       howToEarnPointsAction={}
   )
}
