/*
 * Fragment-activity base that gives subclasses a reused toast, one loading dialog, slide-animated
 * navigation, permission prompts and an in-app update check. checkVersionTask posts to the update
 * URL, stores the parsed reply in versionData and sends handler a code from its rank. Handler
 * shows an UpdateDialog only for ranks 1 and 2. Confirming downloads the APK, after asking for
 * storage permission under code 101 if needed, or opens the store listing. onCreate registers with
 * EventBus and onDestroy undoes this, cancelling tagged requests and closing the loading dialog.
 */
package com.dalvalia.motorcycle.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Base3Activity extends FragmentActivity {

    /**
     * Loading dialog in use, or null when none is shown; showloading only creates one when this is
     * null.
     */
    private Dialog dialog;

    /**
     * Codes passed through handler: 0 no update, 1 optional, 2 mandatory, 3 guide; the last passes
     * through but draws no dialog.
     */
    private static final int UPDATE_NOT = 0;
    private static final int UPDATE_CAN = 1;
    private static final int UPDATE_MUST = 2;
    private static final int VIEWPAGER_GUIDE = 3;

    /**
     * Holds the latest parsed reply so that a grant of storage permission can restart the download
     * from its URL.
     */
    private VersionData versionData = null;
    /**
     * Network callbacks post here so the update dialog is built on the thread this handler belongs
     * to, the main thread of the activity.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_CAN:
                case UPDATE_MUST:
                    // Saved so the permission callback can pass the same kind to downLoadApk.
                    mFlag = msg.what;
                    showUpdateDialog(msg.what, (VersionData) msg.obj);
                    break;
            }
        }
    };

    /**
     * Kind of the last shown update dialog; read only after the permission grant.
     */
    private int mFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //注册eventbus
        super.onCreate(savedInstanceState);
        // Registering needs a @Subscribe method, which onEventMainThread below always provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request from showUpdateDialog uses 101; other codes pass to the
        // superclass alone.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (versionData != null) {
                    // A null reply here means nothing to resume, so the grant does nothing more.
                    downLoadApk(versionData.getUrl(), mFlag);
                }
            } else {
                // Denials and empty result arrays both show a failure toast.
                showtoast("授权失败");
            }
        }
    }

    public void requestPermission(final String permission, String rationale, final int requestCode) {
        // True only after a previous denial; the rationale dialog must be confirmed before the
        // system prompt appears, and cancelling leaves the permission unrequested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            PopupUtils.showDialog(this, rationale, "需要权限", "取消", "确认", new IDialogInterface() {
                @Override
                public void onOKClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ActivityCompat.requestPermissions(Base3Activity.this, new String[]{permission}, requestCode);
                }

                @Override
                public void onCancelClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }


    //eventb预留
    @Subscribe
    public void onEventMainThread(Object event) {

    }

    @Override
    protected void onDestroy() {
        //注销eventbus
        super.onDestroy();
        // Undo the onCreate registration, then cancel pending requests tagged with this activity
        // so no callback runs against a destroyed instance.
        EventBus.getDefault().unregister(this);
        OkHttpClientManager.getInstance().cancelTag(this);
        hideloading();
    }

    // show toast
    public void showtoast(String msg) {
        // Created on first use and kept, so later calls reuse the same toast with new text.
        if (toast == null) {
            toast = new TipsToast(this);
        }
        toast.setText(msg);
        toast.show();
    }

    private TipsToast toast;

    /**
     * Every navigation overload follows the start with the same slide transition.
     */
    public void goToActivity(Class cls) {
        startActivity(new Intent(this, cls));
        //启动动画
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void goToActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * requsetcode routes the reply to this activity's onActivityResult; extras are added only for
     * a non-null bundle.
     */
    public void goToActivity(Class cls, Bundle bundle, int requsetcode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requsetcode);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void startDownloadActivity() {
        final String appPackageName = getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market URI names this app's own package, taken at run time.
        intent.setData(Uri.parse("market://details?id=" + appPackageName));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 隐藏加载框
     */
    public void hideloading() {
        // Nulling the field is what lets a later showloading create a new dialog.
        if (dialog != null) {
            LoadingUtils.closeDialog(dialog);
            dialog = null;
        }
    }

    /**
     * 显示加载框
     */
    public void showloading(String message) {
        // While one dialog is up, further calls are no-ops, whatever message they carry.
        if (dialog == null)
            dialog = LoadingUtils.createLoadingDialog(this, message);
    }

    public void showloading(int messageStringId) {
        if (dialog == null) {
            String message = getString(messageStringId);
            dialog = LoadingUtils.createLoadingDialog(this, message);
        }
    }

    /**
     * 检测更新
     */
    public void checkVersionTask() {
        // An empty parameter map is posted to the update URL.
        HashMap<String, String> map = new HashMap<String, String>();
        PostUtil.post(this, URL.UPDATE_VERSION_URL, map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Failure maps to UPDATE_NOT, which handler leaves unhandled, so the user sees
                // nothing.
                e.printStackTrace();
                Message msg = Message.obtain();
                msg.what = UPDATE_NOT;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    // Parsing failure leaves versionData as it was and sends UPDATE_NOT.
                    versionData = gson.fromJson(JsonUtils.getData(response), VersionData.class);
                } catch (JsonSyntaxException e) {
                    Message msg = Message.obtain();
                    msg.what = UPDATE_NOT;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
                // If versionData is null, what keeps its default of 0 and the message means no
                // update. Example: rank 1 yields UPDATE_CAN with versionData as obj, handled as an
                // optional update.
                Message msg = Message.obtain();
                if (versionData != null) {
                    if (1 == versionData.getRank()) {
                        msg.what = UPDATE_CAN;
                        msg.obj = versionData;
                    } else if (2 == versionData.getRank()) {
                        msg.what = UPDATE_MUST;
                        msg.obj = versionData;
                    } else if (3 == versionData.getRank()) {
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

    private void showUpdateDialog(final int flag, final VersionData data) {
        // Escaped "\n" sequences in the content become line breaks; the last argument marks
        // mandatory updates.
        final UpdateDialog dialog = new UpdateDialog(
                Base3Activity.this, data.getContent().replace("\\n", "\n"), data.getTitle(), data.getButton(), null, flag == UPDATE_MUST);
        dialog.setOnDialogListener(new UpdateDialog.DialogListener() {

            @Override
            public void onConfirm() {
                if (null != dialog) {
                    dialog.dismiss();
                }
                // Action 1 means download here, 2 means go to the store, anything else just
                // dismisses.
                if (1 == data.getAction()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                            ContextCompat.checkSelfPermission(Base3Activity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Without write permission the request goes out under 101 and
                        // onRequestPermissionsResult continues the download once granted.
                        requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, "需要保存文件的权限", 101);
                    } else {
                        downLoadApk(data.getUrl(), flag);
                    }
                } else if (2 == data.getAction()) {
                    startDownloadActivity();
                }
            }

            @Override
            public void onCancle() {
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


    private void downLoadApk(final String url, final int flag) {
        // The target path is the update directory plus the URL's last segment; a file already
        // there is opened without downloading.
        String path = FileUtils.getDir("update");
        final String fileName = getFileName(url);
        final File file = new File(path, fileName);
        if (file.exists()) {
            FileLibrary.openFile(Base3Activity.this, file);
            return;
        }
        // Horizontal progress dialog that outside taps and Back cannot close, so the user waits
        // for completion or error.
        final ProgressDialog pd = new ProgressDialog(this);    //进度条对话框
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置风格为长进度条
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在下载更新");
        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes Back only; other keys are not handled here.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        pd.show();
        DownLoadManager.downloadFileAsny(url, file.getAbsolutePath(), new DownLoadManager.CallBack() {
            @Override
            public void onDownLoad(int progess, int max) {
                // Both max and progress are updated on every report.
                super.onDownLoad(progess, max);
                pd.setMax(max);
                pd.setProgress(progess);
            }

            @Override
            public void onError(Exception e) {
                // Close the progress dialog before offering the retry dialog.
                pd.dismiss();
                showErrorDialog(url, flag);
            }

            @Override
            public void onResponse(String response) {
                pd.dismiss();
                // The response string is the path of the written file; nothing opens if it does
                // not exist.
                File file = new File(response);
                if (file.exists()) {
                    FileLibrary.openFile(Base3Activity.this, file);
                }
            }
        });
    }

    private void showErrorDialog(final String url, final int flag) {
        // For a mandatory update the second choice quits the app, otherwise it postpones the
        // update.
        PopupUtils.showDialog(this, "因为网络原因或者未知原因下载失败,请重试", "提示", "重试", (flag == UPDATE_MUST) ? "退出" : "下次更新", new IDialogInterface() {
            @Override
            public void onOKClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (flag == UPDATE_MUST) {
                    // Declining a mandatory update kills this process.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }

            @Override
            public void onCancelClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Retrying calls downLoadApk again with the same URL and kind.
                downLoadApk(url, flag);
            }
        });
    }

    private String getFileName(String pathandName) {

        // Takes the text after the last slash; with no slash the input is used whole, e.g.
        // "x/y/app.apk" becomes "app.apk".
        int start = pathandName.lastIndexOf("/");

        if (start >= 0) {
            pathandName = pathandName.substring(start + 1, pathandName.length());
        }

        return pathandName;

    }
}
