/*
 * Keeps a selection toolbar's menu in step with a set of optional actions, so a menu item exists
 * only while its callback is non-null. onCreateMenu adds items for the callbacks present at
 * creation, and the setters swap callbacks later. onPrepareMenu then reconciles the menu through
 * updateMenu by adding or removing items. Clicks dispatch by item id to the matching callback and
 * then close the action mode.
 */
package app.ui.selection

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect as ContentRect

class SelectionMenuHelper(
    private val onDismiss: (() -> Unit)? = null,
    private var rect: ContentRect = ContentRect.Zero,
    private var onCopy: (() -> Unit)? = null,
    private var onPaste: (() -> Unit)? = null,
    private var onCut: (() -> Unit)? = null,
    private var onSelectAll: (() -> Unit)? = null
) {

    fun onDestroy() {
        onDismiss?.invoke()
    }

    fun getContentRect() = rect

    fun onPrepareMenu(mode: ActionMode?, menu: Menu?): Boolean {
        // Returns false without touching the menu when either argument is null; otherwise it syncs
        // the items and reports true.
        return if (mode != null && menu != null) updateMenu(menu).let { true } else false
    }

    fun onCreateMenu(mode: ActionMode?, menu: Menu?): Boolean {
        // Throws IllegalArgumentException on a null menu or mode.
        requireNotNull(menu)
        requireNotNull(mode)
        if (null != onCopy) addMenuItem(menu, MenuItemOption.Copy)
        if (null != onPaste) addMenuItem(menu, MenuItemOption.Paste)
        if (null != onCut) addMenuItem(menu, MenuItemOption.Cut)
        if (null != onSelectAll) addMenuItem(menu, MenuItemOption.SelectAll)
        return true
    }

    fun onMenuItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        // A null item throws, and an unknown id returns false and leaves the mode open. A known id
        // counts as handled even if its callback was cleared, because let turns the Unit? result
        // into true.
        val handled = when (item!!.itemId) {
            MenuItemOption.Copy.id -> onCopy?.invoke()
            MenuItemOption.Paste.id -> onPaste?.invoke()
            MenuItemOption.Cut.id -> onCut?.invoke()
            MenuItemOption.SelectAll.id -> onSelectAll?.invoke()
            else -> return false
        }.let { true }
        mode?.finish()

        return handled
    }

    fun setContentRect(contentRect: ContentRect) {
        this.rect = contentRect
    }

    /**
     * The setters only store the callback; the menu changes on the next updateMenu or
     * onPrepareMenu call.
     */
    fun setOnCopy(onCopy: (() -> Unit)?) {
        this.onCopy = onCopy
    }

    fun setOnPaste(onPaste: (() -> Unit)?) {
        this.onPaste = onPaste
    }

    fun setOnCut(onCut: (() -> Unit)?) {
        this.onCut = onCut
    }

    fun setOnSelectAll(onSelectAll: (() -> Unit)?) {
        this.onSelectAll = onSelectAll
    }

    fun updateMenu(menu: Menu) {
        updateMenuItem(menu, MenuItemOption.Copy, onCopy)
        updateMenuItem(menu, MenuItemOption.Paste, onPaste)
        updateMenuItem(menu, MenuItemOption.Cut, onCut)
        updateMenuItem(menu, MenuItemOption.SelectAll, onSelectAll)
    }

    fun addMenuItem(menu: Menu, item: MenuItemOption) {
        menu
            .add(
                0,
                item.id,
                item.order,
                item.titleResource
            )
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    /**
     * Adds only when the item is missing and removes only when it is present, so repeated calls
     * never add a second item with the same id.
     */
    private fun updateMenuItem(menu: Menu, option: MenuItemOption, callback: (() -> Unit)?) {
        when {
            (null != callback && null == menu.findItem(option.id)) -> addMenuItem(menu, option)
            (null == callback && null != menu.findItem(option.id)) -> menu.removeItem(option.id)
        }
    }
}
