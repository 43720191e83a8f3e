/*
 * Draws a full-width black header for the statements screens: an icon button at the start, a bold
 * white title, a second icon button at the end and a 1dp divider along the bottom. Callers pass
 * the title and both click handlers, and no state is kept here.
 */
package uk.co.alviro.creditcard.feature_statements.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import uk.co.alviro.creditcard.feature_statements.StatementsColors
import uk.co.alviro.creditcard.feature_statements.StatementsDrawables

@Composable
fun StatementToolbar(
    title: String,
    action: () -> Unit,
    infoAction: () -> Unit
) {
    // Box overlays its children, so each one places itself with align. Its height follows the
    // tallest child, the padded title: 18 + 20 + 18 = 56dp at the default font scale.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black)
    ) {
        IconButton(
            onClick = action,
            modifier = Modifier
                .align(Alignment.CenterStart)
        ) {
            // The tint forces the icon white against the black background, and the title doubles
            // as this button's accessibility label.
            Image(
                painter = painterResource(id = StatementsDrawables.backIcon),
                contentDescription = title,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
        // The title is centred across the full width, not between the buttons, so a long title can
        // run under them.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(vertical = 18.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            fontSize = 15.sp,
            lineHeight = 20.sp,
            textAlign = TextAlign.Center
        )
        IconButton(
            onClick = infoAction,
            modifier = Modifier
                .align(Alignment.CenterEnd)
        ) {
            // With no tint and no label, the drawable keeps its own colours and screen readers get
            // no description.
            Image(
                painter = painterResource(id = StatementsDrawables.infoIcon),
                contentDescription = null
            )
        }

        // Bottom divider line
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = colorResource(id = StatementsColors.dividerColor))
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * Preview-only entry point with no-op click handlers.
 */
@Composable
@Preview
fun PreviewToolbar() {
    StatementToolbar(
        title = "Statements",
        action = {},
        infoAction = {}
    )
}
