/*
 * Shows a panel for users who are not registered: an icon and a switch in one row, then a bold
 * title and a bold message. The switch state is kept locally in this composable, and the caller
 * only supplies onUserRegister. When the user turns the switch on, the next composition sees the
 * true state, calls onUserRegister and sets the state back to false. The switch therefore never
 * stays on, and registration itself is left entirely to the caller.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.creditcard.credit_coach.R
import uk.co.alviro.library_compose_widgets.theme.BrandColors
import theme.CreditColors

@Composable
fun AlveRioUserUnregisterLayout(onUserRegister: () -> Unit) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        // The state is remembered across recompositions and starts false, so it can only become
        // true through the switch's onCheckedChange.
        var isSwitchOn: Boolean by remember {
            mutableStateOf(false)
        }


        // The two paddings add up: 4dp from the first and 4dp from the vertical one give 8dp above
        // the row and 4dp below it.
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .padding(horizontal = 0.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.credit_coach_icon),
                contentDescription = stringResource(R.string.credit_coach_content_description)
            )
            // A weighted spacer takes all the free width, which pushes the switch to the right
            // edge of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Checked colours come from the app's resources and unchecked colours from the shared
            // brand theme, so the two states follow different palettes.
            Switch(
                checked = isSwitchOn,
                onCheckedChange = {
                    isSwitchOn = it
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(id = R.color.colorPrimary),
                    checkedTrackColor = colorResource(id = R.color.colorPrimary),
                    uncheckedThumbColor = BrandColors.primary,
                    uncheckedTrackColor = BrandColors.outline
                )

            )
        }

        // The vertical padding puts 16dp above and below the title. The message below only adds
        // 16dp at its bottom.
        Text(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
            text = stringResource(id = R.string.credit_coach_unregister_title),
            fontWeight = FontWeight.Bold, fontSize = 14.sp, color = CreditColors.text
        )

        Text(
            modifier = Modifier.padding(bottom = 16.dp),
            text = stringResource(id = R.string.credit_coach_unregister_message),
            fontWeight = FontWeight.Bold, fontSize = 14.sp, color = CreditColors.text
        )

        // switching on triggers registration and resets the switch
        if (isSwitchOn) {
            // This runs during composition, not inside the click handler. Resetting to false makes
            // the next pass skip this block, so each flip calls onUserRegister once.
            onUserRegister()
            isSwitchOn = false
        }
    }
}

/**
 * The preview passes an empty callback, so turning the switch on there just returns it to off.
 */
@Preview
@Composable
fun AlveRioUserUnregisterLayoutPreview() {
    AlveRioUserUnregisterLayout { }
}
