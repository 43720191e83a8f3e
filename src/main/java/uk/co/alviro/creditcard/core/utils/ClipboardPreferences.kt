/*
 * Writes to SecureStorage the flag that records whether the clipboard should be cleared.
 */
package uk.co.alviro.creditcard.core.utils

import uk.co.alviro.creditcard.core.repo.data.local.SecureStorage

class ClipboardPreferences(private val secureStorage: SecureStorage) {

    fun setShouldClearClipboard(shouldClearClipboard: Boolean) {
        secureStorage.putBoolean(KEY_SHOULD_CLEAR_CLIPBOARD, shouldClearClipboard);
    }

    companion object {
        /**
         * The key is public so other code can read the same entry.
         */
        const val KEY_SHOULD_CLEAR_CLIPBOARD = "KEY_SHOULD_CLEAR_CLIPBOARD"
    }
}
