/*
 * Shows a label and a value side by side on one row, and switches to a label row with the value
 * below it when the value would not fit. A remembered flag picks the layout. It starts in row
 * mode, and the value Text reports overflow through its onTextLayout callback. Setting the flag to
 * false recomposes into the stacked branch. Nothing sets the flag back to true, so the stacked
 * layout stays for the rest of this composition. Four previews show short and long labels and
 * values, with and without an icon.
 */
package uk.co.alviro.library_compose_widgets.composables.other

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import resources.CardImageDefaults

@Composable
fun TextThatFits(
    label: String,
    value: String,
    labelStyle: TextStyle = MaterialTheme.typography.subtitle1,
    valueStyle: TextStyle = MaterialTheme.typography.subtitle1,
    labelModifier: Modifier = Modifier,
    valueModifier: Modifier = Modifier,
    containerModifier: Modifier = Modifier,
    @DrawableRes iconLabel: Int? = null,
    iconLabelModifier: Modifier = Modifier
) {
    // Switches to a stacked layout once the value no longer fits on the row.
    val isValueShort = remember { mutableStateOf(true) }

    // Row mode is always the first pass, and its layout result decides whether the stacked pass is
    // needed.
    if (isValueShort.value) {
        Row(
            modifier = containerModifier.testTag("row view")
        ) {
            // The label has no weight, so the Row measures it first, on one line. A long label, as
            // in FullPreviewLargeKey, leaves the value little width and so triggers the stacked
            // layout.
            Text(
                text = label,
                style = labelStyle.copy(textAlign = TextAlign.Start),
                modifier = labelModifier.testTag("row $label"),
                maxLines = 1
            )

            // The icon is added only when a drawable id is given.
            iconLabel?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = "$label info icon",
                    modifier = iconLabelModifier.testTag("row icon $label").padding(4.dp),
                )
            }
            // weight(1f) gives the value whatever width the label and icon leave. With maxLines =
            // 1, anything wider overflows, such as the long value in FullPreviewLargeValue.
            Text(
                text = value,
                style = valueStyle.copy(textAlign = TextAlign.End),
                modifier = valueModifier
                    .weight(1f)
                    .testTag("row $value"),
                maxLines = 1,
                onTextLayout = { txt ->
                    if (txt.hasVisualOverflow) {
                        // Changing this state recomposes the function into the Column branch
                        // below.
                        isValueShort.value = false
                    }
                }
            )
        }
    } else {
        // Stacked mode sets no maxLines, so the label and value can wrap over several lines, and
        // the value is start-aligned under the label.
        Column(
            modifier = containerModifier.testTag("stack view")
        ) {
            Row {
                Text(
                    text = label,
                    style = labelStyle.copy(textAlign = TextAlign.Start),
                    modifier = labelModifier.testTag("stack $label")
                )

                iconLabel?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = "$label info icon",
                        modifier = iconLabelModifier.testTag("row icon $label").padding(4.dp),
                    )
                }
            }

            Text(
                text = value,
                style = valueStyle.copy(textAlign = TextAlign.Start),
                modifier = valueModifier.testTag("stack $value")
            )
        }
    }
}

/**
 * A short label and value, expected to stay in row mode.
 */
@Preview(showBackground = true)
@Composable
fun FullPreviewSmallKeyValue() {
    TextThatFits(
        label = "Monthly Instalment Payment",
        value = "£29.16"
    )
}

@Preview(showBackground = true)
@Composable
fun FullPreviewSmallKeyValueWithIcon() {
    TextThatFits(
        label = "Monthly Instalment Payment",
        value = "£29.16",
        iconLabel = CardImageDefaults.infoIcon
    )
}

@Preview(showBackground = true)
@Composable
fun FullPreviewLargeValue() {
    TextThatFits(
        label = "Monthly Instalment Payment",
        value = "Lorem Ipsum is simply dummy text of the printing and typesetting industry.",
        iconLabel = CardImageDefaults.infoIcon
    )
}

@Preview(showBackground = true)
@Composable
fun FullPreviewLargeKey() {
    TextThatFits(
        label = "Lorem Ipsum is simply dummy text of the printing and typesetting industry.",
        value = "£29.16",
        iconLabel = CardImageDefaults.infoIcon
    )
}
