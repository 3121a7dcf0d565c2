/*
 * Lets the user write a post, attach up to MAX photos shown in a three-column grid, pick one of
 * eight labels, and publish it. Publishing is a chain of asynchronous steps. goPublish validates
 * the input and compresses the photos with Luban into getPath(). Once every photo is compressed,
 * requestQiniuYunToken fetches and decrypts an upload token, and requestUploadFile sends each
 * compressed file to Qiniu. After all uploads finish, requestPublish posts the text, image URLs,
 * city and label. The steps share listImgs, compressListImgs, listReusltImgs, mToken and the two
 * counters, and each failure branch hides the loading dialog, shows a toast and clears the
 * compression folder.
 */
package com.dalvalia.motorcycle.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.dalvalia.motorcycle.CitySelect.bean.City;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.adapter.PublishImagsAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.SendTieZi;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.FileUtils;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.RSAUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.Utils;
import com.dalvalia.motorcycle.view.CustomDialog;
import com.dalvalia.motorcycle.view.GridDividerItemDecoration;
import com.dalvalia.motorcycle.view.XEditText;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import okhttp3.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AfterPermissionGranted;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发帖页面
 */
public class PublishActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    // 最多9张图片上传
    public static final int MAX = 9;
    //选择相册图片
    private static final int PRC_PHOTO_PICKER = 1;
    @BindView(R.id.title_text)
    TextView title_text;

    @BindView(R.id.et_publish_desc)
    XEditText et_publish_desc;
    @BindView(R.id.list_publish_photo)
    RecyclerView list_publish_photo;
    @BindView(R.id.tv_publish_label1)
    TextView tv_publish_label1;
    @BindView(R.id.tv_publish_label2)
    TextView tv_publish_label2;
    @BindView(R.id.tv_publish_label3)
    TextView tv_publish_label3;
    @BindView(R.id.tv_publish_label4)
    TextView tv_publish_label4;
    @BindView(R.id.tv_publish_label5)
    TextView tv_publish_label5;
    @BindView(R.id.tv_publish_label6)
    TextView tv_publish_label6;
    @BindView(R.id.tv_publish_label7)
    TextView tv_publish_label7;
    @BindView(R.id.tv_publish_label8)
    TextView tv_publish_label8;
    @BindView(R.id.tv_publish_btn)
    TextView tv_publish_btn;

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; the bound views must not be
     * used after unbinding.
     */
    private Unbinder mUind;
    private PublishImagsAdapter photoAdapter;

    /**
     * Activity request codes, read only in onActivityResult. RC_CHOOSE_PHOTO shares the value 1
     * with PRC_PHOTO_PICKER without clashing, because permission results arrive in
     * onRequestPermissionsResult instead.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    /**
     * Paths of the chosen photos. The same list object is handed to the adapter, so any change
     * here must be followed by a notify call to update the grid.
     */
    private ArrayList<String> listImgs = new ArrayList<String>();
    /**
     * Output paths from Luban, added in the order the callbacks arrive. When its size reaches
     * listImgs.size(), the token request starts.
     */
    private ArrayList<String> compressListImgs = new ArrayList<>();
    /**
     * Final image URLs, each BASE_IMG_URL plus the upload key, in upload completion order;
     * requestPublish sends them as imgUrl.
     */
    private ArrayList<String> listReusltImgs = new ArrayList<String>();

    /**
     * Label codes sent as the post's type. They must stay numeric strings, because requestPublish
     * parses the chosen one with Integer.parseInt.
     */
    private static final String LABEL1 = "1";
    private static final String LABEL2 = "2";
    private static final String LABEL3 = "3";
    private static final String LABEL4 = "4";
    private static final String LABEL5 = "5";
    private static final String LABEL6 = "6";
    private static final String LABEL7 = "7";
    private static final String LABEL8 = "8";

    /**
     * Null until a label is tapped; goPublish stops while it is empty.
     */
    private String mSelectLabel;     // 标签
    private String mContent;         // 内容

    private ArrayList<String> listLabel = new ArrayList<>();
    /**
     * Permission explanation dialog created by addPhoto; onDestroy dismisses it and clears the
     * reference.
     */
    private CustomDialog customDialog;

    /**
     * Selection is recomputed from mSelectLabel for all eight views, so exactly one label is
     * highlighted. Tapping a different label moves the highlight there, and tapping the current
     * one leaves it selected.
     */
    private void checkStatus(String label, TextView tv) {
        mSelectLabel = label;
        tv_publish_label1.setSelected(LABEL1.equals(mSelectLabel));
        tv_publish_label2.setSelected(LABEL2.equals(mSelectLabel));
        tv_publish_label3.setSelected(LABEL3.equals(mSelectLabel));
        tv_publish_label4.setSelected(LABEL4.equals(mSelectLabel));
        tv_publish_label5.setSelected(LABEL5.equals(mSelectLabel));
        tv_publish_label6.setSelected(LABEL6.equals(mSelectLabel));
        tv_publish_label7.setSelected(LABEL7.equals(mSelectLabel));
        tv_publish_label8.setSelected(LABEL8.equals(mSelectLabel));
    }

    /**
     * Folder where the picker stores camera shots. It is the parent of the getPath() folder, not
     * that folder itself.
     */
    private File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "kwmmoto");

    /**
     * Counts upload callbacks for the current batch; requestUploadFile resets both counters before
     * starting.
     */
    private int mSuccessTimes = 0;

    private int mFailTimes = 0;

    /**
     * Decrypted upload token, replaced on each successful token response and passed to every put
     * call of the batch.
     */
    private String mToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // Binding has to run before any bound view is touched in the lines below.
        mUind = ButterKnife.bind(this);

        title_text.setText(getResources().getString(R.string.publish_title));

        photoAdapter = new PublishImagsAdapter(this, listImgs);
        // Three columns separated by 5dp white dividers.
        list_publish_photo.setLayoutManager(new GridLayoutManager(this, 3));
        list_publish_photo.addItemDecoration(new GridDividerItemDecoration(Utils.dpToPx(5), getResources().getColor(R.color.colorffffff)));
        list_publish_photo.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new PublishImagsAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, int tag) {
                // A tag of 1 opens the picker through addPhoto, which runs the permission check.
                // Any other tag opens a preview of all chosen photos, starting at the tapped one.
                if (tag == 1) {
                    addPhoto();
                } else {
                    BGAPhotoPickerPreviewActivity.IntentBuilder photoPickerPreviewIntentBuilder = new BGAPhotoPickerPreviewActivity.IntentBuilder(PublishActivity.this);
                    photoPickerPreviewIntentBuilder.previewPhotos(listImgs);
                    // Preview and selection are both listImgs, so the selection the preview
                    // returns can replace the whole list in onActivityResult.
                    photoPickerPreviewIntentBuilder.selectedPhotos(listImgs);
                    photoPickerPreviewIntentBuilder.maxChooseCount(MAX);
                    photoPickerPreviewIntentBuilder.currentPosition(position);
                    photoPickerPreviewIntentBuilder.isFromTakePhoto(false);
                    Intent previewIntent = photoPickerPreviewIntentBuilder.build();
                    startActivityForResult(previewIntent, RC_PHOTO_PREVIEW);
                }
            }

            @Override
            public void onDeleteClick(View v, int position) {
                // Removes by adapter position, which relies on grid positions mapping one to one
                // onto listImgs; the whole grid is then redrawn.
                listImgs.remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });

        initEditText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUind != null) {
            mUind.unbind();
        }

        // Dismissed here so the dialog does not outlive its activity.
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
    }

    // 输入达到200字时提示
    private void initEditText() {
        et_publish_desc.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Fires on every edit. Once the trimmed text reaches 200 characters, each further
                // change shows the toast again. The listener only warns and does not cut the text.
                if (et_publish_desc.getText().toString().trim().length() >= 200) {
                    showtoast("最多输入200字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.leftbtn, R.id.tv_publish_label1, R.id.tv_publish_label2, R.id.tv_publish_label3, R.id.tv_publish_label4, R.id.tv_publish_label5, R.id.tv_publish_label6, R.id.tv_publish_label7, R.id.tv_publish_label8, R.id.tv_publish_btn})
    public void onViewClicked(View view) {
        // One handler for the back button, the eight labels and the publish button, dispatched by
        // view id.
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.tv_publish_label1:
                checkStatus(LABEL1, tv_publish_label1);
                break;
            case R.id.tv_publish_label2:
                checkStatus(LABEL2, tv_publish_label2);
                break;
            case R.id.tv_publish_label3:
                checkStatus(LABEL3, tv_publish_label3);
                break;
            case R.id.tv_publish_label4:
                checkStatus(LABEL4, tv_publish_label4);
                break;
            case R.id.tv_publish_label5:
                checkStatus(LABEL5, tv_publish_label5);
                break;
            case R.id.tv_publish_label6:
                checkStatus(LABEL6, tv_publish_label6);
                break;
            case R.id.tv_publish_label7:
                checkStatus(LABEL7, tv_publish_label7);
                break;
            case R.id.tv_publish_label8:
                checkStatus(LABEL8, tv_publish_label8);
                break;
            case R.id.tv_publish_btn:
                // 发帖
                goPublish();
                break;
        }
    }

    // 发帖
    private void goPublish() {
        // The loading dialog goes up before validation, so each early return below must hide it
        // again.
        showloading("发布中.....");
        mContent = et_publish_desc.getText().toString();
        if (TextUtils.isEmpty(mContent)) {
            hideloading();
            Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.please_input_publish_content), Toast.LENGTH_SHORT).show();
            return;
        }

        // Counts characters of the untrimmed text, so seven spaces pass both this check and the
        // empty check above.
        if (mContent.length() < 7) {
            hideloading();
            showtoast("帖子内容不能少于7个字");
            return;
        }

        if (TextUtils.isEmpty(mSelectLabel)) {
            hideloading();
            Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.please_input_publish_label), Toast.LENGTH_SHORT).show();
            return;
        }

        if (listImgs.size() > 0) {
            // Cleared so the count check in onSuccess only sees files from this attempt.
            compressListImgs.clear();
            Luban.Builder builder = Luban.with(PublishActivity.this);

            // ignoreBy(5) leaves files under 5 KB uncompressed. The predicate excludes empty paths
            // and GIFs from compression. Results are written to getPath(), which is later wiped.
            builder.load(listImgs).ignoreBy(5).setTargetDir(getPath()).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                }
            })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Called once per compressed image. With 3 photos, the third success
                            // makes both sizes 3 and starts the token request.
                            compressListImgs.add(file.getAbsolutePath());
                            if (compressListImgs.size() == listImgs.size()) {
                                requestQiniuYunToken();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The list only grows on success, so after any error its size stays
                            // below listImgs.size() and the token request for this attempt is
                            // never made.
                            hideloading();
                            Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                            FileUtils.deleteAllInDir(getPath());
                        }
                    }).launch();
        } else {
            // Without images the post is sent directly, with an empty imgUrl array: the links of
            // an earlier attempt's uploads are dropped.
            hideloading();
            listReusltImgs.clear();
            requestPublish();
        }
    }

    // 发帖
    private void requestPublish() {
        // Compressed copies are no longer needed at this point: their uploads are done, or there
        // were none.
        FileUtils.deleteAllInDir(getPath());

        // The chosen city's id is sent as site.
        City city = SpUtils.getCity1(this);
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (String img : listReusltImgs) {
                array.put(img);
            }

            // applyType is always 3 for posts sent from this screen.
            object.put("applyType", 3);
            object.put("content", mContent);// 依次为内容、图片、城市、主题类型
            object.put("imgUrl", array);  // 图片
            object.put("site", city.getId());        // 所选城市
            object.put("type", mSelectLabel);        // 标签类型
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostUtil.post(PublishActivity.this, URL.PUBLISH_TIEZI, object, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                hideloading();

                Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                FileUtils.deleteAllInDir(getPath());
            }

            @Override
            public void onResponse(String response) {
                // A status of 1 is the only value treated as success.
                int status = JsonUtils.getStatus(response);
                if (status == 1) {
                    hideloading();
                    // Tells subscribers a post was published, with the label as an int, e.g. "3"
                    // becomes 3.
                    EventBus.getDefault().post(new SendTieZi(true, Integer.parseInt(mSelectLabel)));
                    Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.publish_success), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // Result code 1002 with an empty intent lets the caller detect a successful
                    // post.
                    setResult(1002, intent);
                    finish();
                } else {
                    hideloading();
                    Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    private void requestQiniuYunToken() {
        HashMap<String, String> map = new HashMap<String, String>();
        // The token request sends an empty parameter map.
        PostUtil.post(PublishActivity.this, URL.GET_QINIUYUN_TOKEN, map, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                hideloading();
                e.printStackTrace();
                hideloading();

                Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                FileUtils.deleteAllInDir(getPath());
            }

            @Override
            public void onResponse(String response) {
                int status = JsonUtils.getStatus(response);
                if (status == 1) {
                    // The loading dialog stays up through the uploads, so publish and the photo
                    // grid take no tap until the batch has ended and hidden it.
                    String data = JsonUtils.getData(response);
                    // The token sits in the token field of the response's data object.
                    String string = JsonUtils.getData(data, "token");

                    try {
                        // token为逗号分隔的加密字节，用私钥解密
                        String msg = new String(string);
                        // The token arrives as comma-separated signed byte values, e.g.
                        // "12,-5,100" becomes {12, -5, 100}. Each value must fit -128..127, or
                        // parseByte throws and the catch below ends the attempt as a failure.
                        String[] split = msg.split(",");
                        byte[] result = new byte[split.length];
                        for (int i = 0; i < split.length; i++) {
                            result[i] = Byte.parseByte(split[i]);
                        }

                        // Decrypts the parsed bytes with RSAUtils.decryptByPrivateKey2 and the key
                        // literal. The plaintext becomes a String in the platform default charset.
                        // Any exception goes to the catch below and ends the attempt.
                        byte[] decryptByPrivateKey = RSAUtils.decryptByPrivateKey2(result, "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgGIUyWYMG3qaMN1jldJXRrFpj+byBBecIyrqSvc0tTfIw+L+8XfvOTR9YUGyj8LIatl5d/BhnQ4xtgQteUxJy6u0Ox1MSVhIzBc6ILHEwLVfEGtv3jDFrCgtXsA2LYKQ+jCTgdiyg7Lp/BqVNUdOnrCX+OKCLeR94QR9UidjBSOGaueB/HCGvQDEAIKeLMHqa/4N1q/0/0J/WEiSY6uFHL89SX3qOJBtycJMyhw5mwLjhNCd3PDIDThNwxeHiL02cFdYlXFVGDuP78atO3sKlnPDYUTpga/gLMQ8CawnQVGd09ND9Ch5mYcfgldsQ1hDmDHmb7lFrgCKAKFbTlKlDV3Nyha4Rc7Ts9a0FNGj1JWIXF4nYE+zyXdp68RKIr0sa1Meoup8dmov3de4GQs0HeqvQ+n6mbGVs2Xfuedv0OYgpauOPvwHJA4jIh0HLKYR/rEHjRF0l3mY9m+N5NoZbjly/RsAlrUn1aFBnpKfLdupXchWJHSjNoYytQlSraYcaj41F1Ybr9se2/v71mvKm2RgEjQtxTSkQ4APrz43PVBTgHw6j/3T8uxQLJriFmaVN2jLFcZ1mnUW1UIh1/+ys9p3sUpTXp7P/AC3jMsNg2b54rW3f7ohXPIGZUhZ/52A7xiThOU0LRfRUfvMLnE+pbhltFVSN6xLMmNfshqxxS5WkWv210lWp1xbM34RI2Q6A+KCqazP6KY1eoUMQXuER9zBDKxKgE+pUSdFafMedmPvgxT75PXQIsqwvcjaIRC4d+TNiSmGWXCFoSt5+2YpXAWrVs11uCs/GrjB6MD");
                        String s = new String(decryptByPrivateKey);

                        mToken = s;
                    } catch (Exception e) {
                        hideloading();
                        Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                        FileUtils.deleteAllInDir(getPath());
                        return;
                    }

                    // 上传图片
                    requestUploadFile();
                } else {
                    hideloading();
                    Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                    FileUtils.deleteAllInDir(getPath());
                }
            }
        }, this);
    }

    private void requestUploadFile() {
        // Cleared and reset at the start of each batch so results from an earlier attempt do not
        // count.
        listReusltImgs.clear();
        mSuccessTimes = 0;
        mFailTimes = 0;

        // Timeouts are 90 seconds for both connect and response, over HTTPS, with concurrent
        // resumable upload in 3 tasks and a fixed zone.
        com.qiniu.android.storage.Configuration.Builder configBuilder = new com.qiniu.android.storage.Configuration.Builder();
        configBuilder.connectTimeout(90);
        configBuilder.useHttps(true);
        configBuilder.useConcurrentResumeUpload(true);
        configBuilder.concurrentTaskCount(3);
        configBuilder.responseTimeout(90);
        configBuilder.zone(com.qiniu.android.common.FixedZone.zone0);
        com.qiniu.android.storage.Configuration config = configBuilder.build();

        // One manager per batch. All puts start inside the loop without waiting, and their
        // callbacks arrive later in any order.
        UploadManager uploadManager = new UploadManager(config);
        for (int i = 0; i < compressListImgs.size(); i++) {
            String path = compressListImgs.get(i);

            File imgFile = new File(path);
            String fileName = imgFile.getName();
            // Takes the text after the last dot, e.g. "a.b.jpg" gives "jpg". A name with no dot
            // gives lastIndexOf -1, so the whole name is used.
            String subfix = fileName.substring(fileName.lastIndexOf(".") + 1);      // 图片后缀

            // A UUID without dashes is 32 hex characters, e.g. 32 hex digits plus ".jpg". This
            // random key is the stored object name, so repeated file names do not collide.
            String uuidFileName = UUID.randomUUID().toString().replace("-", "") + "." + subfix;
            uploadManager.put(path, uuidFileName, mToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        // The key echoed back by the upload callback builds the public URL.
                        listReusltImgs.add(URL.BASE_IMG_URL + key);
                        mSuccessTimes++;
                    } else {
                        mFailTimes++;
                    }

                    // The batch ends when the callbacks seen match the photo count. With 3 photos,
                    // 2 successes and 1 failure, the third callback makes the sum 3 and takes the
                    // failure branch. Only 3 successes lead to publish.
                    if (mSuccessTimes + mFailTimes == listImgs.size()) {
                        if (mSuccessTimes == listImgs.size() && mFailTimes == 0) {
                            requestPublish();
                        } else {
                            hideloading();
                            Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                            FileUtils.deleteAllInDir(getPath());
                        }
                    }
                }
            }, null);
        }
    }

    private String getPath() {
        // Fixed image subfolder under external storage, ending in a slash. mkdirs creates it if
        // missing and does nothing if it already exists.
        String path = Environment.getExternalStorageDirectory() + "/kwmmoto/image/";
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> listTemps = null;

        // The picker is opened with no preselected photos and a limit of the remaining slots, so
        // appending its result keeps the total within MAX. For example, 4 chosen photos leave 5
        // slots.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if (data == null) {
                return;
            }
            listTemps = data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS");
            if (listTemps == null || listTemps.size() <= 0) {
                return;
            }
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            listTemps = data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS");
            if (listTemps != null && listTemps.size() > 0) {
                listImgs.clear();
            } else {
                return;
            }
        } else {
            return;
        }

        listImgs.addAll(listTemps);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 拍照或选择相册图片
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    public void addPhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Remaining slots, e.g. 9 - 4 = 5, limit how many the picker lets the user choose.
            int remainCount = MAX - listImgs.size();

            BGAPhotoPickerActivity.IntentBuilder intentBuilder = new BGAPhotoPickerActivity.IntentBuilder(this);
            Intent photoPickerIntent = intentBuilder.cameraFileDir(takePhotoDir)
                    .maxChooseCount(remainCount)
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            // Shown when either permission is missing. Only the right button starts the system
            // request; the left button just closes the dialog.
            customDialog = new CustomDialog(this, "感谢您下载摩托车驾考题库，为了给您提供更好的体验，建议您自行开起访问手机上的照片及文件权限，开起后便于为您提供选择图片功能!",
                    "知道了", true, true, "摩托车驾考申请获取权限");
            customDialog.show();
            customDialog.setOnDialogListener(new CustomDialog.DialogListener() {
                @Override
                public void onLeftButton() {
                }

                @Override
                public void onRightButton() {
                    EasyPermissions.requestPermissions(PublishActivity.this, getResources().getString(R.string.select_photo_permission), PRC_PHOTO_PICKER, perms);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only denials of the photo permission request show the toast.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, getResources().getText(R.string.select_photo_permission_no), Toast.LENGTH_SHORT).show();
        }
    }
}
