/*
 * Shows the user's profile tab: a header built from login state and saved preferences, and study
 * figures for one subject counted from the greenDAO tables. initView binds the views with
 * ButterKnife, registers with EventBus and loads the "kmy" figures; onDestroyView undoes the
 * binding and registration and dismisses dialogs. Each onResume resets the selection to "kmy",
 * redraws the header from preferences and, when logged in, asks the server for user info, which is
 * saved, followed by a VIP lookup, and then the header is redrawn. Clicks open activities, share,
 * switch subject or show a dialog, and entries that need login show the login dialog instead.
 * EventBus events for login success and data updates refresh the header or the figures on the main
 * thread.
 */
package com.dalvalia.motorcycle.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.FeedbackActivity;
import com.dalvalia.motorcycle.activity.MineErrorOrCollectActivity;
import com.dalvalia.motorcycle.activity.MyCommunityActivity;
import com.dalvalia.motorcycle.activity.SettingActivity;
import com.dalvalia.motorcycle.activity.now.MyInfoActivity;
import com.dalvalia.motorcycle.activity.now.OrderListActivity;
import com.dalvalia.motorcycle.activity.now.TranscriptAndLeaderboardActivity;
import com.dalvalia.motorcycle.activity.user.LoginActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseFragment;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.greendao.ExamRecordDao;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.ExamRecord;
import com.dalvalia.motorcycle.mode.IsVipMode;
import com.dalvalia.motorcycle.mode.LoginSuccessInfo;
import com.dalvalia.motorcycle.mode.Moto;
import com.dalvalia.motorcycle.mode.UpdateSuccess;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.DateUtils;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.ShareUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.CustomDialog2;
import com.dalvalia.motorcycle.view.LoginDialog;
import com.dalvalia.motorcycle.view.WeChatrDialog;

import okhttp3.Request;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

@SuppressLint("NewApi")
public class MyFragment extends BaseFragment {


