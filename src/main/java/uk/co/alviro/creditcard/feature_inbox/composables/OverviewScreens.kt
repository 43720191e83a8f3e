/*
 * Shows one inbox message on its own screen. OverviewScreen looks the message up by id through the
 * view model, puts it in a scaffold with a back arrow, and hands it to OverviewContent, which
 * draws the title, the body and an open-PDF button. Both the arrow and the system back press call
 * onCloseMessage before navigateUp. If the id matches no message, the screen navigates up at once.
 * The PDF health flag both shows a warning banner and disables the button.
 */
package uk.co.alviro.creditcard.feature_inbox.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import resources.R
import app.ui.theme.AppColors
import uk.co.alviro.android.dataclasses.InboxAttachment
import uk.co.alviro.android.dataclasses.InboxMessages
import uk.co.alviro.creditcard.feature_inbox.ui.InboxViewModel
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton

@Composable
fun OverviewScreen(
    navController: NavController,
    viewModel: InboxViewModel,
    isPDFProviderHealthy: Boolean,
    messageToOpen: String
) {
    // The lookup runs on every recomposition and gives null when no message has this id, which
    // picks the branch inside the scaffold below.
    val message = viewModel.findMessageById(messageToOpen)
    MaterialTheme {
        Scaffold(
                topBar = {
                    TopAppBar(
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = Color.White,
                        elevation = 4.dp
                    ) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Arrow Back",
                            modifier = Modifier
                                .clickable {
                                    // The view model is told the message is closed before
                                    // navigation leaves the screen, in the same order as the back
                                    // handler below.
                                    viewModel.onCloseMessage()
                                    navController.navigateUp()
                                },
                        )

                        Spacer(modifier = Modifier.size(16.dp))

                        Text(
                            text = stringResource(R.string.overview),
                            style =
                                TextStyle(
                                    color = Color.Black
                                )
                        )
                    }
                },
        ) {
            // Leave the screen when no message matches the requested one
            if (message == null) LaunchedEffect(messageToOpen) { navController.navigateUp() }
            else {
                // This is only composed while a message is shown. It catches the system back press
                // so that it also calls onCloseMessage instead of just popping the screen.
                BackHandler(true) {
                    viewModel.onCloseMessage()
                    navController.navigateUp()
                }
                // The context is read here in composable scope because the click lambda below is
                // not composable and cannot read composition locals.
                val context = LocalContext.current
                OverviewContent(
                    messageToOpen = message,
                    isHealthy = isPDFProviderHealthy,
                    onOpenPDF = {
                        viewModel.openAttachment(messageToOpen, context)
                    }
                )
            }
        }
    }
}

@Composable
fun OverviewContent(
    messageToOpen: InboxMessages,
    isHealthy: Boolean,
    onOpenPDF: () -> Unit,
) {
    // The outer column stacks the optional banner, the scrolling text and, at the bottom, the
    // optional button.
    Column(
            modifier = Modifier
                .fillMaxWidth()
    ) {
        // With an unhealthy provider, the banner appears above the text and the button below stays
        // visible but disabled.
        if (!isHealthy) {
            PdfUnavailableComposable()
        }
        Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {

            Text(
                    text = messageToOpen.title ?: "",
                    modifier =
                        Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    color = AppColors.black,
                    fontSize = TextUnit(20f, TextUnitType.Sp),
                    fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                    text = messageToOpen.message
                            ?: "",
                    modifier = Modifier.fillMaxSize(),
                    fontSize = TextUnit(16f, TextUnitType.Sp),
                    color = AppColors.black
            )
        }

        // The button only appears when the message has an attachment. The attachment value itself
        // is unused, since onOpenPDF identifies the file by message id.
        messageToOpen.attachment?.let {
            PrimaryButton(
                text = stringResource(R.string.btn_open_pdf),
                onClick = { onOpenPDF() },
                enabled = isHealthy
            )
        }
    }
}

/**
 * The preview renders only OverviewContent with a healthy provider, so it needs no view model or
 * navigation controller.
 */
@Preview(showSystemUi = true)
@Composable
fun inboxOverViewScreenOnPreview() {
    OverviewContent(
        previewMessage,
        isHealthy = true,
        {}
    )
}

/**
 * The sample message carries an attachment, so the preview shows the enabled button.
 */
private val previewMessage =

    InboxMessages(
            id = "1",
            title = "String",
            message = "String",
            attachment = InboxAttachment(
                    id = "String",
                    filesize = 1.0,
                    doctype = "String"
            ),
            read = true,
            type = "String",
            date = "String"
    )
