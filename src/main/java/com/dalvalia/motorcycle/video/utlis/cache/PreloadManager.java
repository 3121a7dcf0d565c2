package com.dalvalia.motorcycle.video.utlis.cache;

import android.content.Context;

import com.dalvalia.motorcycle.utils.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Preloads the videos next to the one playing into the cache folder, one at a time on a background
 * thread. The adapter adds a task for each page it binds and removes it when the page leaves the
 * screen; while the pager is dragged the running loads pause, and when it settles the pages ahead in
 * the scroll direction load again. getPlayUrl plays a video from its file once it is loaded whole.
 */
public class PreloadManager {

    /** How many pages ahead of the current one are loaded. */
    private static final int PRELOAD_AHEAD = 2;

    private static PreloadManager sInstance;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final File mCacheDir;
    private final List<PreloadTask> mTasks = new ArrayList<>();
    /** False while the pager is being dragged; new tasks then wait for resumePreload. */
    private boolean mIsStartPreload = true;

    private PreloadManager(Context context) {
        mCacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Adds a task for the video of the page at position, and starts it unless a drag is going on.
     */
    public void addPreloadTask(String url, int position) {
        if (url == null || findTask(url) != null) {
            return;
        }
        PreloadTask task = new PreloadTask(url, position, cacheFile(url));
        mTasks.add(task);
        if (mIsStartPreload) {
            task.start(mExecutor);
        }
    }

    /**
     * Stops and forgets the task of this video.
     */
    public void removePreloadTask(String url) {
        PreloadTask task = findTask(url);
        if (task != null) {
            task.cancel();
            mTasks.remove(task);
        }
    }

    public void removeAllPreloadTask() {
        for (PreloadTask task : mTasks) {
            task.cancel();
        }
        mTasks.clear();
    }

    /**
     * A drag began from the page at position: every running load stops until resumePreload.
     */
    public void pausePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = false;
        for (PreloadTask task : mTasks) {
            task.cancel();
        }
    }

    /**
     * The pager settled on position: loads the unfinished videos of the next PRELOAD_AHEAD pages,
     * before it when the user scrolled back (isReverseScroll), after it otherwise.
     */
    public void resumePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = true;
        for (PreloadTask task : mTasks) {
            boolean ahead = isReverseScroll
                    ? task.position < position && task.position >= position - PRELOAD_AHEAD
                    : task.position > position && task.position <= position + PRELOAD_AHEAD;
            if (ahead) {
                task.start(mExecutor);
            }
        }
    }

    /**
     * The address to play the video from: its file once it is loaded whole, else the url itself.
     */
    public String getPlayUrl(String url) {
        File file = cacheFile(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    private File cacheFile(String url) {
        return new File(mCacheDir, MD5Utils.getMd5(url));
    }

    private PreloadTask findTask(String url) {
        for (PreloadTask task : mTasks) {
            if (task.url.equals(url)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Loads one video into its cache file, through a temporary file that is renamed once the video
     * is whole. Cancelling stops the load at the next buffer; a cancelled task can be started again,
     * a finished one is not run twice.
     */
    static class PreloadTask implements Runnable {
        final String url;
        final int position;
        private final File file;
        private volatile boolean cancelled;
        private volatile boolean running;

        PreloadTask(String url, int position, File file) {
            this.url = url;
            this.position = position;
            this.file = file;
        }

        synchronized void start(ExecutorService executor) {
            if (file.exists()) {
                return;
            }
            cancelled = false;
            if (!running) {
                running = true;
                executor.execute(this);
            }
        }

        void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                if (cancelled) {
                    return;
                }
                connection = (HttpURLConnection) new URL(url).openConnection();
                file.getParentFile().mkdirs();
                File part = new File(file.getPath() + ".tmp");
                byte[] buffer = new byte[8192];
                int read = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    while (!cancelled && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                if (read == -1) {
                    part.renameTo(file);
                }
            } catch (Exception e) {
                // A failed load leaves the task unfinished; the next resume tries again.
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                synchronized (this) {
                    running = false;
                }
            }
        }
    }
}
