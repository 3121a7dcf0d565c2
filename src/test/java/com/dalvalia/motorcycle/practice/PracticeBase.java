package com.dalvalia.motorcycle.practice;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvalia.motorcycle.AppTest;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.MainActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.Moto;
import com.dalvalia.motorcycle.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;

/**
 * Helpers of the practice tests: the home screen as the user reaches it, the question pages of the
 * practice screen, and the question rows of the bank.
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

    /** The home screen after a first run with a city chosen, once the server settings arrived. */
    static MainActivity home() {
        SpUtils.saveCity1("{\"id\":110100,\"name\":\"北京\",\"pinyin\":\"beijing\",\"hot\":true}",
                RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> SpUtils.getLimit(main));
        return main;
    }

    /** Taps a view; ButterKnife's clicks take the next tap only after the looper ran. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The question page at index i of the practice screen's pager, after moving there. */
    static Fragment page(FragmentActivity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.index_viewpager);
        pager.setCurrentItem(i, false);
        idle();
        layout(activity);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("position") == i + 1
                    && fragment.getView() != null) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + i);
    }

    /** Lays out the activity's views at the screen size, as the next frame would. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /** The option row k (0 = A) of a question page; the list's header row comes first. */
    static TextView option(Fragment page, int k) {
        idle();
        layout(page.getActivity());
        RecyclerView list = page.getView().findViewById(R.id.recyview);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(k + 1);
        assertNotNull("option " + k, holder);
        return holder.itemView.findViewById(R.id.tv_title);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
        layout(activity);
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
