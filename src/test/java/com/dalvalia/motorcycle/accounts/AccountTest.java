package com.dalvalia.motorcycle.accounts;

import android.app.Activity;
import android.content.Context;

import com.dalvalia.motorcycle.AppTest;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * Helpers of the account tests: the application and the Me tab.
 */
abstract class AccountTest extends AppTest {

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The home screen with its Me tab selected (the exam city is chosen, as on a first run). */
    static MainActivity meTab() {
        MainActivity main = home();
        click(main.findViewById(R.id.tab_my));
        waitUntil(() -> main.findViewById(R.id.rl_feedback) != null);
        return main;
    }
}
