/*
 * Lists the three widget kinds a progress request can name; JSON carries the constant name.
 */
package uk.co.alviro.android.dataclasses

enum class SingleWidget {
    StatementPreferences,
    DirectDebit,
    CardActivation
}
