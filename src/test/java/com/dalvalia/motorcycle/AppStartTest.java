/*
 * Robolectric test of a first launch, then a second one. It checks that the app's database file
 * exists and holds rows. On the splash screen it accepts the user agreement and picks a city in
 * the picker that splash started for a result. It feeds that result back so splash opens the home
 * screen. A second splash must then go straight home without showing the agreement again. Each
 * next activity is built from the intent its predecessor started, through AppTest's startNext.
 */
package com.dalvalia.motorcycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.dalvalia.motorcycle.CitySelect.CityPickerActivity;
import com.dalvalia.motorcycle.activity.MainActivity;
import com.dalvalia.motorcycle.activity.SplashActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.UserAgreementDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AppStartTest extends AppTest {

    @Test
    public void firstRunAcceptsAgreementPicksCityAndShowsTabs() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        // These checks run before any activity, so the file and its rows are in place once the
        // application exists.
        assertTrue(app.getDatabasePath("hzmt").exists());
        assertTrue(AppApplication.getDaoSession().getMotoDao().count() > 0);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The latest dialog is the one SplashActivity showed during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserAgreementDialog && dialog.isShowing());
        dialog.findViewById(R.id.btn_next).performClick();
        // Clicking btn_next must store the acceptance, which SpUtils reads back.
        assertTrue(SpUtils.getShowUserAgreement(app));
        assertNotNull(app.getWxApi());

        // Peeking leaves the intent queued, so startNext can still take it. A missing "type" extra
        // reads as 0 and fails the check.
        Intent pick = shadowOf(splash).peekNextStartedActivityForResult().intent;
        assertEquals(1, pick.getIntExtra("type", 0));
        CityPickerActivity picker = startNext(splash, CityPickerActivity.class);
        ListView list = picker.findViewById(R.id.listview_all_city);
        // the last row is a city of the A-Z list
        int last = list.getAdapter().getCount() - 1;
        // getView with a null convertView builds the row without layout; clicking its name should
        // store the chosen city.
        list.getAdapter().getView(last, null, list).findViewById(R.id.cp_tv_city_name).performClick();
        assertNotNull(SpUtils.getCity1(app));

        // Hands the picker's result code and intent to splash, as the system does on return; only
        // after this does splash start MainActivity.
        shadowOf(splash).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        MainActivity main = startNext(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        // The tab label must be among the texts of visible views.
        assertTrue(texts(main.getWindow().getDecorView()).contains("我的"));

        // the next start asks nothing and opens the home screen
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getShownDialogs holds every dialog shown in this test, so a count of 1 means the second
        // splash showed no agreement.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UserAgreementDialog).count());
        startNext(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }
}
