package j2

import androidx.annotation.DrawableRes

/** An icon button in a screen's toolbar and what tapping it does. */
data class ToolbarAction(
    @DrawableRes val icon: Int,
    val contentDescription: String,
    val action: () -> Unit,
)
