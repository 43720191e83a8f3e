/*
 * Defers creation of the remote panorama view until the lifecycle helper supplies a creation
 * listener, then builds a PanoramaLifecycleDelegate inside the given container. Panorama requests
 * that arrive before that point are queued in pendingCallbacks and replayed, in arrival order,
 * right after the delegate is reported; later requests go straight to the delegate.
 * createPanoramaIfReady is the single place that creates it, and its guard turns repeated calls
 * into no-ops once a delegate exists.
 */
package streetview;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lifecycle.DelegateCreatedListener;
import lifecycle.LifecycleHelper;
import lifecycle.ObjectWrapper;
import maps.delegate.DelegateFactory;
import maps.delegate.StreetViewPanoramaViewDelegate;

final class PanoramaInitializer
        extends LifecycleHelper {
    protected DelegateCreatedListener delegateCreator;
    /**
     * Listeners waiting for the delegate; a raw list holding OnPanoramaReadyListener entries,
     * emptied after they are replayed.
     */
    private final List pendingCallbacks;
    private final ViewGroup container;
    private final Context context;
    private final StreetViewPanoramaOptions options;

    PanoramaInitializer(ViewGroup container, Context context, StreetViewPanoramaOptions options) {
        this.pendingCallbacks = new ArrayList();
        this.container = container;
        this.context = context;
        this.options = options;
    }

    @Override
    protected final void onDelegateCreated(DelegateCreatedListener creator) {
        this.delegateCreator = creator;
        this.createPanoramaIfReady();
    }

    /**
     * Either routes the request to the existing delegate or queues it for createPanoramaIfReady to
     * replay later.
     */
    public final void getPanoramaAsync(OnPanoramaReadyListener callback) {
        if(this.getDelegate() != null) {
            ((PanoramaLifecycleDelegate)this.getDelegate()).getStreetViewPanoramaAsync(callback);
        }
        else {
            this.pendingCallbacks.add(callback);
        }
    }

    public final void createPanoramaIfReady() {
        // Needs both a creation listener and no existing delegate; otherwise nothing happens, so
        // repeat calls after creation are no-ops.
        if(this.delegateCreator != null && this.getDelegate() == null) {
            try {
                MapsInitializer.a(this.context);
                StreetViewPanoramaViewDelegate viewDelegate = DelegateFactory.getInstance(this.context, null).newStreetViewPanoramaViewDelegate(ObjectWrapper.wrap(this.context), this.options);
                // Reporting the new delegate first is what lets the replay loop below reach it
                // through getDelegate.
                this.delegateCreator.onDelegateCreated(new PanoramaLifecycleDelegate(this.container, viewDelegate));
                Iterator iterator = this.pendingCallbacks.iterator();
                while(iterator.hasNext()) {
                    Object callback = iterator.next();
                    ((PanoramaLifecycleDelegate)this.getDelegate()).getStreetViewPanoramaAsync(((OnPanoramaReadyListener)callback));
                }

                // Clearing drops the references to listeners already handed to the delegate so
                // none is replayed twice.
                this.pendingCallbacks.clear();
                return;
            }
            catch(RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            catch(GooglePlayServicesNotAvailableException e) {
                // Without Play services the view stays without a delegate.
                return;
            }
        }
    }
}
