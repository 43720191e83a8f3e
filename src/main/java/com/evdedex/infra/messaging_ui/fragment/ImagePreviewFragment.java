/*
 * Shows a full-size image from a local file path and offers a long-press context menu with share
 * and image actions. newInstance stores the path, onCreate reads it, and onViewCreated hides the
 * keyboard, loads the file with Picasso and swaps the loading view for the image once loading
 * succeeds. Menu choices go to a parent implementing ContextualItemAction, and preview visibility
 * is reported to a parent implementing FragmentHostListener; both are looked up on each resume and
 * dropped on each pause. onDestroyView unhooks the menu items, context menu listener and
 * accessibility delegate.
 */
package com.evdedex.infra.messaging_ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualItemAction;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

import logging.Logger2;

import resources.ViewIds;
import resources.LayoutIds;
import resources.MenuIds;

public class ImagePreviewFragment extends Fragment implements MenuItem.OnMenuItemClickListener {

    /**
     * Used for logging and also passed to the Picasso request builder in onViewCreated and to the
     * Picasso instance in onDestroyView.
     */
    public static final String TAG = "j0";
    /**
     * Argument key shared by newInstance and onCreate.
     */
    public static String imageUriKey = "imageUri";
    private String imageUri;
    private ImageView imageView;
    /**
     * Kept from the latest context menu creation so onDestroyView can detach this fragment as the
     * items' click listener.
     */
    private Menu contextMenu;
    private ContextualItemAction contextualActionListener;
    private FragmentHostListener hostListener;

    /**
     * Inflates the image menu on each long press; with a non-empty image URI the share and
     * image-action items are shown and routed to onMenuItemClick and the non-image item is hidden,
     * otherwise the inflated defaults stay.
     */
    private void onCreateImageContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().getMenuInflater().inflate(MenuIds.imageContextMenu, menu);

        if (!TextUtils.isEmpty(imageUri)) {
            menu.findItem(ViewIds.menuShare).setVisible(true);
            menu.findItem(ViewIds.menuShare).setOnMenuItemClickListener(this);

            menu.findItem(ViewIds.menuImageAction).setVisible(true);
            menu.findItem(ViewIds.menuImageAction).setOnMenuItemClickListener(this);

            menu.findItem(ViewIds.menuNonImageItem).setVisible(false);
        }

        contextMenu = menu;
    }

    public static ImagePreviewFragment newInstance(String imageUri) {
        Bundle bundle = new Bundle();
        bundle.putString(imageUriKey, imageUri);
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each role is taken only if the parent implements it; a parent implementing neither leaves
     * both fields as they were, which after onPause is null.
     */
    private void resolveParentListeners() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ContextualItemAction) {
            contextualActionListener = (ContextualItemAction) getParentFragment();
        }
        if (parentFragment instanceof FragmentHostListener) {
            hostListener = (FragmentHostListener) getParentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUri = getArguments().getString(imageUriKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.imagePreview, container, false);
    }

    @Override
    public void onDestroy() {
        hostListener = null;
        contextualActionListener = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cleanup runs only when onViewCreated got as far as binding imageView, which it skips
        // when there is no activity.
        if (imageView != null) {
            if (contextMenu != null) {
                int itemCount = contextMenu.size();
                // Every item still has this fragment as click listener; clearing them means a menu
                // kept after the view is gone no longer calls back into it.
                for (int i = 0; i < itemCount; i++) {
                    MenuItem item = contextMenu.getItem(i);
                    Logger2.INSTANCE.error(TAG, "Nullify item " + item);
                    if (item != null) {
                        item.setOnMenuItemClickListener(null);
                    }
                }
                contextMenu = null;
            }
            imageView.setOnCreateContextMenuListener(null);
            ViewCompat.setAccessibilityDelegate(imageView, null);
            imageView = null;
        }
        Picasso.get().c(TAG);
        super.onDestroyView();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // With no action listener, for example while paused, every item is left unhandled by
        // returning false.
        if (contextualActionListener == null) {
            return false;
        }
        if (item.getItemId() == ViewIds.menuShare) {
            contextualActionListener.performAction(imageUri, ContextualItemAction.Action.SHARE);
            return true;
        } else if (item.getItemId() == ViewIds.menuImageAction) {
            contextualActionListener.onImageMenuAction(imageUri);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        // Reports the preview hidden before dropping both listeners; onResume resolves them again.
        if (hostListener != null) {
            hostListener.setPreviewVisible(false);
        }
        hostListener = null;
        contextualActionListener = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resolveParentListeners();
        if (hostListener != null) {
            hostListener.setPreviewVisible(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity the view stays unbound and no image is loaded.
        if (getActivity() == null) {
            return;
        }
        Logger2.INSTANCE.debug(TAG, "onViewCreated: ImageUriString: " + imageUri);
        // Hides any open soft keyboard for this window before the image is shown.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        imageView = view.findViewById(ViewIds.fullImage);
        imageView.setOnCreateContextMenuListener(this::onCreateImageContextMenu);
        // Each time an accessibility event is populated the image is made non-clickable but
        // long-clickable, so accessibility services offer the long press that opens the context
        // menu.
        ViewCompat.setAccessibilityDelegate(imageView, new AccessibilityDelegateCompat() {
            @Override
            public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onPopulateAccessibilityEvent(host, event);
                host.setClickable(false);
                host.setLongClickable(true);
            }
        });
        // imageUri is treated as a filesystem path here, since it is wrapped in a File rather than
        // parsed as a URI.
        Picasso.get().load(new File(imageUri))
                .s(TAG)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The load can finish after the view is destroyed; then getView is null
                        // and the visibility swap is skipped.
                        View rootView = getView();
                        if (null == rootView) {
                            return;
                        }
                        rootView.findViewById(ViewIds.imageLoadingView).setVisibility(View.GONE);
                        rootView.findViewById(ViewIds.fullImage).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }
}
