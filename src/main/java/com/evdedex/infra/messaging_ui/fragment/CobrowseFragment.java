/*
 * Hosts a co-browse page in a WebView, loading the URL given to newInstance and granting media
 * permission requests that come from that page's own origin. onStart locks the activity to its
 * current orientation and onStop restores what it requested before. While resumed, a broadcast
 * receiver listens for co-browse updates for this dialog and, when the stored metadata is no
 * longer valid, tells the host to close. The host is the parent fragment when it implements
 * FragmentHostListener and an EmptyHostListener otherwise, so hostListener is non-null from
 * onAttach on.
 */
package com.evdedex.infra.messaging_ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evdedex.infra.BroadcastReceiverManager;

import cobrowse.CobrowseManager;

import io.embrace.android.embracesdk.ViewSwazzledHooks;
import io.embrace.android.embracesdk.WebViewClientSwazzledHooks;

import metadata.CobrowseMetadata;

import logging.Logger2;

import resources.ViewIds;
import resources.LayoutIds;

public class CobrowseFragment extends Fragment {

    private static final String TAG = "CobrowseFragment";
    private WebView webView;
    private String pageUrl;
    private String dialogId;
    /**
     * Built on the first resume and registered again on later ones; unregistered in every onPause.
     */
    private BroadcastReceiverManager cobrowseReceiver;
    /**
     * Holds the last request from the page's origin so onRequestPermissionsResult can grant it
     * again; cleared when the WebView cancels it.
     */
    private PermissionRequest pendingPermissionRequest;
    /**
     * -1 marks that the activity's requested orientation has not been captured yet.
     */
    private int savedOrientation = -1;
    private FragmentHostListener hostListener;

