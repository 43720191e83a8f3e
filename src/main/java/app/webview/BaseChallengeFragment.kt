/*
 * Bridges a challenge screen to a ChallengeViewModel shared through the hosting activity.
 * observeViewModel must run first: it binds the lateinit viewModel and routes each non-empty
 * ChallengeStep from resultLiveData to handleResult. submitRequest sets resultLiveData to EMPTY as
 * an in-progress marker and starts pollChallenge on a background dispatcher. When the fragment
 * stops for a reason other than a configuration change or removal, onStop posts a cancelled copy
 * of the current step.
 */
package app.webview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.TelemetryReporter
import app.auth2.ChallengeStep
import app.auth2.ChallengeViewModel
import app.auth2.ResultEvent
import app.auth2.pollChallenge
import app.auth.challenge.ChallengeOutcome
import app.auth.challenge.OutcomeBase
import com.garvatro.threeds.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.ErrorMapper

abstract class BaseChallengeFragment : Fragment() {
    lateinit var viewModel: ChallengeViewModel
    var loading = false

    /** The name this screen logs under. */
    open val analyticsName: String
        get() = javaClass.simpleName

    /**
     * Handles auxiliary request
     * @param request the auxiliary request
     */
    open fun submitRequest(request: OutcomeBase) {
        // A request is already being processed
        if (viewModel.resultLiveData.value == ChallengeStep.NoChallenge.EMPTY) {
            // A second request while the marker is set is only logged and dropped, so one poll
            // runs at a time.
            TelemetryReporter.logEvent(Application.EzEtbCCx("") + viewModel.resultLiveData.value, null, null)

            return
        }

        // Setting the marker before launching makes any later call in the same frame see it and
        // return early.
        viewModel.resultLiveData.value = ChallengeStep.NoChallenge.EMPTY
        viewModel.stateLiveData.value = ResultEvent.ChallengeUiState()
        // pollChallenge runs on Dispatchers.Default within viewModelScope, so it is cancelled when
        // the view model is cleared.
        viewModel.viewModelScope.launch(viewModel.defaultScope + Dispatchers.Default) {
            viewModel.pollChallenge(request)
        }
    }

    /**
     * Handles the final result
     * @param result the final result
     */
    abstract fun handleResult(result: ChallengeOutcome)

    fun observeViewModel() {
        val activity = activity!!
        // Scoping to the activity lets every fragment of the flow share the same results and UI
        // state.
        val model = ViewModelProvider(activity)[ChallengeViewModel::class.java]

        ErrorMapper.observe(this@BaseChallengeFragment, model.resultLiveData) {
            // Runs on every emitted step, including NoChallenge.
            loading = it.isCompleted

            when (it) {
                is ChallengeStep.NoChallenge -> { }
                is ChallengeStep.ChallengePending -> handleResult(it.challenge)
                is ChallengeStep.ChallengeAction -> handleResult(it.state)
                is ChallengeStep.ChallengeResult -> handleResult(it.result)
            }
        }

        // Assigned only after the observer is registered; submitRequest, setProgressVisible and
        // onStop throw if called before this.
        viewModel = model
    }

    /**
     * @param visible whether indeterminate progress should be visually displayed
     */
    open fun setProgressVisible(visible: Boolean) {
        viewModel.stateLiveData.value = if (visible) {
            ResultEvent.ChallengeUiState()
        } else {
            ResultEvent.Idle
        }
    }

    override fun onStop() {
        val activity = activity

        // Rotation and fragment removal are excluded, so only a real backgrounding cancels the
        // challenge.
        if (activity != null && !activity.isChangingConfigurations && !isRemoving) {
            TelemetryReporter.logEvent(Application.EzEtbCCx(""), null, null)

            viewModel.resultLiveData.value?.let {
                // postValue delivers asynchronously, so the cancelled step reaches observers after
                // onStop returns.
                viewModel.resultLiveData.postValue(ErrorMapper.setCancelled(it.challenge, cancelActive = true))
            }
        }

        super.onStop()
    }
}
