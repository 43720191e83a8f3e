/*
 * Drives the instalment-plan screens: every action posts a Screen to uiState from a viewModelScope
 * coroutine, while obsaVex carries the plan list as Loading and then a grouped Success. getObsaVex
 * loads plans and groups them by status, and cancelInstalmentPlan fetches one plan and reports
 * whether it came back cancelled. The Activity helpers deep-link, go back, or finish and return
 * home.
 */
package uk.co.alviro.creditcard.feature_instalment_plans

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.webview2.WebViewEventListener as Logger
import fendario.PlanFormatter.groupPlansByStatus
import app.permissions.RemoteConfig
import analytics.Analytics
import app.instalment2.InstalmentPlanUiModel
import uistate.InstalmentPlansState
import app.navigation3.Screen
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.feature_instalment_plans.data.model.PlanStatus
import uk.co.alviro.creditcard.navigation.AppNavigator
import app.instalments.data.InstalmentPlanFetcher
import app.instalments.data.InstalmentPlanLoader

class InstalmentPlanViewModel(
  private val getObsaVexUseCase: InstalmentPlanLoader,
  private val canceledObsaVexUseCase: InstalmentPlanFetcher,
  private val logger: Logger,
  private val appNavigator: AppNavigator,
  private val remoteConfig: RemoteConfig,
  private val analytics: Analytics
) : BaseViewModel() {
    /**
     * Handles failures only in the coroutines launched with it, cancelInstalmentPlan and
     * getObsaVex; the other launches run without it.
     */
    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler, this)

  /**
   * Set when a plan is opened from the list. It is lateinit, so reading it before
   * openDetailedInstalmentPlanScreenClick has run throws.
   */
  lateinit var currentSelectedPlan: InstalmentPlanUiModel

  private val _obsaVex: MutableLiveData<InstalmentPlansState> = MutableLiveData()
  /**
   * Read-only view of the plan list state; only this class posts to it.
   */
  val obsaVex: LiveData<InstalmentPlansState> get() = _obsaVex

  private val _uiState = MutableLiveData<Screen>()
  val uiState: LiveData<Screen> get() = _uiState

  // Logs any failure of the launched coroutines and switches to the error screen
  class ExceptionHandler(key: CoroutineExceptionHandler.Key, private val model:InstalmentPlanViewModel):
      AbstractCoroutineContextElement(key),
      CoroutineExceptionHandler{
      override fun handleException(context: CoroutineContext, exception: Throwable) {
       model.logger.logError(exception)
        model.onError()
      }
  }



  private fun onError() {
    viewModelScope.launch {
      _uiState.postValue(Screen.ErrorScreen)
    }
  }

  fun cancelInstalmentPlan(planId: String) {
    viewModelScope.launch(exceptionHandler){
        val plan = canceledObsaVexUseCase.fetchPlan(planId)
        // Success needs both the cancelled status and a matching id. A null result fails the safe
        // call and shows the failed status screen.
        if (plan?.status == PlanStatus.CANCELLED && plan.id == planId) {
            _uiState.postValue(Screen.StatusScreen(true))
        } else {
            _uiState.postValue(Screen.StatusScreen(false))
        }
    }
  }

  fun getObsaVex() {
    viewModelScope.launch(exceptionHandler) {
      // postValue hands the value to the main thread, so if EmptyScreen is posted before this is
      // delivered, observers see only EmptyScreen.
      _uiState.postValue(Screen.ListScreen)
      _obsaVex.postValue(InstalmentPlansState.Loading)
      // Unit is passed as the loader's parameter. An exception here skips both posts below and
      // goes to the handler.
      val plans = getObsaVexUseCase.loadPlans(Unit)
      val groupedPlans = groupPlansByStatus(plans)

      // With no groups the empty screen is shown, and obsaVex is left at Loading.
      if (groupedPlans.isNotEmpty()){
          _obsaVex.postValue(InstalmentPlansState.Success(groupedPlans))
      } else  _uiState.postValue(Screen.EmptyScreen)
    }
  }

  fun loadDetailScreen(){
    viewModelScope.launch{
      _uiState.postValue(Screen.DetailScreen)
      analytics.trackEvent("instalment_plan_detail")
    }
  }

  fun onCancelPlanBtnClick(plan: InstalmentPlanUiModel) {
    viewModelScope.launch {
      _uiState.postValue(Screen.ConfirmScreen(plan.planId))
    }
  }

  fun openDetailedInstalmentPlanScreenClick(instalmentPlanUiModel: InstalmentPlanUiModel) {
    viewModelScope.launch {
      // The plan is stored before the detail screen is requested, so the detail screen can read
      // currentSelectedPlan.
      currentSelectedPlan = instalmentPlanUiModel
      loadDetailScreen()
    }
  }

  fun openRemoteConfigLink(context: Activity) {
    // The deep-link target comes from remote config under the payment_plans key.
    appNavigator.deeplink(context, remoteConfig.getUrl("payment_plans"))
  }

  fun navigateBack(context: Activity) {
    context.onBackPressed()
  }

  fun finishJourney(context: Activity) {
    context.finish()
    appNavigator.navigateTo(context, AppNavigator.Destination.HOME_ACTIVITY)
  }
}
