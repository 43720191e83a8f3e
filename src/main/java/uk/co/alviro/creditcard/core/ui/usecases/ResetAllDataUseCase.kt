/*
 * A thin wrapper: execute suspends until AppState.resetAllData returns and adds no logic of its
 * own.
 */
package uk.co.alviro.creditcard.core.ui.usecases

import uk.co.alviro.creditcard.model.AppState

// Clears the session, caches, cookies and chat session held by the app state.
class ResetAllDataUseCase(private val appState: AppState) : UseCase() {

    suspend fun execute() = appState.resetAllData()
}
