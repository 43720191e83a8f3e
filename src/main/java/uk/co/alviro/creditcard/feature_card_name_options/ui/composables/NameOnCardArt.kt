package uk.co.alviro.creditcard.feature_card_name_options.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.cardNameTextStyle
import uk.co.alviro.creditcard.feature_card_name_options.CardNameColorIds
import uk.co.alviro.creditcard.feature_card_name_options.CardNameDimenIds
import uk.co.alviro.creditcard.feature_card_name_options.CardNameDrawableIds

/**
 * NameOnCardArt is a composable that displays a card art with the name of the card owner.
 * @param name The name of the card owner.
 * @param cardArt The card art to display.
 * @param textColor The color of the text.
 * @param modifier The modifier for the composable.
 * @param brandName The name of the brand.
 *
 */
@Composable
fun NameOnCardArt(
        name: String,
        cardArt: Int,
        textColor: Int,
        modifier: Modifier = Modifier,
        brandName: String = ""
) {
        // The caller's modifier comes first in the chain, so any size it sets constrains this
        // fixed 280 by 180 dp box.
        val boxModifier =
                modifier.width(280.dp).height(180.dp)

        Box(modifier = boxModifier) {
                // cardArt must be a drawable resource id. FillHeight scales the art to the box
                // height. The shadow's rounded shape uses 8 percent corners.
                Image(
                        painter = painterResource(id = cardArt),
                        contentDescription = "$brandName card",
                        contentScale = ContentScale.FillHeight,
                        modifier =
                                Modifier.fillMaxSize()
                                        .shadow(
                                                elevation = 4.dp,
                                                shape = RoundedCornerShape(8)
                                        )
                )
                
                // The text is declared after the image, so it draws on top of it. It sits in the
                // bottom-start corner with the same dimenOne inset on every side. Color(Int) reads
                // textColor as a packed ARGB value. The "name_on_card" tag lets tests find this
                // node.
                Text(
                        text = name,
                        style = cardNameTextStyle(),
                        color = Color(textColor),
                        modifier =
                                Modifier.padding(
                                                start = dimensionResource(CardNameDimenIds.dimenOne),
                                                top = dimensionResource(CardNameDimenIds.dimenOne),
                                                bottom = dimensionResource(CardNameDimenIds.dimenOne),
                                                end = dimensionResource(CardNameDimenIds.dimenOne)
                                        )
                                        .align(Alignment.BottomStart)
                                        .testTag("name_on_card")
                )
        }
}

/**
 * PreviewBrandCardWithName is a composable that displays a preview of the card art with a placeholder name.
 *
 */
@Composable
fun PreviewBrandCardWithName() {
    // brandName is left at its default here, and a placeholder name stands in for the owner's.
    NameOnCardArt(
            name = "Name Placeholder",
                        cardArt = CardNameDrawableIds.drawableOne,                        
            textColor =             CardNameColorIds.colorFive        )
}
