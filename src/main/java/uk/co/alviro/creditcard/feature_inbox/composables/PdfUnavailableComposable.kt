/*
 * Shows a fixed notice row saying a PDF is unavailable, with a warning icon followed by a
 * localised message on a shadowed strip that fills the width. It takes no parameters and holds no
 * state, so it looks the same wherever it is placed. The icon carries a test tag that UI tests can
 * use to find it.
 */
package uk.co.alviro.creditcard.feature_inbox.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import resources.R
import resources.StringResources

@Composable
fun PdfUnavailableComposable() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .shadow(4.dp, RectangleShape)
            .background(AppColors.background)
    ) {
        // The drawable is rotated 180 degrees before sizing, so it is shown turned over. The
        // content description is a fixed string, not a localised resource.
        Image(
            painter = painterResource(id = R.drawable.ic_warning),
            contentDescription = "Warning icon",
            modifier = Modifier
                .padding(start = 16.dp)
                .rotate(180f)
                .size(40.dp)
                .testTag("feature_inbox.PdfUnavailable.icon")
        )
        // The row has no fixed height, so the 28dp vertical padding on this text sets the row's
        // height. fillMaxWidth takes the width left after the icon.
        Text(
            text = stringResource(StringResources.pdfUnavailable),
            fontWeight = FontWeight.SemiBold,
            color = AppColors.text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 28.dp),
            fontSize = 14.sp,
            textAlign = TextAlign.Left,
        )

    }
}

@Composable
@Preview(name = "PdfUnavailable")
fun PreviewPdfUnavailable() {
    // The preview renders the notice exactly as it appears in the app, since it has no inputs.
    PdfUnavailableComposable()
}
