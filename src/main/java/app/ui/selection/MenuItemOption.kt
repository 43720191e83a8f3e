/*
 * Ties each selection action to the platform's own menu id and title string; order sets its place,
 * Copy first and SelectAll last.
 */
package app.ui.selection

/** The text-selection actions the menu can offer: menu item id, title and position. */
enum class MenuItemOption(val id: Int, val titleResource: Int, val order: Int) {
    Copy(android.R.id.copy, android.R.string.copy, 0),
    Paste(android.R.id.paste, android.R.string.paste, 1),
    Cut(android.R.id.cut, android.R.string.cut, 2),
    SelectAll(android.R.id.selectAll, android.R.string.selectAll, 3),
}
