/*
 * Declares the activity component type. It is an abstract class with no body that joins Hilt's
 * ActivityComponent with every entry point and per-activity injector interface the activities use.
 * Because it declares nothing itself, a concrete subclass has to implement each method those
 * interfaces declare.
 */
package uk.co.alviro.creditcard.app;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import uk.co.alviro.creditcard.bip.ServicingActivityInjector;
import uk.co.alviro.creditcard.carbon_calculator.ui.CarbonCalculatorActivityInjector;
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitActivityInjector;
import uk.co.alviro.creditcard.feature_authentication_compose.ui.BoundAuthenticationActivityComponent;
import uk.co.alviro.creditcard.feature_authentication_compose.ui.UnboundAuthenticationActivityComponent;
import uk.co.alviro.creditcard.feature_instalment_plans.ObsaVexActivityInjector;
import uk.co.alviro.creditcard.feature_start_up.closure.ClosureEntryPoint;
import uk.co.alviro.creditcard.feature_start_up.maintenance.MaintenanceEntryPoint;
import uk.co.alviro.creditcard.feature_start_up.tombstone.TombstoneEntryPoint;
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailActivityInjector;
import uk.co.alviro.creditcard.feature_transactions.dispute.TransactionDisputeActivityInjector;
import uk.co.alviro.creditcard.gpay.ui.WalletLoadInterstitialInjector;
import uk.co.alviro.creditcard.interest_relief.InterestReliefInjector;
import uk.co.alviro.creditcard.loans.PersonalLoanInjector;
import uk.co.alviro.creditcard.mycard.ui.CardActivationActivityInjector;
import uk.co.alviro.creditcard.payments.PaymentsActivityInjector;
import uk.co.alviro.creditcard.rewards.ui.RewardsActivityInjector;
import uk.co.alviro.creditcard.ui.card_details_promo_interstitial.CardDetailsPromoInterstitialInjector;
import uk.co.alviro.creditcard.ui.main.MainTabsInjector;
import injection.SplashActivityInjector;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Listing an injector here lets an activity cast its component to that interface and call inject
 * on itself. FragmentComponentBuilderEntryPoint and ViewComponentBuilderEntryPoint let fragments
 * and views in the activity build their own components from it. The two ViewModel factory entry
 * points supply the defaults an activity's ViewModelProvider uses. An activity that needs
 * injection needs its injector interface added to this list.
 */
public abstract class BaseActivity implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, ServicingActivityInjector, CarbonCalculatorActivityInjector, DirectDebitActivityInjector, BoundAuthenticationActivityComponent, UnboundAuthenticationActivityComponent, ObsaVexActivityInjector, ClosureEntryPoint, MaintenanceEntryPoint, TombstoneEntryPoint, TransactionDetailActivityInjector, TransactionDisputeActivityInjector, WalletLoadInterstitialInjector, InterestReliefInjector, PersonalLoanInjector, CardActivationActivityInjector, PaymentsActivityInjector, RewardsActivityInjector, CardDetailsPromoInterstitialInjector, MainTabsInjector, SplashActivityInjector, ViewComponentManager.ViewComponentBuilderEntryPoint {

}
