/*
 * Draws a full-width header band for authentication screens, filled with the given background
 * colour and padded 16dp at the bottom. A 40dp top row holds an optional leading icon button and
 * up to two trailing icon buttons, which a weighted spacer pushes to the far end. Each button
 * appears only when its icon is non-null, and each calls its own click lambda. A second row, inset
 * 16dp on each side, shows the title text and the logo image when they are non-null. Three preview
 * functions render the header inside ComposableTheme with different themes and arguments.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.SwitchAccount
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.bopTheme
import uk.co.alviro.library_compose_widgets.theme.themeFor

/*
    Used by authentication views to provide a decorative and interactive header to the user.
    The left component is an optional back icon.

    The right component consists of two optional icons, the first is help and the second is switch user.

    The centre component is header specific. For Bip it will contain a title, and for Bop it will contain
    a logo.
 */
@Composable
fun AuthenticationHeaderComposable(
    modifier: Modifier = Modifier,
    background: Color = MaterialTheme.colors.primary,
    leftIcon: ImageVector? = null,
    onLeftIconClick: () -> Unit = {},
    rightIcon1: ImageVector? = null,
    rightIcon2: ImageVector? = null,
    onRightIcon1Click: () -> Unit = {},
    onRightIcon2Click: () -> Unit = {},
    iconTint: Color = MaterialTheme.colors.onPrimary,
    title: String? = null,
    logo: Int? = null,
    logoContentDescription: String = ""
) {
    // The caller's modifier is applied first, then width, background and padding; because
    // background comes before padding, the 16dp bottom padding is also filled with the background
    // colour.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(background)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.Start
    ) {
        // The fixed 40dp height keeps the icon row the same size whichever icons are present, and
        // the row still takes this height when no icon is passed.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The click lambdas default to no-ops, so an icon passed without its handler is drawn
            // but does nothing when tapped.
            if (leftIcon != null) {
                IconButton(
                    onClick = onLeftIconClick,
                    modifier = Modifier.testTag("authentication_header_left_icon")
                ) {
                    Icon(
                        imageVector = leftIcon,
                        contentDescription = "Arrow Back",
                        tint = iconTint
                    )
                }
            }
            // Pushes the right icons to the end of the row
            Spacer(modifier = Modifier.weight(1f))
            // rightIcon2 is emitted before rightIcon1, so when both are set rightIcon1 sits at the
            // very end of the row and rightIcon2 sits just before it.
            if (rightIcon2 != null) {
                IconButton(
                    onClick = onRightIcon2Click,
                    modifier = Modifier.testTag("authentication_header_right_icon_2")
                ) {
                    Icon(
                        imageVector = rightIcon2,
                        contentDescription = "Switch User",
                        tint = iconTint
                    )
                }
            }
            if (rightIcon1 != null) {
                IconButton(
                    onClick = onRightIcon1Click,
                    modifier = Modifier.testTag("authentication_header_right_icon_1")
                ) {
                    Icon(
                        imageVector = rightIcon1,
                        contentDescription = "Help",
                        tint = iconTint
                    )
                }
            }
        }
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
                .fillMaxWidth()
        ) {
            // Title and logo are checked separately. Passing both draws both in this row, and
            // passing neither leaves the row empty with zero height.
            if (title != null) {
                // The text colour is taken from the theme's onPrimary rather than from iconTint,
                // so changing iconTint or background does not recolour the title.
                Text(
                    text = title,
                    modifier = Modifier.testTag("authentication_header_title"),
                    style = MaterialTheme.typography.h4.copy(
                        color = MaterialTheme.colors.onPrimary,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            if (logo != null) {
                // logo is a drawable resource id loaded through painterResource. The image fills
                // the row's width and is aligned to the row's bottom edge.
                Image(
                    painter = painterResource(id = logo),
                    contentDescription = logoContentDescription,
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .fillMaxWidth()
                        .testTag("authentication_header_logo")
                )
            }
        }
    }
}

@Preview
@Composable
fun testBipHeader() {
    // This preview shows all three icons with a title. logo is left null, so the "LOGO"
    // description is never used.
    ComposableTheme(themeFor(true)) {
        AuthenticationHeaderComposable(
            background = MaterialTheme.colors.primary,
            leftIcon = Icons.Filled.ArrowBack,
            rightIcon1 = Icons.Filled.Help,
            rightIcon2 = Icons.Filled.SwitchAccount,
            title = "BIP decorative header",
            logoContentDescription = "LOGO"
        )
    }
}

@Preview
@Composable
fun testBipHeaderNoArrow() {
    // leftIcon is null here, so the row starts with the spacer and the two right icons still sit
    // at the end.
    ComposableTheme(themeFor(true)) {
        AuthenticationHeaderComposable(
            background = MaterialTheme.colors.primary,
            leftIcon = null,
            rightIcon1 = Icons.Filled.Help,
            rightIcon2 = Icons.Filled.SwitchAccount,
            title = "BIP decorative header",
            logoContentDescription = "LOGO"
        )
    }
}

@Preview
@Composable
fun testBopHeader() {
    // No title or logo is passed, so the second row is empty and only the icon row and bottom
    // padding are shown.
    ComposableTheme(bopTheme()) {
        AuthenticationHeaderComposable(
            background = MaterialTheme.colors.primary,
            leftIcon = Icons.Filled.ArrowBack,
            rightIcon1 = Icons.Filled.Help,
            rightIcon2 = Icons.Filled.SwitchAccount,
            logoContentDescription = "LOGO"
        )
    }
}
