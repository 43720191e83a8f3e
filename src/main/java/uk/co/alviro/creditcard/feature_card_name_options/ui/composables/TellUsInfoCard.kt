/*
 * Builds the screen that explains what information to give, as a single scrolling list: a large
 * heading item followed by one item holding every remaining line of text, ending with an address
 * filled in from the given CSAddress. Spacing comes from dimension resources, and each body line
 * adds its own top padding, so the gap between lines depends on both the Spacer heights and the
 * lineSpacing padding. A separate list-item lambda renders a centred image that can be placed in a
 * LazyColumn.
 */
package uk.co.alviro.creditcard.feature_card_name_options.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import typography.TextStyles.title as titleTextStyle
import typography.bodyTextStyle
import uk.co.alviro.android.dataclasses.CSAddress
import uk.co.alviro.creditcard.feature_card_name_options.CardNameDimenIds
import uk.co.alviro.creditcard.feature_card_name_options.CardNameDrawableIds
import uk.co.alviro.creditcard.feature_card_name_options.CardNameStringIds

/**
 * List item that shows an image centred in a full-width box with spacing below it.
 */
internal val tellUsInfoCardImageItem: @Composable LazyItemScope.() -> Unit = {
  Box(
      modifier = Modifier
          .fillMaxWidth()
          .padding(bottom = dimensionResource(CardNameDimenIds.dimenFour))
  ) {
    // The Box fills the row's width, so aligning the image to Center centres it horizontally; the
    // Box's bottom padding sets the gap to the next item.
    Image(
        painter = painterResource(CardNameDrawableIds.drawableFour),
        contentDescription = "",
        modifier = Modifier.align(Alignment.Center)
    )
  }
}

/**
 * Takes only the address and reads every other line of text from string resources.
 */
@Composable
fun TellUsInfoCard(csAddress: CSAddress) {
    // Background is applied before padding, so the white fill also covers the padded margin around
    // the content.
    LazyColumn(
        modifier = Modifier
            .background(Color.White)
            .padding(dimensionResource(id = CardNameDimenIds.screenPadding)),
    ) {
        // A fixed font size is given with no style, so the other text attributes come from the
        // surrounding default style.
        item {
            Text(
                stringResource(id = CardNameStringIds.stringTellUsInfo),
                fontSize = 34.sp,
            )
        }
        // All body text sits in one Column inside one item, so the list lays out and scrolls this
        // block as a single unit rather than line by line.
        item {
            Column {
                Text(
                    text = stringResource(id = CardNameStringIds.tellUsInfoTitle),
                    fontWeight = FontWeight.Bold,
                    style = titleTextStyle,
                )
                // The gap below the title is this Spacer plus the next Text's lineSpacing top
                // padding.
                Spacer(modifier = Modifier.height(dimensionResource(id = CardNameDimenIds.sectionSpacing)))

                Text(
                    text = stringResource(id = CardNameStringIds.tellUsInfoBodyFirst),
                    modifier = Modifier.padding(top = dimensionResource(id = CardNameDimenIds.lineSpacing)),
                    style = bodyTextStyle,
                )
                Text(
                    text = stringResource(id = CardNameStringIds.tellUsInfoBodySecond),
                    modifier = Modifier.padding(top = dimensionResource(id = CardNameDimenIds.lineSpacing)),
                    style = bodyTextStyle,
                )
                Text(
                    text = stringResource(id = CardNameStringIds.tellUsInfoBodyThird),
                    modifier = Modifier.padding(top = dimensionResource(id = CardNameDimenIds.lineSpacing)),
                    style = bodyTextStyle,
                )
                Text(
                    text = stringResource(id = CardNameStringIds.tellUsInfoBodyFourth),
                    modifier = Modifier.padding(top = dimensionResource(id = CardNameDimenIds.lineSpacing)),
                    style = bodyTextStyle,
                )
                // A screenPadding-high Spacer separates the body paragraphs from the bold subtitle
                // section that follows.
                Spacer(modifier = Modifier.height(dimensionResource(id = CardNameDimenIds.screenPadding)))

                Text(
                    text = stringResource(id = CardNameStringIds.tellUsInfoSubtitle),
                    modifier = Modifier.padding(top = dimensionResource(id = CardNameDimenIds.lineSpacing)),
                    fontWeight = FontWeight.Bold,
                    style = bodyTextStyle,
                )
                Text(
                    text = stringResource(id = CardNameStringIds.tellUsInfoDetailFirst),
                    modifier = Modifier.padding(top = dimensionResource(id = CardNameDimenIds.lineSpacing)),
                    style = bodyTextStyle,
                )
                Text(
                    text = stringResource(id = CardNameStringIds.tellUsInfoDetailSecond),
                    modifier = Modifier.padding(top = dimensionResource(id = CardNameDimenIds.lineSpacing)),
                    style = bodyTextStyle,
                )
                Text(
                    text = stringResource(id = CardNameStringIds.tellUsInfoDetailThird),
                    modifier = Modifier.padding(top = dimensionResource(id = CardNameDimenIds.lineSpacing)),
                    style = bodyTextStyle,
                )
                // sectionSpacing plus the address line's own top padding separates the detail
                // lines from the address.
                Spacer(modifier = Modifier.height(dimensionResource(id = CardNameDimenIds.sectionSpacing)))

                // The four address fields are passed as format arguments in the order line1,
                // line2, city, postCode, so the placeholders in the tellUsInfoAddress string must
                // expect that order and count.
                Text(
                    text = stringResource(
                        id = CardNameStringIds.tellUsInfoAddress,
                        csAddress.line1, csAddress.line2, csAddress.city, csAddress.postCode),
                    modifier = Modifier.padding(top = dimensionResource(id = CardNameDimenIds.lineSpacing)),
                    style = bodyTextStyle,
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewTellUsInfoCard() {
    // Literal placeholder values let the layout, including the formatted address line, be viewed
    // in the preview without real address data.
    val csAddress = CSAddress("line1", "line2", "city", "postcode")
    TellUsInfoCard(csAddress)
}
