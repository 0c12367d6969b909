/*
 * Declares the callback that receives the URL of a finished upload.
 */
package com.brimetor.video.upload;

/**
 * Holds the callback type of a finished upload.
 */
public class VideoUploadTxImpl {

    public interface OnSuccessCallback {
        void onUploadSuccess(String url);
    }
}
