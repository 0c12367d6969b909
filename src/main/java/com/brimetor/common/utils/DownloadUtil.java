/*
 * Downloads a URL into a file with one shared OkHttp client. download builds and enqueues the
 * request, and onResponse streams the body to disk on OkHttp's worker thread. Progress, success
 * and error are posted to the main looper through mHandler. On any IO failure the partial file is
 * deleted before onError.
 */
package com.brimetor.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder (OkHttp); the Callback runs on the main thread. A "/" in the file
 * name becomes "_", so the file stays in that folder.
 */
public class DownloadUtil {

    /**
     * One client serves all instances, so its connection pool and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Bound to the main looper, so every Callback method runs on the main thread whichever thread
     * calls download.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void download(Object tag, String dirPath, String fileName, String url, final Callback callback) {
        final File file = new File(dirPath, fileName.replace('/', '_'));
        Request request;
        try {
            // A malformed URL throws here; the error is still posted, so the callback always
            // arrives after download has returned.
            request = new Request.Builder().url(url).tag(tag).build();
        } catch (IllegalArgumentException e) {
            mHandler.post(() -> callback.onError(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed on every path, including the thrown IOExceptions below.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status becomes an IOException, so the catch below deletes the file
                    // and reports it like a network error.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("download failed: HTTP " + response.code());
                    }
                    File dir = file.getParentFile();
                    // Missing folders are created on demand; failing to create them counts as an
                    // IO error.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    // contentLength is -1 when the size is unknown; then no progress is posted,
                    // only success or error.
                    long total = body.contentLength();
                    long done = 0;
                    int last = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Progress is posted only when the whole percent changes, so a large
                            // file gets at most 101 posts (0 to 100), not one per 8192-byte read.
                            // done*100 is a long, so it does not overflow.
                            if (total > 0 && (int) (done * 100 / total) != last) {
                                final int progress = last = (int) (done * 100 / total);
                                mHandler.post(() -> callback.onProgress(progress));
                            }
                        }
                    }
                    mHandler.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    // The partial file is removed so a failed download never leaves a file that
                    // looks complete.
                    file.delete();
                    mHandler.post(() -> callback.onError(e));
                }
            }
        });
    }

    public interface Callback {
        void onSuccess(File file);

        void onProgress(int progress);

        void onError(Throwable e);
    }
}
