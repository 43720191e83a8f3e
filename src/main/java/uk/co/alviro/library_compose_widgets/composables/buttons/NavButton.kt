/*
 * Draws a tappable white row with a semi-bold title above an accent-coloured subtitle on the left
 * and a chevron image on the right, and passes taps straight to the caller's onClick. The whole
 * row is the click target, and the text column takes whatever width the chevron leaves, so the
 * chevron stays at the end. The preview renders it with placeholder text and an empty handler.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.CardImageDefaults
import uk.co.alviro.library_compose_widgets.theme.BrandColors

@Composable
fun NavButton(title: String, subtitle: String, onClick: () -> Unit) {
    // clickable comes before background and padding, so the tap area and ripple cover the
    // 16dp/10dp padding as well as the content.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        // weight(1f) gives this column all width not used by the chevron, so long titles wrap
        // instead of pushing the image off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = Color.Black,
                fontWeight = FontWeight.SemiBold,
                fontSize = 18.sp,
                lineHeight = 22.sp
            )
            Text(
                text = subtitle,
                color = BrandColors.accent,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                lineHeight = 18.sp,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
        // The image is centred vertically against the two-line text column, and the "Chevron" test
        // tag lets UI tests locate it.
        Image(
            painter = painterResource(id = CardImageDefaults.chevronRight),
            contentDescription = "Chevron right",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .testTag("Chevron")
        )
    }
}

@Preview
@Composable
fun NavButtonPreview() {
    // The empty trailing lambda is the onClick, so tapping the preview does nothing.
    NavButton("Title", "Subtitle") {

    }
}
