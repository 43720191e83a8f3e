/*
 * Shows the card name options flow for the name options passed in the launching intent, hands them
 * to the view model that backs the Compose navigation graph, and closes if none arrive.
 */
package uk.co.alviro.creditcard.feature_card_name_options

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import uk.co.alviro.android.dataclasses.NameOptions
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.feature_card_name_options.navigation.SetUpNavGraph

class CardNameOptionsActivity : ViewModelActivity() {
    private val nameOptionData: NameOptions? by lazy {
        intent.getParcelableExtra<Parcelable>(
            "CARD_NAME_OPTIONS_LIST"
        ) as? NameOptions
    }
    val viewModel: CardNameOptionsModel by viewModels { viewModelFactory }

    private fun saveNameOptions(nameOptions: NameOptions) {
        viewModel.initOptions(nameOptions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra, or one of another type, becomes null through the safe cast and finishes
        // the activity.
        nameOptionData?.let {
            setContent { SetUpNavGraph(viewModel = viewModel) }
            saveNameOptions(it)
        } ?: run {
            finish()
        }
    }
}
