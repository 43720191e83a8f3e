/*
 * Carries one statement's year, month and ordering number, plus optional date info and archived
 * data, as a Serializable value.
 */
package uk.co.alviro.creditcard.feature_statements.ui.model

import java.io.Serializable

import app.model.ArchivedStatementsModel

import uk.co.alviro.creditcard.core.model.data.StatementDateInfo

data class StatementsUiModel(
    val order: Int,
    val statementYear: String,
    val statementMonth: String,
    val statementDateInfo: StatementDateInfo?,
    val archivedStatementsModel: ArchivedStatementsModel?
) : Serializable
