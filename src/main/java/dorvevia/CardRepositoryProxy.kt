/*
 * Delegates fetchData straight to the profile repository's updateEmail and returns its result.
 */
package dorvevia

import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository

class CardRepositoryProxy(private val repository: ProfileDetailsRepository) {
    suspend fun fetchData(email: String) = repository.updateEmail(email)
}
