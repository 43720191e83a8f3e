/*
 * Runs a card-authentication challenge screen for a Session2 taken from the launching intent and
 * reports the outcome to a ResultReceiver from the same intent. onCreate must run first, because
 * it sets every lateinit field that the other methods read: the view model built from the session,
 * the binding and the receiver. The view model's stateLiveData and resultLiveData drive the screen
 * through the handler and router objects, while handleViewState animates a processing overlay for
 * each ResultEvent. Back and cancel both go through cancelAuthentication, which posts a Completed
 * error, and finishWithResult resets both LiveData values before closing the activity and sending
 * the result.
 */
package com.garvatro.threeds.ui

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.os.ResultReceiver
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.garvatro.threeds.Application
import com.garvatro.threeds.R
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.domain.model.AuthenticationResult
import com.garvatro.threeds.domain.model.ResultType
import app.auth.challenge.Session2
import app.auth.errors.InternalException
import app.auth2.ChallengeStep
import app.auth2.ChallengeViewModel
import app.auth2.ResultEvent
import app.auth2.ViewModelFactory
import app.core.TelemetryReporter
import app.ui.ActivityResultAction
import app.ui.ActivityResultHandler
import app.ui.LayoutAccessibilityAction
import app.ui.StateRouter
import app.ui.binding.ChallengeLayoutBinding
import app.logging.observe
import app.auth2.checkChallenge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

open class Checkout3DSActivity : AppCompatActivity() {

    lateinit var binding: ChallengeLayoutBinding
    lateinit var resultReceiver: ResultReceiver
    lateinit var viewModel: ChallengeViewModel
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE stops screenshots and hides the window content on displays that are not
        // secure.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // Without the session extra the activity cannot run, so it throws InternalException
        // instead of continuing.
        val session = intent.extras?.getParcelable<Session2>(Application.decryptString("")) ?: throw InternalException(Application.decryptString(""), Application.decryptString(""))
        // finishWithResult sends the outcome through this receiver, so a missing extra also
        // throws.
        resultReceiver = intent.extras?.getParcelable<ResultReceiver>(Application.decryptString("")) ?: throw InternalException(Application.decryptString(""), Application.decryptString(""))