    /**
     * studyData writes these six figures: 1 the practised percentage, 2 the average exam score, 3
     * the note count, 4 the question count, 5 the number of exams, 6 the error count.
     */
    @BindView(R.id.tv_my_fun1)
    TextView tvMyFun1;
    @BindView(R.id.tv_my_fun2)
    TextView tvMyFun2;
    @BindView(R.id.tv_my_fun3)
    TextView tvMyFun3;
    @BindView(R.id.tv_my_fun4)
    TextView tvMyFun4;
    @BindView(R.id.tv_my_fun5)
    TextView tvMyFun5;
    @BindView(R.id.tv_my_fun6)
    TextView tvMyFun6;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.ivVipIcon)
    ImageView ivVipIcon;
    @BindView(R.id.vip2)
    TextView vip2;
    @BindView(R.id.tv_kemuyi)
    TextView mTvKemuyi;
    @BindView(R.id.tv_kemusi)
    TextView mTvKemuSi;
    @BindView(R.id.lin1)
    View lin1;
    Unbinder unbinder;
    /**
     * Replaced by each showCustomerDialog call; onDestroyView dismisses whichever one was created
     * last.
     */
    private CustomDialog2 customerDialog;

    /**
     * Login prompt from showDialog; it is set to null after dismissal in onDestroyView.
     */
    private LoginDialog dialog;
    /**
     * Null until initView assigns it, so studyData can only run after initView.
     */
    private MotoDao oneLevelExamDao = null;
    /**
     * Remembers the selected subject tab, so upDate reloads the same subject instead of falling
     * back to "kmy".
     */
    private boolean iskKmy = true;
    private WeChatrDialog weChatrDialog;

    /**
     * Rebuilds the header from preferences alone, with no network call, so it can run both in
     * onResume and after each server response.
     */
    private void initUserInfo() {


        final User user = SpUtils.getUserInfo(getActivity());

        // Logged in: without a saved user name the header shows the phone as the account and a
        // default avatar; with one, it shows that name and the saved image and hides the account
        // line.
        if (SpUtils.getLoginState(getActivity())) {

            if (TextUtils.isEmpty(SpUtils.getUserName(getActivity()))) {
                tvDesc.setText("摩托车驾考题库");
                tvAccount.setText("（账号：" + SpUtils.getPhone(getActivity()) + "）");
                userName.setText("摩托车驾考");
                mIvHead.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.touxiang11));
                if (SpUtils.getBasisVip(getActivity())) {
                    ivVipIcon.setImageResource(R.mipmap.icon_my_vip);
                } else {
                    ivVipIcon.setImageResource(R.mipmap.icon_not_vip);
                }
            } else {
                if (SpUtils.getBasisVip(getActivity())) {
                    ivVipIcon.setImageResource(R.mipmap.icon_my_vip);
                } else {
                    ivVipIcon.setImageResource(R.mipmap.icon_not_vip);
                }
                userName.setText(SpUtils.getUserName(getActivity()));
                tvDesc.setText("摩托车驾考题库");
                tvAccount.setVisibility(View.GONE);
                GlideUtils.intoWithCircle(getActivity(), SpUtils.getUserImg(getActivity()), mIvHead);
            }

            // The saved User object has the last say: each non-empty image, name or description
            // replaces what the branch above set.
            if (user.getImg() != null && !TextUtils.isEmpty(user.getImg())) {
                GlideUtils.intoWithCircle(getActivity(), user.getImg(), mIvHead);

            }

            if (user.getName() != null && !TextUtils.isEmpty(user.getName())) {
                userName.setText(user.getName());

            }

            if (user.getDesc() != null && !TextUtils.isEmpty(user.getDesc())) {
                tvDesc.setText(user.getDesc());
            }


        } else {
            // Logged out: prompt texts, a default avatar and the non-VIP icon, whatever VIP flag
            // is stored.
            tvDesc.setText("注册登录，获取VIP题库");
            userName.setText("立即登录");
            tvAccount.setVisibility(View.GONE);
            mIvHead.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.home_me_icon));
            ivVipIcon.setImageResource(R.mipmap.icon_not_vip);

        }
    }


    @SuppressLint("SetTextI18n")
    private void studyData(String kmytype) {
        // Rows of this subject whose Start is 1 or 3. A row with Start 3 also matches the error
        // query below (2 or 3), so it counts in both figures.
        QueryBuilder<Moto> builder = oneLevelExamDao.
                queryBuilder().where(MotoDao.Properties.Kmtype.eq(kmytype),
                oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(1), MotoDao.Properties.Start.eq(3)));
        List<Moto> notes = builder.list();

        List<Moto> errors = oneLevelExamDao.
                queryBuilder().where(MotoDao.Properties.Kmtype.eq(kmytype),
                oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(2), MotoDao.Properties.Start.eq(3))).list();

        // Loads every row of the subject only to take the list size.
        int questionCount = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(kmytype)).list().size();
        int errorCount = errors.size();


        int noteCount = notes.size();
        // 刷题数
        int practisedCount = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(kmytype),
                MotoDao.Properties.Practice_times.gt(0)).list().size();
        // 刷题率
        int practisedPercent = (int) ((float) practisedCount / questionCount * 100);
        // The percentage is truncated: 37 of 120 practised gives 30.83, shown as 30%. With no rows
        // for the subject, 0/0 in float is NaN and the int cast turns it into 0, so the tab shows
        // 0%.
        tvMyFun1.setText(practisedPercent + "%");
        tvMyFun3.setText(String.valueOf(noteCount));
        tvMyFun4.setText(String.valueOf(questionCount));
        tvMyFun6.setText(String.valueOf(errorCount));
        // 模拟考试成绩
        int examnumber = 0;
        int average = 0;
        int chenji = 0;
        // Exam records are filtered on Km with the same subject string, so "kmy" or "kms" selects
        // both the questions and the exam history.
        List<ExamRecord> examRecords = AppApplication.getDaoSession().getExamRecordDao().queryBuilder().
                where(ExamRecordDao.Properties.Km.eq(kmytype)).list();
        // With no records, both the exam count and the average stay 0, and the division below is
        // never reached.
        if (examRecords != null && examRecords.size() > 0) {
            examnumber = examRecords.size();
            for (int i = 0; i < examRecords.size(); i++) {
                chenji = chenji + examRecords.get(i).getScore();
            }
            // Integer division drops the remainder: scores 90, 85 and 78 add up to 253 and give an
            // average of 84.
            average = chenji / examnumber;
        }

        tvMyFun5.setText(String.valueOf(examnumber));
        tvMyFun2.setText(String.valueOf(average));

    }


    /**
     * Fetches the VIP qualification and stores it in preferences. Nothing is redrawn here, so a
     * new value appears on the next initUserInfo.
     */
    public void getIsVip() {

        HashMap<String, String> valuePairs = new HashMap<>();

        valuePairs.put("applyType", "华之摩托");
        PostUtil.get(getActivity(), URL.GET_VIP_QUALIFICATIONS, valuePairs, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                // Only status 1 with a parsable body stores anything; any other status or a
                // request error leaves the saved VIP data as it was.
                if (JsonUtils.getStatus(response) == 1) {

                    IsVipMode isVipMode = JsonUtils.getJson(JsonUtils.getData(response), IsVipMode.class);

                    if (isVipMode != null) {
                        SpUtils.saveVip(isVipMode.getType(), getActivity());
                        SpUtils.savemtcviptime(isVipMode.getStopTime(), getActivity());
                    }
                }
            }
        });
    }

    /**
     * Runs only while logged in (see onResume). It refreshes the saved user info and VIP state and
     * then redraws the header.
     */
    public void getUserInfo() {

        HashMap<String, String> valuePairs = new HashMap<>();

        PostUtil.get(getActivity(), URL.GET_USER_INFO_URL, valuePairs, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response) {
                // Nothing can be stored once the fragment has left its activity.
                if (getActivity() == null) return;
                int status = JsonUtils.getStatus(response);
                if (status == 1) {
                    // The VIP lookup is started only after the user info is saved successfully.
                    SpUtils.saveUserInfo(JsonUtils.getData(response), getActivity());
                    getIsVip();
                } else if (status == -4 || status == -2) {
                    // Statuses -4 and -2 reset the stored VIP type to 0 and show the server's
                    // message; -3 only shows the message. Any other status leads straight to the
                    // redraw below.
                    SpUtils.saveVip(0, getActivity());
                    showtoast(JsonUtils.getInfo(response));
                } else if (status == -3) {
                    showtoast(JsonUtils.getInfo(response));
                }
                // Runs for every status while the views are bound, so the header always reflects
                // whatever is in preferences after this response.
                if (tvDesc != null) initUserInfo();
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The EventBus registration here is paired with the unregister in onDestroyView; register
        // needs the @Subscribe methods declared below.
        View view = inflater.inflate(R.layout.my_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        initView(view);

        return view;
    }

    public void initView(View view) {

        lin1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        line2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The DAO has to be assigned before the first studyData call, which queries it.
        oneLevelExamDao = AppApplication.getDaoSession().getMotoDao();
        studyData("kmy");
    }

    @OnClick({R.id.rl_setting, R.id.rl_feedback,
            R.id.tv_share_weixinpengyou, R.id.tv_share_weixing, R.id.tv_qq, R.id.tv_qqzone, R.id.tv_kemuyi, R.id.tv_kemusi, R.id.rl_user, R.id.vip2, R.id.vip1, R.id.vip3, R.id.rl_my_order, R.id.rl_post, R.id.rl_customer1})
    @SuppressLint("NewApi")
    public void onClick(View view) {

        // _class stays null for the share, subject tab, record and customer buttons, so only the
        // navigation cases reach goToActivity.
        Class _class = null;
        switch (view.getId()) {
            case R.id.rl_setting:
                _class = SettingActivity.class;
                break;
            case R.id.rl_feedback:
                _class = FeedbackActivity.class;
                break;
            case R.id.vip3:
                _class = TranscriptAndLeaderboardActivity.class;
                break;
            case R.id.tv_share_weixing:
                ShareUtils.shareWeixin(getActivity());
                break;
            case R.id.tv_share_weixinpengyou:
                ShareUtils.shareWeixinPengyou(getActivity());
                break;
            case R.id.tv_qq:
                ShareUtils.shareQQ(getActivity());
                break;
            case R.id.tv_qqzone:
                ShareUtils.shareQzon(getActivity());
                break;
            case R.id.vip1:
                // vip1 and vip2 open the same activity with 1 or 2 as its mode.
                MineErrorOrCollectActivity.start(getActivity(), 1);
                break;
            case R.id.vip2:
                MineErrorOrCollectActivity.start(getActivity(), 2);
                break;
            case R.id.tv_kemuyi:
                // The figures are reloaded before the flag and tab styling change, and the styling
                // matches what onResume applies.
                studyData("kmy");
                iskKmy = true;
                mTvKemuSi.setBackgroundResource(0);
                mTvKemuyi.setBackgroundResource(R.mipmap.icon_my_select_bg1);
                mTvKemuyi.setTextColor(getResources().getColor(R.color.white));
                mTvKemuSi.setTextColor(getResources().getColor(R.color.color008cff));
                break;
            case R.id.tv_kemusi:
                studyData("kms");
                iskKmy = false;
                mTvKemuSi.setBackgroundResource(R.mipmap.icon_my_select_bg1);
                mTvKemuyi.setBackgroundResource(0);
                mTvKemuyi.setTextColor(getResources().getColor(R.color.color008cff));
                mTvKemuSi.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.rl_my_order:

                // The order, profile and post entries open their screen only when logged in;
                // otherwise the login dialog is shown and the method returns without navigating.
                if (SpUtils.getLoginState(getActivity())) {
                    _class = OrderListActivity.class;
                } else {
                    showDialog();
                    return;
                }

                break;
            case R.id.rl_user:

                if (SpUtils.getLoginState(getActivity())) {
                    _class = MyInfoActivity.class;
                } else {
                    showDialog();
                    return;
                }

                break;

            case R.id.rl_post:
                if (SpUtils.getLoginState(getActivity())) {
                    _class = MyCommunityActivity.class;
                } else {
                    showDialog();
                    return;
                }
                break;


            case R.id.rl_customer1:
                // Returns directly, because the dialog replaces any navigation.
                showCustomerDialog("100000000");
                return;
        }
        if (_class != null) {
            goToActivity(_class);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation is left to BaseFragment; the annotated fields are then bound to the view it
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (weChatrDialog != null) {
            weChatrDialog.dismiss();
            weChatrDialog.cancel();
        }

        // ButterKnife's unbind sets the bound fields to null. The tvDesc check in getUserInfo's
        // callback depends on this once the view is gone.
        unbinder.unbind();
        // Unregistering stops login and update events from reaching handlers that write to views.
        EventBus.getDefault().unregister(this);
        if (customerDialog != null) {
            customerDialog.dismiss();
            customerDialog.cancel();
        }

        // Only this dialog field is cleared after dismissal; the other dialogs keep their
        // references.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginSuccessInfo info) {
        if (info.isSuccessful()) {
            if (SpUtils.getLoginState(getActivity())) {

                if (TextUtils.isEmpty(SpUtils.getUserName(getActivity()))) {
                    tvDesc.setText("摩托车驾考题库");
                    tvAccount.setText("（账号：" + SpUtils.getPhone(getActivity()) + "）");
                    mIvHead.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.touxiang11));
                } else {

                    tvAccount.setText(SpUtils.getUserName(getActivity()));

                    tvDesc.setText("摩托车驾考题库");

                    GlideUtils.intoWithCircle(getActivity(), SpUtils.getUserImg(getActivity()), mIvHead);

                }

                if (SpUtils.getBasisVip(getActivity())) {
                    /* 驾考的VIP */
                    if (!TextUtils.isEmpty(DateUtils.getFormatDate(SpUtils.getmtcviptime(getActivity())))) {

                    }
                }


            } else {
                tvDesc.setText("注册登录，获取VIP题库");
                tvAccount.setText("立即登录");
                mIvHead.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.home_me_icon));

            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // This also writes the exam figures, tvMyFun5 and tvMyFun2, for "kmy", the subject that is
        // highlighted.
        studyData("kmy");
        iskKmy = true;
        // Resets the tab styling so the highlighted tab matches the "kmy" figures just loaded.
        mTvKemuSi.setBackgroundResource(0);
        mTvKemuyi.setBackgroundResource(R.mipmap.icon_my_select_bg1);
        mTvKemuyi.setTextColor(getResources().getColor(R.color.white));
        mTvKemuSi.setTextColor(getResources().getColor(R.color.color008cff));
        // The header is first drawn from saved values; getUserInfo's response redraws it after
        // fresh data is stored.
        initUserInfo();

        if (SpUtils.getLoginState(getActivity())) {
            getUserInfo();
        }
    }

    /**
     * Builds a four-line notice with the given QQ number in the second line. Both buttons only
     * dismiss the dialog.
     */
    public void showCustomerDialog(String qq) {
        String mcontent = "1.工作日客服早上9点到下午6点一直在线，如有疑问请在工作日联系客服。";
        mcontent = mcontent + "\n2.如果点击联系异常，请添加我们的QQ：" + qq + "进行联系。";
        mcontent = mcontent + "\n3.公司邮箱service@contact.example";
        mcontent = mcontent + "\n4.服务电话：" + "000-0000-0000";
        customerDialog = new CustomDialog2(getActivity(), mcontent, "知道了", true);
        customerDialog.setOnDialogListener(new CustomDialog2.DialogListener() {

            @Override
            public void onLeftButton() {
                customerDialog.dismiss();
            }

            @Override
            public void onRightButton() {
                customerDialog.dismiss();
            }
        });
        customerDialog.show();
    }

    @Override
    public void showDialog() {
        // Each call creates a new LoginDialog and replaces the field, so onDestroyView dismisses
        // only the latest one.
        dialog = new LoginDialog(getActivity());
        dialog.setOnDialogListener(new LoginDialog.DialogListener() {
            @Override
            public void onLeftButton() {

                // The left button sends a WeChat authorization request with the snsapi_userinfo
                // scope through the app-wide API and then closes the dialog; nothing in this class
                // waits for its reply.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                AppApplication.getApplication().getWxApi().sendReq(req);

                dialog.dismiss();

            }

            @Override
            public void onRightButton() {
                // The right button opens the regular login screen and then closes the dialog.
                goToActivity(LoginActivity.class);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(UpdateSuccess updateSuccess) {
        // Reloads the figures for the currently selected subject, so an update while "kms" is
        // shown keeps that tab's numbers.
        if (updateSuccess != null) {
            studyData(iskKmy ? "kmy" : "kms");
        }
    }
}
