/*
 * Draws the clickable header row of a collapsible card: a bold title that fills the spare width,
 * and an icon showing the collapsed or expanded state. The whole row takes the click. The caller
 * owns the state, passing it in and flipping it in onClick.
 */
package uk.co.alviro.creditcard.carbon_calculator.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.Drawables
import resources.Strings

@Composable
fun CollapsibleTitle(title: String, isCollapsed: Boolean, onClick: () -> Unit, fontSize: TextUnit = 24.sp) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center, modifier = Modifier.clickable(onClick = onClick).fillMaxWidth()) {
        // As the only weighted child, the title takes the width left after the icon, which pushes
        // the icon to the end.
        Text(text = title,
            modifier = Modifier.weight(2f, fill = true).padding(top = if(fontSize != 24.sp) 16.dp else 8.dp),
            color = Color.Black,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )
        // The icon has fixed padding, and its content description is the same in both states.
        Icon(painterResource(if (isCollapsed) Drawables.collapsedIcon else Drawables.expandedIcon), contentDescription = stringResource(Strings.toggleIconDescription), modifier = Modifier.padding(start = 18.dp, top = 20.dp, end = 18.dp, bottom = 20.dp))
    }
}

@Preview
@Composable
fun CollapsedTitlePreview() {
    CollapsibleTitle(title = "How is my carbon footprint calculated", isCollapsed = true, onClick = {})
}

@Preview
@Composable
fun ExpandedTitlePreview() {
    CollapsibleTitle(title = "Title", isCollapsed = false, onClick = {})
}
