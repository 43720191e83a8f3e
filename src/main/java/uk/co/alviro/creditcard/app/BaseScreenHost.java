/*
 * Declares the fragment component type. It is an abstract class with no body that combines Hilt's
 * FragmentComponent and the default ViewModel factory entry point with the injector and entry
 * point interfaces of each fragment-level screen. Any concrete subclass must implement the methods
 * of every interface listed.
 */
package uk.co.alviro.creditcard.app;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.internal.GeneratedComponent;

import uk.co.alviro.creditcard.accountsummary.AccountSummaryComposeFragmentInjector;
import uk.co.alviro.creditcard.accountsummary.AccountSummaryFragmentInjector;
import uk.co.alviro.creditcard.accountsummary.AccountSummaryWebFragmentInjector;
import uk.co.alviro.creditcard.accountsummary.balance_breakdown.BalanceBreakdownInjector;
import uk.co.alviro.creditcard.accountsummary.cashback.CashbackFragmentInjector;
import uk.co.alviro.creditcard.accountsummary.pay_breakdown.PayBreakdownInterstitialFragmentInjector;
import uk.co.alviro.creditcard.bip.fragment.TipsFragmentInjector;
import uk.co.alviro.creditcard.chat.unauthenticated.UnAuthenticatedChatFragmentInjector;
import uk.co.alviro.creditcard.feature_statements.StatementDetailsFragmentInjector;
import uk.co.alviro.creditcard.feature_statements.StatementsFragmentInjector;
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailsFragmentInjector;
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeFragmentInjector;
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeInjector;
import uk.co.alviro.creditcard.mycard.ui.MyCardFragmentInjector;
import uk.co.alviro.creditcard.ui.orion.help_and_support.HelpAndSupportEntryPoint;
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorEntryPoint;
import uk.co.alviro.creditcard.ui.orion.payment.PaymentViewModelEntryPoint;
import uk.co.alviro.creditcard.ui.orion.preferences.notification.NotificationPreferenceInjector;
import uk.co.alviro.creditcard.ui.orion.spend_cap.adjust.SpendingCapAdjustmentFragmentInjector;
import uk.co.alviro.creditcard.ui.orion.spend_cap.adjust.SpendingCapAdjustmentInjector;
import uk.co.alviro.creditcard.ui.orion.spend_cap.summary.SpendingCapSummaryFragmentInjector;
import uk.co.alviro.creditcard.ui.orion.view_card.ViewCardFragmentInjector;
import uk.co.alviro.creditcard.ui.orion.view_card.ViewCardNestedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Because PayBreakdownInterstitialFragmentInjector is in this list, a component of this type can
 * satisfy the cast in PayBreakdownInterstitialFragmentBase.injectMembers. Without it, that cast
 * would throw ClassCastException when the fragment attaches. FragmentEntryPoint backs the
 * fragment's getDefaultViewModelProviderFactory. A new fragment that needs injection needs its
 * injector interface added here, or its own cast fails the same way.
 */
public abstract class BaseScreenHost implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, AccountSummaryComposeFragmentInjector, AccountSummaryFragmentInjector, AccountSummaryWebFragmentInjector, BalanceBreakdownInjector, CashbackFragmentInjector, PayBreakdownInterstitialFragmentInjector, TipsFragmentInjector, UnAuthenticatedChatFragmentInjector, StatementDetailsFragmentInjector, StatementsFragmentInjector, TransactionDetailsFragmentInjector, TransactionsListComposeInjector, TransactionsListComposeFragmentInjector, MyCardFragmentInjector, HelpAndSupportEntryPoint, PaymentViewModelEntryPoint, PaymentCalculatorEntryPoint, NotificationPreferenceInjector, SpendingCapAdjustmentInjector, SpendingCapAdjustmentFragmentInjector, SpendingCapSummaryFragmentInjector, ViewCardNestedInjector, ViewCardFragmentInjector {

}
