/*
 * Shows a preview of a file picked for sharing, either a document icon with its file name or the
 * image itself, lets the user type a caption, and hands the file and caption to the SDK's
 * file-sharing sender. newInstance packs brand id, URI, orientation and camera flag into
 * arguments, and onCreate reads them back and resolves the file type and title. onViewCreated
 * binds the views, wires the send controls and draws the preview. onResume, onPause and onDestroy
 * report preview activity to a parent that implements FragmentHostListener, and onDestroy deletes
 * a camera-taken file when no upload was started.
 */
package com.evdedex.infra.messaging_ui.fragment;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import sdk.SdkInstanceProvider;

import com.evdedex.infra.utils.FileNameResolver;
import com.evdedex.infra.utils.ImageLoader;
import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.utils.FileSharingUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;

import config.FeatureFlags;

import logging.Logger2;

import app.resids.DrawableIds;
import app.resids.ColorIds;
import app.resids.FeatureFlagIds;
import resources.ViewIds;
import resources.LayoutIds;
import resources.StringIds;

public class CaptionPreviewFragment extends Fragment {

    private static final String TAG = "CaptionPreviewFragment";
    private String brandId;
    private String imageUri;
    /**
     * Read from IMAGE_FROM_CAMERA and forwarded to sendFile; together with uploadStarted it
     * decides in onDestroy whether the file behind imageUri is deleted.
     */
    private boolean fromCamera;
    /**
     * Defaults to 0 when the argument is absent, and is passed into the ImageLoader chain only for
     * non-document files.
     */
    private int imageOrientation;
    private ImageView mpreviewImage;
    private TextView fileNameText;
    private Button sendTextButton;
    private ImageButton sendImageButton;
    private EditText captionInput;
    /**
     * Chosen once in onCreate from the file type, and passed with every setPreviewActive call so
     * the host gets the document or image title.
     */
    private String titleText;
    private TextView mheaderEdit;
    /**
     * Set to true only in startFileUpload and never reset, so once sending has begun onDestroy
     * keeps the camera file.
     */
    private boolean uploadStarted;
    /**
     * Resolved in onResume only when the parent implements FragmentHostListener, and cleared after
     * reporting the preview inactive, so each resume is matched by at most one inactive report.
     */
    private FragmentHostListener hostListener;
    /**
     * Derived in onCreate from imageUri; it picks the icon or image preview and the title, and is
     * passed to sendFile.
     */
    private FileSharingType fileType;

    // Deletes the image file that was taken from the camera.

    private void deleteTempImageFile() {
        String imagePath;
        // The URI string is turned into a filesystem path first; the isFile check skips a path
        // that names a directory or no longer exists, and then nothing is deleted or logged.
        imagePath = ImageUtils.getPathFromUri(getActivity().getApplicationContext(), Uri.parse(imageUri));
        File f = new File(imagePath);

        if (f.isFile()) {
            if (f.delete()) {
                Logger2.INSTANCE.debug(TAG, "deleteImageFile: File deleted successfully (" + imagePath + ")");
            } else {
                Logger2.INSTANCE.error(TAG, "deleteImageFile: Error deleting file (" + imagePath + ")");
            }
        }
    }

