/*
 * Checks the rules the account screens enforce before anything is sent, and the outcomes the
 * server decides: the phone pattern and password digest, the toast each form shows for its first
 * failing field, a wrong captcha, an unregistered phone, the login gate of the Me tab and
 * feedback, and a login on another device. Most form checks go through assertToast, which clears
 * toasts before the tap so only that tap's toast is compared. Afterwards each refused form is
 * checked to have neither finished nor started another screen, and the app to be still logged out.
 */
package com.dalvalia.motorcycle.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.FeedbackActivity;
import com.dalvalia.motorcycle.activity.MainActivity;
import com.dalvalia.motorcycle.activity.now.Edit1Activity;
import com.dalvalia.motorcycle.activity.user.FindPasswordActivity;
import com.dalvalia.motorcycle.activity.user.LoginActivity;
import com.dalvalia.motorcycle.activity.user.RegActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.utils.MD5Utils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.VerificationUtils;
import com.dalvalia.motorcycle.view.CustomDialog;
import com.dalvalia.motorcycle.view.LoginDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zenrodor.motorcycle.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules that the account jobs rest on: the form checks, the server's refusals and the login
 * gates.
 */
public class AccountRulesTest extends AccountTest {

    @Test
    public void loginRegisterResetAndEditRefuseEmptyOrMalformedFields() {
        // A valid number has 11 digits: 13812345678 passes, 12812345678 with a second digit of 2
        // is refused, and so is the 10-digit 1381234567.
        assertTrue(VerificationUtils.matcherPhoneNum("13812345678"));
        assertFalse(VerificationUtils.matcherPhoneNum("12812345678"));
        assertFalse(VerificationUtils.matcherPhoneNum("1381234567"));
        // passwords travel as this digest
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Utils.getMd5("123456"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each field is filled only after its refusal is seen, so the toasts follow the order of
        // the form's checks: empty phone, bad phone, then password.
        assertToast(login, R.id.btn_login, "电话号码不能为空");
        type(login, R.id.editText_tel, "1381234567");
        assertToast(login, R.id.btn_login, "请输入正确的手机号");
        type(login, R.id.editText_tel, "13812345678");
        assertToast(login, R.id.btn_login, "请输入密码");

        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        assertToast(reg, R.id.button_reg_confirm, "手机号不能为空");
        type(reg, R.id.editText_reg_tel, "1381234567");
        // the captcha is offered only for 11 digits
        assertEquals(View.GONE, reg.findViewById(R.id.iv_reg).getVisibility());
        assertToast(reg, R.id.button_reg_confirm, "请输入正确的手机号码");
        type(reg, R.id.editText_reg_tel, "13812345678");
        assertEquals(View.VISIBLE, reg.findViewById(R.id.iv_reg).getVisibility());
        assertToast(reg, R.id.button_reg_confirm, "密码不能为空");
        type(reg, R.id.editText_reg_password, "12345");
        // The length rule is 6 to 20 characters: 5 and 21 are both refused, and 6 moves on to the
        // habit check.
        assertToast(reg, R.id.button_reg_confirm, "密码长度应为6~20位");
        type(reg, R.id.editText_reg_password, "123456789012345678901");
        assertToast(reg, R.id.button_reg_confirm, "密码长度应为6~20位");
        type(reg, R.id.editText_reg_password, "123456");
        assertToast(reg, R.id.button_reg_confirm, "请输入最爱的运动");
        type(reg, R.id.editText_reg_habit, "骑行");
        // With every other field filled, the empty captcha is the last field refused here.
        assertToast(reg, R.id.button_reg_confirm, "验证码不能为空");

        // resetting has no length rule
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.editText_reg_tel, "13812345678");
        // A one-character password is accepted, so the next toast is already the habit check.
        type(find, R.id.editText_reg_password, "1");
        assertToast(find, R.id.button_reg_confirm, "请输入最爱的运动");
        type(find, R.id.editText_reg_habit, "骑行");
        assertToast(find, R.id.button_reg_confirm, "验证码不能为空");

        // Edit1Activity is started as for the nickname; a single space counts as empty and is
        // refused.
        Intent nickname = new Intent(app(), Edit1Activity.class)
                .putExtra("title", "昵称").putExtra("name", " ").putExtra("name1", "name");
        Edit1Activity edit = Robolectric.buildActivity(Edit1Activity.class, nickname).setup().get();
        assertToast(edit, R.id.tv_save, "昵称不能为空");

        // No refused form closed itself or opened another screen.
        for (Activity screen : new Activity[] {login, reg, find, edit}) {
            assertFalse(screen.isFinishing());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        assertFalse(SpUtils.getLoginState(app()));
    }

    @Test
    public void aWeChatShareReplyOnlyClosesTheWeChatScreen() {
        // As in the app, WeChat is set up only after the agreement is accepted, so the flag is
        // saved first.
        SpUtils.saveShowUserAgreement(true, app());
        ((AppApplication) app()).initWeixin();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful share reply finishes the entry screen and logs nobody in.
        entry.onResp(shared);
        assertTrue(entry.isFinishing());
        assertFalse(SpUtils.getLoginState(app()));
    }

    @Test
    public void badCaptchaIsRefusedAndAnUnknownPhoneIsOfferedRegistration() throws Exception {
        String phone = "13900000011";
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        type(reg, R.id.editText_reg_tel, phone);
        click(reg, R.id.tvCode);
        ImageView captcha = reg.findViewById(R.id.iv_reg);
        waitUntil(() -> captcha.getDrawable() != null);
        type(reg, R.id.editText_reg_password, "secret1");
        type(reg, R.id.editText_reg_habit, "骑行");
        // A code that surely differs from the issued one: 1111 when the real code is 0000,
        // otherwise 0000.
        type(reg, R.id.et_reg, captchaOf(phone).equals("0000") ? "1111" : "0000");
        click(reg, R.id.button_reg_confirm);
        waitForReplies();
        // The refusal keeps the register screen open.
        assertFalse(reg.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editText_tel, phone);
        type(login, R.id.editText_password, "secret1");
        click(login, R.id.btn_login);
        // For a phone the server doesn't know, login shows a CustomDialog offering to register.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(texts(offer.getWindow().getDecorView()).contains("该手机号尚未注册，是否立即注册？"));
        // Accepting the offer starts RegActivity with the phone already filled in.
        click(offer.findViewById(R.id.text_right));
        RegActivity again = startNext(login, RegActivity.class);
        assertEquals(phone, text(again, R.id.editText_reg_tel));
        assertFalse(SpUtils.getLoginState(app()));
    }

    @Test
    public void profileAndFeedbackNeedALogin() throws Exception {
        MainActivity main = meTab();
        click(main, R.id.rl_user);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // the login screen opens once the agreement is ticked
        click(dialog.findViewById(R.id.text_right));
        assertNull(shadowOf(main).getNextStartedActivity());
        click(dialog.findViewById(R.id.ch_protocal));
        click(dialog.findViewById(R.id.text_right));
        startNext(main, LoginActivity.class);

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.edt_feedback, "建议");
        click(feedback, R.id.tv_submit);
        // Feedback from a logged-out user asks for a login and keeps the screen open.
        assertLoginAsked();
        assertFalse(feedback.isFinishing());

        register("13900000012", "secret1");
        logIn("13900000012", "secret1");
        type(feedback, R.id.edt_feedback, "  ");
        // Once logged in, whitespace alone is refused as empty.
        assertToast(feedback, R.id.tv_submit, "请输入补充说明，1000字以内");
    }

    @Test
    public void aLoginElsewhereEndsTheSessionAndItsVip() throws Exception {
        register("13900000013", "secret1");
        logIn("13900000013", "secret1");
        SpUtils.saveVip(2, app());
        // Logging the same phone in again straight through the server acts as a login on another
        // device and ends the app's session.
        post(URL.USER_LOGIN_URL, "phone", "13900000013", "password", MD5Utils.getMd5("secret1"));

        meTab();
        // The Me tab learns of it: the VIP level drops from 2 to 0 and the notice is shown.
        waitUntil(() -> SpUtils.getVipLevel(app()) == 0);
        assertEquals("该账号在其他设备登录，需要重新登录！", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The login screen shows the same notice again when it opens.
        assertEquals("该账号在其他设备登录，需要重新登录！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clears earlier toasts first so a toast left from a previous tap cannot pass for this one; a
     * tap that shows none fails the check.
     */
    private static void assertToast(Activity activity, int button, String toast) {
        ShadowToast.reset();
        click(activity, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
