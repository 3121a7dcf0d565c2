package com.dalvalia.motorcycle.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the activities that register themselves, to go back to one of them in one step.
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Finishes the registered activities from the top down until one of class cls is on top, so
     * that screen shows again. Without one, every registered activity is finished.
     */
    public void getTopWith(Class<?> cls) {
        while (!activityStack.isEmpty()) {
            Activity top = activityStack.peek();
            if (top.getClass().equals(cls) && !top.isFinishing()) {
                return;
            }
            activityStack.pop();
            if (!top.isFinishing()) {
                top.finish();
            }
        }
    }
}
