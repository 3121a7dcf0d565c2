/*
 * Drives the account and Me-tab jobs end to end: each test builds screens with Robolectric, types
 * and clicks through them, follows each newly started screen, and checks what the app stored in
 * SpUtils, showed as a toast or view text, or what the server returns afterwards. Robolectric does
 * not pass results between activities, so where a screen returns one, the test takes the result
 * code and intent from the finished screen and delivers them to the caller under the request it
 * peeked earlier. Server replies arrive asynchronously, so checks wait on a condition instead of
 * asserting at once. The tests that register each use their own phone number.
 */
package com.dalvalia.motorcycle.accounts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalvalia.motorcycle.CitySelect.CityPickerActivity;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.FeedbackActivity;
import com.dalvalia.motorcycle.activity.MainActivity;
import com.dalvalia.motorcycle.activity.SettingActivity;
import com.dalvalia.motorcycle.activity.now.Edit1Activity;
import com.dalvalia.motorcycle.activity.now.MyInfoActivity;
import com.dalvalia.motorcycle.activity.user.FindPasswordActivity;
import com.dalvalia.motorcycle.activity.user.LoginActivity;
import com.dalvalia.motorcycle.activity.user.RegActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.Moto;
import com.dalvalia.motorcycle.mode.UpdateSuccess;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.CustomDialog2;
import com.dalvalia.motorcycle.view.SelectDialog;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The account and Me-tab jobs, run through their screens against the backend replacement.
 */
public class AccountJobsTest extends AccountTest {

