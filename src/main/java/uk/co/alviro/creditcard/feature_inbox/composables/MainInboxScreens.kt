/*
 * Draws the inbox screens in Jetpack Compose. MainInboxScreen observes the view model's LiveData
 * state and picks one of four screens from its screenState: a full-screen loading spinner, a "no
 * messages" text, the message list, or an error layout. The list screen draws each message with
 * InboxItemComposable. Tapping a message navigates to the overview route, passing the message id
 * and the PDF-provider health flag taken from the same state. The preview functions render the
 * list, empty and error screens with fixed sample data and need no view model.
 */
package uk.co.alviro.creditcard.feature_inbox.composables

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import resources.R
import app.inbox.model.InboxScreenState
import app.ui.theme.AppColors
import uk.co.alviro.android.dataclasses.InboxAttachment
import uk.co.alviro.android.dataclasses.InboxMessages
import uk.co.alviro.creditcard.feature_inbox.model.ScreenState
import uk.co.alviro.creditcard.feature_inbox.navigation.ScreenRoute
import uk.co.alviro.creditcard.feature_inbox.ui.InboxViewModel
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner

@Composable
fun MainInboxScreen(
    navController: NavController,
    viewModel: InboxViewModel
) {
    // observeAsState yields null until the LiveData has emitted a value. While it is null, the
    // Surface below draws nothing, not even the spinner.
    val state: InboxScreenState? = viewModel.state.observeAsState().value
    val context: Context = LocalContext.current
    // The safe cast gives null when the composition's context is not an Activity. In that case the
    // back arrow does nothing when tapped.
    val activity: Activity? = context as? Activity

    MaterialTheme {
        Scaffold(
            topBar = {
                TopAppBar(
                    content = {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Arrow Back",
                            modifier = Modifier
                                .clickable {
                                    // Closes the whole hosting activity instead of popping the
                                    // NavController back stack.
                                    activity?.finish()
                                },

                            )
                        Spacer(modifier = Modifier.width(16.dp))
                        Text(stringResource(R.string.inbox_title), style = TextStyle(color = Color.Black))
                   },
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = Color.White,
                    elevation = 4.dp
                )
            },
            content = {

                Surface(modifier = Modifier, elevation = 8.dp) {
                    state?.let {
                        // The else branch matches any ScreenState value not listed here and leaves
                        // the content area empty.
                        when (it.screenState) {
                            ScreenState.LOADING -> FullScreenLoadingSpinner()
                            ScreenState.NO_MESSAGES -> InboxNoMessagesScreen()
                            ScreenState.MESSAGES_LOADED -> InboxListScreen(
                                navController,
                                state.inboxMessages,
                                state.isPDFProviderHealthy
                            )
                            ScreenState.ERROR_SCREEN -> InboxErrorScreen()
                            else -> {}
                        }
                    }
                }
            })
    }
}

/**
 * Shows every message in a lazily composed, full-size scrolling list. Only rows that are on screen
 * are composed. Each row reports its message id back through the callback, which turns it into a
 * navigation route.
 */
@Composable
fun InboxListScreen(
    navController: NavController,
    listOfMessages:List<InboxMessages>,
    providerHealthy: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // The route is built as base/id/flag. For example, if the overview base route is "R",
            // a message with id "2" and a healthy provider gives "R/2/true". The destination must
            // declare both path segments in that order.
            items(listOfMessages) { message ->
                InboxItemComposable(message) { id ->
                    navController.navigate("${ScreenRoute.OverviewRoute.getRoute()}/$id/$providerHealthy")
                }
            }
        }
    }
}

/**
 * Shows a single localized "no messages" text on the app background colour.
 */
@Composable
fun InboxNoMessagesScreen() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) makes the text take all the Column's height, and wrapContentSize centres it
        // inside that space. Together they centre the text vertically even though the Column
        // arranges its children from the top.
        Text(
            text = stringResource(R.string.inbox_no_messages),
            style = TextStyle(
                color = AppColors.black,
                fontSize = 24.sp
            ),
            modifier = Modifier
                .weight(1f)
                .wrapContentSize()
        )
    }
}

/**
 * Fills the screen with the background colour only; the Column has no children, so no error text
 * or action is shown.
 */
@Composable
fun InboxErrorScreen(){

Column(
    modifier = Modifier
        .fillMaxSize()
        .background(AppColors.background),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
) {

}

}


/**
 * Previews the list with two sample messages, one read and one unread. It uses a fresh
 * NavController, so taps in the preview go to no real destination.
 */
@Preview(showBackground = false)
@Composable
fun inboxScreenPreview() {

    InboxListScreen(
        rememberNavController(),
        listOf(
            InboxMessages(
                id = "1",
                type = "String",
                title = "String",
                attachment = InboxAttachment(
                    id = "String",
                    filesize = 1.0,
                    doctype = "String"
                ),
                read = true,
                message = "String",
                date = "String"
            ),
            InboxMessages(
                id = "2",
                type = "String2",
                title = "String2",
                attachment = InboxAttachment(
                    id = "String2",
                    filesize = 2.0,
                    doctype = "String2"
                ),
                read = false,
                message = "String2",
                date = "String2"
            )
        ), true
    )

}

@Composable
@Preview(name = "No Messages Preview", showBackground = true)
fun inboxNoMessagesScreenPreview() {
    // Renders the empty-inbox text on its own, with a background shown.
    InboxNoMessagesScreen()
}

@Composable
@Preview(name = "Error Screen Preview", showBackground = true)
fun inboxErrorScreenPreview() {
    // Renders the error layout, which shows only the background colour.
    InboxErrorScreen()
}
