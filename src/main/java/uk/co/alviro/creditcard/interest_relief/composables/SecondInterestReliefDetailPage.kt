/*
 * Renders a white, vertically scrolling detail page with a bold h3 title and a subtitle1 body from
 * the shared widgets library's string resources, followed by a full-width card in the brand
 * primary colour. The card holds a single fixed line of text drawn in the brand background colour,
 * using the Helvetica family from AppFontFamily. The page takes no parameters and keeps no state,
 * and a preview renders it as is.
 */
package uk.co.alviro.creditcard.interest_relief.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.library_compose_widgets.theme.BrandColors

/**
 * verticalScroll comes after fillMaxSize, so the Box's content is measured without a height limit
 * and the Box wraps the Column. Alignment.Center then has no spare vertical space to work with.
 */
@Composable
internal fun SecondInterestReliefDetailPage() = Box(
    modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
        .verticalScroll(rememberScrollState()),
    contentAlignment = Alignment.Center
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            text = stringResource(id = uk.co.alviro.library_compose_widgets.R.string.second_ir_detail_title),
            style = MaterialTheme.typography.h3.copy(fontWeight = FontWeight.Bold),
            fontWeight = FontWeight.Bold
        )
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            text = stringResource(id = uk.co.alviro.library_compose_widgets.R.string.second_ir_detail_body),
            style = MaterialTheme.typography.subtitle1,
        )
        // Horizontal padding after fillMaxWidth insets the card 16dp from each screen edge, which
        // lines it up with the texts above.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = BrandColors.primary,
        ) {
            // BrandColors.background as the text colour on a BrandColors.primary card gives the
            // contrast, and 1.25sp letter spacing widens the bold 16sp label.
            Text(
                text = "HELLO",
                style = TextStyle(
                    color = BrandColors.background,
                    fontFamily = AppFontFamily.Helvetica,
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    letterSpacing = 1.25.sp
                )
            )
        }
    }
}

@LightDarkPreviews
@Composable
internal fun SecondIRDetailPreview() = SecondInterestReliefDetailPage()
