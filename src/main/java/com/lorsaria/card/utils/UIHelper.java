/*
 * Keeps one loading dialog for the whole app in a static field.
 */
package com.lorsaria.card.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 加载中对话框
 */
public class UIHelper {
    private static ProgressDialog dialog;

    public static void showDialogForLoading(Activity activity, String msg) {
        // Dismisses any dialog that is already showing, so at most one is ever open. The dialog
        // can't be cancelled, so each show needs a later hideDialogForLoading.
        hideDialogForLoading();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideDialogForLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the field drops the reference to the dialog and, through it, to its Activity.
        dialog = null;
    }
}
