/*
 * Renders a single-line outlined field for a card number of at most 16 characters, keeping the
 * typed text in local state and passing each accepted change to onInputChanged. The stored text
 * has no spaces; formatCardNumber only changes what is drawn, grouping it in fours and filling the
 * rest with a gray placeholder. Its OffsetMapping, with transformedToOriginalOffset for the
 * reverse direction, moves the cursor between 16 raw positions and 22 drawn ones. The error flag
 * recolours the border and label and adds a message below.
 */
package uk.co.alviro.library_compose_widgets.composables.text.input

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CreditCardNumberInputField(
    hasErrorEnteringCardNumber: Boolean,
    onInputChanged: (String) -> Unit,
    hint: String,
    errorMessage: String,
) {
    // One requester is attached to both the column and the error message, and it is asked to
    // scroll into view whenever the field gains focus.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()

    val errorColor = Color.Red
    val defaultColor = Color.Gray
    // With no error, the border is gray and the label black; an error turns both red.
    val textFieldColor = if (hasErrorEnteringCardNumber) errorColor else defaultColor
    val hintColor = if (hasErrorEnteringCardNumber) errorColor else Color.Black

    Column(
        modifier = Modifier
            .bringIntoViewRequester(bringIntoViewRequester)
            .fillMaxWidth(),
    ) {
        val focusManager = LocalFocusManager.current
        // The field owns its text, so the caller cannot set or clear it and only sees it through
        // onInputChanged.
        var text by remember { mutableStateOf("") }

        // Each edit is trimmed and dropped whole if it is over 16 characters, so pasting 17 keeps
        // the previous text and skips onInputChanged.
        OutlinedTextField(
            value = text,
            onValueChange = { updatedText ->
                val newText = updatedText.trim()
                if (newText.length > 16) return@OutlinedTextField

                if (newText.length == 16) {
                    // Reaching exactly 16 characters ends editing, the same as pressing Done.
                    focusManager.clearFocus()
                }

                text = newText

                onInputChanged(text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // bringIntoView suspends, so it runs in the composition's coroutine scope.
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            textStyle = MaterialTheme.typography.body2,
            label = {
                Text(
                    text = hint,
                    color = hintColor,
                    style = MaterialTheme.typography.body2,
                )
            },
            isError = hasErrorEnteringCardNumber,
            visualTransformation = VisualTransformation { formatCardNumber(it) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                },
            ),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = Color.White,
                cursorColor = Color.Black,
                focusedBorderColor = textFieldColor,
                unfocusedBorderColor = textFieldColor,
            ),
        )

        // The message is composed only while the error flag is set.
        if (hasErrorEnteringCardNumber) {
            Text(
                modifier = Modifier
                    .padding(
                        top = 4.dp,
                        bottom = 16.dp,
                    )
                    .bringIntoViewRequester(bringIntoViewRequester),
                text = errorMessage,
                style = MaterialTheme.typography.body1.copy(color = errorColor),
            )
        }
    }
}

// Groups the digits in fours and shows the rest of a placeholder card number after them
fun formatCardNumber(text: AnnotatedString): TransformedText {
    // Drawing is capped at 16 characters, matching the limit in onValueChange.
    val trimmed = if (text.text.length >= 16) text.text.substring(0..15) else text.text

    val annotatedString = buildAnnotatedString {
        for (i in trimmed.indices) {
            append(trimmed[i])
            // Indices 3, 7 and 11 are followed by a two-space gap, and index 15 is not, so 16
            // characters draw as 22.
            if (i % 4 == 3 && i != 15) {
                append("  ")
            }
        }
        pushStyle(SpanStyle(color = Color.LightGray))
        // length is the builder's length so far, so the placeholder fills exactly the missing tail
        // of 22. For example, "12345" draws as "1234  5" (7 characters), followed by the last 15
        // placeholder characters "678  1234  5678". The placeholder is gray because the style is
        // pushed only after the digits.
        append("1234  5678  1234  5678".takeLast(22 - length))
    }

    val offsetMapping = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // Each completed group shifts the cursor right by two: offset 4 maps to 6, past the
            // gap, and offsets above 16 are clamped to 22.
            if (offset <= 3) return offset
            if (offset <= 7) return offset + 2
            if (offset <= 11) return offset + 4
            if (offset <= 16) return offset + 6
            return 22
        }

        override fun transformedToOriginal(offset: Int): Int {
            return transformedToOriginalOffset(offset, trimmed)
        }
    }

    return TransformedText(annotatedString, offsetMapping)
}

/**
 * Gap positions snap to the next group through coerceAtLeast: offset 5 gives 3, which is raised to
 * 4. The cap at the typed length sends placeholder taps to the end of the text; with "12345",
 * offset 20 gives 14, which is capped to 5. Empty text maps to 0.
 */
fun transformedToOriginalOffset(offset: Int, trimmed: String): Int {
    val length = trimmed.length
    val original = if (trimmed.isEmpty()) {
        length
    } else if (offset in 4 until 10) {
        (offset - 2).coerceAtLeast(4)
    } else if (offset in 10 until 16) {
        (offset - 4).coerceAtLeast(8)
    } else if (offset >= 16) {
        (offset - 6).coerceAtLeast(12)
    } else {
        offset
    }
    return original.coerceAtMost(length)
}
