/*
 * Base activity that gives its subclasses a white, light-icon status bar, portrait lock, EventBus
 * registration, a reusable loading dialog, slide-animated navigation and an app update flow. The
 * update flow runs checkVersionTask, which posts to the version URL and turns the parsed rank into
 * a Handler message. The Handler shows an update dialog for optional or forced ranks. Confirming
 * either downloads the APK, first asking for storage permission with request code 101 if it is not
 * yet granted, or opens the store page. The fields versionData and mFlag carry the pending update
 * across the permission round trip so that onRequestPermissionsResult can resume the download.
 */
package com.dalvalia.motorcycle.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalvalia.motorcycle.R;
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
import com.dalvalia.motorcycle.view.TipsToast;
import com.dalvalia.motorcycle.view.UpdateDialog;

import okhttp3.Request;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


public class Base4Activity extends FragmentActivity {


    /**
     * Loading dialog currently on screen; null means none is shown, and showloading uses that to
     * avoid stacking a second dialog.
     */
    private Dialog dialog;

    /**
     * Message codes for the update Handler and update rank; only UPDATE_CAN and UPDATE_MUST lead
     * to a dialog, while UPDATE_NOT and VIEWPAGER_GUIDE are ignored by handleMessage.
     */
    private static final int UPDATE_NOT = 0;
    private static final int UPDATE_CAN = 1;
    private static final int UPDATE_MUST = 2;
    private static final int VIEWPAGER_GUIDE = 3;


    /**
     * Update kind (UPDATE_CAN or UPDATE_MUST) saved by the Handler, so that a download resumed
     * after the permission grant keeps the forced or optional behaviour.
     */
    private int mFlag;

    /**
     * Last parsed version response, kept so the permission callback can read its download URL
     * after the user answers the system prompt.
     */
    private VersionData versionData = null;

