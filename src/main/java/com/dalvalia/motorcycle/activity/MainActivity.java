/*
 * Main screen: a non-swiping pager of fragments, driven by a bottom tab bar whose state lives in
 * the selected flags of each icon/text pair. onCreate binds views, builds the pager and seeds
 * first-run practice arrays. It then starts three asynchronous requests (product prices, app
 * settings and question-bank updates), whose callbacks save results through SpUtils or write into
 * the local question table. Each resume may ask the server for a coupon and show a red-envelope
 * dialog. A double press of the back key exits, using a static flag that the activity's Timer
 * resets.
 */
package com.dalvalia.motorcycle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvalia.motorcycle.CitySelect.util.GsonUtil;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.now.CouponActivity;
import com.dalvalia.motorcycle.adapter.ExamFragmentAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.Base4Activity;
import com.dalvalia.motorcycle.constant.Constant;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.fragment.ExamFragment;
import com.dalvalia.motorcycle.fragment.MyFragment;
import com.dalvalia.motorcycle.fragment.SignUpFragment;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.Moto;
import com.dalvalia.motorcycle.mode.Moto1;
import com.dalvalia.motorcycle.mode.ProductInfo;
import com.dalvalia.motorcycle.mode.RedBean;
import com.dalvalia.motorcycle.mode.Setting;
import com.dalvalia.motorcycle.mode.UpdateSuccess;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.StatusBarUtil;
import com.dalvalia.motorcycle.view.CustomDialog;
import com.dalvalia.motorcycle.view.NoScrollViewPager;
import com.dalvalia.motorcycle.view.RedEnvelopeDialog;
import com.dalvalia.motorcycle.view.UpdateSubjectDialog;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面
 */
