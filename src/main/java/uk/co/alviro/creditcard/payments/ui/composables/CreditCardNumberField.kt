/*
 * A numeric, single-line field that keeps up to sixteen characters in state and lets
 * formatCardNumber from the widgets library decide how they are shown. The caller gets the
 * unformatted text back through onValueChanged.
 */
package uk.co.alviro.creditcard.payments.ui.composables

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import uk.co.alviro.library_compose_widgets.composables.text.input.formatCardNumber

@Composable
fun CreditCardNumberField(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified
) {

    BasicTextField(
        modifier = modifier,
        value = value,
        onValueChange = { onValueChanged(it.take(16)) },
        singleLine = true,
        visualTransformation = VisualTransformation { formatCardNumber(it) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        textStyle = TextStyle.Default.copy(
            fontSize = 16.sp,
            lineHeight = 22.sp,
            color = textColor
        )
    )
}
