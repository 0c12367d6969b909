/*
 * Asks the system media scanner to index one saved video file so that it shows up in the media
 * store.
 */
package com.brimetor.video.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Registers a video file saved on the device with the media store (the scanner reads its
 * duration; apps may not write the file path into the media store themselves).
 */
public class VideoLocalUtil {

    public static void saveVideoInfo(Context context, String path, long duration) {
        // The MIME type is always video/mp4, and the null listener means the scan's completion is
        // never reported.
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"video/mp4"}, null);
    }
}
