/*
 * Shows a migration screen with a toolbar, a title and a continue button. Toolbar up, system back
 * and the button all finish the activity and route to the home screen with custom transitions. The
 * closing brand is read from the launch extras into an enum that falls back to UNKNOWN. The button
 * also opens an external site after leaving, and each resume schedules a page refresh 50 ms later.
 */
package uk.co.alviro.creditcard.ui.pulse_migration

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.binding.ScreenToolbarBinding
import app.resources2.MiscIds
import app.resources2.ResourceIds
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.core.utils.openExternalBrowser
import uk.co.alviro.creditcard.core.utils.postDelayed2
import app.resources2.AttrIds
import uk.co.alviro.creditcard.navigation.AppNavigator

class PulseMigrationActivity : ViewModelActivity() {

    /**
     * Set in onCreate and cleared in onDestroy, so every access goes through a safe call.
     */
    private var binding: ScreenToolbarBinding? = null
    private val baseUrl = "https://www.brand-site.example"
    private var closingBrand: ClosingBrand? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScreenToolbarBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setSupportActionBar(binding?.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(MiscIds.upIndicator)
        setupUI()
    }

    override fun onResume() {
        super.onResume()

        postDelayed2({
            refreshPage()
        }, 50)
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow is handled the same way as back, and the item is still passed to super
        // afterwards.
        if (id == android.R.id.home) {
            navigateHome()
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onBackPressed() {
        navigateHome()
        super.onBackPressed()
    }

    private fun refreshPage() {
        handleCurrentAuthState()
    }

    private fun navigateHome() {
        // Finishes this screen first, then starts the home destination, then applies the
        // transition animations to that switch.
        finish()
        navigator.navigateTo(this, AppNavigator.Destination.HOME_ACTIVITY)
        overridePendingTransition(AttrIds.enterAnimation, AttrIds.exitAnimation)
    }

    private fun setupUI() {
        // A missing extra or a name that matches no constant gives null, which becomes UNKNOWN.
        val brand = ClosingBrand.fromName(intent.extras?.getString("key_closing_brand"))
        closingBrand = brand ?: ClosingBrand.UNKNOWN

        val title = ResourceIds.migrationTitle

        binding?.titleText?.text = getString(title)

        binding?.actionButton?.setOnClickListener { onContinueButtonClicked(it) }
    }

    private fun onContinueButtonClicked(v: View) {
        navigateHome()
        // Opens the site shortly after leaving this screen
        postDelayed2({ openExternalBrowser("$baseUrl") }, 500)
    }

    companion object {
        fun fromDeeplink(deeplink: String) : ClosingBrand {
            return ClosingBrand.UNKNOWN
        }

        enum class ClosingBrand {
            UNKNOWN;

            companion object {
                /**
                 * Matches exact, case-sensitive constant names; null matches none, so it returns
                 * null.
                 */
                fun fromName(s: String?): ClosingBrand? {
                    return values().firstOrNull { it.name == s }
                }
            }
        }
    }
}
