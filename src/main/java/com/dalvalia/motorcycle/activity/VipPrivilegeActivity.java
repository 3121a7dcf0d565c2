/*
 * Shows the member privilege screen: the user's avatar and name at the top, and a RecyclerView of
 * privilege rows whose action buttons depend on the stored VIP level. onCreate binds the views and
 * builds the adapter once; onResume reloads the user header and rebuilds the row list from string
 * arrays, so the adapter must exist before initData runs. Both the label on each row and the
 * result of a tap are chosen by the privilege title text. High-VIP and platinum-VIP flags from
 * SpUtils decide between opening the feature and sending the user to VipActivity2. A SetVip event
 * on the main thread rebinds the rows so the labels follow a changed membership.
 */
package com.dalvalia.motorcycle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.now.AnsweringSkillsVipActivity;
import com.dalvalia.motorcycle.activity.now.Featured200VipActivity;
import com.dalvalia.motorcycle.activity.now.FourDaysSpecialActivity;
import com.dalvalia.motorcycle.activity.now.TestPaperActivity;
import com.dalvalia.motorcycle.activity.now.VideoShowActivity;
import com.dalvalia.motorcycle.adapter.ComViewHolder;
import com.dalvalia.motorcycle.adapter.CommonRecyAdapter;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.mode.EventGotoPage;
import com.dalvalia.motorcycle.mode.PrivilegeMode;
import com.dalvalia.motorcycle.mode.SetVip;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.StatusBarUtil;
import com.dalvalia.motorcycle.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会员特权
 */

public class VipPrivilegeActivity extends BaseActivity {

    /**
     * Number inserted into the customer-service dialog text when a platinum member taps the 专属客服
     * row.
     */
    private static final String CUSTOMER_SERVICE_QQ = "10000001";
    @BindView(R.id.ivVipIcon)
    ImageView ivAvatar;
    @BindView(R.id.tvVipName)
    TextView tvUserName;
    @BindView(R.id.tvVipFun)
    TextView tvVipInfo;
    @BindView(R.id.rv_privilege_list)
    RecyclerView rvPrivilegeList;

