/*
 * Drives the first-run agreement and the exam-city choice through Robolectric, clicking real views
 * and checking screens and SpUtils. In the first test, the splash dialog opens each policy page.
 * Its browse-only choice then leaves the agreement flag and the WeChat API unset and still asks
 * for a city, and leaving that picker ends the app. In the second test, a city is chosen by search
 * from the Exam tab and by a list tap from the Sign-up tab. Each result reaches its caller only
 * because returnResult hands it over with receiveResult.
 */
package com.dalvalia.motorcycle.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalvalia.motorcycle.AppTest;
import com.dalvalia.motorcycle.CitySelect.CityPickerActivity;
import com.dalvalia.motorcycle.CitySelect.CitySearchActivity;
import com.dalvalia.motorcycle.CitySelect.bean.City;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.MainActivity;
import com.dalvalia.motorcycle.activity.SplashActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseWebActivity;
import com.dalvalia.motorcycle.fragment.ExamFragment;
import com.dalvalia.motorcycle.fragment.SignUpFragment;
import com.dalvalia.motorcycle.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 1: the agreement and its pages, and the exam city (first run, search, the Exam and Sign-up
 * tabs; the profile's in AccountJobsTest).
 */
public class FirstRunTest extends AppTest {

    @Test
    public void browseOnlyReadsPagesThenClosingThePickerClosesTheApp() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Once splash is set up, its agreement dialog is the latest dialog, and its buttons are
        // clicked directly.
        Dialog agreement = ShadowDialog.getLatestDialog();

        agreement.findViewById(R.id.yhxy).performClick();
        assertPage(startNext(splash, BaseWebActivity.class), "用户协议", "user_agreement.html");
        agreement.findViewById(R.id.yszc).performClick();
        assertPage(startNext(splash, BaseWebActivity.class), "隐私政策", "privacy_policy.html");

        // 仅浏览: nothing is stored and WeChat stays off, the city is still asked for
        agreement.findViewById(R.id.tv_liulan).performClick();
        // The main looper runs first, so the dialog's dismissal and any start of the picker have
        // happened before they are checked.
        idle();
        assertFalse(agreement.isShowing());
        assertFalse(SpUtils.getShowUserAgreement(app));
        assertNull(app.getWxApi());
        // The request intent is kept so that the picker's result can be handed back to splash
        // further down, as Robolectric does not deliver it.
        Intent pick = shadowOf(splash).getNextStartedActivityForResult().intent;
        CityPickerActivity picker = startNext(splash, CityPickerActivity.class);

        // leaving the first-run picker asks first: 继续选择 stays, 关闭应用 closes the app
        picker.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("关闭应用"));
        // text_right is the choice that stays, so the picker is not finishing afterwards; the same
        // question comes back through leftbtn, and text_left then closes.
        ask.findViewById(R.id.text_right).performClick();
        assertFalse(picker.isFinishing());
        picker.findViewById(R.id.leftbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_left).performClick();
        assertTrue(picker.isFinishing());
        // No city was tapped, so none is stored.
        assertNull(SpUtils.getCity1(app));
        shadowOf(splash).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(splash.isFinishing());
        // Splash finishes on the picker's result without starting any other screen, which is what
        // closes the app.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static void assertPage(BaseWebActivity page, String title, String asset) throws Exception {
        assertEquals(title, ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        assertEquals("file:///android_asset/" + asset,
                shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        page.getAssets().open(asset).close();
    }

    @Test
    public void examTabSearchesCityAndSignUpTabPicksFromList() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        // The agreement is marked as accepted up front, so home opens as it does for a returning
        // user.
        SpUtils.saveShowUserAgreement(true, app);
        MainActivity main = home();
        TextView examLabel = label(main, ExamFragment.class);
        // With no city stored yet, the Exam tab label reads 北京.
        assertEquals("北京", examLabel.getText().toString());

        examLabel.performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        CityPickerActivity picker = startNext(main, CityPickerActivity.class);
        picker.findViewById(R.id.tvSearch).performClick();
        Intent search = shadowOf(picker).getNextStartedActivityForResult().intent;
        CitySearchActivity searcher = startNext(picker, CitySearchActivity.class);
        EditText query = searcher.findViewById(R.id.ed_search);
        ListView results = searcher.findViewById(R.id.list_search);
        // Both results show that search matches the city's characters. The " Zhou " query shows
        // that spaces around the query are dropped and that pinyin is matched regardless of case.
        // A blank query gives no rows at all.
        query.setText("京");
        assertEquals(Arrays.asList("北京", "南京"), names(results.getAdapter()));
        query.setText(" Zhou ");
        assertEquals(Arrays.asList("福州", "广州", "杭州", "苏州", "温州", "郑州"), names(results.getAdapter()));
        // 厦 reads xia in 厦门, and 西安 (xian) holds "xia" too
        query.setText("xia");
        assertEquals(Arrays.asList("厦门", "西安"), names(results.getAdapter()));
        query.setText(" ");
        assertEquals(0, results.getAdapter().getCount());
        query.setText("杭");
        // 杭 leaves 杭州 in row 0, and clicking that position picks it.
        results.performItemClick(null, 0, 0);

        // The search result goes to the picker, which then finishes with that city; only then is
        // the picker's result handed to main.
        returnResult(picker, search, searcher);
        assertTrue(picker.isFinishing());
        returnResult(main, pick, picker);
        assertEquals("杭州", examLabel.getText().toString());
        assertEquals("杭州", SpUtils.getCity1(app).getName());

        // the Sign-up tab's own label and picker, a city tapped in the A-Z list
        main.findViewById(R.id.tab_baoming).performClick();
        // ButterKnife takes the next click only after the main looper ran
        idle();
        TextView signLabel = label(main, SignUpFragment.class);
        signLabel.performClick();
        pick = shadowOf(main).getNextStartedActivityForResult().intent;
        picker = startNext(main, CityPickerActivity.class);
        ListView list = picker.findViewById(R.id.listview_all_city);
        // names keeps null for header rows, so indexOf gives the adapter position directly. The
        // row's view is built with getView so that its cp_tv_city_name can be clicked.
        int row = names(list.getAdapter()).indexOf("长沙");
        list.getAdapter().getView(row, null, list).findViewById(R.id.cp_tv_city_name).performClick();
        returnResult(main, pick, picker);
        assertEquals("长沙", signLabel.getText().toString());
        assertEquals("长沙", SpUtils.getCity1(app).getName());
    }

    /** The city label (tv_sign_address) of the given tab of the home screen. */
    private static TextView label(MainActivity main, Class<? extends Fragment> tab) {
        // Only the fragments currently attached to main are searched, so a tab that is not shown
        // fails with an AssertionError.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.tv_sign_address);
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /** Hands the result that finished gave to the activity that started it for a result. */
    private static void returnResult(Activity caller, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Runs the main looper, so the caller's label and storage are updated before the next
        // assertion.
        idle();
    }

    /** The city names in an adapter's rows; null rows (the picker's header) give null. */
    private static List<String> names(ListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Adapter rows are cast to City, so any non-null row that is not a City would throw
            // ClassCastException.
            out.add(item == null ? null : ((City) item).getName());
        }
        return out;
    }
}
