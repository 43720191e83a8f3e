/*
 * Awaits Firebase Messaging's token task and returns its result; a failed or cancelled task
 * surfaces as an exception from execute.
 */
package uk.co.alviro.creditcard.chat.usecase

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import uk.co.alviro.creditcard.core.repo.CardRepository

/**
 * Gives the push id (the FCM registration token) that the chat SDK registers for pushes.
 */
class AppDataUseCaseImpl(private val repository: CardRepository) : ChatSetupUseCase {

    override suspend fun execute(): String = FirebaseMessaging.getInstance().token.await()
}
