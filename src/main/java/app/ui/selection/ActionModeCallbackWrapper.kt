/*
 * Adapts the platform's floating ActionMode.Callback2 to SelectionMenuHelper, forwarding each
 * callback unchanged. It reports the helper's content rect as the area the floating toolbar
 * positions itself against.
 */
package app.ui.selection

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class ActionModeCallbackWrapper(private val delegate: SelectionMenuHelper) : ActionMode.Callback2(
) {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return this.delegate.onMenuItemClicked(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return this.delegate.onCreateMenu(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        this.delegate.onDestroy()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val contentRect = this.delegate.getContentRect()
        // Each float edge is truncated toward zero, so 10.7 becomes 10. A null outRect is left
        // untouched.
        outRect?.set(contentRect.left.toInt(), contentRect.top.toInt(), contentRect.right.toInt(),
            contentRect.bottom.toInt())
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return this.delegate.onPrepareMenu(mode, menu)
    }
}
