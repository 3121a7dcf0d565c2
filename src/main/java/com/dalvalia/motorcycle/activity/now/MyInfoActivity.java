/*
 * Shows the signed-in user's profile and posts each edited item to the server. onCreate loads the
 * profile through getUserInfo, and row clicks in onViewClicked lead to an editor, a sex dialog, a
 * city picker or the photo picker. Results return in onActivityResult. For a picked photo, the
 * avatar is previewed and requestQiniuYunToken fetches and decrypts an upload token into mToken.
 * UpLoadImg then sends the file to Qiniu storage, and upLoad posts the resulting URL.
 * mTempPhotoPath carries the chosen path between these steps, and every change is posted as one
 * key/value pair.
 */
package com.dalvalia.motorcycle.activity.now;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.bumptech.glide.Glide;
import com.dalvalia.motorcycle.CitySelect.CityPickerActivity;
import com.dalvalia.motorcycle.CitySelect.bean.City;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.FileUtils;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.RSAUtils;
import com.dalvalia.motorcycle.utils.Utils;
import com.dalvalia.motorcycle.view.CustomDialog;
import com.dalvalia.motorcycle.view.SelectDialog;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * @Description: 修改用户信息
 */
public class MyInfoActivity extends BaseActivity {
    /**
     * Request code for the photo picker. onActivityResult accepts a photo only when this code
     * comes back with RESULT_OK.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Paths returned by the picker, replaced on each pick. Only the first entry is previewed and
     * uploaded.
     */
    private List<String> mTempPhotoPath = new ArrayList<>();
    /**
     * Permission request code. addPhoto's annotation uses it so the method runs again once storage
     * permission is granted.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Kept so onDestroy can dismiss the permission explanation dialog.
     */
    private CustomDialog customDialog;
    private SelectDialog selectDialog;
    private File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "kwmmoto");
    /**
     * Empty until requestQiniuYunToken decrypts a token; UpLoadImg runs only after a token is
     * decrypted.
     */
    private String mToken="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        // Binding must follow setContentView, because getUserInfo's callback writes into the bound
        // views.
        ButterKnife.bind(this);
        getUserInfo();
        titleText.setText("用户信息");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed and dropped here.
        if (customDialog != null){
            customDialog.dismiss();
            customDialog = null;
        }
    }

    /**
     * Uploads the first picked photo to Qiniu using mToken, then hands its address to upLoad under
     * the key pic. It relies on requestQiniuYunToken having filled both mTempPhotoPath and mToken.
     */
    private void UpLoadImg(){
        Configuration.Builder builder = new Configuration.Builder();
        builder.connectTimeout(90);
        builder.useHttps(true);
        builder.useConcurrentResumeUpload(true);
        builder.concurrentTaskCount(1);
        builder.responseTimeout(90);
        // 设置上传区域
        builder.zone(com.qiniu.android.common.FixedZone.zone0);
        Configuration config = builder.build();
        UploadManager uploadManager = new UploadManager(config);
        String filePath = mTempPhotoPath.get(0);
        File imageFile = new File(filePath);
        String oldFileName = imageFile.getName();
        // The extension is the text after the last dot: IMG_01.jpg gives jpg, so the stored name
        // is 32 hex characters plus .jpg. With no dot, lastIndexOf returns -1 and the whole name
        // becomes the extension.
        String extension = oldFileName.substring(oldFileName.lastIndexOf(".") + 1);
        String newFileName = UUID.randomUUID().toString().replace("-", "")
                + "."
                +extension;
        uploadManager.put(filePath, newFileName, mToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo response, JSONObject res) {
                        // On success, the storage key is appended to URL.BASE_IMG_URL to form the
                        // avatar address. On failure, only the loading indicator is hidden and the
                        // server profile stays unchanged.
                        if (response.isOK()) {
                            String imgUrl = URL.BASE_IMG_URL + key;
                            upLoad("pic", imgUrl);
                        } else {
                            hideloading();
                        }
                    }
                }, null);
    }
    /**
     * Returns the external-storage image folder, creating it if needed. Failure paths empty this
     * folder to drop temporary photos.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/kwmmoto/image/";
        File file = new File(path);
        file.mkdirs();// 创建文件夹
        return path;
    }
    /**
     * Fetches the profile with an empty parameter map. A network error shows a toast and closes
     * the activity. Status 1 fills the name, brief, sex, city and avatar views.
     */
    private void getUserInfo() {
        PostUtil.get(this,
                URL.GET_USER_INFO,
                new HashMap<String, String>(),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        showtoast("获取用户信息失败");
                        finish();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (JsonUtils.getStatus(response) == 1) {
                            if (!response.isEmpty()) {
                                User user = JsonUtils.getJson(JsonUtils.getData(response), User.class);
                                if (user != null) {
                                    tvName.setText(user.getName());
                                    tvBrief.setText(user.getDesc());
                                    tvSex.setText(Utils.getSex(user.getSex()));
                                    tvLocation.setText(user.getCity());
                                    // The avatar is loaded only when the profile carries an image
                                    // address; otherwise the layout's default stays.
                                    if (!TextUtils.isEmpty(user.getImg())) {
                                        GlideUtils.into(MyInfoActivity.this, user.getImg(), ivAvatar);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Dispatches every clickable row by view id. Name and brief open Edit1Activity with a title,
     * the current trimmed text and the key name or desc. Location starts the city picker with
     * request code 99, which onActivityResult matches.
     */
    @OnClick({R.id.leftbtn, R.id.rl_avatar, R.id.rl_name, R.id.rl_sex, R.id.rl_location, R.id.rl_brief})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftbtn:
                finish();
                break;
            case R.id.rl_avatar:
                addPhoto();
                break;
            case R.id.rl_name:
                Edit1Activity.start(this, "昵称", tvName.getText().toString().trim(),"name");
                break;
            case R.id.rl_sex:
                selectDialog = new SelectDialog(this);
                selectDialog.show();
                // The callback updates the label immediately and then posts the chosen position as
                // text; for example, position 1 is sent as 1.
                selectDialog.setOnClickListener((text, position) -> {
                    tvSex.setText(text);
                    upLoad("sex", String.valueOf(position));
                });
                break;
            case R.id.rl_location:
                startActivityForResult(new Intent(this, CityPickerActivity.class), 99);
                break;
            case R.id.rl_brief:
                Edit1Activity.start(this, "个人简介", tvBrief.getText().toString().trim(),"desc");
                break;
            default:
                break;
        }
    }

    /**
     * Opens the single-photo picker when storage write permission is held. Otherwise it shows an
     * explanation dialog whose right button requests the permission. The annotation lets
     * EasyPermissions call this method again once PRC_PHOTO_PICKER is granted.
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    public void addPhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            BGAPhotoPickerActivity.IntentBuilder builder = new BGAPhotoPickerActivity.IntentBuilder(this);
            // Only one photo can be chosen, which matches UpLoadImg using just the first path.
            builder.maxChooseCount(1);
            builder.selectedPhotos(null);
            builder.pauseOnScroll(false);
            startActivityForResult(builder.build(), RC_CHOOSE_PHOTO);

        } else {
            customDialog = new CustomDialog(this,
                    "感谢您下载摩托车驾考，为了给您提供更好的体验，建议您自行开起访问手机上的照片及文件权限，开起后便于为您提供更换头像功能!",
                    "知道了", true,true
                    ,"摩托车驾考申请获取权限");
            customDialog.show();
            customDialog.setOnDialogListener(new CustomDialog.DialogListener() {
                // The left button does nothing, so no permission is requested and the picker stays
                // closed.
                @Override
                public void onLeftButton() {
                }
                @Override
                public void onRightButton() {
                    EasyPermissions.requestPermissions(MyInfoActivity.this,
                            getResources().getString(R.string.select_photo_permission),
                            PRC_PHOTO_PICKER,
                            perms
                    );
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. A cancelled pick leaves mTempPhotoPath and the avatar unchanged.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            if (data == null) {
                return;
            }
            List<String> imgList = data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS");
            if (imgList != null && imgList.size() > 0) {
                mTempPhotoPath.clear();
                mTempPhotoPath.addAll(imgList);
                // The avatar shows the local file before any upload, so it changes even if the
                // token request or the upload later fails.
                Glide.with(this).load(mTempPhotoPath.get(0)).into(ivAvatar);
                requestQiniuYunToken();
            }
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            List<String> photos = data.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS");
            if (photos != null && photos.size() > 0) {
                mTempPhotoPath.clear();
                mTempPhotoPath.addAll(photos);
                Glide.with(this).load(mTempPhotoPath.get(0)).into(ivAvatar);
                requestQiniuYunToken();
            }
        }else if (requestCode == 99){
            if (data != null) {
                // The city picker returns a serialized City. Its name is shown and its id is
                // posted under the key city.
                City city = (City) data.getSerializableExtra("city");
                tvLocation.setText(city.getName());
                upLoad("city",String.valueOf(city.getId()));
            }
        }else if (requestCode==888){
            if (data != null) {
                String key = data.getStringExtra("nameKey");
                String text = data.getStringExtra("name");
                if (Objects.equals(key,"name")){
                    tvName.setText(text);
                }else {
                    tvBrief.setText(text);
                }
            }
        }
    }
    /**
     * Requests an upload token with an empty body. On status 1, the data's token field holds
     * comma-separated signed byte values, which are parsed and decrypted into mToken before
     * UpLoadImg runs. Any failure shows publish_fail and empties the temporary image folder.
     */
    private void requestQiniuYunToken() {
        HashMap<String, String> params = new HashMap<String, String>();
        PostUtil.post(this, URL.GET_QINIUYUN_TOKEN, params, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                hideloading();
                e.printStackTrace();
                hideloading();
                Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                //在这里清理缓存的临时照片
                FileUtils.deleteAllInDir(getPath());
            }

            @Override
            public void onResponse(String response) {
                if (JsonUtils.getStatus(response) == 1) {
                    hideloading();
                    String datas = JsonUtils.getData(JsonUtils.getData(response), "token");
                    byte[] bytes = null;
                    try {
                        // For example, 12,-3,45 becomes the bytes {12, -3, 45}. A value outside
                        // -128..127, a non-number or a missing field throws and lands in the catch
                        // below.
                        String[] strs = datas.split(",");
                        bytes = new byte[strs.length];
                        for (int i = 0; i < strs.length; i++) {
                            bytes[i] = Byte.parseByte(strs[i]);
                        }
                        mToken = new String(RSAUtils.decryptByPrivateKey2(bytes, "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgGIUyWYMG3qaMN1jldJXRrFpj+byBBecIyrqSvc0tTfIw+L+8XfvOTR9YUGyj8LIatl5d/BhnQ4xtgQteUxJy6u0Ox1MSVhIzBc6ILHEwLVfEGtv3jDFrCgtXsA2LYKQ+jCTgdiyg7Lp/BqVNUdOnrCX+OKCLeR94QR9UidjBSOGaueB/HCGvQDEAIKeLMHqa/4N1q/0/0J/WEiSY6uFHL89SX3qOJBtycJMyhw5mwLjhNCd3PDIDThNwxeHiL02cFdYlXFVGDuP78atO3sKlnPDYUTpga/gLMQ8CawnQVGd09ND9Ch5mYcfgldsQ1hDmDHmb7lFrgCKAKFbTlKlDV3Nyha4Rc7Ts9a0FNGj1JWIXF4nYE+zyXdp68RKIr0sa1Meoup8dmov3de4GQs0HeqvQ+n6mbGVs2Xfuedv0OYgpauOPvwHJA4jIh0HLKYR/rEHjRF0l3mY9m+N5NoZbjly/RsAlrUn1aFBnpKfLdupXchWJHSjNoYytQlSraYcaj41F1Ybr9se2/v71mvKm2RgEjQtxTSkQ4APrz43PVBTgHw6j/3T8uxQLJriFmaVN2jLFcZ1mnUW1UIh1/+ys9p3sUpTXp7P/AC3jMsNg2b54rW3f7ohXPIGZUhZ/52A7xiThOU0LRfRUfvMLnE+pbhltFVSN6xLMmNfshqxxS5WkWv210lWp1xbM34RI2Q6A+KCqazP6KY1eoUMQXuER9zBDKxKgE+pUSdFafMedmPvgxT75PXQIsqwvcjaIRC4d+TNiSmGWXCFoSt5+2YpXAWrVs11uCs/GrjB6MD"));
                    } catch (Exception exception) {
                        Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                        FileUtils.deleteAllInDir(getPath());
                        // Returning here stops UpLoadImg from running with an unset or earlier
                        // token.
                        return;
                    }
                    UpLoadImg();
                } else {
                    hideloading();
                    Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                    //在这里清理缓存的临时照片
                    FileUtils.deleteAllInDir(getPath());
                }


            }

        }, this);
    }
    /**
     * Posts one changed item as a JSON object such as {"sex":"1"}; callers use the keys pic, sex
     * and city. The outcome is reported only by a toast.
     */
    public void upLoad(String key,String value) {
        JSONObject object = new JSONObject();
        try {
            object.put(key,value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostUtil.post(this,
                URL.MODIFY_USER_INFO,
                object,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                        showtoast("修改失败");
                        hideloading();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (JsonUtils.getStatus(response) == 1) {
                            showtoast("修改成功");
                        }else showtoast("修改失败");
                    }
                }, this);
    }
}
