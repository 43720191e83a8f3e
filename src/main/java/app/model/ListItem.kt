/*
 * List entry with optional data and text; its type defaults to DATA_TYPE.
 */
package app.model

data class ListItem(
    val data: Any? = null,
    val text: String = "",
    val type: Int = DATA_TYPE
) {
    companion object {
        const val DATA_TYPE = 1
    }
}
