package com.evdedex.infra.messaging_ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import ce.SdkInstanceProvider;

import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.messaging.model.Form;

import io.embrace.android.embracesdk.ViewSwazzledHooks;
import io.embrace.android.embracesdk.WebViewClientSwazzledHooks;

import nb.FeatureFlags;

import org.json.JSONException;
import org.json.JSONObject;

import ub.Logger2;

import app.resids.FeatureFlagIds;
import app.resids.ResourceIdsOne;
import app.resids.ResourceIdsSeven;
import app.resids.ResourceIdsSix;
import app.resids.ResourceIdsThree;

public class SecuredFormFragment extends Fragment {

    private static final String ACTION_URL_NAME = "url";

    private WebView webView;

    private String invitationId; // form - invitationId
    private String url;
    private String pciState = null;
    private String formTitle;

    private int oldOrientation = -1;

    private FragmentHostListener host;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger2.INSTANCE.debug("SecuredFormFragment", "onActivityCreated");
        host.setLoadingState(true, formTitle);
    }

    public SecuredFormFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Fragment parent = getParentFragment();
        if (parent instanceof FragmentHostListener) {
            host = (FragmentHostListener) getParentFragment();
        } else {
            host = new FragmentHostListener.EmptyHostListener();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.INSTANCE.debug("SecuredFormFragment", "On Create");
        if(getArguments() != null) {
            url = getArguments().getString(ACTION_URL_NAME);
            invitationId = getArguments().getString("invitation_id");
            formTitle = getArguments().getString("form_title");

        }

    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container,savedInstanceState);

        Logger2.INSTANCE.debug("SecuredFormFragment", "onActivityCreated");

        View v = inflater.inflate(ResourceIdsThree.fragment_secured_form, container, false);

        webView = v.findViewById(ResourceIdsOne.secured_weview);
        url = getArguments().getString(ACTION_URL_NAME);

        Logger2.INSTANCE.debug("SecuredFormFragment", "Url = " + url);
        webView.getSettings().setJavaScriptEnabled(true);

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if(isFeatureEnabled(FeatureFlagIds.dark_mode_enabled) && isFeatureEnabled(FeatureFlagIds.web_view_dark_mode_enabled)) {
                webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            }else {
                webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
            }
        }
        webView.addJavascriptInterface(new WebAppInterface(), "android");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                WebViewClientSwazzledHooks._preOnPageStarted(view, url, favicon);
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger2.INSTANCE.debug("SecuredFormFragment","onPageFinished sdk - " + Build.VERSION.SDK_INT);

                webView.evaluateJavascript(
                        "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String html) {
                                Logger2.INSTANCE.debug("SecuredFormFragment", "HTML=" + html);
                            }
                        });
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger2.INSTANCE.info("SecuredFormFragment", "PCI receive  error: " + error);

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Logger2.INSTANCE.info("SecuredFormFragment", "PCI receive http error: " + errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger2.INSTANCE.info("SecuredFormFragment", "PCI receive  redirect: " + url);

                return false;
            }
        });
        webView.loadUrl(url);


        v.setOnClickListener(SecuredFormFragment::onRootClick);
        return v;
    }

    private class WebAppInterface {

        @JavascriptInterface
        public void onPCIMessage(String response) {
            try {
                JSONObject jsonResponse = new JSONObject(response);
                pciState = jsonResponse.getString("state");
                Logger2.INSTANCE.debug("WebAppInterface", "the state is: " + pciState);

                if(pciState.equalsIgnoreCase("viewed")) {
                    markFormViewed();

                }else if(pciState.equalsIgnoreCase("submit")) {
                    // PCI submitted, a form's token is expected as part of the PCI form message
                        String tokenId = jsonResponse.getString("token");
                        SdkInstanceProvider.getInstance().getMessaging().data.forms.getConversationById(invitationId).setToken(tokenId);
                        SdkInstanceProvider.getInstance().getMessaging().sendPCIMessage(invitationId);
                        closeOnUiThread();

                }else if(pciState.equalsIgnoreCase("error")) {
                    SdkInstanceProvider.getInstance().getMessaging().data.forms.getConversationById(invitationId).setFormStatus(Form.FormStatus.ERROR);
                    SdkInstanceProvider.getInstance().getMessaging().data.updateFormDeliveryStatus(
                            SdkInstanceProvider.getInstance().getMessaging().data.forms.getConversationById(invitationId), DeliveryStatus.ERROR);
                    requireActivity().runOnUiThread(SecuredFormFragment.this::showErrorDialog);
                }else if(pciState.equalsIgnoreCase("aborted")) {
                    SdkInstanceProvider.getInstance().getMessaging().data.forms.getConversationById(invitationId).setFormStatus(Form.FormStatus.ABORTED);
                    SdkInstanceProvider.getInstance().getMessaging().data.updateFormDeliveryStatus(
                            SdkInstanceProvider.getInstance().getMessaging().data.forms.getConversationById(invitationId), DeliveryStatus.ABORTED);
                    requireActivity().runOnUiThread(SecuredFormFragment.this::showErrorDialog);

                }else {
                    Logger2.INSTANCE.warn("WebAppInterface", "Couldn't parse the response");
                    requireActivity().runOnUiThread(SecuredFormFragment.this::showErrorDialog);

                }


            } catch (JSONException e) {
                Logger2.INSTANCE.error("WebAppInterface", ErrorCode.ERR_000000E6, "Exception while parsing json.", e);
            }
        }
    }

    public void closeOnUiThread() {
        requireActivity().runOnUiThread(this::finishForm);
    }

    private void markFormViewed() {
        SdkInstanceProvider.getInstance().getMessaging().data.forms.getConversationById(invitationId).setFormStatus(Form.FormStatus.VIEWED);

        SdkInstanceProvider.getInstance().getMessaging().data.updateFormDeliveryStatus(
                SdkInstanceProvider.getInstance().getMessaging().data.forms.getConversationById(invitationId), DeliveryStatus.VIEWED);
    }

    private boolean isFeatureEnabled(int flagId) {
        return FeatureFlags.isEnabled(flagId);
    }

    private void holdCurrentOrientation() {
        int curr = getResources().getConfiguration().orientation;
        Logger2.INSTANCE.debug("SecuredFormFragment", "holdCurrentOrientation: config = " + (curr == Configuration.ORIENTATION_PORTRAIT ? "Configuration.ORIENTATION_PORTRAIT" : "Configuration.ORIENTATION_LANDSCAPE"));
        Logger2.INSTANCE.debug("SecuredFormFragment", "holdCurrentOrientation: old orientation = " + requireActivity().getRequestedOrientation());

        if (oldOrientation == -1){
            oldOrientation = requireActivity().getRequestedOrientation();

        }
        Logger2.INSTANCE.debug("SecuredFormFragment", "holdCurrentOrientation: Getting old orientation: " + oldOrientation);

        if (curr == Configuration.ORIENTATION_PORTRAIT)
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else if (curr == Configuration.ORIENTATION_LANDSCAPE)
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onStart() {
        super.onStart();
        holdCurrentOrientation();
    }

    @Override
    public void onStop() {
        restoreOriginalOrientation();
        super.onStop();
    }
    private static void onRootClick(View v) {
        ViewSwazzledHooks.OnClickListener._preOnClick(null, v);
    }

    private void onAbortConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();

        if(pciState == null) {
            markFormViewed();
        }
        closeOnUiThread();

    }

    private void finishForm() {

        restoreOriginalOrientation();
        host.onHostReady();
    }

    private void restoreOriginalOrientation() {
        Logger2.INSTANCE.debug("SecuredFormFragment", "restoreOriginalOrientation: oldOrientation = " + oldOrientation);
        requireActivity().setRequestedOrientation(oldOrientation);
    }

    public boolean showErrorDialog() {
        final AlertDialog dialog = new AlertDialog
                .Builder(requireContext(), ResourceIdsSeven.LPMessagingMaterialTheme_Dialog_Alert).a();

        dialog
                .m(com.evdedex.infra.messaging_ui.uicomponents.ThemeUtils.resolveAttribute(getActivity(), ResourceIdsSix.lp_messagingWindowImageDrawable));
        dialog.n(getString(ResourceIdsSix.secured_form_dialog_text));

        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(ResourceIdsSix.secured_form_dialog_abort_button_text), (dialog1, which) -> onAbortConfirmed(dialog1, which));

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIdsSix.secured_form_dialog_ok_button_text),
                (dialog1, which) -> onDismissDialog(dialog1, which));

        dialog.show();
        return true;
    }

    private static void onDismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
