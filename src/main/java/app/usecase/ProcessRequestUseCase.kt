/*
 * Passes an approval request's id and status to the repository's status update.
 */
package app.usecase

import app.model.ApprovalRequest
import uk.co.alviro.creditcard.core.repo.AccountRepository

class ProcessRequestUseCase(
    private val repository: AccountRepository
) {
    /**
     * Returns the repository call's result unchanged.
     */
    suspend fun execute(request: ApprovalRequest) =
        repository.updateApprovalStatus(request.requestId, request.status)
}