    /**
     * Built during activity construction, so it delivers on the thread that creates the activity
     * and dialogs can be shown from it.
     */
    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_MUST:
                case UPDATE_CAN:
                    mFlag = msg.what;
                    showUpdateDialog(mFlag,(VersionData) msg.obj);
                    break;
            }
        }
    };



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the empty @Subscribe method below lets
        // registration succeed even in subclasses that declare no subscriber of their own.
        EventBus.getDefault().register(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColor(this, R.color.white);
        }

        // Must come after setStatusBarColor, because that method resets system UI visibility to
        // SYSTEM_UI_FLAG_VISIBLE, which would otherwise clear the dark-icon flag set here.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        //设置屏幕为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops pending HTTP calls registered under this activity as tag, so their callbacks do
        // not touch a destroyed screen; the loading dialog is then closed so the window is not
        // leaked.
        OkHttpClientManager.getInstance().cancelTag(this);
        hideloading();
    }

    /**
     * If a dialog is already showing, the call does nothing, so the text of the first call stays
     * until hideloading clears the field.
     */
    public void showloading(String text) {
        if (dialog == null) {
            dialog = LoadingUtils.createLoadingDialog(this, text);
        }
    }

    public void showloading(int text) {
        if (dialog == null) {
            dialog = LoadingUtils.createLoadingDialog(this, getString(text));
        }
    }

    /**
     * Nulling the field after closing lets the next showloading call build a fresh dialog.
     */
    public void hideloading() {
        if (dialog != null) {
            LoadingUtils.closeDialog(dialog);
            dialog = null;
        }
    }

    /**
     * All three goToActivity variants use the same slide transition; a null bundle simply adds no
     * extras.
     */
    public void goToActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void goToActivity(Class<?> cls,Bundle bundle) {
        Intent intent =new Intent(Base4Activity.this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Starts for a result; the reply comes back through onActivityResult with the given request
     * code.
     */
    public void goToActivity(Class<?> cls, Bundle bundle,int code) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent,code);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Created lazily and reused, so repeated showtoast calls update one toast instead of creating
     * many.
     */
    private TipsToast toast = null;

    /**
     * 显示简单的toast
     * @param str
     */
    public void showtoast(String str) {
        if (toast == null) {
            toast = new TipsToast(this);
        }
        toast.setText(str);
        toast.show();
    }

    /**
     * Catch-all subscriber so that EventBus registration in onCreate does not fail; subclasses can
     * override it to react to posted events.
     */
    @Subscribe
    public void onEventMainThread(Object ob) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 101 is the one showUpdateDialog uses for the storage permission, so only
        // that grant resumes the APK download.
        if (requestCode == 101) {
            // An empty grant array happens when the request is interrupted; it is treated like a
            // denial and shows the failure toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if(versionData!=null){
                    downLoadApk(versionData.getUrl(),mFlag);
                }
            } else {
                showtoast("授权失败");
            }
        }
    }

    /**
     * 动态权限申请
     * @param permission
     * @param reason
     * @param code
     */
    public void requestPermission(final String permission, String reason, final int code) {

        // When the system says an explanation is due, the reason is shown first and the request is
        // made only from the dialog's OK callback; cancelling leaves the permission unrequested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,permission)){
            PopupUtils.showDialog(this, reason,"需要权限", "取消", "确认", new IDialogInterface() {
                @Override
                public void onOKClick(DialogInterface dlg, int which) {
                    dlg.dismiss();
                    ActivityCompat.requestPermissions(Base4Activity.this,new String[]{permission},code);
                }

                @Override
                public void onCancelClick(DialogInterface dlg, int which) {
                    dlg.dismiss();
                }
            });
        }else{
            ActivityCompat.requestPermissions(Base4Activity.this,new String[]{permission},code);
        }
    }


    /**
     * 改变状态栏颜色
     * @param activity
     * @param colorId  状态栏颜色
     */
    public void setStatusBarColor(Activity activity, int colorId) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to have any effect;
        // the color resource id is resolved to an ARGB value first.
        Window window = activity.getWindow();
        //5.0及以上可以通过这种方式同时修改
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(colorId));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // The content frame may still be empty, for example before any layout is set, so the inset
        // update is skipped when there is no first child.
        ViewGroup contentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        View childView = contentView.getChildAt(0);
        if (childView != null) {
            ViewCompat.setFitsSystemWindows(childView, false);
            ViewCompat.requestApplyInsets(childView);
        }
    }

    /**
     * 沉浸式状态栏
     * @param activity
     */
    public  void setStatusBarTransparent(Activity activity) {
        // Lets the layout draw under a translucent status bar; fitsSystemWindows off with
        // clipToPadding off keeps the first content child from being pushed down by the bar's
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            ViewGroup mContentChild = (ViewGroup) ((ViewGroup) activity
                    .findViewById(android.R.id.content)).getChildAt(0);
            mContentChild.setFitsSystemWindows(false);
            mContentChild.setClipToPadding(false);
        }
    }

    /**
     * 去除状态栏的半透明底色
     */
    public  void clearStatusBarSemiTransparentColor() {
        // Reads a framework-internal DecorView field through reflection; any failure, such as the
        // class or field being absent on a given release, is swallowed, so the call has no effect
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Field field = Class.forName("com.android.internal.policy.DecorView")
                        .getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
            } catch (Exception e) {
            }
        }
    }


    /**
     * 版本检查是否更新
     */
    public void checkVersionTask() {
        // Sends an empty parameter map; the server decides the update from the request itself.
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

                // The response envelope is unwrapped by JsonUtils before Gson maps the data part
                // to VersionData.
                try {
                    Gson gson = new Gson();
                    String data = JsonUtils.getData(response);
                    versionData = gson.fromJson(data, VersionData.class);
                } catch (JsonSyntaxException e) {
                    Message msg = Message.obtain();
                    msg.what = UPDATE_NOT;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
                // If versionData stays null the message keeps what = 0, which equals UPDATE_NOT,
                // so no dialog is shown.
                Message msg = Message.obtain();
                // Rank mapping traced: rank 1 gives UPDATE_CAN (1), rank 2 gives UPDATE_MUST (2),
                // rank 3 gives VIEWPAGER_GUIDE (3), and any other value gives UPDATE_NOT (0); only
                // codes 1 and 2 reach showUpdateDialog.
                if (versionData != null) {
                    //1可选 2强制 3版本内容
                    if (versionData.getRank() == 1) {
                        msg.what = UPDATE_CAN;
                        msg.obj = versionData;
                    } else if (versionData.getRank() == 2) {
                        msg.what = UPDATE_MUST;
                        msg.obj = versionData;
                    } else if (versionData.getRank() == 3) {
                        msg.what = VIEWPAGER_GUIDE;
                        msg.obj = versionData;
                    } else {
                        msg.what = UPDATE_NOT;
                    }

                }
                handler.sendMessage(msg);
            }
        }, this);


    }



    private void showUpdateDialog(final int flag,  final VersionData data) {

        // The content may hold literal backslash-n pairs, which are turned into real line breaks;
        // the final argument is true only when the update is forced.
        final UpdateDialog dialog = new UpdateDialog(this,data.getContent().replace("\\n","\n"),data.getTitle(),data.getButton(),null,
                flag == UPDATE_MUST? true:false);

        dialog.setOnDialogListener(new UpdateDialog.DialogListener() {

            @Override
            public void onCancle() {
                if(dialog!=null){
                    dialog.dismiss();
                }
            }

            @Override
            public void onConfirm() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                  // Action 1 downloads the APK from data's URL, action 2 opens the store listing,
                  // and any other action only closes the dialog.
                  if(data.getAction()==1){//下载
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//申请存储权限
                          if(ContextCompat.checkSelfPermission(Base4Activity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                              // The grant result arrives in onRequestPermissionsResult under code
                              // 101, which resumes the download using the saved versionData and
                              // mFlag.
                              requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,"需要保存文件的权限",101);
                          }else{
                              downLoadApk(data.getUrl(), flag);
                          }
                      }else{
                          downLoadApk(data.getUrl(), flag);
                      }

                  }else if(data.getAction()==2){
                      startDownloadActivity();
                  }

            }
        });

        dialog.show();
    }








    /**
     * The file name comes from the last URL segment inside the update directory; a file already
     * present under that name is opened instead of downloaded again.
     */
    private void downLoadApk(final String url, final int flag) {
        String dir = FileUtils.getDir("update");
        String filename = getFileName(url);

        final File saveFile = new File(dir, filename);
        if (saveFile.exists()) {
            FileLibrary.openFile(Base4Activity.this, saveFile);
            return;
        }
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在下载更新");
        // Returning true for BACK consumes the key, and outside touches are disabled, so the
        // progress dialog can only close when the download ends or fails.
        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK ? true : false;
            }
        });
        pd.show();
        DownLoadManager.downloadFileAsny(url, saveFile.getAbsolutePath(), new DownLoadManager.CallBack() {
            @Override
            public void onDownLoad(int current, int total) {
                super.onDownLoad(current, total);
                // The max is reset on each progress callback, so the bar follows whatever total
                // the downloader reports.
                pd.setMax(total);
                pd.setProgress(current);
            }

            @Override
            public void onError(Exception e) {
                pd.dismiss();
                showErrorDialog(url, flag);
            }

            @Override
            public void onResponse(String response) {
                // The response string is the saved file path; the file is opened only if it
                // actually exists on disk.
                pd.dismiss();
                File file = new File(response);
                if (file.exists()) {
                    FileLibrary.openFile(Base4Activity.this, file);
                }
            }
        });
    }

    private void showErrorDialog(final String url, final int flag) {

        // The retry path is onCancelClick, which calls downLoadApk again with the same URL and
        // flag; for a forced update the other choice kills the process.
        PopupUtils.showDialog(this, "因为网络原因或者未知原因下载失败,请重试", "提示", "重试", flag == UPDATE_MUST ? "退出" : "下次更新", new IDialogInterface() {
            @Override
            public void onOKClick(DialogInterface dlg, int which) {
                dlg.dismiss();
                if(flag == UPDATE_MUST){
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }

            @Override
            public void onCancelClick(DialogInterface dlg, int which) {
                dlg.dismiss();
                downLoadApk(url, flag);
            }
        });
    }

    /**
     * 通过链接获取文件名字
     *
     * @param url
     * @return
     */
    private String getFileName(String url) {
        // Example: for "a/b/app.apk" the last slash is at index 3, so the name is "app.apk"; with
        // no slash the whole string is returned, and a trailing slash yields an empty name.
        int index = url.lastIndexOf("/");
        if (index >= 0) {
            url = url.substring(index + 1, url.length());
        }
        return url;
    }

    /**
     * 转入应用商店
     */
    public void startDownloadActivity(){
        // A market URI with this app's package id, which a store app on the device can open at
        // this app's listing.
        String str = "market://details?id=" + getPackageName(); //直接传入包名
        Intent localIntent = new Intent(Intent.ACTION_VIEW);
        localIntent.setData(Uri.parse(str));
        startActivity(localIntent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