        viewModelFactory = ViewModelFactory(session)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChallengeViewModel::class.java)
        // The new Configuration carries only the view model's locale, and it is applied before the
        // layout is inflated so that inflated strings resolve in that locale.
        val configuration = Configuration()
        configuration.setLocale(viewModel.locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)

        binding = ChallengeLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()

        observe(viewModel.stateLiveData, ActivityResultHandler(this))
        observe(viewModel.resultLiveData, StateRouter(this))

        // A null uiCustomization leaves the navigation bar with its default look.
        viewModel.uiCustomization?.let { uiCustomization ->
            binding.navigationBar.applyUiCustomization(uiCustomization.navigationBarCustomization)
        }
    }

    /**
     * super is not called, so a back press cancels the authentication rather than just closing the
     * activity.
     */
    override fun onBackPressed() {
        cancelAuthentication()
    }

    fun setupListeners() {
        binding.navigationBar.setOnCancelClickListener(::cancelAuthentication)
        // consumeTouch always returns true, so the overlay swallows every touch and blocks the
        // views beneath it.
        binding.progressContainer.setOnTouchListener(::consumeTouch)
    }

    fun cancelAuthentication() {
        val viewModel = viewModel
        // EMPTY means the flow has already ended, for example after an earlier cancel or
        // finishWithResult, so the call only logs. A second cancel tap lands here because the
        // first one set EMPTY.
        if (viewModel.resultLiveData.value == ChallengeStep.NoChallenge.EMPTY) {
            TelemetryReporter.logEvent("${Application.decryptString("")}${viewModel.resultLiveData.value}")
        } else {
            viewModel.cancelPendingJobs()
            // Launching with NonCancellable detaches checkChallenge from viewModelScope's job, so
            // clearing the view model does not cancel it.
            viewModel.viewModelScope.launch(Dispatchers.Default + NonCancellable) {
                viewModel.checkChallenge()
            }
            val result = AuthenticationError(AuthenticationErrorType.AuthenticationProcessError, Application.decryptString(""))
            // The step is reset before Completed is posted, so any cancel that arrives while the
            // exit animation runs only logs.
            viewModel.resultLiveData.setValue(ChallengeStep.NoChallenge.EMPTY)
            viewModel.stateLiveData.setValue(ResultEvent.Completed(result))
        }
    }

    /**
     * Only the end of the animation matters here, and a null callback makes it a no-op.
     */
    class CompletionAnimationListener(private val callback: (() -> Unit)?) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) = Unit
        override fun onAnimationRepeat(animation: Animation) = Unit
        override fun onAnimationEnd(animation: Animation) {
            callback?.let {
                it()
            }
        }
    }

    /**
     * The optional callback runs when the animation ends, not when it starts.
     */
    fun runAnimation(view: View, animationRes: Int, onAnimationEndCallback: (() -> Unit)? = null) {
        val animation = AnimationUtils.loadAnimation(view.context, animationRes)
        val listener = CompletionAnimationListener(onAnimationEndCallback)
        animation.setAnimationListener(listener)
        view.startAnimation(animation)
    }

    /**
     * When the overlay is visible, the callback waits for the processing view's exit animation,
     * and the container turns GONE after its own fade. Otherwise the callback runs at once.
     */
    fun hideProcessingView(callback: () -> Unit) {
        if (binding.progressContainer.visibility == View.VISIBLE) {
            runAnimation(binding.processingView, R.anim.cko_exit_animation_shrink_fade_out_center, AnimationEndCallback(callback))
            runAnimation(binding.progressContainer, R.anim.cko_exit_animation_fade_out) {
                binding.progressContainer.visibility = View.GONE
            }
        } else {
            callback()
        }
    }

    companion object {

        /**
         * Wraps a nullable callback as a plain function value that runRanimation-style callers can
         * pass, and calling it does nothing when the callback is null.
         */
        class AnimationEndCallback(private val callback: (() -> Unit)?) : () -> Unit {
            override operator fun invoke() {
                if (callback != null) {
                    callback()
                }
            }
        }

        fun consumeTouch(
            @Suppress("UNUSED_PARAMETER") view: View,
            @Suppress("UNUSED_PARAMETER") event: MotionEvent
        ): Boolean {
            return true
        }

        fun Checkout3DSActivity.handleViewState(
            viewState: ResultEvent
        ) {
            when (viewState) {
                is ResultEvent.Idle -> {
                    hideProcessingView(LayoutAccessibilityAction(this))
                }
                is ResultEvent.ChallengeUiState -> {
                    val (scheme, isChallengeInitialScreen) = viewState
                    // Only a hidden overlay is shown and animated, so repeated ChallengeUiState
                    // events while it is visible change neither the logo nor the background.
                    if (binding.progressContainer.visibility != View.VISIBLE) {
                        binding.processingView.showSchemeLogo(scheme)
                        binding.processingView.setBackgroundVisible(isChallengeInitialScreen)
                        // When isChallengeInitialScreen is true, the initial-screen colour is
                        // used, otherwise the challenge colour.
                        val backgroundColor = if (isChallengeInitialScreen) {
                            R.color.cko_initial_processing_screen_background
                        } else R.color.cko_challenge_processing_screen_background
                        val color = ResourcesCompat.getColor(resources, backgroundColor, theme)
                        binding.progressContainer.setBackgroundColor(color)
                        binding.progressContainer.visibility = View.VISIBLE
                        runAnimation(binding.processingView, R.anim.cko_entry_animation_grow_fade_in_center)
                        runAnimation(binding.progressContainer, R.anim.cko_entry_animation_fade_in)
                    }
                }
                is ResultEvent.Completed -> {
                    hideProcessingView(ActivityResultAction(this, viewState))
                }
                is ResultEvent.Finished -> Unit
            }
        }

        fun Checkout3DSActivity.finishWithResult(
            result: AuthenticationResult
        ) {
            // Finished and EMPTY are set first, so a later cancelAuthentication only logs and
            // handleViewState ignores the final state.
            val viewModel = viewModel
            viewModel.stateLiveData.setValue(ResultEvent.Finished)
            viewModel.resultLiveData.setValue(ChallengeStep.NoChallenge.EMPTY)

            // Only the first result type is reported as RESULT_OK
            val resultCode = if (result.resultType == ResultType.values()[0]) Activity.RESULT_OK else Activity.RESULT_CANCELED
            val bundle = bundleOf(Application.decryptString("") to result)
            // Clears Glide's in-memory image cache before the screen closes.
            com.bumptech.glide.Glide.get(this).clearMemory()
            setResult(resultCode)
            finish()
            // Zero resources disable the closing transition animation.
            overridePendingTransition(0, 0)
            // The receiver gets the same code as setResult, together with the bundle holding the
            // AuthenticationResult.
            resultReceiver.send(resultCode, bundle)
        }
    }
}
