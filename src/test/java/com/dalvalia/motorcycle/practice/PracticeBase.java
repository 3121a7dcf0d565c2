package com.dalvalia.motorcycle.practice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvalia.motorcycle.AppTest;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.Moto;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;

/**
 * Helpers of the practice tests: the option rows of the question pages, the dialogs' buttons, and
 * the question rows of the bank.
 */
abstract class PracticeBase extends AppTest {

    /** Screens of one test stay subscribed to the process-wide EventBus; drop them afterwards. */
    @After
    public void unsubscribe() {
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** The option row k (0 = A) of a question page; the list's header row comes first. */
    static TextView option(Fragment page, int k) {
        idle();
        return shownRow(page.getView().findViewById(R.id.recyview), k + 1).findViewById(R.id.tv_title);
    }

    static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** Clicks the right (1) or left (0) button of a CustomDialog or LoginDialog. */
    static void press(Dialog dialog, boolean right) {
        dialog.findViewById(right ? R.id.text_right : R.id.text_left).performClick();
        idle();
    }

    /** The stored question row, read afresh from the bank. */
    static Moto moto(long id) {
        MotoDao dao = AppApplication.getDaoSession().getMotoDao();
        dao.detachAll();
        return dao.load(id);
    }

    /** The resource id of the icon left of an option's text. */
    static int icon(TextView option) {
        return shadowOf(option.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** The row at position i of a RecyclerView that lays out its rows. */
    static View row(Activity activity, int listId, int i) {
        return shownRow(activity.findViewById(listId), i);
    }

    static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
