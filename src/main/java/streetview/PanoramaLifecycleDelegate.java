/*
 * Adapts a remote StreetViewPanoramaViewDelegate to the LifecycleDelegate contract, forwarding
 * each lifecycle call one-to-one and rewrapping RemoteException as the unchecked
 * RuntimeRemoteException. onCreate is the one step with extra work: it exchanges saved state
 * through a separate Bundle and places the delegate's view into the container, so the panorama
 * appears only after it runs. Panorama requests are passed to the delegate as
 * PanoramaCreatedAdapter registrations.
 */
package streetview;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import lifecycle.LifecycleDelegate;
import lifecycle.ObjectWrapper;
import maps.delegate.BundleCopier;
import maps.delegate.StreetViewPanoramaViewDelegate;
import util.UtilityInterface;

final class PanoramaLifecycleDelegate
        implements LifecycleDelegate {
    /**
     * Set by onCreate from the delegate's wrapped view; null until then.
     */
    private View view;
    private final StreetViewPanoramaViewDelegate delegate;
    private final ViewGroup container;

    public PanoramaLifecycleDelegate(ViewGroup container, StreetViewPanoramaViewDelegate delegate) {
            super();
            this.delegate = (StreetViewPanoramaViewDelegate)UtilityInterface.checkNotNull(delegate);
            this.container = (ViewGroup)UtilityInterface.checkNotNull(container);
    }

    /**
     * Each call registers a new PanoramaCreatedAdapter, and the listener hears from it when the
     * delegate reports creation.
     */
    public final void getStreetViewPanoramaAsync(OnPanoramaReadyListener listener) {
        try {
            this.delegate.setOnStreetViewPanoramaChangeListener(new PanoramaCreatedAdapter(this, listener));
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onDestroy() {
        try {
        	delegate.onDestroy();
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onPause() {
        try {
        	delegate.onPause();
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onResume() {
        try {
        	delegate.onResume();
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStart() {
        try {
        	delegate.onStart();
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onLowMemory() {
        try {
        	delegate.onLowMemory();
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            // Saved state reaches the delegate through a separate Bundle, copied in before
            // onCreate and copied back afterwards, so what the delegate writes returns to the
            // caller's Bundle.
            Bundle remoteState = new Bundle();
            BundleCopier.copy(savedInstanceState, remoteState);
            this.delegate.onCreate(remoteState);
            BundleCopier.copy(remoteState, savedInstanceState);
            this.view = (View)ObjectWrapper.unwrap(this.delegate.getView());
            // Clearing first leaves the delegate's view as the container's only child, even if
            // onCreate runs again.
            this.container.removeAllViews();
            this.container.addView(this.view);
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final void onStop() {
        try {
        	delegate.onStop();
        }
        catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
