/*
 * Renders an FAQ item as a column whose title row toggles its body open and closed. The collapsed
 * flag lives in local remembered state seeded from initiallyCollapsed. The title's click callback
 * flips that flag, which drives both the animated body and the trailing divider. The two previews
 * build the same three-entry item and differ only in their starting state.
 */
package uk.co.alviro.creditcard.carbon_calculator.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.Colors
import resources.Strings

@Composable
fun CollapsibleCard(card: CarbonCalculatorFaqItem, initiallyCollapsed: Boolean, titleSize: TextUnit = 24.sp) {
    // remember keeps the flag across recompositions, so a later change to initiallyCollapsed does
    // not reset it.
    var isCollapsed by remember { mutableStateOf(initiallyCollapsed) }
    Column(modifier = Modifier.padding(top = 0.dp, bottom = 24.dp)) {
        CollapsibleTitle(card.title, isCollapsed = isCollapsed, onClick = { isCollapsed = !isCollapsed }, fontSize = titleSize)

        // AnimatedVisibility animates the body in and out as the flag changes, instead of swapping
        // it instantly.
        AnimatedVisibility(visible = !isCollapsed) {
            CarbonFaqContent(card.body)
        }

        // Shown while collapsed, or when the last body item has no sub-items
        if (isCollapsed || card.body.last().subItems == null) {
            Divider(modifier = Modifier.padding(top = 24.dp), color = colorResource(Colors.divider), thickness = 1.dp)
        }
    }
}

/**
 * Preview entries are a plain intro and two bulleted lines, none with sub-items.
 */
@Preview
@Composable
fun CollapsedCardPreview() {
    CollapsibleCard(CarbonCalculatorFaqItem(
        stringResource(Strings.faqTitle),
        listOf(CarbonCalculatorFAQBody(stringResource(Strings.faqIntro)),
            CarbonCalculatorFAQBody(stringResource(Strings.faqFirstBullet), isBulleted = true),
            CarbonCalculatorFAQBody(stringResource(Strings.faqSecondBullet), isBulleted = true)
        )
    ), initiallyCollapsed = true)
}

@Preview
@Composable
fun ExpandedCardPreview() {
    CollapsibleCard(CarbonCalculatorFaqItem(
        stringResource(Strings.faqTitle),
        listOf(CarbonCalculatorFAQBody(stringResource(Strings.faqIntro)),
            CarbonCalculatorFAQBody(stringResource(Strings.faqFirstBullet), isBulleted = true),
            CarbonCalculatorFAQBody(stringResource(Strings.faqSecondBullet), isBulleted = true)
        )
    ), initiallyCollapsed = false)
}
