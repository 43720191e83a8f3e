/*
 * Draws one white row with an icon, a label, an optional info button and a switch. The caller owns
 * the checked state and receives taps through two callbacks. The row reads only its parameters, so
 * every change must come from the caller recomposing it. Test tags for the info button and the
 * switch are built from a prefix the caller supplies.
 */
package uk.co.alviro.library_compose_widgets.composables.lineitems

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import uk.co.alviro.library_compose_widgets.R
import uk.co.alviro.library_compose_widgets.theme.BrandColors

/**
 * The switch does not change by itself: switchAction only reports the requested value, and the
 * switch moves only when the caller passes a new checked value. With testTagPrefix "first", the
 * tags are "first_Info_Button" and "first_Switch".
 */
@Composable
fun LineItemWithSwitch(iconId: Int,
                       testTagPrefix: String,
                       text: String,
                       checked: Boolean,
                       infoButtonAction: () -> Unit,
                       switchAction: (Boolean) -> Unit) {
    // Padding comes before background, so the white fill sits inside the 16dp side insets. The
    // label takes weight 1f, so it fills the leftover width and pushes the info button and switch
    // to the end.
    Row(modifier = Modifier
        .padding(start = 16.dp, end = 16.dp, bottom = 0.dp, top = 0.dp)
        .fillMaxWidth()
        .background(color = Color.White),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Icon
        Image(painter = painterResource(id = iconId), contentDescription = null, modifier = Modifier
            .size(20.dp))
        // Text
        Text(text = text,
            modifier = Modifier
                .weight(1f, fill = true)
                .padding(start = 16.dp, top = 12.dp, end = 0.dp, bottom = 12.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start)
        // Info Button, shown only while the switch is checked
        if (checked) {
            // Padding is applied outside clickable, so the 16dp gap before the switch is not part
            // of the 20dp tap target.
            Image(painter = painterResource(id = R.drawable.ic_info),
                contentDescription = stringResource(id = R.string.info_button_content_description),
                modifier = Modifier
                .testTag("${testTagPrefix}_Info_Button")
                .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .clickable(onClick = infoButtonAction)
                .size(20.dp)
            )
        }
        // Switch
        Switch(checked = checked,
            onCheckedChange = switchAction,
            modifier = Modifier.testTag("${testTagPrefix}_Switch"),
            colors = SwitchDefaults.colors(checkedThumbColor = BrandColors.primary,
                uncheckedThumbColor = BrandColors.primary))
    }
}

@Preview
@Composable
fun LineItemWithSwitchPreview() {
    // Checked is false here, so this preview never shows the info button.
    LineItemWithSwitch(iconId = R.drawable.ic_preview,
        testTagPrefix = "first",
        text = "This is the sample text",
        checked = false,
        infoButtonAction = {},
        switchAction = {})
}
