/*
 * Hooks the NewDayApp application into Hilt. It owns an ApplicationComponentManager whose supplier
 * builds the NewDayAppComponents component with an ApplicationContextModule bound to this
 * application. It then injects the application's fields through NewDayAppInjector.
 */
package uk.co.alviro.creditcard.app;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class NewDayAppGeneratedBase extends BaseNewDayApplication implements GeneratedComponentManager<Object> {
	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override public void onCreate() {
		// Injection runs before super.onCreate so the base application's onCreate already sees its
		// injected fields.
		injectApplication();
		super.onCreate();
	}

	private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
			new ComponentSupplier() {
				@Override
				public Object get() {
					return NewDayAppComponents.builder()
							.applicationContextModule(new ApplicationContextModule(NewDayAppGeneratedBase.this)).build();
				}
			});

	public final ApplicationComponentManager getComponentManager() {
		return componentManager;
	}

	protected void injectApplication() {
		// Guards against a second injection if injectApplication is called again.
		if (!injected) {
			injected = true;
			((NewDayAppInjector) generatedComponent()).injectApp(UnsafeCasts.unsafeCast(this));
		}
	}

	private boolean injected = false;
}
