package uk.co.alviro.creditcard.payments

import java.util.Comparator
import uk.co.alviro.android.dataclasses.SavedCard

// Orders the default card ahead of the others.
class SavedCardDefaultComparator : Comparator<SavedCard> {
    override fun compare(o1: SavedCard, o2: SavedCard): Int {
        // The arguments are swapped so that true sorts before false, which puts the default card
        // first.
        return compareValues(o2.default, o1.default)
    }

}
