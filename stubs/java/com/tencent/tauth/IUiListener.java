package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's IUiListener: hears how a request handed to QQ ended.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
