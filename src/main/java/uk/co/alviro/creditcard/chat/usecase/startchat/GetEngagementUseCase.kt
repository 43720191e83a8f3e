package uk.co.alviro.creditcard.chat.usecase.startchat

/**
 * Finds the signed-in customer's engagement and starts the conversation when there is one.
 */
interface GetEngagementUseCase : StartChatUseCase2
