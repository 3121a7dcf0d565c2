package com.dalvalia.motorcycle.video.utlis.cache;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Preloads the start of the videos next to the one playing, one at a time on a background thread.
 * The adapter adds a task for each page it binds and removes it when the page leaves the screen;
 * while the pager is dragged the running loads pause, and when it settles the pages ahead in the
 * scroll direction load again. There is no local cache to play from, so a load only opens the
 * stream and reads the first PRELOAD_LENGTH bytes, which gets the server ready to send that video,
 * and getPlayUrl hands back the url itself.
 */
public class PreloadManager {

    /** How many pages ahead of the current one are loaded. */
    private static final int PRELOAD_AHEAD = 2;
    /** Bytes read from the start of each video. */
    private static final int PRELOAD_LENGTH = 512 * 1024;

    private static PreloadManager sInstance;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final List<PreloadTask> mTasks = new ArrayList<>();
    /** False while the pager is being dragged; new tasks then wait for resumePreload. */
    private boolean mIsStartPreload = true;

    private PreloadManager() {
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager();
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
        PreloadTask task = new PreloadTask(url, position);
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
     * The address to play the video from: the url itself, since nothing is cached on the device.
     */
    public String getPlayUrl(String url) {
        return url;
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
     * Reads the first PRELOAD_LENGTH bytes of one video. Cancelling stops the read at the next
     * buffer; a cancelled task can be started again, a finished one is not run twice.
     */
    static class PreloadTask implements Runnable {
        final String url;
        final int position;
        private volatile boolean cancelled;
        private volatile boolean running;
        private volatile boolean done;

        PreloadTask(String url, int position) {
            this.url = url;
            this.position = position;
        }

        synchronized void start(ExecutorService executor) {
            if (done) {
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
                connection.setRequestProperty("Range", "bytes=0-" + (PRELOAD_LENGTH - 1));
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[8192];
                int total = 0;
                int read = 0;
                while (!cancelled && total < PRELOAD_LENGTH && (read = in.read(buffer)) != -1) {
                    total += read;
                }
                in.close();
                done = total >= PRELOAD_LENGTH || read == -1;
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
