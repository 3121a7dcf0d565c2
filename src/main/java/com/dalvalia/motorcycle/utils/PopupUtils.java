package com.dalvalia.motorcycle.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Two-button alerts.
 */
public class PopupUtils {

    /**
     * Shows an alert whose negative button calls onCancelClick and positive button onOKClick.
     * It cannot be cancelled otherwise, so one of the two always answers it.
     */
    public static void showDialog(Context context, String message, String title, String negativeText,
                                  String positiveText, final IDialogInterface listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancelClick(dialog, which);
                    }
                })
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOKClick(dialog, which);
                    }
                })
                .show();
    }
}
