package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's UiError: the failure of a request handed to QQ. The app only learns
 * that the request failed.
 */
public class UiError {
}
