/*
 * Lists the employment choices, each with a readable label.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

public enum class EmploymentStatus {
    FULL_TIME_EMPLOYED,
    SELF_EMPLOYED,
    PART_TIME_EMPLOYED,
    HOME_MAKER,
    RETIRED,
    UNEMPLOYED,
    STUDENT,
    OTHER,
    ;

    /**
     * Returns a label such as "Full time employed" instead of the constant name; because the when
     * is exhaustive, a new constant won't compile without a label.
     */
    public override fun toString(): String = when (this) {
        FULL_TIME_EMPLOYED -> "Full time employed"
        SELF_EMPLOYED -> "Self employed"
        PART_TIME_EMPLOYED -> "Part time employed"
        HOME_MAKER -> "Homemaker"
        RETIRED -> "Retired"
        UNEMPLOYED -> "Unemployed"
        STUDENT -> "Student"
        OTHER -> "Other"
    }
}