    @Test
    public void registerWithImageCaptchaThenLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.textView_reg_now);
        RegActivity reg = startNext(login, RegActivity.class);

        String phone = "13900000001";
        type(reg, R.id.editText_reg_tel, phone);
        click(reg, R.id.tvCode);
        ImageView captcha = reg.findViewById(R.id.iv_reg);
        // The captcha image is set only after its reply arrives, so the form waits for it before
        // the code is typed.
        waitUntil(() -> captcha.getDrawable() != null);
        type(reg, R.id.editText_reg_password, "secret1");
        type(reg, R.id.editText_reg_habit, "骑行");
        // captchaOf gives the code issued for this phone, so this registration passes the captcha
        // check that AccountRulesTest fails on purpose.
        type(reg, R.id.et_reg, captchaOf(phone));
        click(reg, R.id.button_reg_confirm);
        // The register screen finishing is the sign that the server accepted the account; the
        // login screen it opens already holds the phone.
        waitUntil(reg::isFinishing);

        LoginActivity again = startNext(reg, LoginActivity.class);
        assertEquals(phone, text(again, R.id.editText_tel));
        type(again, R.id.editText_password, "secret1");
        click(again, R.id.btn_login);
        waitUntil(again::isFinishing);
        // A successful login leaves the login flag, the phone, a non-empty token and the user
        // record in SpUtils, and a new account starts at VIP level 0.
        assertTrue(SpUtils.getLoginState(app()));
        assertEquals(phone, SpUtils.getPhone(app()));
        assertTrue(SpUtils.getToken(app()).length() > 0);
        assertEquals(phone, SpUtils.getUserInfo(app()).getPhone());
        assertEquals(0, SpUtils.getVipLevel(app()));
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        String phone = "13900000002";
        register(phone, "oldpass1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.textView_forget_password);
        FindPasswordActivity find = startNext(login, FindPasswordActivity.class);

        type(find, R.id.editText_reg_tel, phone);
        click(find, R.id.tvCode);
        ImageView captcha = find.findViewById(R.id.iv_reg);
        waitUntil(() -> captcha.getDrawable() != null);
        type(find, R.id.editText_reg_password, "newpass1");
        type(find, R.id.editText_reg_habit, "骑行");
        type(find, R.id.et_reg, captchaOf(phone));
        click(find, R.id.button_reg_confirm);
        waitUntil(find::isFinishing);
        // The reset confirms with this toast; only the new password is tried afterwards.
        assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());

        LoginActivity back = startNext(find, LoginActivity.class);
        type(back, R.id.editText_tel, phone);
        type(back, R.id.editText_password, "newpass1");
        click(back, R.id.btn_login);
        waitUntil(back::isFinishing);
        assertTrue(SpUtils.getLoginState(app()));
    }

    @Test
    public void editProfileAvatarNicknameSexCityAndBio() throws Exception {
        register("13900000003", "secret1");
        logIn("13900000003", "secret1");
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // A new account's nickname is 摩友 followed by the last four digits of its phone, here 0003,
        // as the Me-tab test also shows with 0004.
        waitUntil(() -> text(info, R.id.tv_name).equals("摩友0003"));

        click(info, R.id.rl_name);
        edit(info, "小明");
        assertEquals("小明", text(info, R.id.tv_name));
        click(info, R.id.rl_brief);
        edit(info, "爱骑车");
        assertEquals("爱骑车", text(info, R.id.tv_brief));

        click(info, R.id.rl_sex);
        Dialog sex = ShadowDialog.getLatestDialog();
        assertTrue(sex instanceof SelectDialog);
        // Choosing 女 in the SelectDialog updates the row at once; the server stores it as sex 2,
        // which is checked at the end.
        click(sex.findViewById(R.id.tv_woman));
        assertEquals("女", text(info, R.id.tv_sex));

        // Waiting for the earlier saves and clearing toasts means the 修改成功 toast waited for below
        // can only come from the city change.
        waitForReplies();
        ShadowToast.reset();
        click(info, R.id.rl_location);
        // The request is peeked, not taken, so it stays queued for startNext and can later be
        // matched with the picker's result.
        Intent pick = shadowOf(info).peekNextStartedActivityForResult().intent;
        CityPickerActivity picker = startNext(info, CityPickerActivity.class);
        ListView cities = picker.findViewById(R.id.listview_all_city);
        // Clicks the name view of the last city row the adapter builds; the name the profile then
        // shows is compared with the server's city later.
        click(cities.getAdapter().getView(cities.getAdapter().getCount() - 1, null, cities)
                .findViewById(R.id.cp_tv_city_name));
        shadowOf(info).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String city = text(info, R.id.tv_location);
        assertTrue(city.length() > 0);
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // the avatar: the photo picker hands back a picked image file
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.rl_avatar);
        Intent picker2 = shadowOf(info).peekNextStartedActivityForResult().intent;
        // The avatar row starts the BGA photo picker, whose result is built by hand with the
        // picked path under EXTRA_SELECTED_PHOTOS.
        assertEquals("cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity",
                picker2.getComponent().getClassName());
        File photo = new File(info.getCacheDir(), "avatar.png");
        // The bytes of a served image become the picked photo, so the uploaded avatar can be
        // compared byte for byte after download.
        byte[] bytes = Files.readAllBytes(new File("stubs/server/data/img/banner_1.png").toPath());
        Files.write(photo.toPath(), bytes);
        shadowOf(info).receiveResult(picker2, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));

        // A one-slot array lets the lambda below keep the last fetched user, since a lambda can
        // only capture effectively final locals.
        User[] user = new User[1];
        waitUntil(() -> {
            // The upload and the profile save are asynchronous, so the user record is fetched
            // again until it holds an image URL.
            user[0] = JsonUtils.getJson(JsonUtils.getData(get(URL.GET_USER_INFO)), User.class);
            return user[0].getImg().length() > 0;
        });
        assertEquals("小明", user[0].getName());
        assertEquals("爱骑车", user[0].getDesc());
        assertEquals(2, user[0].getSex());
        assertEquals(city, user[0].getCity());
        // The avatar now lives on the server's image host and downloads as the same bytes that
        // were picked.
        assertTrue(user[0].getImg().startsWith(URL.BASE_IMG_URL));
        assertArrayEquals(bytes, download(user[0].getImg()));
    }

    @Test
    public void meTabShowsStudyStatsAndAccount() throws Exception {
        register("13900000004", "secret1");
        logIn("13900000004", "secret1");
        // practice so far: 33 of the 66 kmy questions done, 3 wrong, 2 favourites; exams kmy 90 and 85, kms 70
        MotoDao motoDao = AppApplication.getDaoSession().getMotoDao();
        // The kmy bank holds 66 questions, the fourth figure on the tab; marking the first 33 as
        // practised gives 50%.
        List<Moto> kmy = motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kmy")).list();
        for (int i = 0; i < 33; i++) {
            kmy.get(i).setPractice_times(1);
        }
        kmy.get(0).setStart(1);
        kmy.get(1).setStart(1);
        kmy.get(2).setStart(3);
        kmy.get(3).setStart(2);
        motoDao.updateInTx(kmy);
        record("kmy", 90);
        record("kmy", 85);
        record("kms", 70);
        SpUtils.saveKm(app(), "kms"); // 科目四 chosen on the home tab: the Me tab still opens on 科目一

        MainActivity main = meTab();
        waitUntil(() -> text(main, R.id.user_name).equals("摩友0004"));
        // Expected figures in view order: 33 of 66 practised is 50%, the scores 90 and 85 show as
        // 87, 3 wrong, 66 questions, 2 exams and 2 favourites.
        assertEquals(Arrays.asList("50%", "87", "3", "66", "2", "2"), stats(main));
        ImageView vip = main.findViewById(R.id.ivVipIcon);
        // A new account is not VIP, so the icon is the one made from icon_not_vip.
        assertEquals(R.mipmap.icon_not_vip, shadowOf(vip.getDrawable()).getCreatedFromResId());

        click(main, R.id.tv_kemusi);
        // For 科目四: none practised, the one score 70, no wrong, 60 questions, one exam and no
        // favourites.
        assertEquals(Arrays.asList("0%", "70", "0", "60", "1", "0"), stats(main));
    }

    @Test
    public void meTabBackFromAnotherScreenKeepsToTheFirstSubjectOnABankUpdate() {
        record("kmy", 90);
        record("kms", 70);
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainActivity> home = homeController();
        MainActivity main = home.get();
        click(main.findViewById(R.id.tab_my));
        click(main, R.id.tv_kemusi);
        // The second figure follows the chosen subject: 70 for kms, 90 for kmy.
        assertEquals("70", text(main, R.id.tv_my_fun2));
        // back from another screen the tab shows 科目一 again, and the bank update keeps to it
        home.pause().resume();
        assertEquals("90", text(main, R.id.tv_my_fun2));
        // After the bank update event the figure stays at 90 rather than switching to the kms
        // score.
        EventBus.getDefault().post(new UpdateSuccess());
        assertEquals("90", text(main, R.id.tv_my_fun2));
    }

    @Test
    public void sendFeedbackFromTheMeTab() throws Exception {
        register("13900000005", "secret1");
        logIn("13900000005", "secret1");
        MainActivity main = meTab();
        click(main, R.id.rl_feedback);
        FeedbackActivity feedback = startNext(main, FeedbackActivity.class);
        type(feedback, R.id.edt_feedback, "希望增加更多讲解视频");
        click(feedback, R.id.tv_submit);
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void meTabCustomerServiceShareAndSettings() {
        // WeChat and QQ start once the user agreement is accepted
        AppApplication.getApplication().initWeixin();
        MainActivity main = meTab();

        click(main, R.id.rl_customer1);
        Dialog service = ShadowDialog.getLatestDialog();
        assertTrue(service instanceof CustomDialog2);
        // The dialog's texts are joined so the QQ number is found whichever view holds it.
        assertTrue(String.join("\n", texts(service.getWindow().getDecorView())).contains("QQ：100000000"));

        // no WeChat on this device: the SDK refuses the share
        click(main, R.id.tv_share_weixing);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        click(main, R.id.tv_qq);
        // Sharing to QQ leaves an ACTION_SEND intent addressed to the QQ package as the next
        // started activity.
        Intent qq = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, qq.getAction());
        assertEquals("com.tencent.mobileqq", qq.getPackage());

        click(main, R.id.rl_setting);
        SettingActivity setting = startNext(main, SettingActivity.class);
        ((SwitchButton) setting.findViewById(R.id.switch_location)).toggle(false);
        // After one toggle the stored location setting reads true.
        assertTrue(SpUtils.getIsLocation(app()));
    }

    /** Saves a new value on the Edit1Activity that the profile started, and hands its result back. */
    private static void edit(MyInfoActivity info, String value) {
        Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
        Edit1Activity edit = startNext(info, Edit1Activity.class);
        type(edit, R.id.et_note, value);
        click(edit, R.id.tv_save);
        waitUntil(edit::isFinishing);
        // The editor's result is delivered to the profile under the original request; this is what
        // updates the shown name or bio.
        shadowOf(info).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    private static List<String> stats(Activity main) {
        // The six Me-tab figures in view order, so a whole row of stats is compared in one
        // assertion.
        return Arrays.asList(text(main, R.id.tv_my_fun1), text(main, R.id.tv_my_fun2), text(main, R.id.tv_my_fun3),
                text(main, R.id.tv_my_fun4), text(main, R.id.tv_my_fun5), text(main, R.id.tv_my_fun6));
    }
}
