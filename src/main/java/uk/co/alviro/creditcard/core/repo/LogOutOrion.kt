/*
 * Logs out by calling the repository's switchUser with the given FCM token.
 */
package uk.co.alviro.creditcard.core.repo

import kotlinx.coroutines.CoroutineScope

suspend fun logOutOrion(scope: CoroutineScope, repo : AuthRepositoryImp, fcmToken: String){
    repo.switchUser(fcmToken)
}
