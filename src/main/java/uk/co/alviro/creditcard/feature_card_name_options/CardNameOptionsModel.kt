/*
 * Backs the card name options screens by posting a Screen value to screen at each step.
 * initOptions stores the options and opens the edit screen, updateOptionName builds the confirm
 * screen with the name limited to 26 characters, and confirmName sends the chosen name to the
 * update use case and shows the status. initOptions must run before confirmName, which reads the
 * stored options.
 */
package uk.co.alviro.creditcard.feature_card_name_options

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.ui.views.BuildConfigInfoProvider
import card.embossing.UpdateCardEmbossedNameInputModel
import kotlinx.coroutines.launch
import app.nameoptions.NameOptionsUseCase
import app.permissions.PermissionsProvider
import uk.co.alviro.android.dataclasses.NameOptionKey
import uk.co.alviro.android.dataclasses.NameOptions
import uk.co.alviro.android.dataclasses.Option
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.navigation.AppNavigator
import validation.NameValidator
import app.webview2.WebViewEventListener

class CardNameOptionsModel(
    private val userPermissions: PermissionsProvider,
    private val logger: WebViewEventListener,
    private val analytics: Analytics,
    private val appNavigator: AppNavigator,
    private val updateCardNameUseCase: NameOptionsUseCase,
    buildConfigInfoProvider: BuildConfigInfoProvider
) : BaseViewModel() {
    val mutableScreen = MutableLiveData<Screen>()
    private val mutableResult = MutableLiveData<Boolean?>()
    private val mutableLoading = MutableLiveData<Boolean>()

    val screen: LiveData<Screen> = mutableScreen
    val result: LiveData<Boolean?> = mutableResult
    val loading: LiveData<Boolean> = mutableLoading
    /**
     * Set by initOptions; if confirmName runs first, reading it throws inside the try, so the
     * status screen reports failure.
     */
    lateinit var nameOptionsData: NameOptions
    val buildFlavor: String = buildConfigInfoProvider.getBuildFlavor()

    fun updateOptionName(option: Option?) {
        option ?: return
        // A null or blank title skips combining, so the name is only cut to its first 26
        // characters.
        val optionTitle = option.title?.takeIf { it.isNotBlank() }
        val finalString = optionTitle?.let {
            val newName = "$optionTitle ${option.name}".trim()
            // If the validator rejects the combined name, isValid is null and the name is only cut
            // to 26 characters.
            val isValid = NameValidator.isNew(newName).takeIf { it }
            // Example: title "Mr" and a 30-character name give a 33-character newName, so 7
            // characters are dropped and title, space and name total 26.
            val finalName =
                isValid?.let { option.name.dropLast((newName.length - 26).coerceAtLeast(0)) }
                    ?: option.name.take(26)
            finalName ?: option.name.take(26)
        } ?: run {
            option.name.take(26)
        }
        option.run {
            // Only the name changes; the key and title carry over to the confirm screen.
            val finalOption = copy(name = finalString)
            Screen.ConfirmScreen(finalOption).let { screen ->
                mutableScreen.postValue(screen)
            }
        }
    }

    fun initOptions(nameOptions: NameOptions) {
        nameOptionsData = nameOptions
        mutableScreen.postValue(Screen.EditScreen)
    }

    /**
     * Success needs the response to return the same name and key. A null or blank card number, or
     * any caught exception (which is logged), posts a failed status. The flag passed to the input
     * is true only for a non-blank title.
     */
    fun confirmName(key: NameOptionKey, confirmedName: String, title: String?) {
        viewModelScope.launch {
            mutableLoading.postValue(true)
            try {
                val option =  Option(key, confirmedName)
                val accountId = nameOptionsData.cardNumber

                if (accountId != null && !accountId.isBlank()) {
                    val input = UpdateCardEmbossedNameInputModel(
                        accountId,
                        option,
                        (title != null && title.isNotBlank())
                    )
                    val response = updateCardNameUseCase.loadOptions(input)
                    val finalResult =
                        response != null && response.name == confirmedName && response.id == key

                    Screen.StatusScreen(finalResult).let { screen ->
                        mutableScreen.postValue(screen)
                    }
                } else {
                    mutableScreen.postValue(Screen.StatusScreen(isSuccess = false))
                }
            }catch (e: Exception) {
                mutableScreen.postValue(Screen.StatusScreen(isSuccess = false))
                logger.logError(e)
            }
            // Follows both the try and the catch, so loading clears after success and after any
            // caught exception.
            mutableLoading.postValue(false)
        }
    }

    fun setResult(value: Boolean) {
        mutableResult.postValue(value)
    }

    sealed class Screen(val route: String) {
        object EditScreen : Screen("edit_screen")

        data class ConfirmScreen(
            val selectedOption: Option? = null
        ) : Screen("confirm_screen?key={key}&name={name}&title={title}") {
            /**
             * Fills the route's placeholders; nulls print as text, so with no option this gives
             * "confirm_screen?key=null&name=null&title=", and a null isSuccess gives
             * "status_screen/null".
             */
            fun buildRoute(): String {
                val optionsId = selectedOption?.id?.keyName
                val optionName = selectedOption?.name
                val optionTitle = selectedOption?.title.orEmpty()
                return "confirm_screen?key=$optionsId&name=$optionName&title=$optionTitle"
            }
        }

        data class StatusScreen(
            val isSuccess: Boolean? = null
        ) : Screen("status_screen/{status}") {
            fun buildRoute(): String {
                return "status_screen/${isSuccess}"
            }
        }
    }
}