public class MainActivity extends Base4Activity {


    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_tab_icon_1)
    ImageView ivTabIcon1;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.iv_tab_icon_10)
    ImageView ivTabSign;
    @BindView(R.id.tv_baoming)
    TextView tvSignUp;
    @BindView(R.id.iv_tab_icon_11)
    ImageView ivCommunity;
    @BindView(R.id.tv_shequ)
    TextView tvCommunity;
    @BindView(R.id.iv_tab_icon_3)
    ImageView ivTabIcon3;
    @BindView(R.id.tv_my)
    TextView tvMy;
    /**
     * Static, so it is shared by every instance; it is true only during the two-second window
     * after a first back press.
     */
    private static Boolean isQuit = false;
    /**
     * Runs the task that resets isQuit; onDestroy cancels it, which also drops any reset still
     * pending.
     */
    Timer timer = new Timer();
    private ExamFragmentAdapter fragmentAdapter;
    private RedEnvelopeDialog redEnvelopeDialog;
    /**
     * Set once a red-envelope dialog has been shown; onResume reads it to decide whether to query
     * the coupon service again.
     */
    private boolean showRed = false;
    /**
     * Question-update dialog, created only when the update request returns at least one record.
     */
    private UpdateSubjectDialog dialog;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_main);
        // Binding must follow setContentView and come before initView, which uses the bound pager
        // and tab views.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        // The network calls below return later through callbacks, so onCreate does not wait for
        // any of them.
        initView();
        initData();
        getPrice();
        getSettings();
        getUpdateSubject();


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        // Either dialog may still be null if its response never arrived or produced nothing.
        if (redEnvelopeDialog != null) {
            redEnvelopeDialog.dismiss();
            redEnvelopeDialog.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
        }


    }

    /**
     * 处理所点击的tab
     *
     * @param view
     */
    @OnClick({R.id.tab_index, R.id.tab_my, R.id.tab_baoming})
    public void onClick(View view) {
        // Page mapping: tab_baoming goes to page 0 (sign-up), tab_index to page 1 (exam) and
        // tab_my to page 2. Each case selects its own icon/text pair and clears the others, and
        // the community pair is cleared in every case.
        switch (view.getId()) {
            case R.id.tab_index:
                viewPager.setCurrentItem(1);
                ivTabIcon1.setSelected(true);
                tvIndex.setSelected(true);

                ivTabSign.setSelected(false);
                tvSignUp.setSelected(false);
                ivCommunity.setSelected(false);
                tvCommunity.setSelected(false);

                tvMy.setSelected(false);
                ivTabIcon3.setSelected(false);
                break;
            case R.id.tab_my:
                viewPager.setCurrentItem(2);
                ivTabSign.setSelected(false);
                tvSignUp.setSelected(false);
                ivCommunity.setSelected(false);
                tvCommunity.setSelected(false);
                ivTabIcon1.setSelected(false);
                tvIndex.setSelected(false);
                tvMy.setSelected(true);
                ivTabIcon3.setSelected(true);
                break;
            case R.id.tab_baoming:
                viewPager.setCurrentItem(0);
                ivTabSign.setSelected(true);
                tvSignUp.setSelected(true);

                ivCommunity.setSelected(false);
                tvCommunity.setSelected(false);

                ivTabIcon1.setSelected(false);
                tvIndex.setSelected(false);

                tvMy.setSelected(false);
                ivTabIcon3.setSelected(false);
                break;
        }

    }

    // 实现双击回退效果
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a back press at 0 s arms the flag and schedules a reset for 2000 ms later. A
        // second press at 1.5 s finishes and ends the process. A second press at 2.5 s finds the
        // flag reset, so it only shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isQuit == false) {
                isQuit = true;
                Toast.makeText(getBaseContext(), "再按一次退出摩托车驾考题库", Toast.LENGTH_SHORT).show();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the Timer's own thread, not the UI thread.
                        isQuit = false;
                    }
                };
                timer.schedule(task, 2000);
            } else {
                finish();
                // System.exit(0) ends the whole process, not just this activity.
                System.exit(0);
            }
        }
        // Returns false for every key, including back, without calling super.
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see this one instead of the
        // launch intent.
        setIntent(intent);
        String page = intent.getStringExtra("page");
        // The null check comes first because the extra is optional; only the value "goto" switches
        // to page 1 with the same tab state as tab_index.
        if (page != null && page.equals("goto")) {
            viewPager.setCurrentItem(1);
            ivTabIcon1.setSelected(true);
            tvIndex.setSelected(true);
            ivTabSign.setSelected(false);
            tvSignUp.setSelected(false);
            ivCommunity.setSelected(false);
            tvCommunity.setSelected(false);

            tvMy.setSelected(false);
            ivTabIcon3.setSelected(false);


        }
    }

    private void initView() {
        // The order of this list fixes the page indices used by onClick: sign-up 0, exam 1, "my"
        // 2, plus a second MyFragment at index 3.
        List<Fragment> fragmentList = new ArrayList<>();
        SignUpFragment signUpFragment = new SignUpFragment();
        fragmentList.add(signUpFragment);
        ExamFragment examFragment = new ExamFragment();
        fragmentList.add(examFragment);
        MyFragment myFragment = new MyFragment();
        fragmentList.add(myFragment);
        fragmentList.add(new MyFragment());

        fragmentAdapter = new ExamFragmentAdapter(getSupportFragmentManager(), fragmentList);

        // With four pages the limit is 3, so every page stays alive off screen and switching tabs
        // does not recreate fragments.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        viewPager.setAdapter(fragmentAdapter);
        // The app opens on the exam page, so its tab pair is selected here to match.
        viewPager.setCurrentItem(1);
        ivTabIcon1.setSelected(true);
        tvIndex.setSelected(true);
    }


    /**
     * 显示红包
     */
    private void isShowRedEnvelopeDialog() {
        // Nothing is requested while logged out; the request carries the fixed parameters type=1
        // and applyType=3.
        if (SpUtils.getLoginState(this)) {
            HashMap<String, String> paraMap = new HashMap<>();
            paraMap.put("type", String.valueOf(1));
            paraMap.put("applyType", String.valueOf(3));
            PostUtil.get(this, URL.GETDISCOUNT, paraMap, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String response) {
                    // Every response clears the flag read by getLogin; with the check in onResume,
                    // this means that once a dialog has shown, a new query waits until that flag
                    // is set again.
                    if (SpUtils.getLogin(MainActivity.this)) {
                        SpUtils.saveLogin(false, MainActivity.this);
                    }

                    RedBean jsonData = GsonUtil.getBean(JsonUtils.getData(response), RedBean.class);

                    // Only a non-null bean whose isAcquire equals 1 leads to a dialog; any other
                    // value leaves showRed unchanged.
                    if (jsonData != null) {

                        if (jsonData.getIsAcquire() == 1) {
                            showRed = true;
                            redEnvelopeDialog = new RedEnvelopeDialog(MainActivity.this, jsonData.getId(), jsonData.getSum());

                            // The local variable named dialog shadows the update-dialog field, so
                            // this confirmation dialog is not held anywhere and onDestroy does not
                            // dismiss it.
                            redEnvelopeDialog.setRedEnvelopeS(() -> {
                                CustomDialog dialog = new CustomDialog(MainActivity.this, "优惠卷有效期为24小时，请在我的优惠卷中查看。", "取消", "去看看");
                                dialog.setOnDialogListener(new CustomDialog.DialogListener() {
                                    @Override
                                    public void onLeftButton() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRightButton() {
                                        // The right button opens the coupon screen and then closes
                                        // this dialog, while the left button only closes it.
                                        startActivity(new Intent(MainActivity.this, CouponActivity.class));
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            });
                            redEnvelopeDialog.show();

                        }
                    }


                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A query runs on every resume until a dialog has been shown; after that it runs only
        // while the getLogin flag is set.
        if (!showRed || SpUtils.getLogin(this))
            isShowRedEnvelopeDialog();
    }

    private void getPrice() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Requests products of types 1, 2 and 3 in a single call.
        hashMap.put("applyType", "华之摩托");
        hashMap.put("type", "1,2,3");
        PostUtil.get(this, URL.GET_PRODUCT_ARRAY, hashMap, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();

            }

            @Override
            public void onResponse(String response) {
                // Any status other than 1 is ignored, so previously saved products stay as they
                // were.
                if (JsonUtils.getStatus(response) == 1) {
                    List<ProductInfo> productInfoList;
                    productInfoList = new Gson().fromJson(JsonUtils.getData(response), new TypeToken<List<ProductInfo>>() {
                    }.getType());

                    if (productInfoList != null && productInfoList.size() != 0) {
                        for (int i = 0; i < productInfoList.size(); i++) {
                            String s = new Gson().toJson(productInfoList.get(i));
                            // Products are saved one by one under 1-based slots: a list of three
                            // lands in slots 1, 2 and 3. An empty or null list saves nothing.
                            SpUtils.saveProducts(s, MainActivity.this, i + 1);
                        }
                    }


                }

            }
        });

    }

    public void getSettings() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "218");
        params.put("level", "1");
        // Unlike the other requests this one is a POST, and it also passes the activity as an
        // extra final argument.
        PostUtil.post(this, URL.GET_SETTING_URL, params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                if (JsonUtils.getStatus(response) == 1) {
                    Setting s = JsonUtils.getJson(JsonUtils.getData(response), Setting.class);
                    if (s != null) {
                        SpUtils.saveLimitTimes(s.getTimes(), MainActivity.this);
                        SpUtils.saveCommentName(s.getOfficialAccounts(), MainActivity.this);

                        // Each flag is stored as true only when its field equals exactly 1; 0 or
                        // any other value stores false.
                        if (s.getIsCheck() == 1) {
                            SpUtils.saveIsCheck(true, MainActivity.this);
                        } else {
                            SpUtils.saveIsCheck(false, MainActivity.this);
                        }
                        if (s.getIsLimit() == 1) {
                            SpUtils.saveIsLimit(true, MainActivity.this);
                        } else {
                            SpUtils.saveIsLimit(false, MainActivity.this);
                        }

                        if (s.getIsOpenAd() == 1) {
                            SpUtils.saveAd(true, MainActivity.this);
                        } else {
                            SpUtils.saveAd(false, MainActivity.this);
                        }
                    }

                }

            }
        }, this);
    }

    /**
     * 初始化本地缓存数据
     */
    public void initData() {

        // The second first-run flag is read before anything is saved; the plain first-run flag is
        // only cleared here and drives nothing else in this method.
        boolean isFirst = SpUtils.getFirst2(this);
        if (SpUtils.getFirst(this)) {
            SpUtils.saveIsFrist(false, this);
        }
        if (isFirst) {
            try {
                //初始化专项一练习模式数组
                List<Integer> prePos = new ArrayList<>();
                // Twenty zeros form the starting array for each of the five practice-position keys
                // below.
                for (int i = 0; i < 20; i++) {
                    prePos.add(0);
                }
                SpUtils.savePrePoscar1(prePos, this);
                SpUtils.savePrePoscar4(prePos, this);
                SpUtils.savePrePosmtc1(prePos, this);
                SpUtils.savePrePosmtc4(prePos, this);
                SpUtils.savePrePosyct(prePos, this, Constant.czts);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try/catch, so the flag is cleared even if a save throws, and seeding
            // is not retried on the next launch.
            SpUtils.saveIsFrist2(false, this);

        }

    }


    private void getUpdateSubject() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Sends the stored update code, which the update action below sets to one more than the
        // highest version it has applied.
        hashMap.put("version", String.valueOf(SpUtils.getUpdateCode(this)));
        PostUtil.get(this, URL.UPDATESUNJECT, hashMap, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.getStackTrace();
            }

            @Override
            public void onResponse(String response) {
                if (JsonUtils.getStatus(response) == 1) {
                    List<Moto1> versionBeanList = JsonUtils.jsonToArrayList(JsonUtils.getData(response), Moto1.class);

                    MotoDao motoDao = AppApplication.getDaoSession().getMotoDao();
                    // An empty list shows no dialog and leaves the stored update code untouched.
                    if (versionBeanList.size() > 0) {
                        dialog = new UpdateSubjectDialog(MainActivity.this);
                        // All database work happens only when the dialog's update action fires,
                        // not when the response arrives.
                        dialog.setClickUpdate(() -> {
                            int max = 0;
                            int i = 0;

                            // i counts processed records for the progress bar, and max tracks the
                            // highest version seen.
                            for (Moto1 m : versionBeanList) {
                                i++;
                                if (m.getVersion() > max) {
                                    max = m.getVersion();
                                }
                                // Copies every field of the downloaded record into a local Moto
                                // entity with the same id.
                                Moto moto = new Moto();
                                moto.setId(m.getId());
                                moto.setAnswer(m.getAnswer());
                                moto.setCollectTime(m.getCollectTime());
                                moto.setCorrect_count(m.getCorrectCount());
                                moto.setDesc(m.getDesc());
                                moto.setEasylevel(m.getEasyLevel());
                                moto.setError_count(m.getErrorCount());
                                moto.setErrorTime(m.getErrorTime());
                                moto.setImg(m.getImg());
                                moto.setJing_desc(m.getJingDesc());
                                moto.setKmtype(m.getKmType());
                                moto.setLastErrorAnswer(m.getLastErrorAnswer());
                                moto.setNecessary(m.getNecessary());
                                moto.setNewType(m.getNewType());
                                moto.setNum(m.getNum());
                                moto.setPractice_times(m.getPracticeTimes());
                                moto.setSelection(m.getSelection());
                                moto.setSkillDesc(m.getSkillDesc());
                                moto.setStart(m.getStart());
                                moto.setStatus(m.getStatus());
                                moto.setSubjectClassification(m.getSubjectClassification());
                                moto.setSubjectType(m.getSubjectType());
                                moto.setTitle(m.getTitle());
                                moto.setTraining(m.getTraining());
                                moto.setType(m.getType());
                                moto.setVideoMaxUrl(m.getVideoMaxUrl());
                                moto.setVideoPic(m.getVideoPic());
                                moto.setVideoUrl(m.getVideoUrl());

                                // Looks up any existing local row with this record's id.
                                List<Moto> temps = motoDao.queryBuilder().where(MotoDao.Properties.Id.eq(m.getId())).list();

                                // Status rules: a new id is inserted only when its status is 2; an
                                // existing id with status 1 is deleted; an existing id with any
                                // other status replaces the old row. A new id with any status
                                // other than 2 is skipped.
                                if (temps.size() <= 0) {

                                    if (moto.getStatus() == 2) {
                                        motoDao.insert(moto);
                                    }

                                } else {
                                    if (moto.getStatus() == 1) {
                                        // delete receives the freshly built entity, which carries
                                        // the same id as the stored row.
                                        motoDao.delete(moto);


                                    } else {
                                        motoDao.delete(temps.get(0));
                                        motoDao.insert(moto);
                                    }


                                }

                                // Multiplying before dividing keeps integer precision: with 3
                                // records the progress reads 33, 66 and then 100, and the last
                                // step always reaches 100.
                                dialog.setProgress(i * 100 / versionBeanList.size());
                            }

                            // Example: versions 5, 7 and 6 give max 7, so 8 is saved and sent next
                            // time. If every version is 0 or below, max stays 0 and 1 is saved.
                            SpUtils.saveUpdateCoed(max + 1, MainActivity.this);

                            // The dialog is given the post-update row counts for kmtype "kmy" and
                            // "kms".
                            dialog.setAllBean(motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kmy")).list().size(),
                                    motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kms")).list().size());
                            // Posts an UpdateSuccess event on the default EventBus so that
                            // subscribers can reload the question data.
                            EventBus.getDefault().post(new UpdateSuccess());

                        });
                        dialog.show();

                    }

                }
            }
        });
    }
}
