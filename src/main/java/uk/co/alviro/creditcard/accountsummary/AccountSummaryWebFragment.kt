/*
 * Shows the account summary web content inside a child WebViewFragment. An optional SectionItem
 * passed through newInstance is read from the arguments once when the view is created and posted
 * to the view model. The view model's destinations LiveData then decides which URL and title the
 * child fragment receives. On each view creation the fragment also asks the permissions provider
 * for notification permission and forwards the launcher's result to the view model.
 */
package uk.co.alviro.creditcard.accountsummary

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import javax.inject.Inject
import app.permissions.AndroidPermissionsProvider
import uk.co.alviro.creditcard.core.ui.webview.WebViewFragment
import uk.co.alviro.creditcard.model.data.SectionItem

class AccountSummaryWebFragment : AccountSummaryWebFragmentHiltBase() {

  companion object Factory {
    /**
     * With a null item the bundle is still created but left empty, so openSectionItemFromArguments
     * later posts null.
     */
    internal fun newInstance(item: SectionItem?) = AccountSummaryWebFragment().apply {
      arguments = Bundle().apply {
        item?.let { putParcelable("section_item_to_open", item) }
      }
    }
  }

  @Inject
  lateinit var androidPermissionsProvider: AndroidPermissionsProvider

  private val viewModel: AccountSummaryWebViewModel by viewModels()

  /**
   * The launcher is registered during field initialisation because AndroidX requires
   * registerForActivityResult to be called before the fragment is created.
   */
  private val permissionLauncher: ActivityResultLauncher<Array<String>> =
    registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
      viewModel.handlePermissions(result)
    }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_storyboard_web, container, false)
  }

  override fun onResume() {
    super.onResume()
    hideActivityLoader()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (activity != null) {
      analytics.trackScreen("AccountSummary")
    }
    openSectionItemFromArguments()
    androidPermissionsProvider.requestPermission(requireContext(), permissionLauncher, Manifest.permission.POST_NOTIFICATIONS)
  }

  override fun setupViewModel() {
    // Each emission replaces the child fragment, so the page always follows the latest
    // destination. When section is null, the title falls back to the account summary label.
    viewModel.destinations.observe(viewLifecycleOwner) { accountSummary ->
      val item = accountSummary.section
      val pageTitle = item?.getLabel(resources, buildConfigInfoProvider.getBuildFlavor())
        ?: resources.getString(R.string.label_account_summary)

      val webViewFragment = WebViewFragment.newInstance(accountSummary.url, pageTitle)
      attachChild(webViewFragment)
    }
  }

  private fun attachChild(fragment: Fragment) {
    childFragmentManager.beginTransaction()
      .replace(R.id.fragment_container, fragment)
      .commit()
  }

  private fun openSectionItemFromArguments() {
    val item = arguments?.getParcelable<SectionItem>("section_item_to_open")
    // Removing the key consumes the item, so when the view is recreated, for example on return
    // from the back stack, null is posted and the same section is not reopened.
    arguments?.remove("section_item_to_open")
    viewModel.postDestination(item)
  }

  override fun shouldInject(): Boolean {
    return false
  }

}
