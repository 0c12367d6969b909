/*
 * Shares content through Android's ACTION_SEND: execute joins the description and page address
 * into the text, attaches the image through the app's FileProvider when it is a local file, and
 * targets the app for the share type if it is installed, else opens the system chooser. It starts
 * the activity from the application context and reports through the callback whether anything was
 * opened.
 */
package com.brimetor.common.mob;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.brimetor.common.CommonAppContext;
import com.brimetor.common.interfaces.CommonCallback;

import java.io.File;

/**
 * Shares a ShareData as text through Android's share intent, with its image attached when that is
 * a local file: straight to the app of the share type when it is installed, else through the
 * system chooser.
 */
public class MobShareUtil {

    /**
     * callback (may be null) gets true when a share screen was opened, false when none could be.
     */
    public void execute(String type, ShareData data, CommonCallback<Boolean> callback) {
        // An application context, not an activity, so the intent needs FLAG_ACTIVITY_NEW_TASK,
        // which is added before starting.
        Context context = CommonAppContext.sInstance;
        StringBuilder text = new StringBuilder();
        // Non-empty parts are joined by a newline: des "Hi" with an empty url gives "Hi"; with a
        // url it gives "Hi" and the url on a second line.
        for (String part : new String[]{data.getDes(), data.getWebUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, data.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        String img = data.getImgUrl();
        // Only an existing local file is attached; an http image address is not a file, so the
        // share stays text only. The authority is the package name plus ".fileprovider" and must
        // match a provider the app declares.
        if (!TextUtils.isEmpty(img) && new File(img).isFile()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", new File(img)));
            // Lets the receiving app read the content Uri of the attached image.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        String pkg = null;
        if ("wx".equals(type) || "wchat".equals(type)) {
            pkg = "com.tencent.mm";
        } else if ("qq".equals(type) || "qzone".equals(type)) {
            pkg = "com.tencent.mobileqq";
        }
        intent.setPackage(pkg);
        // Unknown types (pkg null) and apps that are not installed both go to the chooser. The
        // package is cleared first so the chooser is not limited to the missing app.
        if (pkg == null || intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setPackage(null);
            intent = Intent.createChooser(intent, data.getTitle());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean opened;
        try {
            context.startActivity(intent);
            opened = true;
        } catch (ActivityNotFoundException e) {
            opened = false;
        }
        if (callback != null) {
            callback.callback(opened);
        }
    }
}
