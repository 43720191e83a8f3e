/*
 * Describes one card design: the logos it covers, its image and text color.
 */
package app.passcode3

data class CardArtDetails(
    val logoList: List<String>,
    val cardImage: Int,
    val textColor: Int
)
