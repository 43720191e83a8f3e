/*
 * Hosts the inbox: it gets the view model from the shared factory, starts loading messages, then
 * shows the navigation graph.
 */
package uk.co.alviro.creditcard.feature_inbox.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.feature_inbox.navigation.InboxNavHost

class InboxActivity : ViewModelActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModel: InboxViewModel by viewModels { viewModelFactory }

        // This runs on every onCreate, so a recreated activity asks the retained view model for
        // the list again.
        viewModel.getListOfMessages()

        setContent {
            InboxNavHost(viewModel = viewModel)
        }
    }
}
