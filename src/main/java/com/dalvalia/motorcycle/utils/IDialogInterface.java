package com.dalvalia.motorcycle.utils;

import android.content.DialogInterface;

/**
 * Button listener of PopupUtils.showDialog.
 */
public interface IDialogInterface {

    /**
     * The positive (right) button.
     */
    void onOKClick(DialogInterface dlg, int which);

    /**
     * The negative (left) button.
     */
    void onCancelClick(DialogInterface dlg, int which);
}
