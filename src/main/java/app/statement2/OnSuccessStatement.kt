/*
 * Lists the success outcomes for statements. Three of them are payload-free objects, and two carry
 * statement UI models grouped under string keys, one for the current list and one for the older
 * list.
 */
package app.statement2

import uk.co.alviro.creditcard.feature_statements.ui.model.StatementsUiModel

sealed interface OnSuccessStatement {

    object OnSuccessEmpty : OnSuccessStatement

    object OnSuccessBlank : OnSuccessStatement

    object OnSuccessNone : OnSuccessStatement

    data class OnSuccessStatementList(val map: Map<String, List<StatementsUiModel>>) : OnSuccessStatement

    data class OnSuccessStatementOlderList(val map: Map<String, List<StatementsUiModel>>) : OnSuccessStatement
}
