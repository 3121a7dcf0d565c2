package com.dalvalia.motorcycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvalia.motorcycle.CitySelect.bean.City;
import com.dalvalia.motorcycle.activity.MainActivity;
import com.dalvalia.motorcycle.activity.user.LoginActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.ExamRecord;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.server.BackendServer;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.MD5Utils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.LoginDialog;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the app's Robolectric tests: the backend replacement runs on a free port of this
 * machine, and the app's URL setting points at it before any app class loads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    /** Phones of the accounts that login() makes, one new number each call. */
    private static final AtomicInteger phones = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("motorcycle.server") == null) {
            server = BackendServer.start(0);
            System.setProperty("motorcycle.server", server.getBaseUrl());
        }
    }

    /**
     * ButterKnife takes no click until a message that it posts has run; a test that ended before
     * that would leave clicks off for the next one.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds, while replies arrive from the server. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until no call of the app's HTTP client is open and its replies are handled. */
    protected static void waitForReplies() {
        OkHttpClient client = client(c -> c);
        waitUntil(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        idle();
    }

    /** The app's HTTP client, which the given change replaces; answers the one it had. */
    protected static OkHttpClient client(UnaryOperator<OkHttpClient> change) {
        try {
            Field field = OkHttpClientManager.class.getDeclaredField("mOkHttpClient");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(OkHttpClientManager.getInstance());
            field.set(OkHttpClientManager.getInstance(), change.apply(client));
            return client;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper runs: ButterKnife takes the next tap only after it ran. */
    protected static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** The intent that from started last, checked to start cls. */
    protected static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /** Starts the activity that the given activity started last, as the system would. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        ActivityController<T> controller = Robolectric.buildActivity(expected, started(from, expected));
        return controller.setup().get();
    }

    /** The home screen as the launcher opens it once an exam city is chosen. */
    protected static MainActivity home() {
        return homeController().get();
    }

    /** The home screen's controller, the exam city chosen, its first replies handled. */
    protected static ActivityController<MainActivity> homeController() {
        SpUtils.saveCity1(new Gson().toJson(new City(110100L, "北京", "beijing", true)), RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the update offer and the red envelope come as dialogs when their replies arrive
        waitForReplies();
        return controller;
    }

    /** Stores a finished mock exam of the subject, as the exam screen stores it. */
    protected static void record(String km, int score) {
        AppApplication.getDaoSession().getExamRecordDao()
                .insert(new ExamRecord(null, System.nanoTime(), "", "", km, score, 600, 0));
    }

    /** Lays out the views under root on a tall screen, so that every row of their lists is made. */
    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
    }

    /** Lays out the Exam tab's 科目一 list and clicks the view with the given id in it. */
    protected static void clickInExamTab(MainActivity main, int id) {
        View root = main.getWindow().getDecorView();
        layout(root);
        View view = root.findViewById(id);
        assertNotNull("no view " + id + " in the Exam tab", view);
        click(view);
    }

    /** A row of a list, made and bound by its own adapter (lists lay out no rows here). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The row at position i of a list as it lays it out, once the views under its root are laid out. */
    protected static View shownRow(RecyclerView list, int i) {
        layout(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        assertNotNull("no row " + i, holder);
        return holder.itemView;
    }

    /** The question page at index i of a question pager, after moving there, laid out. */
    protected static Fragment page(FragmentActivity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.index_viewpager);
        pager.setCurrentItem(i, false);
        idle();
        layout(activity.getWindow().getDecorView());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && fragment.getArguments().getInt("position") == i + 1
                    && fragment.getView() != null) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + i);
    }

    protected static String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertNotNull("no view " + id, view);
        return view.getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A login prompt shows; it is closed. */
    protected static void assertLoginAsked() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof LoginDialog && dialogs.get(i).isShowing()) {
                dialogs.get(i).dismiss();
                return;
            }
        }
        throw new AssertionError("no login prompt");
    }

    /** POSTs the keys and values as JSON to url with the app's PostUtil; answers the reply text. */
    protected static String post(String url, Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        AtomicReference<String> reply = new AtomicReference<>();
        PostUtil.post(RuntimeEnvironment.getApplication(), url, json, callback(reply), null);
        waitUntil(() -> reply.get() != null);
        return reply.get();
    }

    /** GETs url with the keys and values as parameters with the app's PostUtil; answers the reply text. */
    protected static String get(String url, String... keyValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        AtomicReference<String> reply = new AtomicReference<>();
        PostUtil.get(RuntimeEnvironment.getApplication(), url, params, callback(reply));
        waitUntil(() -> reply.get() != null);
        return reply.get();
    }

    private static OkHttpClientManager.ResultCallback<String> callback(AtomicReference<String> reply) {
        return new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(String response) {
                reply.set(response);
            }
        };
    }

    /** The bytes that url serves, fetched with the app's PostUtil. */
    protected static byte[] download(String url) {
        AtomicReference<byte[]> bytes = new AtomicReference<>();
        PostUtil.get(RuntimeEnvironment.getApplication(), url, null, new OkHttpClientManager.ResultCallback<Response>() {
            @Override
            public void onError(Request request, Exception e) {
                bytes.set(new byte[0]);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    bytes.set(response.body().bytes());
                } catch (Exception e) {
                    bytes.set(new byte[0]);
                }
            }
        });
        waitUntil(() -> bytes.get() != null);
        return bytes.get();
    }

    /** The code that the server drew into the phone's captcha image, read from the server. */
    @SuppressWarnings("unchecked")
    protected static String captchaOf(String phone) throws Exception {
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

    /** Registers phone with the server's captcha, sending what RegActivity sends. */
    protected static void register(String phone, String password) throws Exception {
        post(URL.GETCODE, "phone", phone);
        String reply = post(URL.USER_REGISTER_URL, "phone", phone, "habit", "骑行",
                "password", MD5Utils.getMd5(password), "code", captchaOf(phone));
        assertEquals(reply, 1, JsonUtils.getStatus(reply));
    }

    /** Logs in on the login screen. */
    protected static void logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editText_tel, phone);
        type(login, R.id.editText_password, password);
        click(login.findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
        assertTrue(SpUtils.getLoginState(login));
        assertEquals(phone, SpUtils.getPhone(login));
    }

    /** Registers a new phone and logs it in on the login screen; answers the user id. */
    protected static String login() throws Exception {
        String phone = String.valueOf(13950000000L + phones.incrementAndGet());
        register(phone, "123456");
        logIn(phone, "123456");
        return String.valueOf(SpUtils.getUserInfo(RuntimeEnvironment.getApplication()).getUserId());
    }

    /** The texts that the visible views under root show. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
