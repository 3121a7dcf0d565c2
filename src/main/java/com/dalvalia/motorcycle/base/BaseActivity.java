/*
 * Base activity that screens extend for shared navigation, status-bar setup, permission prompts, a
 * login prompt, loading and toast helpers, and an app-update flow. The update flow runs in order:
 * checkVersionTask posts a request, maps the parsed VersionData rank to a message for the
 * main-thread handler, the handler shows showUpdateDialog, and confirming either downloads and
 * opens an APK or opens the app market page. mVersionData and mFlag are saved along the way so a
 * storage-permission grant in onRequestPermissionsResult can resume the download later. onCreate
 * registers with EventBus and onDestroy unregisters, cancels tagged network work and dismisses
 * dialogs.
 */
package com.dalvalia.motorcycle.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.user.LoginActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.VersionData;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.DownLoadManager;
import com.dalvalia.motorcycle.utils.FileLibrary;
import com.dalvalia.motorcycle.utils.FileUtils;
import com.dalvalia.motorcycle.utils.IDialogInterface;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.LoadingUtils;
import com.dalvalia.motorcycle.utils.PopupUtils;
import com.dalvalia.motorcycle.utils.StatusBarUtil;
import com.dalvalia.motorcycle.view.LoginDialog;
import com.dalvalia.motorcycle.view.TipsToast;
import com.dalvalia.motorcycle.view.UpdateDialog;