    /**
     * Chooses one of two renderings by file type: documents get a fixed icon plus the resolved
     * file name, and every other type is loaded as an image from imageUri.
     */
    private void showPreview() {
        int iconResId;

        // For example a DOCX file maps to docxIcon, while a document type not among PDF, DOCX,
        // PPTX and XLSX falls to genericIcon.
        if (FileSharingUtils.isDocumentType(fileType)) {
            switch (fileType) {
                case PDF:
                    iconResId = DrawableIds.pdfIcon;
                    break;
                case DOCX:
                    iconResId = DrawableIds.docxIcon;
                    break;
                case PPTX:
                    iconResId = DrawableIds.pptxIcon;
                    break;
                case XLSX:
                    iconResId = DrawableIds.xlsxIcon;
                    break;
                default:
                    iconResId = DrawableIds.genericIcon;
                    break;
            }
            // Replacing the layout params with WRAP_CONTENT in both directions lets the icon keep
            // its own size instead of the size the layout gives the preview view.
            mpreviewImage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mpreviewImage.setImageResource(iconResId);
            mpreviewImage.setContentDescription(getResources().getString(StringIds.documentPreviewDescription));

            String fileName = FileNameResolver.getFileName(Uri.parse(imageUri), getActivity());
            // When the name cannot be resolved the label keeps the visibility the layout gives it.
            if (fileName != null) {
                fileNameText.setVisibility(View.VISIBLE);
                fileNameText.setText(fileName);
            }
        } else {
            // Non-document files go through ImageLoader with genericIcon, the saved orientation,
            // and Picasso's NO_STORE and NO_CACHE memory and network policy values.
            ImageLoader.with(requireContext())
                    .m(imageUri)
                    .e(DrawableIds.genericIcon)
                    .r(imageOrientation)
                    .f()
                    .b()
                    .l(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                    .m(NetworkPolicy.NO_STORE, NetworkPolicy.NO_CACHE)
                    .j(mpreviewImage);
        }

    }

    private void onSendClicked(View sendPressedView) {
        // Accessibility focus is cleared from the pressed control before the upload starts.
        sendPressedView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        startFileUpload();
    }

    /**
     * Installed only when sendOnEnter is on; only the IME send action starts the upload and is
     * reported as consumed, and any other action returns false so the editor handles it as usual.
     */
    private boolean onEditorSendAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            startFileUpload();
            return true;
        }
        return false;
    }

    /**
     * The four keys written here must match those read in onCreate, where orientation and the
     * camera flag fall back to 0 and false if missing.
     */
    public static CaptionPreviewFragment newInstance(String brandId, String imageUri, int imageOrientation, boolean fromCamera) {
        Bundle bundle = new Bundle();
        bundle.putString("BRAND_ID", brandId);
        bundle.putString("IMAGE_URI", imageUri);
        bundle.putInt("IMAGE_ORIENTATION", imageOrientation);
        bundle.putBoolean("IMAGE_FROM_CAMERA", fromCamera);

        CaptionPreviewFragment fragment = new CaptionPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both send controls are enabled and tinted, but the showImageSendButton flag picks which one
     * is shown and gets the click handler; the other is set to GONE.
     */
    private void configureSendViews() {
        sendTextButton.setEnabled(true);
        sendImageButton.setEnabled(true);
        sendTextButton.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.sendButtonColor));
        // SRC_IN keeps the drawable's shape and replaces its colours with sendButtonColor.
        sendImageButton.getDrawable().setColorFilter(ContextCompat.getColor(requireContext(), ColorIds.sendButtonColor), PorterDuff.Mode.SRC_IN);

        View.OnClickListener sendHandler = this::onSendClicked;
        if (FeatureFlags.isEnabled(FeatureFlagIds.showImageSendButton)) {
            sendImageButton.setVisibility(View.VISIBLE);
            sendTextButton.setVisibility(View.GONE);
            sendImageButton.setOnClickListener(sendHandler);
        } else {
            sendImageButton.setVisibility(View.GONE);
            sendTextButton.setVisibility(View.VISIBLE);
            sendTextButton.setOnClickListener(sendHandler);
        }

        captionInput.setHint(StringIds.captionHint);

        // With sendOnEnter on, the keyboard offers a send action that reaches onEditorSendAction;
        // otherwise the plain multi-line flag lets Enter insert line breaks and no editor listener
        // is set.
        if (FeatureFlags.isEnabled(FeatureFlagIds.sendOnEnter)) {
            captionInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
            captionInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
            captionInput.setOnEditorActionListener(this::onEditorSendAction);
        } else {
            captionInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }

        captionInput.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.captionTextColor));
        captionInput.setHintTextColor(ContextCompat.getColor(requireContext(), ColorIds.captionHintColor));
        mheaderEdit.setText(StringIds.captionHeader);
        limitButtonWidth();
    }

    /**
     * Caps only the text send button at half the default display's width, for example 540 px on a
     * screen 1080 px wide.
     */
    private void limitButtonWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        sendTextButton.setMaxWidth(metrics.widthPixels / 2);
    }

    /**
     * brandId fills two parameters of sendFile, and the caption is read from the input at the
     * moment of sending.
     */
    private void startFileUpload() {
        Logger2.INSTANCE.debug(TAG, "startFileUpload: uploading file...");
        SdkInstanceProvider.getInstance().getFileSharingSender().sendFile(fileType, brandId, brandId, imageUri, captionInput.getText().toString(), fromCamera);
        // Set before leaving the screen so that onDestroy does not delete a camera file whose
        // upload has begun.
        uploadStarted = true;
        getParentFragmentManager().i1();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every field keeps its default, yet fileType and titleText are still
        // resolved below.
        if (getArguments() != null) {
            brandId = getArguments().getString("BRAND_ID");
            imageUri = getArguments().getString("IMAGE_URI");
            imageOrientation = getArguments().getInt("IMAGE_ORIENTATION", 0);
            fromCamera = getArguments().getBoolean("IMAGE_FROM_CAMERA", false);
            Logger2.INSTANCE.debug(TAG, "onCreate: Displaying preview image with URI: " + imageUri);
        }
        fileType = FileSharingUtils.getFileType(imageUri, getActivity());
        // Document types get documentPreviewTitle and all others imagePreviewTitle; this title is
        // what setPreviewActive reports.
        if (FileSharingUtils.isDocumentType(fileType)) {
            titleText = getString(StringIds.documentPreviewTitle);
        } else {
            titleText = getString(StringIds.imagePreviewTitle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.captionPreview, container, false);
    }

    @Override
    public void onDestroy() {
        // Reports the preview inactive in case onPause has not already done so, then drops the
        // listener.
        if (hostListener != null) {
            hostListener.setPreviewActive(false, titleText);
            hostListener = null;
        }

        // A camera file is removed only when the user leaves without sending; after
        // startFileUpload it is kept.
        if (fromCamera && !uploadStarted) {
            deleteTempImageFile();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Detaches the image button's click handler and the editor action listener set in
        // configureSendViews before the view is released.
        sendImageButton.setOnClickListener(null);
        captionInput.setOnEditorActionListener(null);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (hostListener != null) {
            hostListener.setPreviewActive(false, titleText);
            hostListener = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is looked up on every resume because onPause clears it; a parent that is not a
        // FragmentHostListener leaves the field null and nothing is reported.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof FragmentHostListener) {
            hostListener = (FragmentHostListener) parentFragment;
        }
        if (hostListener != null) {
            hostListener.setPreviewActive(true, titleText);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views must be bound before configureSendViews and showPreview run, since both
        // dereference these fields.
        super.onViewCreated(view, savedInstanceState);

        mpreviewImage = view.findViewById(ViewIds.previewImage);
        fileNameText = view.findViewById(ViewIds.previewFileName);
        captionInput = view.findViewById(ViewIds.captionInput);
        ImageSwitcher lpImageSwitcher = view.findViewById(ViewIds.imageSwitcher);
        // The layout's image switcher is hidden; this screen shows a single preview image.
        lpImageSwitcher.setVisibility(View.GONE);

        sendTextButton = view.findViewById(ViewIds.sendTextButton);
        sendImageButton = view.findViewById(ViewIds.sendImageButton);

        mheaderEdit = view.findViewById(ViewIds.previewHeader);

        configureSendViews();
        showPreview();
    }
}
