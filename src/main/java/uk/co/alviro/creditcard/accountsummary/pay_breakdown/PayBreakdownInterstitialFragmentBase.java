/*
 * Gives the pay breakdown interstitial dialog fragment its dependencies through a Hilt fragment
 * component. When the fragment attaches, it wraps the host context once, builds the
 * FragmentComponentManager on first use, and injects members a single time by casting that
 * component to PayBreakdownInterstitialFragmentInjector. getContext and onGetLayoutInflater then
 * hand out wrapped contexts tied to this fragment. ViewModels come from the Hilt fragment factory
 * layered over the default one.
 */
package uk.co.alviro.creditcard.accountsummary.pay_breakdown;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import uk.co.alviro.creditcard.core.ui.base.BaseDialogHiltFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class PayBreakdownInterstitialFragmentBase extends BaseDialogHiltFragment implements GeneratedComponentManager<Object> {
	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	/**
	 * Volatile so that a thread which skips the lock still sees a fully built manager.
	 */
	private volatile FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	/**
	 * Double-checked locking: the null test is repeated inside the lock so two racing callers
	 * cannot both create a manager.
	 */
	public final FragmentComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureContext();
		injectMembers();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrappedActivity = contextWrapper;
		// A wrapper left from an earlier attach is reused only if it belongs to this same
		// activity; otherwise the precondition fails and attaching stops here.
		Preconditions.checkState(
				wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");
		ensureContext();
		injectMembers();
	}

	@Override
	public Context getContext() {
		// Before the first attach the flag is still false, so a fragment with no host context
		// returns null. Once a wrapper exists and the flag is true, the old wrapper is returned
		// even after the host context is gone.
		if (super.getContext() == null && !allowsNullContext) {
			return null;
		}
		ensureContext();
		return contextWrapper;
	}

	private void ensureContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			allowsNullContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	private ContextWrapper contextWrapper;

	private boolean allowsNullContext;

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
		return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
	}

	private boolean injected = false;

	protected void injectMembers() {
		// Both onAttach overloads call this, so the flag limits injection to one run per instance.
		if (!injected) {
			injected = true;
			((PayBreakdownInterstitialFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	protected Dialog createDialog() {
		return super.getAlertDialog();
	}
}
