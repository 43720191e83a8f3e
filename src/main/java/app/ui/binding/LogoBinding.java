/*
 * View binding for a logo layout with a payment logo, an issuer logo and a Guideline. inflate
 * creates the layout through LibApplication.dispatch and attaches it if asked. It then looks up
 * three views in a fixed order, and the binding is built only when all three are found. When any
 * lookup fails, it throws an exception built from the id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.garvatro.threeds.Application;
import com.garvatro.threeds.LibApplication;

import androidx.viewbinding.ViewBinding;

public final class LogoBinding implements ViewBinding {
    public ConstraintLayout rootView;
    public AppCompatImageView paymentLogo;
    public AppCompatImageView issuerLogo;

    public LogoBinding(ConstraintLayout rootView, Guideline guideLine, AppCompatImageView paymentLogo, AppCompatImageView issuerLogo) {
        super();
        LibApplication.dispatchVoidWith(this, rootView, 16);
        LibApplication.dispatchVoidWith(this, paymentLogo, 114);
        LibApplication.dispatchVoidWith(this, issuerLogo, 56);
    }

    public static LogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) throws Throwable {
        // The layout is always inflated with attach set to false; the optional attach happens only
        // in the next step.
        Object rootView = LibApplication.dispatch(inflater, LibApplication.resourceId(130), parent, false, 13);

        if (attachToParent) {
            LibApplication.dispatchVoidWith(parent, rootView, 57);
        }

        // Each nested lookup overwrites rootId before it runs, so on failure rootId names the view
        // that was missing. For example, if the issuer logo is not found, rootId holds
        // resourceId(140).
        int rootId = LibApplication.resourceId(26);
        Object paymentLogo = LibApplication.dispatch(rootView, rootId, 3);
        if (paymentLogo != null) {
            rootId = LibApplication.resourceId(140);
            Object issuerLogo = LibApplication.dispatch(rootView, rootId, 3);
            if (issuerLogo != null) {
                rootId = LibApplication.resourceId(38);
                // The Guideline is checked last, so it is looked up only after both logos have
                // been found.
                Object guideLine = LibApplication.dispatch(rootView, rootId, 3);
                if (guideLine != null) {
                    // The binding comes from createInstance and is filled by dispatch with the
                    // root and the three found views.
                    Object binding_ = LibApplication.createInstance(70);
                    LibApplication.dispatch(binding_, rootView, paymentLogo, issuerLogo, guideLine, 102);
                    return (LogoBinding) binding_;
                }
            }
        }

        // Failure path, taken when any of the three lookups returns null. It derives a value from
        // rootView and rootId, combines it with a decrypted string and hands the result to a new
        // exception instance, which is then thrown.
        Object rootViewName = LibApplication.dispatch(rootView, 11);
        Object localResources = LibApplication.dispatch(rootViewName, rootId, 35);
        Object exception = LibApplication.createInstance(71);
        Object missingId = LibApplication.dispatch(Application.decryptString(""),
                localResources,
                104);
        LibApplication.dispatchVoidWith(exception, missingId, 90);
        throw (Throwable) exception;
    }

    @Override
    public View getRoot() {
        // The root comes from dispatch and is cast to View.
        return (View) LibApplication.dispatch(this, 47);
    }
}
