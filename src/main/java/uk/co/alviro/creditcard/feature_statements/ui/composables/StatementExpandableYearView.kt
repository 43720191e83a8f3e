/*
 * Renders one year's statements as a year heading above a rounded white card, with one clickable
 * row per statement showing its month, a trailing icon and a divider. The caller supplies the year
 * label, that year's statements and a callback. Each row passes its own StatementsUiModel to the
 * callback, so the choice of what to open is made outside this composable. Whether the card is
 * shown is held in local remembered state that starts expanded.
 */
package uk.co.alviro.creditcard.feature_statements.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import uk.co.alviro.creditcard.feature_statements.StatementsColors
import uk.co.alviro.creditcard.feature_statements.StatementsDrawables
import uk.co.alviro.creditcard.feature_statements.StatementsStyles
import uk.co.alviro.creditcard.feature_statements.ui.model.StatementsUiModel

@Composable
internal fun StatementExpandableYearView(
    year: String,
    list: List<StatementsUiModel>,
    openStatementPdfActionClick : (StatementsUiModel) -> Unit
) {
    // Remembered so the value survives recomposition; starting at true means the card is visible
    // on first display, and AnimatedVisibility below reads it.
    var isExpanded by remember { mutableStateOf(true) }
    Column(
        Modifier
            .fillMaxWidth()
            .background(color = colorResource(StatementsColors.statementsBackground))
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = year,
                modifier = Modifier
                    .padding(top = 17.dp, bottom = 5.dp)
                    .testTag(year),
                color = colorResource(StatementsColors.yearText),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 18.sp
            )
        }

        // The clip gives the card its rounded corners, and AnimatedVisibility animates the card in
        // or out whenever isExpanded changes.
        AnimatedVisibility(
            visible = isExpanded,
            modifier = Modifier.clip(RoundedCornerShape(10.dp))
        ) {
            // The test tag comes from a formatted string resource filled with the year, so each
            // year's card can be found by its own tag.
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .testTag(stringResource(StatementsStyles.yearStatementsTag, year)),
            ) {
                // Rows appear in list order, and an empty list gives a card with no rows. The
                // click label is for accessibility only: a non-null archivedStatementsModel gives
                // "view statement pdf", otherwise "view statement details", and the same callback
                // runs in both cases.
                list.forEach { data ->
                    val clickLabel = if(data.archivedStatementsModel != null) "view statement pdf" else "view statement details"

                    Column {
                        // The clickable covers the whole row Box, so a tap anywhere on it,
                        // including on the icon, sends this row's data to the callback.
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                enabled = true, clickLabel, onClick = {openStatementPdfActionClick(data) }
                            )) {
                            // clearAndSetSemantics replaces the text's own semantics, so a screen
                            // reader announces month, a space, then year: month "M" and year "Y"
                            // are read as "M Y". The test tag joins year then month with no space.
                            Text(
                                text = data.statementMonth, fontSize = 17.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 22.sp,
                                color = Color.Black,
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .padding(start = 16.dp, top = 10.dp, bottom = 10.dp)
                                    .clearAndSetSemantics { contentDescription = data.statementMonth + " " + data.statementYear }
                                    .testTag((data.statementYear + data.statementMonth))

                            )
                            // Clearing this icon's semantics keeps it from being announced apart
                            // from the row. Its test tag is the month alone, unlike the text's
                            // year-plus-month tag.
                            Image(
                                painter = painterResource(id = StatementsDrawables.statementRowIcon),
                                contentDescription = data.statementMonth,
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(16.dp)
                                    .testTag(data.statementMonth)
                                    .clearAndSetSemantics {  },

                                colorFilter = ColorFilter.tint(colorResource(
                                    StatementsColors.rowIconTint
                                ))
                            )

                        }
                        // The divider uses the background colour at 0.5dp, so it shows as a thin
                        // gap, and it is drawn after every row, including the last.
                        Divider(
                            color = colorResource(StatementsColors.statementsBackground),
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(0.5f.dp)
                        )
                    }
                }

            }
        }
    }
}
