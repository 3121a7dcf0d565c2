package com.dalvalia.motorcycle.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvalia.motorcycle.AppTest;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.MainActivity;
import com.dalvalia.motorcycle.activity.user.LoginActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.server.BackendServer;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;


import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Helpers of the account tests: accounts made through the app's PostUtil and JsonUtils, login
 * through the login screen, and the Me tab.
 */
abstract class AccountTest extends AppTest {

    /** Clicks the view and runs what the click posted. */
    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The code that the server drew into the phone's captcha image, read from the server. */
    @SuppressWarnings("unchecked")
    static String captchaOf(String phone) throws Exception {
        Field apiField = BackendServer.class.getDeclaredField("api");
        apiField.setAccessible(true);
        Object api = apiField.get(server);
        Field captchas = api.getClass().getDeclaredField("captchas");
        captchas.setAccessible(true);
        synchronized (api) {
            String code = ((Map<String, String>) captchas.get(api)).get(phone);
            assertNotNull(code);
            return code;
        }
    }

    /** Posts body to url with PostUtil and answers the reply text. */
    static String post(String url, JSONObject body) {
        String[] reply = new String[1];
        PostUtil.post(app(), url, body, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(String response) {
                reply[0] = response;
            }
        }, null);
        waitUntil(() -> reply[0] != null);
        return reply[0];
    }

    /** GETs url with PostUtil and answers the reply text. */
    static String get(String url) {
        String[] reply = new String[1];
        PostUtil.get(app(), url, null, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(String response) {
                reply[0] = response;
            }
        });
        waitUntil(() -> reply[0] != null);
        return reply[0];
    }

    /** Asks for the phone's captcha image, as the register and reset screens do. */
    static void requestCaptcha(String url, String phone) throws Exception {
        boolean[] got = new boolean[1];
        PostUtil.post(app(), url, new JSONObject().put("phone", phone), new OkHttpClientManager.ResultCallback<Response>() {
            @Override
            public void onError(Request request, Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(Response response) {
                got[0] = true;
            }
        }, null);
        waitUntil(() -> got[0]);
    }

    /** Registers phone with the captcha and the password's MD5, as RegActivity sends them. */
    static void register(String phone, String md5Password) throws Exception {
        requestCaptcha(URL.GETCODE, phone);
        JSONObject body = new JSONObject().put("phone", phone).put("habit", "骑行")
                .put("password", md5Password).put("code", captchaOf(phone));
        assertTrue(JsonUtils.getData(post(URL.USER_REGISTER_URL, body)).length() > 0);
    }

    /** Logs in on the login screen. */
    static void logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editText_tel, phone);
        type(login, R.id.editText_password, password);
        click(login, R.id.btn_login);
        waitUntil(login::isFinishing);
        assertTrue(SpUtils.getLoginState(app()));
        assertEquals(phone, SpUtils.getPhone(app()));
    }

    /** The home screen with its Me tab selected (the exam city is chosen, as on a first run). */
    static MainActivity meTab() {
        SpUtils.saveCity1("{\"id\":110100,\"name\":\"北京\"}", app());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_my);
        waitUntil(() -> main.findViewById(R.id.rl_feedback) != null);
        return main;
    }
}
