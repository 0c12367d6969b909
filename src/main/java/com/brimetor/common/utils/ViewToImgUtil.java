/*
 * Turns a laid-out view into a bitmap and writes bitmaps as PNG files. getCacheBitmapFromView
 * draws the view onto a new canvas. saveBitmapToSdCard stores a bitmap in the app's external
 * pictures folder, or in internal files when that folder is unavailable, and dismisses the given
 * dialog only after the write succeeds.
 */
package com.brimetor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures of views, saved as PNG files.
 */
public class ViewToImgUtil {

    /**
     * The view as drawn now, or null while it has no size.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 takes 4 bytes per pixel: a 1080x1920 view needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the bitmap in the app's pictures folder and closes the dialog it was taken from.
     * Returns the file's path, or null if nothing was saved.
     */
    public static String saveBitmapToSdCard(Context context, Bitmap bitmap, DialogFragment dialog) {
        if (bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // getExternalFilesDir returns null when external storage is unavailable, so internal
            // storage is used.
            dir = context.getFilesDir();
        }
        // Names use the millisecond time, so two saves in the same millisecond write to the same
        // file.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // On an error the method has already returned, so the dialog stays open.
        if (dialog != null) {
            dialog.dismiss();
        }
        return file.getAbsolutePath();
    }
}
