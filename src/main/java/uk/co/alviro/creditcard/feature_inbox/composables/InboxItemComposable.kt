/*
 * Renders one inbox message as a 64dp-high clickable row with a small status dot, the title, the
 * date and an arrow icon. The message's read flag drives the dot colour, the title colour and
 * weight, and the arrow tint, so read and unread rows differ in four places. Tapping the row hands
 * the message id to the caller's callback. The preview fills the row with sample messages from
 * InboxMessageDataProvider.
 */
package uk.co.alviro.creditcard.feature_inbox.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import resources.ColorResources
import resources.R
import uk.co.alviro.android.dataclasses.InboxMessages
import resources.StringResources

@Composable
fun InboxItemComposable(
    message: InboxMessages,
    onItemClicked: (String) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .shadow(4.dp, RectangleShape)
            .background(AppColors.background)
            .clickable { onItemClicked(message.id) }
    ) {

        // Padding is applied before clip and size, so the dot keeps 6dp of space on each side
        // while only the 6dp dot itself is clipped to a circle and filled.
        Box(
            modifier = Modifier
                .padding(horizontal = 6.dp)
                .clip(CircleShape)
                .size(6.dp)
                .background(
                    colorResource(
                        id = if (message.read) ColorResources.read else ColorResources.unread
                    )
                )
        )
        // Read messages are drawn in the subtitle colour and unread ones in the surface text
        // colour; the arrow tint below repeats the same choice.
        val msgColour = if (message.read) AppColors.subtitle else AppColors.onSurface
        // A null title falls back to the noTitle string. weight(1f) gives the title all the width
        // left after the dot, date and arrow, and one ellipsised line keeps it inside the fixed
        // row height.
        Text(
            text = message.title ?: stringResource(StringResources.noTitle),
            modifier = Modifier
                .padding(vertical = 12.dp)
                .weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = msgColour,
                fontSize = 16.sp,
                fontWeight = if (message.read) FontWeight.Light else FontWeight.Bold
            )
        )

        Text(
            text = message.date,
            style = TextStyle(color = AppColors.subtitle)
        )
        Image(
            painter = painterResource(R.drawable.ic_inbox_arrow),
            contentDescription = stringResource(id = StringResources.openMessage),
            modifier = Modifier.padding(8.dp),
            colorFilter = ColorFilter.tint(
                if (message.read) AppColors.subtitle else AppColors.onSurface
            )
        )
    }
}

@Preview(name = "InboxItem")
@Composable
fun InboxItemPreview(
    @PreviewParameter(InboxMessageDataProvider::class) message: InboxMessages
) {
    // The empty lambda is the click callback, so tapping the preview does nothing.
    InboxItemComposable(message = message) { }
}
