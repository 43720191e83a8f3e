package uk.co.alviro.creditcard.ui.orion.spend_cap.summary

/**
 * type of buttons so have more definition around what they're meant for
 */
sealed class SpendingCapAction {
    /**
     * PrimaryClick comes only from the disable button; SecondaryClick comes from the setup, switch
     * and edit buttons.
     */
    data class PrimaryClick(val isFreezeCap: Boolean) : SpendingCapAction()
    data class SecondaryClick(val isFreezeCap: Boolean) : SpendingCapAction()
}
