/*
 * Edits one SpendCap between a minimum and maximum in pounds, publishes every change through
 * capAmountLive and then saves it. initialiseCap must run first, because it sets the bounds and
 * creates currentCap, which the other public methods read. Slider progress is mapped linearly onto
 * the range, and typed amounts are clamped to it. setFinalCap activates the cap, applies the
 * hard-cap flag and saves it. It then reads the marketing preferences and raises either
 * spendCapAlertsDisabled or spendCapAlertsEnabled, while failures go to errorEvent.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.adjust

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.model.SpendCap
import uk.co.alviro.creditcard.bip.usecase.GetMarketingPreferencesUseCase
import uk.co.alviro.creditcard.bip.usecase.SetSpendCapUseCase
import uk.co.alviro.creditcard.core.base.CurrencyUnit
import uk.co.alviro.creditcard.core.base.Money
import uk.co.alviro.creditcard.core.base.fromPounds
import uk.co.alviro.creditcard.core.model.data.Type
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel

/**
 * Holds the presentation logic for the spend cap adjustment screens.
 */
class SpendingCapAdjustmentViewModel constructor(
    private val setSpendCapUseCase: SetSpendCapUseCase,
    private val getMarketingPreferencesUseCase: GetMarketingPreferencesUseCase
) : BaseViewModel() {

    // properties --------------------------------------------------

    private var freezeCapType = false

    /**
     * Created only in initialiseCap, so reading it before that call throws.
     */
    private lateinit var currentCap: SpendCap

    /**
     * Set from whole pounds in initialiseCap, with the minimum always 50. Both the progress
     * mapping and the clamping read these bounds.
     */
    var minimumCap: Money = Money(0, CurrencyUnit.PENCE)
    var maximumCap: Money = Money(0, CurrencyUnit.PENCE)

    // view data ---------------------------------------------------

    val isLoading = MutableLiveData(false)
    /**
     * Set true after a save when spend cap push alerts are off, and reset through
     * clearAlertsDisabled.
     */
    val spendCapAlertsDisabled = MutableLiveData(false)
    val spendCapAlertsEnabled = MutableLiveData(false)

    val capAmountLive = MutableLiveData<SpendCap>()
    val errorEvent = MutableLiveData<Exception>()

    // internal methods -----------------------------------------------------

    private suspend fun loadSpendCapAlertsEnabled(): Boolean {
        // Alerts count as enabled only when a SPEND_CAP_ALERTS entry exists and its isPush is
        // true. A missing entry reads as disabled.
        val marketingPrefs =
            getMarketingPreferencesUseCase.getMarketingPreferences(Unit)
        val preference =
            marketingPrefs.preferences[Type.SPEND_CAP_ALERTS]
        return preference != null && preference.isPush
    }

    // public methods ---------------------------------------------------

    fun updateCapFromProgress(currentProgress: Int, maxProgress: Int) {
        // Linear mapping, for example min 50, max 1050, progress 25 of 100 gives 1000 * 25 / 100 +
        // 50 = 300 pounds.
        val range = (maximumCap.toPounds() - minimumCap.toPounds()).toFloat()
        currentCap.setAmount(
            range * currentProgress / maxProgress + minimumCap.toPounds().toFloat()
        )

        capAmountLive.value = currentCap
    }

    fun initialiseCap(hardCap: Boolean, capAmount: Int, maximum: Int) {
        viewModelScope.launch {
            try {
                // Kept for setFinalCap, which applies it to the cap only when saving.
                freezeCapType = hardCap
                minimumCap = 50.fromPounds()
                maximumCap = maximum.fromPounds()
                currentCap = SpendCap()

                // Goes through setCapAmount so that the starting amount is clamped and published.
                setCapAmount(capAmount.fromPounds())
            } catch (e: Exception) {
                // Don't do anything
            }
        }
    }

    fun clearAlertsDisabled() {
        spendCapAlertsDisabled.value = false
    }

    fun setCapAmount(capAmount: Money) {
        currentCap.setAmount(
            when {
                // Clamps out-of-range amounts, for example 20 pounds with bounds 50 to 1000
                // becomes 50.
                capAmount < minimumCap -> minimumCap.toPounds().toFloat()
                capAmount > maximumCap -> maximumCap.toPounds().toFloat()
                else -> capAmount.toPounds().toFloat()
            }
        )

        capAmountLive.value = currentCap
    }

    fun setFinalCap() {
        viewModelScope.launch {
            try {
                isLoading.value = true

                // Activation and the hard-cap flag are set before the save, so the use case
                // receives them.
                currentCap.activate()
                currentCap.setHardCap(freezeCapType)

                setSpendCapUseCase.execute(currentCap)

                // Only reached after a successful save. If the save throws, no alert flag is
                // raised and only errorEvent fires.
                val spendCapAlertsValue = loadSpendCapAlertsEnabled()
                if (spendCapAlertsValue.not()) {
                    spendCapAlertsDisabled.value = true
                } else {
                    spendCapAlertsEnabled.value = true
                }
            } catch (e: Exception) {
                errorEvent.value = e
            } finally {
                // Clears the loading flag after success or failure alike.
                isLoading.value = false
            }
        }
    }
}
