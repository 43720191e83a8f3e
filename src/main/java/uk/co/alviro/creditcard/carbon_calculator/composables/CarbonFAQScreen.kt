/*
 * Builds a scrolling FAQ screen for the carbon calculator from string resources, with the brand
 * name passed in by the caller. A toolbar sits above a padded, scrollable column. The FAQ content
 * is held as a tree of CarbonCalculatorFaqItem titles and CarbonCalculatorFAQBody paragraphs, and
 * one of those bodies carries nested items of its own. Each top-level item goes to
 * CollapsibleCard, and a logo and a disclaimer text follow the cards. A preview function renders
 * the screen with a sample brand name and a back action that does nothing.
 */
package uk.co.alviro.creditcard.carbon_calculator.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R
import uk.co.alviro.library_compose_widgets.composables.other.Toolbar

/**
 * brandName is used only as the format argument of the first FAQ body string. onBackAction goes
 * straight to the Toolbar and is not called anywhere else in this file.
 */
@Composable
fun CarbonFAQScreen(
    brandName: String,
    onBackAction: () -> Unit
) {
    // The outer column fills the screen on a white background. The toolbar is placed here, outside
    // the scrolling column below, so it stays fixed while the FAQ content scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Toolbar
        Toolbar(
            title = stringResource(R.string.carbon_calculator_faq_toolbar_title),
            onBackAction = onBackAction
        )

        // Modifier order matters here. The padding comes before verticalScroll, so the 16dp and
        // 24dp insets sit outside the scrolled viewport. fillMaxHeight, also applied before
        // verticalScroll, limits the viewport to the remaining height, while the content inside
        // may grow taller. The test tag marks this scrolling node so that UI tests can find it.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxHeight()
                .testTag("Carbon_ScrollView")
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {

            // stringResource can only be called during composition, so the whole list is built
            // inside the composable body and is rebuilt whenever this scope recomposes. There are
            // five top-level items, each with one unbulleted body. Only the third body has
            // subItems: four nested items, where the first two hold one unbulleted paragraph
            // followed by two bulleted ones, and the last two hold a single paragraph each.
            val carbonCalculatorFaqList = listOf(
                CarbonCalculatorFaqItem(
                    title = stringResource(R.string.carbon_calculator_what_is_this_title),
                    listOf(
                        CarbonCalculatorFAQBody(
                            bodyText = stringResource(R.string.carbon_calculator_what_is_this_body, brandName),
                            isBulleted = false,
                            subItems = null
                        )
                    )
                ),
                CarbonCalculatorFaqItem(
                    title = stringResource(R.string.carbon_calculator_why_these_results_title),
                    listOf(
                        CarbonCalculatorFAQBody(
                            bodyText = stringResource(R.string.carbon_calculator_why_these_results_body),
                            isBulleted = false,
                            subItems = null
                        )
                    )
                ),
                CarbonCalculatorFaqItem(
                    title = stringResource(R.string.carbon_calculator_personal_spend_breakdown_title),
                    listOf(
                        CarbonCalculatorFAQBody(
                            bodyText = stringResource(R.string.carbon_calculator_personal_spend_breakdown_body),
                            isBulleted = false,
                            subItems =
                                listOf(
                                    CarbonCalculatorFaqItem(
                                        title = stringResource(R.string.carbon_calculator_twelve_component_categories_title),
                                        listOf(
                                            CarbonCalculatorFAQBody(
                                                bodyText = stringResource(R.string.carbon_calculator_twelve_component_categories_body_1),
                                                isBulleted = false,
                                                subItems = null
                                            ),
                                            CarbonCalculatorFAQBody(
                                                bodyText = stringResource(R.string.carbon_calculator_twelve_component_categories_body_2),
                                                isBulleted = true,
                                                subItems = null
                                            ),
                                            CarbonCalculatorFAQBody(
                                                bodyText = stringResource(R.string.carbon_calculator_twelve_component_categories_body_3),
                                                isBulleted = true,
                                                subItems = null
                                            )
                                        )
                                    ),
                                    CarbonCalculatorFaqItem(
                                        title = stringResource(R.string.carbon_calculator_kgco2e_title),
                                        listOf(
                                            CarbonCalculatorFAQBody(
                                                bodyText = stringResource(R.string.carbon_calculator_kgco2e_body_1),
                                                isBulleted = false,
                                                subItems = null
                                            ),
                                            CarbonCalculatorFAQBody(
                                                bodyText = stringResource(R.string.carbon_calculator_kgco2e_body_2),
                                                isBulleted = true,
                                                subItems = null
                                            ),
                                            CarbonCalculatorFAQBody(
                                                bodyText = stringResource(R.string.carbon_calculator_kgco2e_body_3),
                                                isBulleted = true,
                                                subItems = null
                                            )
                                        )
                                    ),
                                    CarbonCalculatorFaqItem(
                                        title = stringResource(R.string.carbon_calculator_how_do_you_calculate_your_carbon_footprint_title),
                                        listOf(
                                            CarbonCalculatorFAQBody(
                                                bodyText = stringResource(R.string.carbon_calculator_how_do_you_calculate_your_carbon_footprint_body),
                                                isBulleted = false,
                                                subItems = null
                                            )
                                        )
                                    ),
                                    CarbonCalculatorFaqItem(
                                        title = stringResource(R.string.carbon_calculator_what_are_your_data_sources_title),
                                        listOf(
                                            CarbonCalculatorFAQBody(
                                                bodyText = stringResource(R.string.carbon_calculator_what_are_your_data_sources_body),
                                                isBulleted = false,
                                                subItems = null
                                            )
                                        )
                                    )
                                )
                        )
                    )
                ),
                CarbonCalculatorFaqItem(
                    title = stringResource(R.string.carbon_calculator_offsetting_your_estimated_personal_spend_footprint_title),
                    listOf(
                        CarbonCalculatorFAQBody(
                            bodyText = stringResource(R.string.carbon_calculator_offsetting_your_estimated_personal_spend_footprint_body),
                            isBulleted = false,
                            subItems = null
                        )
                    )
                )
            )
            // Only the five top-level items are passed here. The four nested items reach the
            // screen only through the subItems of the third item's body, so whatever renders them
            // must handle that nesting. initiallyCollapsed is false for every card.
            carbonCalculatorFaqList.forEach { item ->
                CollapsibleCard(
                    card = item,
                    initiallyCollapsed = false
                )
            }

            // The size is applied before the padding, so the padding eats into the 128x48dp box.
            // 20dp on each side and 10dp top and bottom leave 88x28dp for the drawable.
            // contentDescription is null, so the image carries no text for accessibility services.
            // align is available because this call sits inside the Column's scope.
            Image(
                painter = painterResource(R.drawable.logo_wallet_white),
                contentDescription = null,
                modifier = Modifier.size(128.dp, 48.dp)
                    .padding(horizontal = 20.dp, vertical = 10.dp)
                    .align(Alignment.CenterHorizontally)
            )

            // The disclaimer sits below the logo as the last element of the scrolling content. It
            // has vertical padding only, so its width follows the padded column, and its colour
            // comes from a resource rather than a literal.
            Text(
                text = stringResource(R.string.carbon_calculator_disclaimer_text),
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
                color = colorResource(R.color.faq_disclaimer_text),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )


        }

    }
}

/**
 * The preview renders the full screen, including every resource lookup, inside the tooling
 * preview.
 */
@Preview
@Composable
fun FaqScreenPreview(){
    // "Acme" fills the brandName placeholder in the first FAQ body, and the empty lambda makes the
    // back action do nothing.
    CarbonFAQScreen("Acme", {})
}
