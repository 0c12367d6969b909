/*
 * Builds two kinds of dialog: a one-button tip that is shown at once, and a loading dialog that is
 * returned unshown for the caller to control.
 */
package com.brimetor.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.brimetor.common.R;

/**
 * Common dialogs.
 */
public class DialogUitl {

    /**
     * A tip with one OK button, shown at once.
     */
    public static void showSimpleTipDialog(Context context, String content) {
        // The null listener means OK only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * A spinner with text that the user cannot close; the caller shows and dismisses it.
     */
    public static Dialog loadingDialog(Context context, String text) {
        // dialog_loading must contain a TextView with id loading_text, or the setText below fails.
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_loading);
        // Neither the back key nor an outside touch closes it, so the caller must dismiss it on
        // every path, errors included.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.loading_text)).setText(text);
        return dialog;
    }
}
