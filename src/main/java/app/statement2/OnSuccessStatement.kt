package app.statement2

/**
 * Closed set of outcomes, so a when over it needs no else branch.
 */
sealed interface OnSuccessStatement {

    object OnSuccessEmpty : OnSuccessStatement

    object OnSuccessBlank : OnSuccessStatement

    object OnSuccessNone : OnSuccessStatement

    data class OnSuccessStatementList(val map: Map<*, *>) : OnSuccessStatement

    data class OnSuccessStatementOlderList(val map: Map<*, *>) : OnSuccessStatement
}
