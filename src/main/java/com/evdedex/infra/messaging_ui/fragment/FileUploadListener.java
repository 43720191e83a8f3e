/*
 * Declares callbacks for a file upload's course: selection, start, progress with uploaded and
 * total sizes per transaction, completion, cancellation, failure and received file information.
 */
package com.evdedex.infra.messaging_ui.fragment;

import com.evdedex.messaging.background.filesharing.FileSharingType;

import upload.FileInfo;

import xd.FileSelection;

public interface FileUploadListener {

    void onFileSelected(FileSelection selection);

    void onUploadStarted();

    void onUploadProgress(FileSharingType type, String brandId, String transactionId, long uploadedSize, long totalSize, String name);

    void onUploadComplete();

    void onUploadCancelled();

    void onUploadFailed();

    void onFileInfoReceived(FileInfo fileInfo);
}
