/*
 * Statement delivery choices: paper, electronic, or not known.
 */
package uk.co.alviro.android.dataclasses

enum class EStatementsDeliveryPreference {
    paper,
    eStatement,
    unknown,
}
