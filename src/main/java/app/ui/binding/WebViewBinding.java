/*
 * View binding for a layout that holds two ThreeDSWebView slots. inflate creates the layout
 * through LibApplication.dispatch, optionally attaches it, and throws if no root was produced. Any
 * Throwable raised inside inflate escapes unchecked through rethrow, so the method declares no
 * throws clause.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvatro.threeds.Application;
import com.garvatro.threeds.LibApplication;
import com.garvatro.threeds.ui.widgets.ThreeDSWebView;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public ThreeDSWebView secondaryWebView;
    public ThreeDSWebView challengeWebView;

    public WebViewBinding(ThreeDSWebView challengeWebView, ThreeDSWebView secondaryWebView) {
        super();
        LibApplication.dispatchVoidWith(this, challengeWebView, 43);
        LibApplication.dispatchVoidWith(this, secondaryWebView, 108);
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        try {
            // The layout is always inflated without attaching; attaching happens in the next step,
            // only when attachToParent is true.
            Object rootView = LibApplication.dispatch(inflater, LibApplication.resourceId(100), parent, false, 13);

            if (attachToParent) {
                LibApplication.dispatchVoidWith(parent, rootView, 57);
            }

            // A null root is turned into an exception built from a decrypted message, and it
            // passes through the catch below unchanged.
            if (rootView == null) {
                Object exception = LibApplication.createInstance(71);
                Object missingId = Application.decryptString("");
                LibApplication.dispatchVoidWith(exception, missingId, 90);
                throw (Throwable) exception;
            }

            Object binding_ = LibApplication.createInstance(62);
            // rootView is passed twice, so both constructor slots receive the same inflated
            // object.
            LibApplication.dispatch(binding_, rootView, rootView, 28);
            return (WebViewBinding) binding_;
        } catch (Throwable error) {
            // rethrow returns nothing; writing throw here only lets the compiler see that the
            // method ends.
            throw rethrow(error);
        }
    }

    @Override
    public View getRoot() {
        return (View) LibApplication.dispatch(this, 32);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown with its real
        // type while the caller needs no throws clause.
        throw (T) error;
    }
}
