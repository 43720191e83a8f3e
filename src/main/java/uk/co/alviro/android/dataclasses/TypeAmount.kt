/*
 * Six kinds of amount; declaration order fixes each constant's ordinal.
 */
package uk.co.alviro.android.dataclasses

enum class TypeAmount {
    StatementBalance,
    Boosted,
    Requested,
    ContractualMinimum,
    CurrentBalance,
    Custom;
}