import okhttp3.Request;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends FragmentActivity {

    /**
     * Loading dialog from LoadingUtils; non-null means one is on screen, so showloading won't
     * stack a second.
     */
    private Dialog dialog;

    /**
     * Reused toast instance, created lazily by showtoast and cleared by hidetoast.
     */
    private TipsToast toast;

    private LoginDialog loginDialog;

    /**
     * Last parsed version response, kept so the permission-result callback can read its download
     * URL.
     */
    private VersionData mVersionData = null;


    /**
     * Rank codes: a fresh Message has what 0, so any message left unset reads as UPDATE_NOT.
     */
    private static final int UPDATE_CAN = 1;//可选更新
    private static final int UPDATE_MUST = 2;//强制更新
    private static final int UPDATE_NOT = 0;//不更新
    private static final int VIEWPAGER_GUIDE = 3;

    /**
     * Update mode (UPDATE_CAN or UPDATE_MUST) from the last shown update dialog, reused when the
     * download resumes after a permission grant.
     */
    private int mFlag;

    /**
     * Built during field initialisation on the thread creating the activity, so handleMessage runs
     * on that thread's looper and can show dialogs whatever thread the network callback uses.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only optional and forced updates show a dialog; UPDATE_NOT and VIEWPAGER_GUIDE
            // messages match no case and are dropped.
            switch (msg.what) {
                case UPDATE_CAN:
                case UPDATE_MUST:
                    mFlag = msg.what;
                    showUpdateDialog(msg.what, (VersionData) msg.obj);
                    break;
            }
        }
    };

    /**
     * 页面跳转
     *
     * @param cls
     */
    public void goToActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        // Every goToActivity overload applies the same slide-in/slide-out transition right after
        // starting the activity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 页面跳转
     *
     * @param cls
     * @param requestCode
     */
    public void goToActivity(Class<?> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 页面跳转
     *
     * @param cls
     */
    public void goToActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle is skipped, so the target simply gets no extras.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 页面跳转
     *
     * @param cls
     */
    public void goToActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregister in onDestroy; needs at least one @Subscribe method, which
        // onEventMainThread supplies.
        EventBus.getDefault().register(this);

        // The status-bar colour API below exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            setStatusBarColor(this, R.color.white);
        }
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 强制为竖屏
        // Runs after setStatusBarColor, because that method resets all system UI visibility flags
        // to 0 and would wipe anything set earlier.
        StatusBarUtil.setStatusBarDarkTheme(this, true);


    }


    @SuppressLint("NewApi")
    public void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(statusColor));

        // Clears every system UI visibility flag, including any fullscreen or light-status-bar
        // flag set before.
        window.getDecorView().setSystemUiVisibility(0);

        ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        // Null when no content view is set yet, for example when called from onCreate before a
        // subclass calls setContentView.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            //注意不是设置 ContentView 的 FitsSystemWindows, 而是 ContentView 的第一个子 View
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }

    }


    public void requestPermission(final String permission, String rationale, final int requestCode) {
        // When a rationale is due, the request waits for the user to confirm the explanation
        // dialog; cancelling it makes no request at all.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            PopupUtils.showDialog(this, rationale, "需要权限", "取消", "确认", new IDialogInterface() {
                @Override
                public void onOKClick(DialogInterface dlg, int which) {
                    dlg.dismiss();
                    ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permission}, requestCode);
                }


                @Override
                public void onCancelClick(DialogInterface dlg, int which) {
                    dlg.dismiss();
                }
            });

        } else {
            // The outcome arrives in onRequestPermissionsResult under the same requestCode.
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * 弹出登录提示框
     */
    public void showDialog() {
        loginDialog = new LoginDialog(this);
        loginDialog.setOnDialogListener(new LoginDialog.DialogListener() {
            @Override
            public void onLeftButton() {
                // The left button starts a WeChat SendAuth request for the userinfo scope through
                // the API object from AppApplication; the right button opens LoginActivity
                // instead.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                AppApplication.getApplication().getWxApi().sendReq(req);
                loginDialog.dismiss();
            }

            @Override
            public void onRightButton() {
                goToActivity(LoginActivity.class);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }

    /**
     * 检测版本更新
     */
    public void checkVersionTask() {
        // No parameters are sent; the server decides the version data alone.
        HashMap<String, String> params = new HashMap<>();
        PostUtil.post(this, URL.UPDATE_VERSION_URL, params, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                Message msg = Message.obtain();
                msg.what = UPDATE_NOT;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    // JsonUtils.getData extracts the payload from the response before Gson maps it
                    // onto VersionData.
                    mVersionData = gson.fromJson(JsonUtils.getData(response), VersionData.class);
                } catch (JsonSyntaxException e) {
                    // On a parse error an UPDATE_NOT message is sent here, and execution still
                    // continues to the block below.
                    Message msg = Message.obtain();
                    msg.what = UPDATE_NOT;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
                // If mVersionData stays null, msg.what keeps its default 0, which is UPDATE_NOT.
                Message msg = Message.obtain();
                if (mVersionData != null) {
                    // Rank 1 maps to optional, 2 to forced, 3 to VIEWPAGER_GUIDE, and any other
                    // value to no update.
                    if (1 == mVersionData.getRank()) {
                        msg.what = UPDATE_CAN;
                        msg.obj = mVersionData;
                    } else if (2 == mVersionData.getRank()) {
                        msg.what = UPDATE_MUST;
                        msg.obj = mVersionData;
                    } else if (3 == mVersionData.getRank()) {
                        msg.what = VIEWPAGER_GUIDE;
                        msg.obj = mVersionData;
                    } else {
                        msg.what = UPDATE_NOT;
                    }
                }
                handler.sendMessage(msg);
            }
        }, this);
    }

    /**
     * 显示版本更新
     */
    private void showUpdateDialog(final int flag, final VersionData data) {

        // Literal backslash-n pairs in the server text become real line breaks; the last argument
        // is true only for a forced update.
        UpdateDialog dialog = new UpdateDialog(this,data.getContent().replace("\\n","\n"),data.getTitle(),data.getButton(), null,flag == UPDATE_MUST);
        dialog.setOnDialogListener(new UpdateDialog.DialogListener() {
            @Override
            public void onCancle() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onConfirm() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Action 1 downloads the APK from data.getUrl(); action 2 opens the app market
                // page; other actions only close the dialog.
                if (1 == data.getAction()) {
                    // 动态权限处理
                    if (Build.VERSION.SDK_INT >= 16 && ContextCompat.checkSelfPermission(BaseActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Request code 101 is matched in onRequestPermissionsResult, which resumes
                        // the download from mVersionData and mFlag.
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,"需要保存文件的权限", 101); // 申请权限
                    } else {
                        downLoadApk(data.getUrl(), flag);
                    }
                } else if (2 == data.getAction()) {
                    startDownloadActivity();
                }
            }
        });
        dialog.show();
    }


    /**
     * 下载APK
     *
     */
    private void downLoadApk(final String url, final int flag) {
        String fileDir = FileUtils.getDir("update");
        String fileName = getFileName(url);
        File file = new File(fileDir, fileName);
        // An APK already saved under the same name is opened directly, with no download.
        if (file.exists()) {
            FileLibrary.openFile(this, file);
            return;
        }
        final ProgressDialog pd; //进度条对话框
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);// 设置点击对话框外部无法取消展示的对话框
        pd.setMessage("正在下载更新");
        // Consuming the back key, together with no outside-touch cancel, keeps the progress dialog
        // up until the download ends.
        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK ){
                    return true;
                }else {
                    return false;
                }
            }
        });
        pd.show();

        // Errors go to showErrorDialog with the same url and flag so a retry repeats this exact
        // download.
        DownLoadManager.downloadFileAsny(url, file.getAbsolutePath(), new DownLoadManager.CallBack() {
            @Override
            public void onError(Exception e) {
                pd.dismiss();
                showErrorDialog(url, flag);
            }

            @Override
            public void onDownLoad(int current, int total) {
                super.onDownLoad(current, total);
                // Progress is shown in raw units from the callback: current 512 of total 2048
                // fills a quarter of the bar.
                pd.setMax(total);
                pd.setProgress(current);
            }

            @Override
            public void onResponse(String path) {
                pd.dismiss();
                File file = new File(path);
                // Only a file that exists at the reported path is opened; otherwise the dialog
                // just closes.
                if (file.exists()) {
                    FileLibrary.openFile(BaseActivity.this, file);
                }
            }
        });

    }

    /**
     * 下载出错
     */
    private void showErrorDialog(final String url, final int flag) {
        // The second button label depends on the mode: exit for a forced update, postpone for an
        // optional one.
        PopupUtils.showDialog(this, "因为网络原因或者未知原因下载失败,请重试", "提示", "重试", (flag == UPDATE_MUST ? "退出" : "下次更新"), new IDialogInterface() {
            @Override
            public void onOKClick(DialogInterface dlg, int which) {
                dlg.dismiss();
                // For a forced update this ends the whole process; for an optional one it only
                // closes the dialog.
                if (flag == UPDATE_MUST) {
                    // 结束进程
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }

            @Override
            public void onCancelClick(DialogInterface dlg, int which) {
                dlg.dismiss();
                // Calls downLoadApk again, which reuses the cached file if one now exists or
                // starts a new download.
                downLoadApk(url, flag);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Without saved version data there is nothing to download, so a grant alone
                    // does nothing.
                    if (mVersionData != null) downLoadApk(mVersionData.getUrl(),mFlag);
                } else {
                    showtoast("授权失败");
                }
                break;
        }
    }

    /**
     * 截取文件名
     */
    private String getFileName(String url) {
        // Keeps the text after the last slash: "dl/files/app.apk" has its last slash at index 8,
        // giving "app.apk"; text with no slash is returned unchanged.
        int index = url.lastIndexOf("/");
        if (index >= 0) {
            url = url.substring(index + 1, url.length());
        }
        return url;
    }


    /**
     * 启动应用市场
     */
    public void startDownloadActivity() {
        String packageName = getPackageName();
        // Builds a market URI that points to this app's own package name.
        String url = "market://details?id=" + packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    public void showloading(int id) {
        // Ignored while a loading dialog is already held, so repeated calls show only one.
        if (dialog == null)
            dialog = LoadingUtils.createLoadingDialog(this, getString(id));
    }

    public void showloading(String str) {
        if (dialog == null)
            dialog = LoadingUtils.createLoadingDialog(this, str);
    }

    public void hideloading() {
        // Clearing the field lets the next showloading create a fresh dialog.
        if (dialog != null) {
            LoadingUtils.closeDialog(dialog);
            dialog = null;
        }
    }


    public void showtoast(String str) {
        // One TipsToast is reused, so a new message replaces the text of the current one.
        if (toast == null)
            toast = new TipsToast(this);

        toast.setText(str);
        toast.show();
    }

    public void hidetoast() {
        if (toast != null)
            toast.cancel();

        // Dropping the reference makes the next showtoast build a new toast.
        toast = null;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels network work tagged with this activity so callbacks do not reach a destroyed
        // screen.
        OkHttpClientManager.getInstance().cancelTag(this);
        hideloading();

        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }

        // hideloading above already closed and cleared this dialog, so this block runs only if a
        // dialog was set otherwise.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Takes Object, so it receives every event posted on the default bus; subclasses override it
     * to react.
     */
    @Subscribe
    public void onEventMainThread(Object desc) {

    }



}
