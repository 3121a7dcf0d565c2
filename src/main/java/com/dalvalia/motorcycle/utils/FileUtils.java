package com.dalvalia.motorcycle.utils;

import android.os.Environment;

import java.io.File;

/**
 * Folders of the app on external storage, under the same "kwmmoto" root that the photo screens
 * use for their temporary images.
 */
public class FileUtils {

    /**
     * The folder kwmmoto/name on external storage, created when missing, e.g. "update" for the
     * downloaded APK.
     */
    public static String getDir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "kwmmoto/" + name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Deletes everything inside dir, sub-folders included, and keeps dir itself.
     *
     * @return true when nothing is left inside
     */
    public static boolean deleteAllInDir(String dir) {
        return deleteContents(new File(dir));
    }

    private static boolean deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return true;
        }
        boolean ok = true;
        for (File file : files) {
            if (file.isDirectory()) {
                ok &= deleteContents(file);
            }
            ok &= file.delete();
        }
        return ok;
    }
}
