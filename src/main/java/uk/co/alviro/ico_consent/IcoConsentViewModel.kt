/*
 * Handles the consent choice. saveConsent writes the chosen flag and a locked flag to
 * LocalCardDataStore, then sets the LiveData the fragment watches to dismiss the sheet.
 */
package uk.co.alviro.ico_consent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore

internal class IcoConsentViewModel(
    private val database: LocalCardDataStore
) : ViewModel() {

    private val _shouldDismiss = MutableLiveData(false)

    val shouldDismissLiveData: LiveData<Boolean>
        get() = _shouldDismiss

    fun saveConsent(darkMode: Boolean) {
        database.setDarkMode(darkMode)
        database.setLocked(true)

        // setValue must be called on the main thread, which holds here because the calls come from
        // click listeners.
        _shouldDismiss.setValue(true)
    }
}
