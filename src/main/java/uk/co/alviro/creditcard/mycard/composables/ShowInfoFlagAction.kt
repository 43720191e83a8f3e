/*
 * Sets the held Compose state to true on each call; nothing here ever sets it back to false.
 */
package uk.co.alviro.creditcard.mycard.composables

import androidx.compose.runtime.MutableState

private class ShowInfoFlagAction(private val showingInfo: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { showingInfo.value = true }
}
