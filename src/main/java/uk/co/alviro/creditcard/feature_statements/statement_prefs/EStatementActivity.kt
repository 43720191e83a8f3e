/*
 * Runs the statement delivery preferences screen, binding its layout to EStatementViewModel and
 * reacting to that view model's LiveData events. onCreate gets the view model, inflates the
 * binding, registers the observers and then starts the load. Navigation events close the screen
 * with a result. Load and save errors show a dialog when the error is a Connection and an error
 * snackbar otherwise. Back presses go to the view model instead of closing the screen directly.
 */
package uk.co.alviro.creditcard.feature_statements.statement_prefs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.statement.StatementPrefsBinding
import infoscreen.InfoFragment
import uk.co.alviro.creditcard.core.Connection
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.core.utils.SnackBarType
import uk.co.alviro.creditcard.core.utils.showSnackBarResource
import uk.co.alviro.creditcard.feature_statements.StatementsAttrs
import uk.co.alviro.creditcard.feature_statements.StatementsStrings
import uk.co.alviro.creditcard.feature_statements.StatementsStyles
import uk.co.alviro.creditcard.ui.statement_prefs.EStatementViewModel

class EStatementActivity : ViewModelActivity() {

    private lateinit var viewModel: EStatementViewModel

    private lateinit var binding: StatementPrefsBinding

    private fun showInfoDialog() {
        val transaction = supportFragmentManager.beginTransaction()
        val title = getString(StatementsStyles.style28)
        InfoFragment.Factory.newInstance(title, StatementsStrings.string2)
            .show(transaction, "dialog")
    }

    private fun observeViewModel() {

        // Every navigation event closes the screen. Only SavedEvent reports RESULT_OK, and any
        // other event reports RESULT_CANCELED, each with an empty Intent.
        viewModel.navigationLiveData.observe(this) {
            val intent = Intent()
            if (it == EStatementViewModel.NavigationEvent.SavedEvent) {
                setResult(Activity.RESULT_OK, intent)
            } else {
                setResult(Activity.RESULT_CANCELED, intent)
            }
            finish()
        }

        viewModel.loadErrorLiveData.observe(this) {
            if (it is Connection) {
                // On a connection error while loading, the positive button leads into the same
                // view model back handling that the system back press uses.
                showAlertDialog(
                    StatementsStyles.style7,
                    StatementsStyles.style6,
                    StatementsStyles.style14,
                    posButton = { viewModel.onBackClicked() }
                )
            } else {
                binding.root.showSnackBarResource(
                    SnackBarType.ERROR,
                    StatementsStyles.style4
                )
            }
        }

        viewModel.saveErrorLiveData.observe(this) {
            if (it is Connection) {
                showAlertDialog(
                    StatementsStyles.style7,
                    StatementsStyles.style6,
                    StatementsStyles.style16,
                    posButton = {
                        // Retry only when no save is already in progress
                        if (binding.progressBar.visibility == View.GONE) {
                            viewModel.onContinueClicked()
                        }
                    }
                )
            } else {
                binding.root.showSnackBarResource(
                    SnackBarType.ERROR,
                    StatementsStyles.style4
                )
            }
        }

        // The positive button saves the current choice. The negative button calls selectDigital
        // before saveDeliveryPreference, so the saved value is the digital option; reversing the
        // two calls would save the earlier selection.
        viewModel.paperWarningEvent.observe(this) {
            showAlertDialog(
                StatementsStyles.style27,
                null,
                StatementsStyles.style26,
                StatementsStyles.style25,
                posButton = { viewModel.saveDeliveryPreference() },
                negButton = {
                    viewModel.selectDigital()
                    viewModel.saveDeliveryPreference()
                }
            )
        }

        viewModel.findMoreEvent.observe(this) {
            showInfoDialog()
        }
    }

    /**
     * This runs on every finish, including the one from the navigation observer, so the custom
     * exit transition is always applied.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(StatementsAttrs.attr1, StatementsAttrs.attr2)
    }

    /**
     * super is not called, so back alone does not close the screen; closing depends on how the
     * view model handles the click.
     */
    override fun onBackPressed() = viewModel.onBackClicked()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(EStatementViewModel::class.java)
        binding = StatementPrefsBinding.inflate(layoutInflater).apply {
            // The layout receives the view model and a lifecycle owner so its binding expressions
            // can observe LiveData.
            setViewModel(this@EStatementActivity.viewModel)
            lifecycleOwner = this@EStatementActivity
        }
        setContentView(binding.root)
        observeViewModel()
        // Loading starts after the observers are registered, so load errors and navigation events
        // already have handlers.
        viewModel.loadStatements()
    }
}
