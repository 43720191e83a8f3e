package uk.co.alviro.creditcard.credit_coach.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.core2.RegionalFormats
import theme.CreditColors
import uk.co.alviro.creditcard.credit_coach.AlveRioColors
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings

// Label of the first text button on the terms and conditions screen, upper-cased for the current locale
internal val textButtonLambda1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(AlveRioStrings.termsPrimaryButtonText).uppercase(RegionalFormats.locale),
        color = CreditColors.accent(),
        fontSize = 14.sp,
        letterSpacing = 1.sp
    )
}

// Label of the second text button on the terms and conditions screen, upper-cased for the current locale
internal val textButtonLambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(AlveRioStrings.termsSecondaryButtonText).uppercase(RegionalFormats.locale),
        color = colorResource(AlveRioColors.termsSecondaryButtonColor),
        fontSize = 14.sp,
        letterSpacing = 1.sp
    )
}
