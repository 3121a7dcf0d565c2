/*
 * Sets up process-wide state when the app starts. It copies the bundled "hzmt" database from
 * assets when no copy exists yet, opens a greenDAO session on it, loads the saved user, and
 * installs default refresh header and footer creators for SmartRefreshLayout. Static getters then
 * hand the application, session and user to the rest of the app. A lifecycle callback counts
 * started activities and keeps the latest instance of each activity class. Once every activity has
 * stopped, a handler counts down seconds, and on a later return to the foreground after enough
 * time it posts an AdEvent through EventBus.
 */
package com.dalvalia.motorcycle.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.dalvalia.motorcycle.greendao.DaoMaster;
import com.dalvalia.motorcycle.greendao.DaoSession;
import com.dalvalia.motorcycle.mode.AdEvent;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.MyOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.Database;

public class AppApplication extends MultiDexApplication {

    private static AppApplication appApplication;
    private static User userData;
    private static DaoSession daoSession;
    private IWXAPI msgApi;
    private Tencent tencent;
    public static HashMap<String, Activity> activityHashMap = new HashMap<>();
    /**
     * Starts at 1 and goes up on each return to the foreground, so the launch itself, seen as 1,
     * never triggers an ad event.
     */
    private int adCount = 1;
    private int activityCount = 0;
    /**
     * Seconds left before a return counts as long enough; it is reset to 60 when the app goes to
     * the background and lowered by the handler once per second.
     */
    int second = 60;

    @Override
    protected void attachBaseContext(Context base) {
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    /**
     * 描述: 将assets中的数据库文件复制到data中
     */
    private void copyDataBase(String dbName) throws IOException {
        File file = getDatabasePath(dbName);
        // An existing file is never overwritten, even if the app has since written to it; only a
        // missing file is copied.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else {
            return;
        }
        InputStream inputStream = getAssets().open(dbName);
        OutputStream outputStream = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
        } catch (IOException e) {
            // A partly written file would count as copied at the next start.
            file.delete();
            throw e;
        } finally {
            outputStream.close();
            inputStream.close();
        }
    }

    public void copyData() {
        String dbName = "hzmt";

        try {
            // Errors are only printed, so a failed copy does not stop start-up.
            copyDataBase(dbName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static AppApplication getApplication() {
        return appApplication;
    }

    public static User getUserdata() {
        // Falls back to reading the stored user when none is cached, which needs getApplication to
        // be set already.
        if (userData == null)
            userData = SpUtils.getUserInfo(getApplication());

        return userData;
    }

    public Tencent getTencent() {
        return tencent;
    }

    public IWXAPI getWxApi() {
        return msgApi;
    }

    public void setTencent(Tencent tencent) {
        this.tencent = tencent;
    }

    public void setMsgApi(IWXAPI msgApi) {
        this.msgApi = msgApi;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The copy runs before setGreenDao so the database file is in place when the helper opens
        // it under the same name.
        copyData();
        setGreenDao();
        inituserdata();
        // getApplication returns null until this line runs, so the steps above must not rely on
        // it.
        appApplication = this;
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new MaterialHeader(context);
            }
        });

        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        // The SDK objects are only created once the stored user-agreement flag is true; until
        // initWeixin runs, getWxApi and getTencent return null.
        if (SpUtils.getShowUserAgreement(this))
            initWeixin();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            second--;
            handler.sendMessageDelayed(new Message(), 1000);
        }
    };

    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // Keyed by class name, so a second instance of the same class replaces the first, and
            // destroying either one removes the entry.
            activityHashMap.put(activity.getClass().getName(), activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Zero started activities means the app is coming back from the background; AdEvent(1)
            // is posted only if this is not the first start and at least 60 ticks have passed.
            if (activityCount == 0) {
                if (adCount != 1) {
                    if (second <= 0) {
                        AdEvent adEvent = new AdEvent(1);
                        EventBus.getDefault().post(adEvent);
                    }
                }
                handler.removeCallbacksAndMessages(null);

                adCount++;
            }
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            // The last visible activity has stopped, so the countdown is reset and starts ticking.
            if (activityCount == 0) {
                second = 60;
                handler.sendMessageDelayed(new Message(), 1000);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }


        @Override
        public void onActivityDestroyed(Activity activity) {
            activityHashMap.remove(activity.getClass().getName());
        }
    };

    private void setGreenDao() {
        MyOpenHelper helper = new MyOpenHelper(getApplicationContext(), "hzmt", null);
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public void setUserdata(User user) {
        userData = user;
    }

    public void saveDataChange(String json) {
        SpUtils.saveUserInfo(json, this);
    }

    private void inituserdata() {
        userData = SpUtils.getUserInfo(this);
    }

    public void initWeixin() {
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext(), "com.dalvalia.motorcycle.onems.fileprovider");
    }
}
