/*
 * Runs the store-card password step of PSD2 login against the LoginPSD2ViewModel shared with the
 * host LoginPSD2Activity. The view model is fetched in onAttach and then handed to the layout
 * through data binding in onCreateView, so that order must hold. The keyboard's done action asks
 * the activity for secondary authentication, and the forgot button opens a reset page whose URL
 * comes from remote config.
 */
package uk.co.alviro.creditcard.feature_authentication.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.databinding.login.LoginPsd2StoreCardPasswordFragmentBinding
import javax.inject.Inject
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.core.utils.disableCopyPaste
import uk.co.alviro.creditcard.core.utils.hideKeyboard
import uk.co.alviro.creditcard.core.utils.setOnDoneActionListener
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel
import uk.co.alviro.creditcard.navigation.AppNavigator
import resources.StringResources

/**
 * Password Fragment of the Login screens.
 */
class LoginPSD2StoreCardPasswordFragment : ViewModelFragment() {
    private var _binding: LoginPsd2StoreCardPasswordFragmentBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Activity-scoped, so this is the same instance the host activity's other login fragments
     * obtain.
     */
    private lateinit var viewModel: LoginPSD2ViewModel

    @Inject
    lateinit var appNavigator: AppNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            viewModel =
                ViewModelProvider(it, viewModelFactory)[LoginPSD2ViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoginPsd2StoreCardPasswordFragmentBinding.inflate(inflater, container, false)
        // Binding expressions in the layout read this view model, so it must already be assigned
        // by onAttach.
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * No LiveData observers are registered by this fragment.
     */
    override fun setupViewModel() {
    }

    override fun setupUI() {
        binding.forgotButton.setOnClickListener { view: View -> onForgotClicked(view) }

        // The done action logs the event, hides the keyboard and asks the host activity for
        // secondary auth; the cast throws if the host is not a LoginPSD2Activity.
        binding.edittextLoginPsd2StoreCardPassword.setOnDoneActionListener { view: View ->
            analytics.trackEvent("LoginPSD2Password", "Continue")
            view.hideKeyboard()
            (activity as LoginPSD2Activity).requestSecondaryAuth()
        }

        binding.edittextLoginPsd2StoreCardPassword.disableCopyPaste()
    }

    /**
     * Forgot Password click listener
     *
     * @param view view for click listener
     */
    private fun onForgotClicked(view: View) {
        analytics.trackEvent("LoginPSD2Password", "Forgot")

        // The URL is read from remote config under "reset_password"; requireContext below throws
        // if the fragment is detached, unlike the null check in the passcode fragment.
        val url = remoteConfig.getUrl("reset_password")
        val title = getString(StringResources.FORGOT_PASSWORD_TITLE)
        val isOrionApp = viewModel.isStoreCardUser

        val extras = bundleOf(
            "url" to url,
            "title" to title,
            "EXTRA_IS_ORION_APP" to isOrionApp
        )

        appNavigator.navigateTo(requireContext(), AppNavigator.Destination.LOGIN_PSD2_FORGOT_STORE, bundle = extras)
    }

    companion object
}
