/*
 * Shows a consumer message containing a link, with a preview card of title, description, site name
 * and image under the message text. Bound content is first parsed as a JSON object holding an
 * already resolved preview. When that fails, PreviewCache is checked by key, and only on a miss
 * does a PreviewLoader request start, whose PreviewLoadCallback fills the same views and stores
 * the result in the cache. The expanded flag, read from the link-preview feature flag in the
 * constructor, decides whether the card and its details appear. imageUrl, originalUrl and
 * originalMessage are shared across these paths, and resetViews cancels the current callback so a
 * late result does not write into a reused holder.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import accessibility.AccessibilityStyler;
import config.FeatureFlags;
import helpers.UrlHelper;
import logging.Logger2;
import app.resids.ColorIds;
import app.resids.DrawableIds;
import app.resids.FeatureFlagIds;
import resids.StringIds;
import resids.StyleIds;
import resources.ViewIds;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.CopyBehavior;
import com.evdedex.infra.utils.ImageLoader;
import com.evdedex.infra.utils.PreviewCache;
import com.evdedex.infra.utils.PreviewData;
import com.evdedex.infra.utils.PreviewListener;
import com.evdedex.infra.utils.PreviewLoader;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.squareup.picasso.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlPreviewViewHolder extends AmsConsumerViewHolder {

    private static final String TAG = "AmsConsumerURLViewHolder";

    /**
     * The initial true is always replaced in the constructor by the feature flag, and that flag
     * value is what every later method reads.
     */
    private boolean expanded = true;
    /**
     * Starts as an idle callback so resetViews can cast and cancel it even before any fetch; each
     * fetchPreviewData call replaces it with a fresh one.
     */
    private PreviewListener previewCallback = new PreviewLoadCallback();
    private ImageView previewImage;
    private ProgressBar progressBar;
    private TextView descriptionView;
    private TextView titleView;
    private TextView siteNameView;
    private LinearLayout previewLayout;

    private String imageUrl;
    private String originalMessage;
    /**
     * Opened by openPreviewLink and used by loadPreviewImage when imageUrl is empty. It stays null
     * until a preview is parsed or loaded, and openPreviewLink does nothing while it is null.
     */
    private String originalUrl;

    public UrlPreviewViewHolder(View itemView, MessagingChatMessage.MessageType messageType, CopyBehavior copyBehavior) {

        super(itemView, messageType);

        previewImage = itemView.findViewById(ViewIds.moving_image);
        progressBar = itemView.findViewById(ViewIds.progress_circular);
        descriptionView = itemView.findViewById(ViewIds.site_description);
        titleView = itemView.findViewById(ViewIds.site_title);
        siteNameView = itemView.findViewById(ViewIds.site_name);
        previewLayout = itemView.findViewById(ViewIds.link_layout);
        // The spinner is shown from the start and hidden once a path resolves the preview, with or
        // without an image.
        progressBar.setVisibility(View.VISIBLE);
        this.copyBehavior = copyBehavior;

        //Preview clicked callback
        previewLayout.setOnClickListener(v -> {
            onLayoutClicked(v);
        });

        //Preview long click callback
        previewLayout.setOnLongClickListener(v -> {
            return onLayoutLongClicked(v);
        });

        // Bubble taps go to handleBubbleClick, while taps on the preview card open the link.
        setBubbleClickListener(v -> {
            onCloseClicked(v);
        });
        boolean isFeatureEnabled = FeatureFlags.isEnabled(FeatureFlagIds.linkPreview);
        expanded = isFeatureEnabled;
    }

    private void onLayoutClicked(View v) {
        openPreviewLink();
    }

    private boolean onLayoutLongClicked(View v) {
        return handleLongClick();
    }

    private void onCloseClicked(View v) {
        handleBubbleClick();
    }

    /**
     * While a copy selection is active, a tap toggles this message's selection instead of opening
     * the link.
     */
    public void openPreviewLink() {
        if (copyBehavior.isSelectionActive()) {
            setSelectionState(copyBehavior.toggleSelection(getBoundMessage(), this, null));
        } else {
            if (originalUrl != null)
                copyBehavior.getLinkHandler().openLink(originalUrl, false, getMessageId());
        }
    }

    @Override
    public void updateAccessibilityLabels() {
        AccessibilityStyler.styleTextColor(this.descriptionView, ColorIds.bubbleUrlPreviewDesColorAccessibility);
        AccessibilityStyler.styleBackground(this.messageTextView, ColorIds.bubbleUrlPreviewBackgroundColorAccessibility);
        AccessibilityStyler.styleTextColor(this.titleView, ColorIds.bubbleUrlPreviewTitleColorAccessibility);
        AccessibilityStyler.styleWithMode(this.previewLayout, ColorIds.bubbleAgentTextColorAccessibility_onLink, StyleIds.url_preview_link);
        AccessibilityStyler.styleBackgroundTint(this.previewLayout, ColorIds.defaultBubbleLinkBackgroundColorAccessibility);
    }

    @Override
    public void bindMessageContent(String jsonContent, boolean shouldDrawUnreadMsgState) {
        // Hiding first means a collapsed holder never shows the card: every later path leaves
        // previewLayout GONE while expanded is false.
        if (!expanded) {
            hidePreview();
        }

        // Validate there is a JSON
        if (!TextUtils.isEmpty(jsonContent)) {
            try {
                // Try to parse JSON
                parseJsonPreview(jsonContent);
            } catch (JSONException e) {
                // The raw content is bound as text first, so the bubble shows something while the
                // cached or fetched preview is pending.
                super.bindMessageContent(jsonContent, shouldDrawUnreadMsgState);

                //If singleton already got properly analyzed JSON, then use it and dont send request again.
                String key = PreviewLoader.cacheKeyFor(jsonContent);
                PreviewData data = PreviewCache.getInstance().get(key);
                if (data != null) {
                    if (data.hasPreview()) {                          // Got data
                        showPreview(data);
                    } else {
                        showPlainMessage(jsonContent);                // Got negative data.
                    }
                } else {
                    fetchPreviewData(jsonContent);               // Malformed json (no cached) then send request to get preview data.
                }
            } catch (Throwable e) {
                // Any failure other than JSONException skips the cache check and always starts a
                // new request.
                super.bindMessageContent(jsonContent, shouldDrawUnreadMsgState);
                fetchPreviewData(jsonContent);     // Cannot parse.
            }
            // The message text is hidden only for null or empty content; TextUtils.isEmpty covers
            // both.
            messageTextView.setVisibility(View.VISIBLE);
        } else {
            messageTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Just hide the whole preview link
     */
    private void hidePreview() {
        // The check repeats the caller's, so the method does nothing when expanded. The
        // transparent background drops the bubble styling around the text once the card is gone.
        if (!expanded) {
            previewLayout.setVisibility(View.GONE);
            messageTextView.setBackgroundResource(DrawableIds.transparent_background);
            messageTextView.invalidate();
        }
    }

    /**
     * Present the simples plain url message (when preview was not possible to create)..
     */
    private void showPlainMessage(String message) {
        // Binds the given text with shouldDrawUnreadMsgState set to true, then hides both the
        // spinner and the card.
        super.bindMessageContent(message, true);

        progressBar.setVisibility(View.GONE);
        previewLayout.setVisibility(View.GONE);
        messageTextView.setBackgroundResource(DrawableIds.transparent_background);
        messageTextView.invalidate();
    }

    /**
     * present the full preview data
     */
    private void showPreview(PreviewData previewData) {

        // Insufficient data returns without touching any view, so the spinner and the raw text
        // bound earlier stay. Only the title is updated when collapsed; description, site name,
        // URLs, image and layout are set only when expanded.
        if (!hasSufficientPreviewData(previewData)) {
            // No sufficient data
            return;
        }

        titleView.setText(Html.fromHtml(previewData.getTitle()));
        titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        if (expanded) {
            descriptionView.setText(Html.fromHtml(previewData.getDescription()));
            descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);
            siteNameView.setText(Html.fromHtml(previewData.getSiteName()));
            siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);
            previewLayout.setVisibility(View.VISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            originalUrl = previewData.getOriginalUrl();  //Save the original url message (for later usage).
            imageUrl = previewData.getImageUrl();

            // imageUrl from PreviewData must be non-null here, since isEmpty is called on it
            // directly.
            if (!imageUrl.isEmpty()) {
                scheduleImageLoad();
            } else {

                // No image
                clearPreviewImage();
            }

            updateLayoutHeight();
            previewLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetch the url data, start the Async request.
     */
    private void fetchPreviewData(String message) {
        // The message itself is what the loader resolves and what the callback shows plainly if
        // the result is unusable. Each call makes a new callback, so resetViews cancels only the
        // most recent one.
        PreviewLoader loader = new PreviewLoader();
        PreviewLoadCallback callback = new PreviewLoadCallback();
        previewCallback = callback;

        // Record the pending URL so we can show it raw if parsing fails
        callback.setPendingUrl(message);
        loader.load(previewCallback, message);
    }

    /**
     * Try to parse the json url to preview data.
     *
     * @throws JSONException
     */
    private void parseJsonPreview(String jsonData) throws JSONException {
        // Every key under "message_with_url" is required: getString throws JSONException on the
        // first missing one, and bindMessageContent then falls back to the cache. Fields are
        // assigned in order, so imageUrl, originalMessage or originalUrl may already hold new
        // values when a later key is missing, though no view has been touched yet.
        JSONObject previewJson = new JSONObject(jsonData);
        JSONObject container = previewJson.getJSONObject("message_with_url");

        String title = container.getString("title");
        String description = container.getString("description");
        imageUrl = container.getString("image_url");
        originalMessage = container.getString("original_message");
        originalUrl = container.getString("original_url_to_parse");
        String siteName = container.getString("site_name_url_to_parse");

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // Load image
        if (!imageUrl.isEmpty()) {
            scheduleImageLoad();
        } else {

            // No image
            clearPreviewImage();
        }

        descriptionView.setText(Html.fromHtml(description));
        descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        titleView.setText(Html.fromHtml(title));
        titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        siteNameView.setText(Html.fromHtml(siteName));
        siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);

        if (expanded) {
            previewLayout.setVisibility(View.VISIBLE);
        }
        updateLayoutHeight();
        updateLayoutVisibility();
        // The bubble text becomes original_message from the JSON, not the JSON string that was
        // bound.
        super.bindMessageContent(originalMessage, true);

    }

    /**
     * Posts loading the preview image to the image view
     */
    private void scheduleImageLoad() {
        // Every caller reaches this only with a non-empty imageUrl, so the empty branch mostly
        // restates their check; its clear is posted through a Handler on the calling thread's
        // looper. A non-empty URL is posted to the image view's queue, so loading starts after the
        // current binding finishes.
        final Handler handler = new Handler();

        if (imageUrl.isEmpty()) {
            handler.post(() -> {
                clearPreviewImage();
            });
            return;
        }

        previewImage.post(this::loadPreviewImage);
    }

    /**
     * Asynchronous loads the image
     */
    private void loadPreviewImage() {
        // imageUrl is overwritten here with the result of UrlHelper.firstNonEmpty over itself and
        // originalUrl, so later reads see that value. The image view is shown only when the load
        // succeeds and hidden on error.
        imageUrl = UrlHelper.firstNonEmpty(imageUrl, originalUrl);
        if (!imageUrl.isEmpty()) {
            ImageLoader
                    .with(previewImage.getContext())
                    .m(imageUrl)
                    .e(DrawableIds.placeholder_image)
                    .q(250, 250)
                    .o()
                    .a()
                    .k(previewImage, new Callback() {

                        @Override
                        public void onSuccess() {
                            previewImage.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            previewImage.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Each of site name, description, title and image URL adds 1 when non-empty and subtracts 1
     * when empty. Example: title and image present with site name and description empty gives
     * 1+1-1-1 = 0, which passes, while a title alone gives -2, which fails. All four getters must
     * return non-null strings.
     */
    private boolean hasSufficientPreviewData(PreviewData previewData) {
        Logger2.INSTANCE.debug(TAG, "validateSufficientConditionsToDisplayPreview");
        int indication = 0;
        indication = previewData.getSiteName().isEmpty() ? --indication : ++indication;
        indication = previewData.getDescription().isEmpty() ? --indication : ++indication;
        indication = previewData.getTitle().isEmpty() ? --indication : ++indication;
        indication = previewData.getImageUrl().isEmpty() ? --indication : ++indication;
        // In order to show the preview we need to have at least 2 valid properties of Preview link.
        // If the result is negative : it means that more then 2 of the required fields are empty and we shouldn't show the preview
        return indication >= 0;
    }

    @Override
    public void resetViews() {
        // Cancelling first stops a pending load from writing into the next message bound to this
        // holder. After that, layout, background, image, spinner and texts return to their
        // pre-bind state, with the card visible until the next bind decides.
        super.resetViews();

        // Cancel all current requests.
        if (previewCallback != null) {
            ((PreviewLoadCallback) previewCallback).setCancelled(true);
        }

        applyWrapHeightLayout();
        messageTextView.setBackgroundResource(DrawableIds.ams_consumer_bubble);

        previewImage.setImageDrawable(null);
        previewImage.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);
        previewLayout.setVisibility(View.VISIBLE);

        titleView.setText("");
        titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        descriptionView.setText("");
        descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        siteNameView.setText("");
        siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike updateLayoutHeight, this always uses WRAP_CONTENT, whatever expanded holds.
     */
    private void applyWrapHeightLayout() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) messageTextView.getLayoutParams();
        layoutParams.T = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.V = 0.75f;
        messageTextView.setLayoutParams(layoutParams);
        messageTextView.requestLayout();
    }

    private void updateLayoutHeight() {
        // Expanded uses 0 and collapsed uses WRAP_CONTENT; the other value set is the same in both
        // cases.
        int newHeight = expanded ? 0 : ConstraintLayout.LayoutParams.WRAP_CONTENT;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) messageTextView.getLayoutParams();
        layoutParams.T = newHeight;
        layoutParams.V = 0.75f;
        messageTextView.setLayoutParams(layoutParams);
        messageTextView.requestLayout();
    }

    private void updateLayoutVisibility() {
        int newVisibility = expanded ? View.VISIBLE : View.GONE;
        previewLayout.setVisibility(newVisibility);
    }

    /**
     * Also hides the spinner, because with no image there is nothing left to wait for.
     */
    private void clearPreviewImage() {
        previewImage.setVisibility(View.GONE);
        previewImage.setImageDrawable(null);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateAccessibilityText() {
        // Does nothing without a context. The holder's description reads message label, title,
        // link label, status and time joined with ", ". The text view gets the same without the
        // label and time, and the bubble container gets only the link accessibility text followed
        // by the link label.
        Context context = getContext();
        if (context == null) {
            return;
        }
        String message = context.getResources().getString(StringIds.ams_consumer_imp);
        String link = context.getResources().getString(StringIds.ams_consumer_preview_link);
        String time = getTimeText();
        String linkAccessibilityText = context.getResources().getString(StringIds.ams_consumer_link_accessibility_text) + " " + link;
        setAccessibilityDescription(message + ": " + getTitle() + ", " + link + ", " + statusText + ", " + time);
        messageTextView.setContentDescription(getTitle() + ", " + link + ", " + statusText);
        bubbleContainer.setContentDescription((linkAccessibilityText));
    }

    /**
     * Bound to one fetch: pendingUrl holds the raw message to show if the result is unusable, and
     * cancelled is set by resetViews.
     */
    private class PreviewLoadCallback implements PreviewListener {

        private String pendingUrl;
        boolean cancelled = false;

        @Override
        public void onPreviewLoaded(PreviewData data, boolean fromCache) {

            // Do not update the view if this one is unbinded]
            if (cancelled) {
                return;
            }
            String tag = "AmsConsumerURLViewHolder";
            // A result flagged as coming from the cache, or one with an empty request URL, counts
            // as no result here, so the raw pending message is shown.
            if (fromCache || data.getRequestUrl().equals("")) {
                Logger2.INSTANCE.error(tag, ErrorCode.ERR_00000110, "Could not parse malformed JSON nor from history");

                //no data or not sufficient enough. present plain message
                showPlainMessage(pendingUrl);
                return;
            }

            // A usable result fills the views, sets originalMessage to the original URL and is
            // stored in PreviewCache. updateLayoutHeight and updateLayoutVisibility then apply the
            // expanded setting.
            if (hasSufficientPreviewData(data)) {

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                imageUrl = data.getImageUrl();
                titleView.setText(Html.fromHtml(data.getTitle()));
                titleView.setVisibility(titleView.getText().length() > 0 ? View.VISIBLE : View.GONE);
                descriptionView.setText(Html.fromHtml(data.getDescription()));
                descriptionView.setVisibility(descriptionView.getText().length() > 0 ? View.VISIBLE : View.GONE);
                siteNameView.setText(Html.fromHtml(data.getSiteName()));
                siteNameView.setVisibility(siteNameView.getText().length() > 0 ? View.VISIBLE : View.GONE);
                originalUrl = data.getOriginalUrl();
                // originalMessage takes the URL itself because a loaded result carries no separate
                // message text.
                originalMessage = originalUrl;

                // Load image
                if (imageUrl.isEmpty()) {

                    // No image
                    clearPreviewImage();
                } else {
                    scheduleImageLoad();
                }

                PreviewCache.getInstance().put(data);
                updateLayoutHeight();
                updateLayoutVisibility();
                return;

            } else {
                Logger2.INSTANCE.error(tag, ErrorCode.ERR_00000111, "not null but insufficient to parse");
                // An insufficient result is marked not cacheable before it is handed to
                // PreviewCache. bindMessageContent shows plain text for a cached entry without a
                // preview.
                data.setCacheable(false);
                PreviewCache.getInstance().put(data);
                showPlainMessage(pendingUrl);
            }
        }

        @Override
        public void onPreviewStart() { }

        @Override
        public void onPreviewEnd() { }

        /**
         * Once set to true, every later result for this callback is dropped.
         */
        void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        public void setPendingUrl(String url) {
            pendingUrl = url;
        }

    }
}
