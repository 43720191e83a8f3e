/*
 * Holds six fixed composable lambdas that each call BipDialogComposable with a different mix of
 * arguments. Between them they show the dialog with and without an image, a body, a highlighted
 * body and a dismiss action. The private constants supply text that several samples share. Every
 * callback is an empty lambda, so pressing a button or dismissing the dialog changes nothing.
 */
package uk.co.alviro.library_compose_widgets.composables.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import resources.CardImageDefaults

object ComposableSingletonsBipDialogComposableKt {
    /**
     * Shared placeholder text for the samples below. Changing one of these constants changes every
     * sample that uses it.
     */
    private const val ImageContentDescription = "Sample Action Button"
    private const val DialogHeader = "Dialog Header"
    private const val DialogSubtitle = "Dialog Subtitle"
    private const val DialogBodyString =
        "Lorem impsum dolor sit amet, consectetur adipisicing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua."
    private const val DismissButtonText = "Dismissing Action"
    private const val ConfirmButtonText = "Confirming Action"

    /**
     * Passes the widest set of arguments here, including an explicit background colour.
     * MaterialTheme.colors is read when the lambda composes, so the colour follows whatever theme
     * encloses it.
     */
    val dialogSample1: @Composable () -> Unit =
        {
            BipDialogComposable(
                image = CardImageDefaults.shield,
                backgroundColor = MaterialTheme.colors.background,
                contentDescription = ImageContentDescription,
                dialogHeader = DialogHeader,
                dialogSubtitle = DialogSubtitle,
                dialogBody = DialogBodyString,
                confirmButtonText = ConfirmButtonText,
                dismissButtonText = DismissButtonText,
                onConfirm = {},
                onDismiss = {},
                onDismissRequest = {}
            )
        }


    /**
     * Leaves out image and contentDescription, so the dialog appears without an icon.
     */
    val dialogSample2: @Composable () -> Unit =
        {
            BipDialogComposable(
                dialogHeader = "Dialog header",
                dialogSubtitle = DialogSubtitle,
                dialogBody = DialogBodyString,
                confirmButtonText = ConfirmButtonText,
                dismissButtonText = DismissButtonText,
                onConfirm = {},
                onDismiss = {},
                onDismissRequest = {}
            )
        }

    /**
     * Omits dialogBody, so only the header, subtitle and buttons are given.
     */
    val dialogSample3: @Composable () -> Unit =
        {
            BipDialogComposable(
                image = CardImageDefaults.shield,
                contentDescription = ImageContentDescription,
                dialogHeader = "Dialog header",
                dialogSubtitle = DialogSubtitle,
                confirmButtonText = ConfirmButtonText,
                dismissButtonText = DismissButtonText,
                onConfirm = {},
                onDismiss = {},
                onDismissRequest = {}
            )
        }

    /**
     * Splits the body into three pieces, plain text, highlighted text and a footer, instead of
     * using the single DialogBodyString.
     */
    val dialogSample4: @Composable () -> Unit =
        {
            BipDialogComposable(
                image = CardImageDefaults.shield,
                contentDescription = ImageContentDescription,
                dialogHeader = "Dialog header",
                dialogSubtitle = DialogSubtitle,
                dialogBody = "Non-highlghted part",
                dialogBodyHighlighted = "Highlighted Text",
                dialogBodyFooter = "Body Footer",
                confirmButtonText = ConfirmButtonText,
                dismissButtonText = DismissButtonText,
                onConfirm = {},
                onDismiss = {},
                onDismissRequest = {}
            )
        }

    /**
     * Passes neither dismissButtonText nor onDismiss, so only the confirm action is supplied.
     */
    val dialogSample5: @Composable () -> Unit =
        {
            BipDialogComposable(
                image = CardImageDefaults.shield,
                contentDescription = ImageContentDescription,
                dialogHeader = "Dialog header",
                dialogSubtitle = DialogSubtitle,
                dialogBody = DialogBodyString,
                confirmButtonText = ConfirmButtonText,
                onConfirm = {},
                onDismissRequest = {}
            )
        }

    /**
     * Smallest sample, with no image, body or dismiss action, just the header, subtitle and
     * confirm button.
     */
    val dialogSample6: @Composable () -> Unit =
        {
            BipDialogComposable(
                dialogHeader = "Dialog header",
                dialogSubtitle = DialogSubtitle,
                confirmButtonText = ConfirmButtonText,
                onConfirm = {},
                onDismissRequest = {}
            )
        }
}
