/*
 * Defines two fixed list-item lambdas with a LazyItemScope receiver, for use as item content in a
 * lazy list: a centred semi-bold heading taken from string and colour resources, and a small
 * loading spinner. Because they are top-level vals, each lambda is created once and the same
 * instance is reused wherever it is passed.
 */
package uk.co.alviro.creditcard.feature_statements.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.creditcard.feature_statements.R

/**
 * List item showing the statements title text.
 */
internal val statementsTitleItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.statements_title),
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        color = colorResource(R.color.statements_title_text),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        lineHeight = 21.sp
    )
}

/**
 * List item showing a centred progress indicator.
 */
internal val statementsLoadingItem: @Composable LazyItemScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 20.dp)) {
        // The spinner is centred by aligning it horizontally inside a full-width Column, and the
        // Column's 20dp top padding keeps it clear of the item above; the 22dp size and 2dp stroke
        // keep it small.
        CircularProgressIndicator(
            modifier = Modifier.size(22.dp).align(Alignment.CenterHorizontally),
            color = colorResource(R.color.statements_progress),
            strokeWidth = 2.dp
        )
    }
}