    /**
     * Backed by dataList; initData changes that same list in place and then notifies the adapter,
     * so the list reference must not be replaced.
     */
    private CommonRecyAdapter<PrivilegeMode> adapter;
    private List<PrivilegeMode> dataList = new ArrayList<>();
    private CustomDialog customerDialog;
    /**
     * Titles and details from the string arrays, loaded in initData. Click handling reads titles
     * from mTittle by position, so it matches dataList only because both come from the same array
     * in the same order.
     */
    private String[] mTittle;
    private String[] mDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_privilege);
        // Views must be bound before initView and initAdapter touch ivAvatar, tvUserName and
        // rvPrivilegeList.
        ButterKnife.bind(this);
        initView();
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // The adapter is created here, before onResume calls initData, which calls
        // notifyDataSetChanged on it.
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up a name, avatar or VIP change made on another screen;
        // initData rebuilds the list from scratch each time.
        getUserInfo();
        initData();
    }

    private void initView() {
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);

        getUserInfo();
    }

    /**
     * With no stored user nothing is changed. An empty image URL leaves the avatar as it is, and
     * an empty name shows the stored phone wrapped in （账号：…）.
     */
    private void getUserInfo() {
        User user = SpUtils.getUserInfo(this);
        if (user != null) {
            String img = user.getImg();
            if (!TextUtils.isEmpty(img)) {
                GlideUtils.intoWithCircle(this, img, ivAvatar);
            }
            if (!TextUtils.isEmpty(user.getName())) {
                tvUserName.setText(user.getName());
            } else {
                tvUserName.setText("（账号：" + SpUtils.getPhone(this) + "）");
            }
        }
    }

    private void initAdapter() {
        (adapter = new CommonRecyAdapter<PrivilegeMode>(this, dataList, R.layout.list_item_privilege) {

            // Fills one row from its PrivilegeMode, then sets the section header and the action
            // button; the cast holds because setComViewHolder creates this ViewHolder type.
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, PrivilegeMode privilegeMode) {
                super.onBindItem(holder, position, privilegeMode);
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.tvTittle.setText(privilegeMode.getTittle());
                viewHolder.tvDetail.setText(privilegeMode.getDetail());
                viewHolder.ivIconPrivilege.setImageResource(privilegeMode.getIcon());
                // The switch below keys on the title as shown in the TextView, so it only matches
                // titles that equal the array strings exactly.
                String privilege = viewHolder.tvTittle.getText().toString();

                // Section headers sit above rows 0, 5 and 9. Reordering or resizing the privilege
                // array moves these breaks. A recycled row hides the header and divider first.
                viewHolder.viewLine.setVisibility(View.GONE);
                viewHolder.topDesc.setVisibility(View.GONE);
                if (position == 0) {
                    viewHolder.topDesc.setVisibility(View.VISIBLE);
                    viewHolder.topDesc.setText(getResources().getString(R.string.vip_privilege_fun1));
                } else if (position == 5) {
                    viewHolder.viewLine.setVisibility(View.VISIBLE);
                    viewHolder.topDesc.setVisibility(View.VISIBLE);
                    viewHolder.topDesc.setText(getResources().getString(R.string.vip_privilege_fun2));
                } else if (position == 9) {
                    viewHolder.viewLine.setVisibility(View.VISIBLE);
                    viewHolder.topDesc.setVisibility(View.VISIBLE);
                    viewHolder.topDesc.setText(getResources().getString(R.string.vip_privilege_fun3));
                }

                // Defaults are restored before the switch because rows are reused: a row that
                // showed tvReady for 去除广告 would otherwise keep it when rebound to another
                // privilege.
                viewHolder.tvToTest.setVisibility(View.VISIBLE);
                viewHolder.tvReady.setVisibility(View.GONE);
                // 去除广告 and 做题权限 show the ready mark. The three study items get a fixed label. The
                // four high-VIP items show 去学习 or 去开通 depending on getHighVip. 专属客服 shows the
                // ready mark only for platinum members.
                switch (privilege) {
                    case "去除广告":
                        viewHolder.tvToTest.setVisibility(View.GONE);
                        viewHolder.tvReady.setVisibility(View.VISIBLE);
                        break;
                    case "做题权限":
                        viewHolder.tvToTest.setVisibility(View.GONE);
                        viewHolder.tvReady.setVisibility(View.VISIBLE);
                        break;
                    case "考前密卷":
                        viewHolder.tvToTest.setText("去考试");
                        break;
                    case "做题技巧":
                        viewHolder.tvToTest.setText("去学习");
                        break;
                    case "必做200题":
                        viewHolder.tvToTest.setText("去练习");
                        break;
                    case "4天特训":
                        if (SpUtils.getHighVip(VipPrivilegeActivity.this)) {
                            viewHolder.tvToTest.setText("去学习");
                        } else {
                            viewHolder.tvToTest.setText("去开通");
                        }
                        break;
                    case "名师指导":
                        if (SpUtils.getHighVip(VipPrivilegeActivity.this)) {
                            viewHolder.tvToTest.setText("去学习");
                        } else {
                            viewHolder.tvToTest.setText("去开通");
                        }
                        break;
                    case "懒人听题":
                        if (SpUtils.getHighVip(VipPrivilegeActivity.this)) {
                            viewHolder.tvToTest.setText("去学习");
                        } else {
                            viewHolder.tvToTest.setText("去开通");
                        }
                        break;
                    case "科二/三路考视频":
                        if (SpUtils.getHighVip(VipPrivilegeActivity.this)) {
                            viewHolder.tvToTest.setText("去学习");
                        } else {
                            viewHolder.tvToTest.setText("去开通");
                        }
                        break;
                    case "专属客服":
                        if (SpUtils.getPlatinumVip(VipPrivilegeActivity.this)) {
                            viewHolder.tvToTest.setVisibility(View.GONE);
                            viewHolder.tvReady.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.tvToTest.setText("去开通");
                        }
                        break;
                }
            }

            @Override
            public long getItemId(int position) {
                // Uses the position as the stable id that setHasStableIds(true) asks for, so each
                // id only names the same privilege while the arrays keep their order.
                return position;
            }

            @Override
            protected ComViewHolder setComViewHolder(View itemView, int viewType) {
                // Supplies the row holder that onBindItem casts to.
                return new ViewHolder(itemView);
            }
        }).setHasStableIds(true);
        rvPrivilegeList.setLayoutManager(new LinearLayoutManager(this));
        rvPrivilegeList.setAdapter(adapter);
        adapter.setOnItemClickListener(new ComViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // An empty title array makes taps do nothing. Otherwise the title at the tapped
                // position picks the target, mirroring the label choices made in onBindItem.
                if (mTittle.length > 0) {
                    String privilege = mTittle[position];
                    switch (privilege) {
                        // These two rows have no action; they only show the ready mark.
                        case "去除广告":
                            break;
                        case "做题权限":
                            break;
                        case "考前密卷":
                            goToActivity(TestPaperActivity.class);
                            break;
                        case "做题技巧":
                            goToActivity(AnsweringSkillsVipActivity.class);
                            break;
                        case "必做200题":
                            goToActivity(Featured200VipActivity.class);
                            break;
                        case "4天特训":
                            if (SpUtils.getHighVip(VipPrivilegeActivity.this)) {
                                goToActivity(FourDaysSpecialActivity.class);
                            } else {
                                goToActivity(VipActivity2.class);
                            }
                            break;
                        case "名师指导":
                            if (SpUtils.getHighVip(VipPrivilegeActivity.this)) {
                                goToActivity(TeacherGuidanceActivity.class);
                            } else {
                                goToActivity(VipActivity2.class);
                            }
                            break;
                        case "懒人听题":
                            if (SpUtils.getHighVip(VipPrivilegeActivity.this)) {
                                goToActivity(VideoShowActivity.class);
                            } else {
                                goToActivity(VipActivity2.class);
                            }
                            break;
                        case "科二/三路考视频":
                            if (SpUtils.getHighVip(VipPrivilegeActivity.this)) {
                                // For high-VIP members the event is posted before MainActivity is
                                // started with page=goto, and this screen finishes so it is not
                                // left on the back stack.
                                EventGotoPage gotoPage = new EventGotoPage();
                                gotoPage.setMessage("科目二");
                                EventBus.getDefault().post(gotoPage);
                                Intent intent = new Intent(VipPrivilegeActivity.this, MainActivity.class);
                                intent.putExtra("page", "goto");
                                startActivity(intent);
                                finish();
                            } else {
                                goToActivity(VipActivity2.class);
                            }
                            break;
                        case "专属客服":
                            // Platinum members get the dialog with the service number; everyone
                            // else is sent to VipActivity2, like the other locked rows.
                            if (SpUtils.getPlatinumVip(VipPrivilegeActivity.this)) {
                                showCustomerDialog(CUSTOMER_SERVICE_QQ);
                            } else {
                                goToActivity(VipActivity2.class);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * 初始化数据<数据固定好，只是会员状态变化>
     */
    private void initData() {
        // Titles and details are parallel arrays: detail i is paired with title i, so the detail
        // array needs at least as many entries as the title array or the loop throws.
        mTittle = getResources().getStringArray(R.array.vip_privilege);
        mDetail = getResources().getStringArray(R.array.vip_privilege_detail);
        // Clearing first keeps repeated onResume calls from adding the same rows again.
        dataList.clear();

        for (int i = 0; i < mTittle.length; i++) {
            PrivilegeMode privilegeMode = new PrivilegeMode();
            privilegeMode.setTittle(mTittle[i]);
            privilegeMode.setDetail(mDetail[i]);
            // The icon name is built from the ivon_vip_fun format string with a 1-based index, so
            // row 0 uses argument 1 and row 4 uses 5. getIdentifier returns 0 when no mipmap of
            // that name exists.
            int rid = getResources().getIdentifier(getString(R.string.ivon_vip_fun, i + 1), "mipmap", getBaseContext().getPackageName());
            privilegeMode.setIcon(rid);
            dataList.add(privilegeMode);
        }
        // One full refresh after the loop rebinds every row, which also reapplies the current VIP
        // labels.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.rlBack)
    public void onViewClicked() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVip(SetVip setVip) {
        // adapter is null until onCreate has built it, so an early event is ignored.
        if (setVip != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    static class ViewHolder extends ComViewHolder {
        @BindView(R.id.iv_icon_privilege)
        ImageView ivIconPrivilege;
        @BindView(R.id.tv_tittle)
        TextView tvTittle;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.ll_btn)
        LinearLayout llBtn;
        @BindView(R.id.tv_ready)
        TextView tvReady;
        @BindView(R.id.tv_to_test)
        TextView tvToTest;
        @BindView(R.id.viewLine)
        View viewLine;
        @BindView(R.id.TopDesc)
        TextView topDesc;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding fills the eight row fields from itemView so onBindItem can use them
            // directly.
            ButterKnife.bind(this, itemView);
        }
    }

    public void showCustomerDialog(String QQNum) {
        // The dialog text embeds the given number in its second point.
        String customerTxet = "1.工作日客服早上9点到下午6点一直在线，如有疑问请在工作日联系客服。\n2.如果点击联系异常，请添加我们的QQ：" + QQNum + "进行联系。";
        // A new dialog is built on each call and kept in customerDialog so the listener can
        // dismiss it; both buttons only dismiss.
        customerDialog = new CustomDialog(this, customerTxet, "知道了", false);
        customerDialog.setOnDialogListener(new CustomDialog.DialogListener() {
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
}
