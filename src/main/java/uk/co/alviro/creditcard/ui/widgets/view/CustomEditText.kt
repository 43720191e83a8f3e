/*
 * Text field that reports a backspace pressed while it is empty to a listener instead of passing
 * the key on, and that can keep the cursor at the end of its text. onCreateInputConnection wraps
 * the keyboard's connection in DeleteKeyConnection. Its sendKeyEvent catches delete on an empty
 * field and calls onEmptyDelete, which forwards to listener. The keepCursorAtEnd flag is read once
 * from layout attributes during construction and is then checked on every selection change.
 */
package uk.co.alviro.creditcard.ui.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.google.android.material.textfield.TextInputEditText
import logging.AppLogger
import app.res.PasscodeStyleable

class CustomEditText constructor(
    context: Context,
    attrs: AttributeSet?
) : TextInputEditText(context, attrs) {

    private var keepCursorAtEnd = false

    /**
     * Sits between the input method and the field, so key events and text deletions from the
     * keyboard pass through here before they reach the editor.
     */
    private class DeleteKeyConnection(
        connection: InputConnection?,
        mutable: Boolean,
        private val editText: CustomEditText
    ) : InputConnectionWrapper(connection, mutable) {
        override fun sendKeyEvent(event: KeyEvent): Boolean {
            AppLogger.tree.info("Got key event: ${event.action}, ${event.keyCode}")
            // Don't allow to be deleted when empty
            if (event.keyCode == KeyEvent.KEYCODE_DEL && editText.text.isNullOrEmpty()) {
                // Both the down and the up event of an empty-field delete are consumed, but only
                // the up event notifies, so one press gives one callback.
                if (event.action == KeyEvent.ACTION_UP) {
                    editText.onEmptyDelete()
                }
                AppLogger.tree.info("Consuming delete key press on empty edit text")
                return true
            } else {
                AppLogger.tree.info("Calling super key event")
                return super.sendKeyEvent(event)
            }
        }

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // Some keyboards delete a single character by calling this method instead of sending a
            // key. Turning that case into a down and up pair lets the empty check in sendKeyEvent
            // apply to it. The up event is sent only if the down event returned true.
            return if (beforeLength == 1 && afterLength == 0) {
                // A single backspace is routed through sendKeyEvent as delete key presses
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                    sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            } else {
                super.deleteSurroundingText(beforeLength, afterLength)
            }

        }
    }

    var listener: CustomEditTextCallback? = null

    init {
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        // Without attributes, keepCursorAtEnd stays false.
        attrs ?: return
        val styledAttributes =
            context.theme.obtainStyledAttributes(
                attrs,
                PasscodeStyleable.editTextStyleable,
                0,
                0
            )
        try {
            keepCursorAtEnd = styledAttributes.getBoolean(
                PasscodeStyleable.keepCursorAtEnd,
                false
            )
        } catch (e: Exception) {
            AppLogger.tree.error("Error: ${e.message}")
        } finally {
            styledAttributes.recycle()
        }
    }

    fun onEmptyDelete() {
        listener?.onCustomEditTextAction(this)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val ic = super.onCreateInputConnection(outAttrs) ?: return null
        return DeleteKeyConnection(ic, true, this)
    }

    override fun onDetachedFromWindow() {
        listener = null
        super.onDetachedFromWindow()
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // For example, with text "1234" a tap at position 1 moves the cursor back to position 4.
        if (keepCursorAtEnd) {
            setSelection(text?.length ?: 0)
        }
    }
}
