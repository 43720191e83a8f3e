/*
 * Shows the splash screen, either as a frame-by-frame logo animation or as a static logo with a
 * fading progress bar, as chosen by the subclass through shouldAnimateLogo. onCreate inflates the
 * binding, colours the window and background, starts observing the view model's navigation events
 * and passes notification extras and payment setup to the view model. On every onStart the screen
 * waits for the animation when there is one, then either shows the consent bottom sheet or asks
 * the view model for the next screen, and the sheet's result listener resumes that same request.
 * Navigation events come back through LiveData and become a deep link, a screen launch or a logged
 * error.
 */
package uk.co.alviro.creditcard.feature_start_up.splash

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import common.PermissionUtils
import databinding.SplashBinding
import app.navigation2.NavigationEvent
import resources.R
import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity
import uk.co.alviro.creditcard.core.utils.postDelayed2
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.ico_consent.IcoConsentBottomSheetFragment

internal abstract class BaseSplashActivity() : BaseHiltActivity() {

    private val viewModel: SplashViewModel by viewModels()
    private var _binding: SplashBinding? = null
    /**
     * Throws if read before onCreate inflates the binding or after onDestroy clears it.
     */
    val binding: SplashBinding get() = _binding!!

    /**
     * Read in updateLogoVisibility and again on every onStart, so an answer that changed between
     * calls would show one logo but use the other's timing.
     */
    abstract fun shouldAnimateLogo(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme applies to the window the base class creates.
        setTheme(R.style.SplashTheme)
        super.onCreate(savedInstanceState)
        _binding = SplashBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Must follow setContentView and the binding inflation, since it writes to binding views.
        setupWindow()
        setupViewModel()
        // Every dismissal of the consent sheet, answered or not, lets the splash route on.
        supportFragmentManager.setFragmentResultListener(IcoConsentBottomSheetFragment.RESULT_DONE, this) { _, _ ->
            checkNextScreen()
        }
        viewModel.setupNotifications(intent.extras)
        viewModel.initGooglePay()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        goToNextScreenAfterAnimation()
    }

    private fun goToNextScreen() {
        if (viewModel.shouldAskConsent()) {
            // The tag lookup keeps onStart, which can run more than once, from stacking a second
            // sheet on top of one that is already shown.
            if (supportFragmentManager.findFragmentByTag(CONSENT_TAG) == null) {
                IcoConsentBottomSheetFragment().show(supportFragmentManager, CONSENT_TAG)
            }
            return
        }
        checkNextScreen()
    }

    private fun checkNextScreen() {
        // No result is returned; the chosen route arrives later through navigationLiveData.
        viewModel.checkNextScreen(
            isTaskRoot = isTaskRoot,
            deepLink = intent.data?.toString()
        )
    }

    private fun goToNextScreenAfterAnimation() {
        if (shouldAnimateLogo()) {
            val nextAction = ::goToNextScreen
            // When this check fails, the frame animation is skipped and routing only waits
            // SPACING.
            if (PermissionUtils.isGranted(this, 2)) {
                try {
                    with(binding.animatedSplashLogo) {
                        // The delay is the sum of all frame durations plus SPACING: 20 frames of
                        // 50 ms give 1000 + 500 = 1500 ms.
                        setBackgroundResource(R.drawable.animated_splash_logo)
                        (background as? AnimationDrawable)?.let { animatedDrawable ->
                            postDelayed2(
                                delay = animatedDrawable.getTotalDuration() + SPACING,
                                r = nextAction
                            )
                            animatedDrawable.start()
                        }
                    }
                } catch (exception: Exception) {
                    // A failure while loading or starting the drawable still leads to routing
                    // after SPACING.
                    logger.logError(exception)
                    postDelayed2(delay = SPACING, r = nextAction)
                }
            } else {
                postDelayed2(delay = SPACING, r = nextAction)
            }
        } else {
            binding.progressbarSplash.startAnimation(
                AlphaAnimation(0.0f, 1.0f).apply {
                    duration = 600
                    startOffset = 300
                    fillAfter = true
                }
            )

            binding.progressbarSplash.startAnimation(
                AlphaAnimation(1.0f, 0.0f).apply {
                    duration = 1000
                    startOffset = 1000
                    fillAfter = true
                }
            )
            // In the static-logo path routing starts at once and does not wait for the fades.
            goToNextScreen()
        }
    }

    private fun navigateToRoute(route: String) {
        navigator.deeplink(
            context = this,
            url = route
        )
        // The splash closes after any deep link, so Back does not return to it.
        finish()
    }

    private fun navigateToDestination(
        destination: AppNavigator.Destination,
        args: Bundle?,
        flags: List<Int>?,
        shouldFinish: Boolean?,
        resultCode: Int?
    ) {
        navigator.navigateTo(
            context = this,
            destination = destination,
            bundle = args,
            flags = flags
        )

        // The result is set before finish so the calling screen receives it.
        resultCode?.let { setResult(it) }
        if (shouldFinish == true) {
            finish()
        } else {
            // The custom transition is used only when the splash stays in the back stack.
            overridePendingTransition(R.anim.enter_splash, R.anim.exit_splash)
        }
    }

    private fun setupWindow() {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The same colour fills the status bar and the splash background so that the two
            // blend. Subclasses supply it through getStatusBarColor.
            val color: Int = this@BaseSplashActivity.getStatusBarColor()
            statusBarColor = color
            binding.splashBackground.setBackgroundColor(color)
        }
        updateLogoVisibility()
    }

    private fun setupViewModel() {
        // Event extras, a collection of key/value pairs, are spread into a Bundle; null extras
        // give a null bundle.
        viewModel.navigationLiveData.observe(this) { navigationEvent ->
            when (navigationEvent) {
                is NavigationEvent.DeepLink -> navigateToRoute(navigationEvent.link)
                is NavigationEvent.Screen -> navigateToDestination(
                    destination = navigationEvent.destination,
                    args = navigationEvent.extras?.let { bundleOf(*it.toTypedArray()) },
                    flags = navigationEvent.flags,
                    shouldFinish = navigationEvent.shouldFinish,
                    resultCode = navigationEvent.resultCode
                )
                NavigationEvent.Back ->
                    logger.logError(Throwable("No valid destination found on Splash"))
            }
        }
    }

    private fun updateLogoVisibility() {
        // Exactly one of the two logo views is visible, and the progress bar only shows with the
        // static logo.
        binding.imageSplashLogo.visibility = if (shouldAnimateLogo()) View.GONE else View.VISIBLE
        binding.animatedSplashLogo.visibility = if (shouldAnimateLogo()) View.VISIBLE else View.GONE
        binding.progressbarSplash.visibility = if (shouldAnimateLogo()) View.GONE else View.VISIBLE
    }

    @ColorInt
    open fun getStatusBarColor(): Int = Color.WHITE

    companion object {
        /**
         * Milliseconds to pause after the animation, and the fallback delay when the animation
         * cannot run.
         */
        private const val SPACING = 500L
        private const val CONSENT_TAG = "IcoConsentBottomSheetFragment"
    }

    override fun isInjectionEnabled(): Boolean = false
}
