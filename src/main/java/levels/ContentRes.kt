/*
 * Maps a level number to the string resource id of that level's body text.
 */
package levels

import uk.co.alviro.creditcard.credit_coach.AlveRioStrings

/**
 * Text of each credit coach level card, by level (1 to 5).
 */
object ContentRes {
    /**
     * The level's description; levels outside 1 to 5 get level 1's.
     */
    fun levelTitle(level: Int): Int = when (level) {
        // Levels 2 to 5 map to their own text; 1, 0, negative numbers and anything above 5 get
        // level 1's text, so 7 shows level 1.
        2 -> AlveRioStrings.creditScoreLevel2Body
        3 -> AlveRioStrings.creditScoreLevel3Body
        4 -> AlveRioStrings.creditScoreLevel4Body
        5 -> AlveRioStrings.creditScoreLevel5Body
        else -> AlveRioStrings.creditScoreLevel1Body
    }
}
