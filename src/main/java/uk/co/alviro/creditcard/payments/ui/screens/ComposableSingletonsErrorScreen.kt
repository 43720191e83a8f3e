package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.w_2
import androidx.compose.ui.unit.sp
import u0.d_2
import uk.co.alviro.creditcard.payments.ColorIds
import uk.co.alviro.creditcard.payments.StringIds

// Button labels of the error screen.
internal object ComposableSingletonsErrorScreen {
    /**
     * All four labels pass the resolved string through the same w_2.g call and share 14 sp and one
     * weight. Keep them matching so the buttons look alike.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = w_2.g(stringResource(StringIds.errorPrimaryAction), d_2.b.a()),
            fontSize = 14.sp,
            fontWeight = FontWeight.Companion.i(),
        )
    }

    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = w_2.g(stringResource(StringIds.errorSecondaryAction), d_2.b.a()),
            fontSize = 14.sp,
            fontWeight = FontWeight.Companion.i(),
        )
    }

    /**
     * Only this label sets a colour. The others take the content colour of the button they sit in.
     */
    val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = w_2.g(stringResource(StringIds.errorHighlightedAction), d_2.b.a()),
            color = colorResource(ColorIds.errorButtonText),
            fontSize = 14.sp,
            fontWeight = FontWeight.Companion.i(),
        )
    }

    val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            text = w_2.g(stringResource(StringIds.commonActionButton), d_2.b.a()),
            fontSize = 14.sp,
            fontWeight = FontWeight.Companion.i(),
        )
    }
}
