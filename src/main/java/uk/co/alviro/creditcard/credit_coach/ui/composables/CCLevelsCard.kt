/*
 * Draws one card in a list of credit levels. It picks the card's header text, opacity, shadow tint
 * and size from three independent flags: isAvailable, isActive and isLevelPast. An unavailable
 * card gets no fixed size, no image and a generic header. An active card gets a tinted shadow.
 * Available cards that are neither active nor past are faded. The four preview composables each
 * place one card, in one of these states, on the themed background.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import theme.CreditColors

import typography.CreditTypography

import uk.co.alviro.creditcard.credit_coach.AlveRioDrawables
import uk.co.alviro.creditcard.credit_coach.AlveRioStrings

/**
 * The caller must keep the flags consistent, because nothing checks them. For example, isActive
 * and isLevelPast both true shows the active header at full opacity.
 */
@Composable
fun CCLevelsCard(
    modifier: Modifier = Modifier,
    isActive: Boolean = false,
    level: Int,
    imageRes: Int = AlveRioDrawables.placeholderImage,
    description: String,
    isAvailable: Boolean = true,
    isLevelPast: Boolean = false
) {
    // Levels that are available but neither active nor past are dimmed
    val levelsCardAlpha = if (!isActive && !isLevelPast && isAvailable) 0.5f else 1f
    // The card always gets an 8dp shadow, and only its spot colour changes. So a non-active card
    // still shows the default ambient shadow, and only the active card gets the tinted spot.
    val levelsCardShadow: Color = if (isActive) CreditColors.levelShadow() else Color.Transparent

    // These width and height modifiers come after the caller's modifier, so any size the caller
    // sets earlier in the chain bounds them. Unavailable cards skip the fixed 280 by 495 dp size
    // and wrap their content.
    val levelsCardModifier = modifier
        .let {
            if (isAvailable) it.width(280.dp).height(495.dp) else it
        }

    // The test tag embeds the raw level, for example "CCLevelsCard_3", or "CCLevelsCard_-1" for
    // the unavailable preview. With clip = false the shadow does not clip content; the Card's own
    // shape does the rounding.
    Card(
        modifier = levelsCardModifier
            .testTag("CCLevelsCard_$level")
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(8.dp),
                clip = false,
                spotColor = levelsCardShadow
            ),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color.White
    ) {
        // Alpha is applied to the Column inside the Card, not to the Card. The white background
        // and shadow stay opaque, and only the text and image fade. For example, available, not
        // active and not past gives 0.5. Unavailable gives 1 because isAvailable is false.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(levelsCardAlpha)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Unavailable cards use a string with no level argument, so their level number never
            // appears in the header. Available cards pass level as the format argument. Past
            // levels fall to the inactive string, since only isActive selects the active one.
            Text(
                text = if (!isAvailable) {
                    stringResource(AlveRioStrings.levelUnavailable)
                } else {
                    if (isActive) {
                        stringResource(AlveRioStrings.levelActive, level)
                    } else {
                        stringResource(AlveRioStrings.levelInactive, level)
                    }
                },
                style = CreditTypography.getLevelsNumbers()
            )

            if (isAvailable) {
                // FillBounds stretches the image to the full width and up to 160dp high. Images
                // with a different aspect ratio are distorted rather than cropped.
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 160.dp)
                        .padding(top = 8.dp),
                    painter = painterResource(imageRes),
                    contentDescription = stringResource(AlveRioStrings.levelImageDescription),
                    contentScale = ContentScale.FillBounds
                )
            }

            Text(
                modifier = Modifier
                    .padding(vertical = 8.dp),
                text = description,
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
}

/**
 * Shows level 1 in the active state: full opacity, tinted shadow and the active header.
 */
@Composable
fun CCLevelsCardActivePreview() {
    Column(
        modifier = Modifier
            .background(CreditColors.background())
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CCLevelsCard(
            isActive = true,
            level = 1,
            description = "You’re on the road to building better credit – and Brightpath Mentor is right beside you for support.\nNot far to go until Level 2, where both credit limit increases and interest rate drops can start happening. Reach it by completing your monthly steps to help grow your credit score.",
            isAvailable = true,
        )
    }
}

/**
 * Shows level 3 as available but neither active nor past, so its contents render at half opacity.
 */
@Composable
fun CCLevelsCardInActivePreview() {
    Column(
        modifier = Modifier
            .background(CreditColors.background())
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CCLevelsCard(
            isActive = false,
            level = 3,
            description = "You’re on the road to building better credit – and Brightpath Mentor is right beside you for support.\nNot far to go until Level 2, where both credit limit increases and interest rate drops can start happening. Reach it by completing your monthly steps to help grow your credit score.",
            isAvailable = true,
        )
    }
}

/**
 * Shows a past level: full opacity like the active card, but with the inactive header and no
 * tinted shadow.
 */
@Composable
fun CCLevelsCardPastPreview() {
    Column(
        modifier = Modifier
            .background(CreditColors.background())
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CCLevelsCard(
            isActive = false,
            level = 1,
            description = "You’re on the road to building better credit – and Brightpath Mentor is right beside you for support.\nNot far to go until Level 2, where both credit limit increases and interest rate drops can start happening. Reach it by completing your monthly steps to help grow your credit score.",
            isAvailable = true,
            isLevelPast = true,
        )
    }

}

@Composable
fun CCLevelsCardUnavailablePreview() {
    Column(
        modifier = Modifier
            .background(CreditColors.background())
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The level here only affects the test tag. The header ignores it, and the description
        // comes from a string resource rather than a literal.
        CCLevelsCard(
            level = -1,
            description = stringResource(AlveRioStrings.unavailableLevelText),
            isAvailable = false,
        )
    }
}
