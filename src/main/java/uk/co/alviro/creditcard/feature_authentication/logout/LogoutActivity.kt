/*
 * Shows a one-button screen and hands its logic to a LogoutScreenPresenter. onCreate sets the
 * layout, creates the presenter and reports the screen as shown, and only then wires the button,
 * so a click always finds viewModel set.
 */
package uk.co.alviro.creditcard.feature_authentication.logout

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.databinding.login.PrimaryButtonLayoutBinding
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import app.logout.LogoutScreenPresenter

class LogoutActivity : ViewModelActivity() {

    lateinit var viewModel: LogoutScreenPresenter

    lateinit var binding: PrimaryButtonLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrimaryButtonLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViewModel()
        setupListeners()
    }

    private fun setupListeners() {
        binding.primaryButton.setOnClickListener {
            onLogoutClicked()
        }
    }

    private fun setupViewModel() {
        // ViewModelProvider keeps the same presenter across configuration changes, but
        // onScreenShown runs on every onCreate.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LogoutScreenPresenter::class.java)
        viewModel.onScreenShown()
    }

    private fun onLogoutClicked() {
        viewModel.onLoginClicked()
    }


}
