package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's OnCompressListener: told on the main thread when a file starts, and then
 * either given the resulting file or the error.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