    /**
     * Locks the activity to whichever of portrait or landscape the current configuration reports;
     * an undefined configuration orientation leaves the request unchanged.
     */
    private void holdCurrentOrientation() {
        int orientation = getResources().getConfiguration().orientation;
        Logger2.INSTANCE.debug(TAG, "holdCurrentOrientation: config = " + (orientation == Configuration.ORIENTATION_PORTRAIT ? "Configuration.ORIENTATION_PORTRAIT" : "Configuration.ORIENTATION_LANDSCAPE"));
        Logger2.INSTANCE.debug(TAG, "holdCurrentOrientation: old orientation = " + requireActivity().getRequestedOrientation());
        // Only the first call records the activity's requested orientation, for example
        // SCREEN_ORIENTATION_SENSOR, and onStop puts that value back; later calls reuse it.
        if (savedOrientation == -1) {
            savedOrientation = requireActivity().getRequestedOrientation();
        }
        Logger2.INSTANCE.debug(TAG, "holdCurrentOrientation: Getting old orientation: " + savedOrientation);
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * JavaScript is enabled and media may play without a user gesture; the chrome client decides
     * camera and microphone requests, and the view client only logs navigation and errors while
     * the WebView loads every URL itself.
     */
    private void setupWebView(View view) {
        webView = view.findViewById(ViewIds.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                // Callbacks can arrive after the fragment has detached; with no context the event
                // is ignored.
                if (getContext() == null) {
                    return;
                }
                // Forgetting the request means a later permission result cannot grant one the page
                // has cancelled.
                pendingPermissionRequest = null;
                DialogFragment df = (DialogFragment) getChildFragmentManager().findFragmentByTag("dialog");
                if (df != null) {
                    df.d0();
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (getContext() == null) {
                    return;
                }
                // Requests from any origin other than the loaded page's scheme, host and port are
                // denied, for example a frame served from another host.
                if (!isPageOrigin(request.getOrigin())) {
                    Logger2.INSTANCE.warning(TAG, "onPermissionRequest denied for origin " + request.getOrigin());
                    request.deny();
                    return;
                }
                pendingPermissionRequest = request;
                // The request is granted for everything it asked for at once; the loop below only
                // logs which Android permissions the app already holds for those resources.
                request.grant(request.getResources());
                String[] requestedResources = request.getResources();
                for (String r : requestedResources) {
                    Logger2.INSTANCE.warning(TAG, "onPermissionRequest " + r);
                    switch (r) {
                        case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
                            // The permission checks only log; nothing is requested from the user
                            // here.
                            if (getContext().checkCallingOrSelfPermission(
                                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                Logger2.INSTANCE.warning(TAG, "onPermissionRequest CAMERA already GRANTED");
                            }
                            if (getContext().checkCallingOrSelfPermission(
                                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                Logger2.INSTANCE.warning(TAG, "onPermissionRequest READ_EXTERNAL_STORAGE already GRANTED");
                            }
                            break;
                        case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                            if (getContext().checkCallingOrSelfPermission(
                                    Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                                Logger2.INSTANCE.warning(TAG, "onPermissionRequest AUDIO_CAPTURE already GRANTED");
                            }
                            break;
                        default:
                            break;

                    }
                }
            }

        });
        webView.setWebViewClient(new WebViewClient() {

            private static void logHtml(String html) {
                Logger2.INSTANCE.debug("HTML", html);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger2.INSTANCE.warning(TAG, "PCI receive  redirect: " + url);
                return false;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Logger2.INSTANCE.warning(TAG, "PCI receive http error: " + errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger2.INSTANCE.warning(TAG, "PCI receive  error: " + error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page load the html element's markup is read through JavaScript and
                // handed to logHtml, which receives the result as a JSON-encoded string.
                super.onPageFinished(view, url);
                Logger2.INSTANCE.debug(TAG, "onPageFinished sdk - " + Build.VERSION.SDK_INT);
                webView.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();", html -> logHtml(html));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The Embrace hook runs before the default page-start handling.
                WebViewClientSwazzledHooks._preOnPageStarted(view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }

        });

        // Third-party cookies are accepted for this WebView, so content embedded from other sites
        // can keep its cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    private boolean isPageOrigin(Uri origin) {
        if (origin == null || pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(origin.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(origin.getHost())
                && portOf(page) == portOf(origin);
    }

    /**
     * A URI without an explicit port gets 80 for http and 443 for every other scheme, so implicit
     * and explicit default ports compare equal.
     */
    private static int portOf(Uri uri) {
        if (uri.getPort() != -1) {
            return uri.getPort();
        }
        return "http".equalsIgnoreCase(uri.getScheme()) ? 80 : 443;
    }

    /**
     * Hands the click to the Embrace click hook with no listener object; the click has no other
     * effect.
     */
    private static void onViewClicked(View view) {
        ViewSwazzledHooks.OnClickListener._preOnClick(null, view);
    }

    /**
     * Looks up metadata for the broadcast's brand and dialog and asks the host to close only when
     * metadata exists and reports itself invalid; missing metadata is only logged.
     */
    private void onCobrowseReceived(Context context, Intent intent) {
        String callbackDialogId = intent.getStringExtra("dialogId");
        String brandId = intent.getStringExtra("brandId");
        // Only react to broadcasts for this fragment's dialog
        if ((dialogId.equals(callbackDialogId))) {
            CobrowseMetadata metadata = CobrowseManager.instance.getMetadata(brandId, callbackDialogId);
            Logger2.INSTANCE.debug(TAG, "CoBrowseLogic cobrowsefragment registerCobrowseReceivedReceiver brandId: " + brandId + " callback " + callbackDialogId + "   mDialogId:" + dialogId + "   metdata: " + (metadata != null));
            if (metadata != null && !metadata.isValid()) {
                notifyHostClosed();
            }
        }
    }

    /**
     * The keys "dialogId" and "url" must match those read in onCreate.
     */
    public static CobrowseFragment newInstance(String url, String dialogId) {
        Bundle bundle = new Bundle();
        bundle.putString("dialogId", dialogId);
        bundle.putString("url", url);
        CobrowseFragment fragment = new CobrowseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The first call builds the receiver for BROADCAST_COBROWSE_RECEIVED with onCobrowseReceived
     * as handler; later calls only call register on that same instance after onPause unregistered
     * it.
     */
    private void registerCobrowseReceiver() {
        if (cobrowseReceiver == null) {
            Logger2.INSTANCE.debug(TAG, "CoBrowseLogic cobrowsefragment registerCobrowseReceivedReceiver");
            cobrowseReceiver = new BroadcastReceiverManager.ReceiverBuilder().addAction("BROADCAST_COBROWSE_RECEIVED").build(this::onCobrowseReceived);
        } else {
            cobrowseReceiver.register();
        }
    }

    /**
     * Tells the host to close only while a parent fragment exists, and returns true either way.
     */
    public boolean notifyHostClosed() {
        if (getParentFragment() != null) {
            hostListener.onHostClose();
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // hostListener was set in onAttach, which runs earlier, so it is non-null here.
        hostListener.setBackEnabled(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An EmptyHostListener stands in when the parent is not a host, so later callers can use
        // the listener without null checks.
        if (getParentFragment() instanceof FragmentHostListener) {
            hostListener = (FragmentHostListener) getParentFragment();
        } else {
            hostListener = new FragmentHostListener.EmptyHostListener();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments pageUrl and dialogId stay null, and isPageOrigin then denies every
        // permission request.
        if (getArguments() != null) {
            pageUrl = getArguments().getString("url");
            dialogId = getArguments().getString("dialogId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.cobrowse, container, false);
    }

    @Override
    public void onDestroyView() {
        // Clients are removed and the WebView reference dropped when the view goes away;
        // onRequestPermissionsResult then skips the reload because webView is null.
        View v = getView();
        if (v != null) {
            v.setOnClickListener(null);
        }
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
        }
        webView = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // An EmptyHostListener replaces the parent rather than null, keeping hostListener non-null
        // after detaching.
        hostListener = new FragmentHostListener.EmptyHostListener();
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver exists only after a first resume; pausing stops broadcasts until onResume
        // registers it again.
        if (cobrowseReceiver != null) {
            cobrowseReceiver.unregister();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 101 checks a microphone result and then falls into the camera check, 102 goes
        // straight to it, and any other code returns without action; each check grants the stored
        // request and reloads the page when the first result is granted.
        switch (requestCode) {
            case 101: {
                Logger2.INSTANCE.debug(TAG, "onPermissionRequest PERMISSION FOR AUDIO");
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && pendingPermissionRequest != null && webView != null) {
                    pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
                    webView.loadUrl(pageUrl);
                }
            }
            // Falls through to the camera handling below
            case 102:
                break;
            default:
                return;
        }
        Logger2.INSTANCE.debug(TAG, "onPermissionRequest PERMISSION FOR CAMERA");
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && pendingPermissionRequest != null && webView != null) {
            pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
            webView.loadUrl(pageUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, pairing with the unregister in onPause.
        registerCobrowseReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, pairing with the restore in onStop.
        holdCurrentOrientation();
    }

    @Override
    public void onStop() {
        // onStart always saved the activity's request first; -1 there is SCREEN_ORIENTATION_UNSPECIFIED.
        requireActivity().setRequestedOrientation(savedOrientation);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupWebView must run first because it assigns webView before loadUrl uses it.
        setupWebView(view);
        webView.loadUrl(pageUrl);
        view.setOnClickListener(CobrowseFragment::onViewClicked);
    }
}
