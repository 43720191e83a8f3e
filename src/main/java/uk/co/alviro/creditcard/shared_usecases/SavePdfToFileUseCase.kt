package uk.co.alviro.creditcard.shared_usecases

import uk.co.alviro.creditcard.core.repo.CardRepository

class SavePdfToFileUseCase(
    private val repository: CardRepository
) {
    /**
     * Saves the PDF bytes under the given file name.
     * @param data Pair of file name and PDF bytes
     */
    suspend fun execute(data: Pair<String, ByteArray>) {
        // The file name goes first and the bytes second; both are forwarded unchanged.
        repository.uploadDocument(data.first, data.second)
    }
}
