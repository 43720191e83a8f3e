/*
 * Builds a settings bottom sheet with a header row holding an image and a registration switch, a
 * divider, then two navigation rows for alerts and terms. No state is kept here: the switch only
 * mirrors the isRegistered value passed in, and every tap is handed back to the caller through a
 * callback. Two previews draw the sheet once in each registration state.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import theme.CreditColors
import uk.co.alviro.creditcard.credit_coach.AlveRioColors
import uk.co.alviro.creditcard.credit_coach.AlveRioDrawables
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings
import uk.co.alviro.library_compose_widgets.theme.BrandColors

@Composable
fun AlveRioSettingsBottomSheet(
    isRegistered: Boolean,
    onShowUnregisterWarning: () -> Unit,
    onViewCCAlerts: () -> Unit,
    onViewTCs: () -> Unit
) {
    Column (
        modifier = Modifier.background(Color.White),
        horizontalAlignment = Alignment.Start
    ){
        // The two padding calls add up, so the row gets 16dp at the start, 8dp on top (4 plus 4)
        // and 4dp at the bottom.
        Row (
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp)
                .padding(vertical = 4.dp)
        ){
            Image(
                painter = painterResource(id = AlveRioDrawables.settingsHeaderImage),
                contentDescription = stringResource(id = AlveRioStrings.settingsHeaderDescription)
            )
            // A weight of 1f makes the spacer take all the width left over, which pushes the
            // switch to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Switch(
                checked = isRegistered,
                // Only switching off is handled here; it asks for confirmation first
                onCheckedChange = {
                    if (isRegistered) {
                        // The switch never flips by itself, because checked stays tied to
                        // isRegistered until the caller passes a new value. When isRegistered is
                        // false, a tap calls nothing.
                        onShowUnregisterWarning()
                    }
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(id = AlveRioColors.colorPrimary),
                    checkedTrackColor = colorResource(id = AlveRioColors.colorPrimary),
                    uncheckedThumbColor = BrandColors.uncheckedThumbColor(),
                    uncheckedTrackColor = BrandColors.uncheckedTrackColor()
                )
            )
        }
        Divider(
            color = CreditColors.dividerColor(),
            thickness = 1.dp
        )
        Row(
            modifier = Modifier.padding(end = 8.dp)
        ) {
            // The alerts callback goes straight through as click, and this wrapping row adds no
            // click handling of its own.
            SettingsOptionRow(
                name = stringResource(AlveRioStrings.viewAlertsLabel),
                click = onViewCCAlerts,
                drawable = AlveRioDrawables.navigationIcon
            )
        }
        // Unlike the alerts row, this wrapping row also calls onViewTCs when it is tapped, besides
        // passing it on as click.
        Row(
            modifier = Modifier
                .padding(end = 8.dp)
                .clickable { onViewTCs() }
        ) {
            SettingsOptionRow(
                name = stringResource(AlveRioStrings.viewTermsLabel),
                click = onViewTCs,
                drawable = AlveRioDrawables.navigationIcon
            )
        }

    }
}

/**
 * No-op callbacks let the sheet render on its own, with the switch checked.
 */
@Preview
@Composable
fun RegisteredBottomSheetPreview(){
    AlveRioSettingsBottomSheet(
        isRegistered = true,
        onShowUnregisterWarning = {},
        onViewCCAlerts = {},
        onViewTCs = {}
    )
}

/**
 * The same sheet with the switch unchecked.
 */
@Preview
@Composable
fun UnregisteredBottomSheetPreview(){
    AlveRioSettingsBottomSheet(
        isRegistered = false,
        onShowUnregisterWarning = {},
        onViewCCAlerts = {},
        onViewTCs = {}
    )
}
