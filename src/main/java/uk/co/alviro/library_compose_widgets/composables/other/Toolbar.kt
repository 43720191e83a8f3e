/*
 * Draws a full-width white header bar with a back or close icon button at the start edge, a bold
 * centred title and a 1dp divider along the bottom edge, all layered in one Box and placed by
 * their own alignments. The caller supplies the title text and the back callback. The icon
 * defaults to a close drawable, but any drawable resource can be passed instead. Test tags on the
 * button and the title let UI tests find them, and a preview renders the bar with placeholder
 * values.
 */
package uk.co.alviro.library_compose_widgets.composables.other

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.library_compose_widgets.R

/**
 * @param title title of the screen
 * @param onBackAction what to do when the back button is pressed
 * @param idRes which icon to display for the back button
 */
@Composable
fun Toolbar(
    title: String,
    onBackAction: () -> Unit,
    @DrawableRes idRes: Int = R.drawable.toolbar_close_24px,
    modifier: Modifier = Modifier,
) {
    // Box stacks its children and wraps the largest one, so the title is centred across the whole
    // bar width rather than in the space beside the button.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White),
    ) {
        // The clickable modifier supplies the click label read by accessibility services; both it
        // and onClick invoke onBackAction.
        IconButton(
            onClick = onBackAction,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .testTag("Back button")
                .clickable(onClickLabel = stringResource(id = R.string.back)) { onBackAction() },
        ) {
            // The black tint replaces the drawable's own colours, so any custom idRes drawable
            // shows as a black shape on the white background.
            Image(
                painter = painterResource(id = idRes),
                contentDescription = stringResource(id = R.string.back_button_description),
                colorFilter = ColorFilter.tint(Color.Black),
            )
        }
        // The 16dp vertical padding, together with the icon button's size, sets the bar height,
        // because Box sizes to its largest child.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(vertical = 16.dp)
                .testTag("Toolbar title"),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // Divider line along the bottom edge of the toolbar
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(id = R.color.toolbar_divider))
                .align(Alignment.BottomCenter),
        )
    }
}

@Composable
@Preview
fun toolbarPreview() {
    // The preview keeps the default close icon and passes an empty callback, so tapping the button
    // does nothing.
    Toolbar(title = "Title", onBackAction = { })
}
