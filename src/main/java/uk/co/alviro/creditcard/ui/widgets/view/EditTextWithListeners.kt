package uk.co.alviro.creditcard.ui.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatEditText

class EditTextWithListeners(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    var onKeyboardHiddenViaBack: (() -> Unit)? = null

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        info?.text = "${info?.text}\u00a3"
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onKeyboardHiddenViaBack?.invoke()
            // Returning false lets the back key still go on to hide the keyboard after the
            // callback runs.
            return false
        }

        return super.onKeyPreIme(keyCode, event)
    }
}
