/*
 * Returns the first SectionItem in list order whose section matches, or null when none does,
 * including for an empty list.
 */
package uk.co.alviro.creditcard.model.data

fun List<SectionItem>.findSection(section: SectionItem.Companion.Section): SectionItem? {
    for (param in this) {
        if (param.section == section) {
            return param
        }
    }
    return null
}
