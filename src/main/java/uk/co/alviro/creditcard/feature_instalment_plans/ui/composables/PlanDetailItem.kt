/*
 * Shows one label/value pair from an instalment plan, first as a single row and then as a stacked
 * column if the value does not fit on one line. The `isValueShort` state starts true and picks the
 * branch. While it is true, the value `Text` reports overflow through `onTextLayout` and sets the
 * state to false, which recomposes into the stacked branch. Both branches merge their texts into
 * one accessibility node described by the formatted TalkBack string, and both end with a thin
 * brand-coloured divider.
 */
package uk.co.alviro.creditcard.feature_instalment_plans.ui.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import typography.bodyTextStyle
import uk.co.alviro.creditcard.feature_instalment_plans.ObsaVexDimenIds
import uk.co.alviro.creditcard.feature_instalment_plans.ObsaVexStringIds
import app.theme.BrandColors

@Composable
internal fun PlanDetailItem(
    label: String,
    value: String,
    @StringRes talkBackStringRes: Int = ObsaVexStringIds.planDetailItemTalkBack
) {
    // Kept across recompositions by `remember` and only ever set to false, so an item that has
    // switched to the stacked layout stays stacked while this composition holds it.
    var isValueShort by remember {
        mutableStateOf(true)
    }

    // Formats the resource with `label` as the first argument and `value` as the second, so a
    // custom `talkBackStringRes` must accept two format arguments in that order.
    val accessibilityContentDesc = stringResource(
        id = talkBackStringRes, *arrayOf(label, value)
    )

    when {
        isValueShort -> {
            Column(
                modifier = Modifier
                    .testTag("row view")
            ) {
                // `clearAndSetSemantics` drops the child texts' own semantics so TalkBack reads
                // one combined description instead of two separate texts. `background` comes
                // before `padding`, so the white fill covers the padded area.
                Row(
                    modifier = Modifier
                        .background(color = Color.White)
                        .fillMaxWidth()
                        .testTag(label)
                        .clearAndSetSemantics {
                            contentDescription = accessibilityContentDesc
                        }
                        .padding(
                            start = dimensionResource(id = ObsaVexDimenIds.itemPadding),
                            top = dimensionResource(id = ObsaVexDimenIds.itemTopPadding),
                            end = dimensionResource(id = ObsaVexDimenIds.itemPadding),
                            bottom = dimensionResource(id = ObsaVexDimenIds.itemPadding)
                        )
                ) {
                    Text(
                        modifier = Modifier
                            .align(alignment = Alignment.CenterVertically),
                        text = label,
                        style = bodyTextStyle
                    )
                    // The value fills the width left after the label and aligns to the end, so it
                    // sits at the right edge. `maxLines = 1` stops it wrapping, which lets
                    // `hasVisualOverflow` report that the text was cut.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(alignment = Alignment.CenterVertically),
                        text = value,
                        style = bodyTextStyle.copy(
                            color = BrandColors.brandPrimary,
                            textAlign = TextAlign.End
                        ),
                        maxLines = 1,
                        onTextLayout = { txt ->
                            if (txt.hasVisualOverflow) {
                                // Changing state here triggers a recomposition into the stacked
                                // branch, so the one-line layout is measured first. For example, a
                                // long value that cannot fit beside "Monthly Instalment Payment"
                                // switches the item to stacked.
                                isValueShort = false
                            }
                        }
                    )
                }

                // The 0.5dp line is inset from the start by the item padding but not from the end.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .padding(start = dimensionResource(id = ObsaVexDimenIds.itemPadding)),
                    color = BrandColors.brandPrimary
                )
            }
        }
        else -> {
            // In the stacked layout the value sits under the label and has no `maxLines`, so it
            // can wrap. The white background is on the outer column, so it covers the divider area
            // as well.
            Column(
                modifier = Modifier
                    .background(color = Color.White)
                    .testTag("stack view")
            ) {
                // Here `padding` is applied before the semantics and test tag, unlike the row
                // branch, and the background is on the outer column instead.
                Column(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = ObsaVexDimenIds.itemPadding),
                            top = dimensionResource(id = ObsaVexDimenIds.itemTopPadding),
                            end = dimensionResource(id = ObsaVexDimenIds.itemPadding),
                            bottom = dimensionResource(id = ObsaVexDimenIds.itemPadding)
                        )
                        .clearAndSetSemantics {
                            contentDescription = accessibilityContentDesc
                        }
                        .testTag(label)
                ) {
                    Text(
                        text = label,
                        style = bodyTextStyle
                    )
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = value,
                        style = bodyTextStyle.copy(
                            color = BrandColors.brandPrimary
                        )
                    )
                }

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .padding(start = dimensionResource(id = ObsaVexDimenIds.itemPadding)),
                    color = BrandColors.brandPrimary
                )
            }
        }
    }
}

@Composable
internal fun FullPreview() {
    // Uses the default TalkBack resource, so the description is built from this label and value.
    PlanDetailItem(
        label = "Monthly Instalment Payment",
        value = "£29.16"
    )
}
