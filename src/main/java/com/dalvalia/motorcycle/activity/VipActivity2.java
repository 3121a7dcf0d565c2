/*
 * Reads the three product slots into products, builds the three privilege grids and the comment
 * list, then marks the default slot as selected. selectSlot is the shared state: selectProduct
 * sets it, and the bottom price, the price handed to both payment dialogs and the product id
 * placed in the payment request all read it. Both dialogs report back through payProduct. A coupon
 * picked on another screen comes back through onActivityResult into whichever dialog is showing.
 * The header is redrawn by showUser on every resume and on each SetVip event, so login or
 * membership changes made elsewhere appear without recreating the screen.
 */
package com.dalvalia.motorcycle.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.adapter.ComViewHolder;
import com.dalvalia.motorcycle.adapter.CommonRecyAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.base.BaseWebActivity;
import com.dalvalia.motorcycle.mode.IconPrivilegeMode;
import com.dalvalia.motorcycle.mode.PaySuccess;
import com.dalvalia.motorcycle.mode.ProductInfo;
import com.dalvalia.motorcycle.mode.SetVip;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.mode.VipCommentBean;
import com.dalvalia.motorcycle.utils.DateUtils;
import com.dalvalia.motorcycle.utils.GlideUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.VipCommentUtils;
import com.dalvalia.motorcycle.view.ChoicePaymentDialog;
import com.dalvalia.motorcycle.view.CustomDialog;
import com.dalvalia.motorcycle.view.OpenVipTypeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通会员：三个会员产品（MainActivity 从 GET_PRODUCT_ARRAY 存入的 products1..3：基础版、高级版、铂金版），
 * 所选产品包含的特权（基础、高级、铂金三组，逐级包含），学员评价，以及支付。支付交给微信 SDK；支付结果由
 * WXPayEntryActivity 以 PaySuccess 通知并重新查询会员资格，再以 SetVip 通知刷新。
 */
public class VipActivity2 extends BaseActivity {

    /**
     * Embedded in the notice text built by showCustomerDialog.
     */
    private static final String CUSTOMER_SERVICE_QQ = "10000001";
    /**
     * 选择优惠券的请求码，与 ChoicePaymentDialog、OpenVipTypeDialog 一致
     */
    private static final int REQUEST_COUPON = 404;

    @BindView(R.id.ivVipIcon)
    ImageView ivVipIcon;
    @BindView(R.id.ivMainBaomingKefu)
    ImageView ivMainBaomingKefu;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    @BindView(R.id.tvVipBottomFun)
    TextView tvVipBottomFun;
    @BindView(R.id.tvVip2oldPrice1)
    TextView tvVip2oldPrice1;
    @BindView(R.id.tvVip2oldPrice2)
    TextView tvVip2oldPrice2;
    @BindView(R.id.tvVip2oldPrice3)
    TextView tvVip2oldPrice3;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll_fun3)
    LinearLayout llFun3;
    @BindView(R.id.llBuy1)
    LinearLayout llBuy1;
    @BindView(R.id.llBuy2)
    LinearLayout llBuy2;
    @BindView(R.id.llBuy3)
    LinearLayout llBuy3;
    @BindView(R.id.rlBuy2)
    RelativeLayout rlBuy2;
    @BindView(R.id.tvVipBottomFun1)
    TextView tvVipBottomFun1;
    @BindView(R.id.tvVip2PriceName1)
    TextView tvVip2PriceName1;
    @BindView(R.id.tvVip2Price1)
    TextView tvVip2Price1;
    @BindView(R.id.tvVip2ValidPeriod1)
    TextView tvVip2ValidPeriod1;
    @BindView(R.id.tvVip2PriceName2)
    TextView tvVip2PriceName2;
    @BindView(R.id.tvVip2Price2)
    TextView tvVip2Price2;
    @BindView(R.id.tvVip2ValidPeriod2)
    TextView tvVip2ValidPeriod2;
    @BindView(R.id.tvVip2PriceName3)
    TextView tvVip2PriceName3;
    @BindView(R.id.tvVip2Price3)
    TextView tvVip2Price3;
    @BindView(R.id.tvVip2ValidPeriod3)
    TextView tvVip2ValidPeriod3;
    @BindView(R.id.tvLoginHomeXieyi)
    TextView tvHuiyuan;
    @BindView(R.id.ll_price_info)
    LinearLayout llPriceInfo;

    /**
     * 产品位 1..3，下标 0 不用
     */
    private ProductInfo[] products = new ProductInfo[4];
    /**
     * 当前选中的产品位，默认高级版
     */
    private int selectSlot = 2;
    /**
     * Backing list for commentAdapter; initComments refills it when comments arrive.
     */
    private List<VipCommentBean> commentList = new ArrayList<>();
    private CommonRecyAdapter<VipCommentBean> commentAdapter;
    /**
     * The dialogs are kept in fields so onActivityResult, onPaySuccess and onDestroy can reach
     * them, and each new show replaces the previous reference.
     */
    private ChoicePaymentDialog payDialog;
    private OpenVipTypeDialog openVipTypeDialog;
    private CustomDialog customerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip2);
        ButterKnife.bind(this);
        // Products must be loaded before selectProduct runs at the end of onCreate, because it
        // reads products[selectSlot] for the bottom price.
        initProducts();
        initPrivileges();
        initComments();
        // The agreement link opens the in-app web screen with the url and title extras it reads.
        tvHuiyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipActivity2.this, BaseWebActivity.class);
                intent.putExtra("url", "local");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });
        // Applies the default slot 2, so the first two privilege groups show and the second
        // product's price fills the bottom bar.
        selectProduct(selectSlot);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so coming back from login or payment shows the
        // current name and membership.
        showUser();
    }

    /**
     * 用户信息和会员状态。
     */
    private void showUser() {
        User user = SpUtils.getUserInfo(this);
        // For a logged-in user with stored info, the avatar loads only when an image URL exists,
        // and an empty name falls back to the stored phone number; otherwise a login prompt text
        // is shown.
        if (SpUtils.getLoginState(this) && user != null) {
            if (!TextUtils.isEmpty(user.getImg())) {
                GlideUtils.intoWithCircle(this, user.getImg(), ivVipIcon);
            }
            tvName.setText(!TextUtils.isEmpty(user.getName()) ? user.getName() : SpUtils.getPhone(this));
        } else {
            tvName.setText("点击登录");
        }
        ProductInfo mine = null;
        // Picks the slot whose vipType equals the stored VIP level, and if several match, the last
        // one wins; no match gives the not-a-member text.
        for (int i = 1; i <= 3; i++) {
            if (products[i] != null && products[i].getVipType() == SpUtils.getVipLevel(this)) {
                mine = products[i];
            }
        }
        if (mine == null) {
            tvDesc.setText("您还未开通会员");
        } else {
            // An empty formatted date drops the expiry suffix, leaving only the product name
            // followed by 会员.
            String stopTime = DateUtils.getFormatDate(SpUtils.getmtcviptime(this));
            tvDesc.setText(mine.getName() + "会员" + (TextUtils.isEmpty(stopTime) ? "" : "，有效期至" + stopTime));
        }
    }

    private void initProducts() {
        // Index 0 is null in each array so the indexes line up with the 1-based product slots.
        TextView[] names = {null, tvVip2PriceName1, tvVip2PriceName2, tvVip2PriceName3};
        TextView[] prices = {null, tvVip2Price1, tvVip2Price2, tvVip2Price3};
        TextView[] oldPrices = {null, tvVip2oldPrice1, tvVip2oldPrice2, tvVip2oldPrice3};
        TextView[] periods = {null, tvVip2ValidPeriod1, tvVip2ValidPeriod2, tvVip2ValidPeriod3};
        for (int i = 1; i <= 3; i++) {
            // Each slot reads the product saved under that number and is used directly, so all
            // three must be stored before this screen opens.
            products[i] = SpUtils.getProducts(this, i);
            names[i].setText(products[i].getName());
            prices[i].setText("￥" + products[i].getPrice());
            oldPrices[i].setText("￥" + products[i].getOldPrice());
            // setFlags replaces the paint's flags with strike-through plus anti-alias, so the old
            // price is drawn crossed out.
            oldPrices[i].getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The period is shown in months, so a value of 12 becomes 12个月.
            periods[i].setText(products[i].getValidPeriod() + "个月");
        }
    }

    /**
     * 三组特权取自会员特权页的 vip_privilege：第 0 到 4 项基础会员，5 到 8 项高级会员，第 9 项铂金会员。
     */
    private void initPrivileges() {
        // The ranges below need at least nine titles, and every entry from the tenth onward goes
        // to the third group.
        String[] titles = getResources().getStringArray(R.array.vip_privilege);
        RecyclerView[] lists = {recyclerView, recyclerView2, recyclerView3};
        int[][] ranges = {{0, 5}, {5, 9}, {9, titles.length}};
        // 点开一组特权时用 OpenVipTypeDialog 的对应类型：1 基础，3 高级，4 铂金
        final int[] dialogTypes = {1, 3, 4};
        for (int group = 0; group < 3; group++) {
            List<IconPrivilegeMode> list = new ArrayList<>();
            for (int i = ranges[group][0]; i < ranges[group][1]; i++) {
                IconPrivilegeMode mode = new IconPrivilegeMode();
                mode.setInfo(titles[i]);
                // Icon names come from the ivon_vip_fun format string with the 1-based index, so
                // title i uses icon number i + 1; a name with no matching mipmap gives resource id
                // 0.
                mode.setIcon(getResources().getIdentifier(getString(R.string.ivon_vip_fun, i + 1), "mipmap", getPackageName()));
                list.add(mode);
            }
            CommonRecyAdapter<IconPrivilegeMode> adapter = new CommonRecyAdapter<IconPrivilegeMode>(this, list, R.layout.item_openvip_privilege) {
                @Override
                public void onBindItem(RecyclerView.ViewHolder holder, int position, IconPrivilegeMode item) {
                    PrivilegeHolder privilegeHolder = (PrivilegeHolder) holder;
                    privilegeHolder.ivIcon.setImageResource(item.getIcon());
                    privilegeHolder.tvInfo.setText(item.getInfo());
                }

                @Override
                protected ComViewHolder setComViewHolder(View itemView, int viewType) {
                    return new PrivilegeHolder(itemView);
                }
            };
            // Copied into a final local so each listener keeps its own group; for example, tapping
            // any item in the second grid selects slot 2 and opens the dialog with dialogTypes[1],
            // which is 3.
            final int slot = group + 1;
            adapter.setOnItemClickListener(new ComViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    selectProduct(slot);
                    showOpenVipTypeDialog(dialogTypes[slot - 1]);
                }
            });
            // Four columns per row; nested scrolling is off so the grids move with the page
            // instead of scrolling on their own.
            lists[group].setLayoutManager(new GridLayoutManager(this, 4));
            lists[group].setNestedScrollingEnabled(false);
            lists[group].setAdapter(adapter);
        }
    }

    private void initComments() {
        commentAdapter = new CommonRecyAdapter<VipCommentBean>(this, commentList, R.layout.item_vip2_comment) {
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, VipCommentBean item) {
                CommentHolder commentHolder = (CommentHolder) holder;
                if (!TextUtils.isEmpty(item.getUserImg())) {
                    // The avatar is loaded only when the comment has a non-empty image URL.
                    GlideUtils.intoHead(VipActivity2.this, item.getUserImg(), commentHolder.ivImg);
                }
                commentHolder.tvName.setText(item.getUserName());
                commentHolder.tvContent.setText(item.getContent());
            }

            @Override
            protected ComViewHolder setComViewHolder(View itemView, int viewType) {
                return new CommentHolder(itemView);
            }
        };
        recyclerView4.setLayoutManager(new LinearLayoutManager(this));
        recyclerView4.setNestedScrollingEnabled(false);
        recyclerView4.setAdapter(commentAdapter);
        // 评价按科目取：1 科目一，2 科目四
        VipCommentUtils.getComment(this, "kms".equals(SpUtils.getKm(this)) ? 2 : 1, new VipCommentUtils.VipCommentInter() {
            @Override
            public void success(List<VipCommentBean> listComment) {
                // Replaces the contents of commentList instead of assigning a new list, then asks
                // the adapter to redraw.
                commentList.clear();
                commentList.addAll(listComment);
                commentAdapter.notifyDataSetChanged();
            }

            // On failure nothing changes, so on first load the comment list stays empty.
            @Override
            public void error(String error) {
            }
        });
    }

    /**
     * 选中一个产品：高亮该行，显示它包含的特权组和底部价格。
     */
    private void selectProduct(int slot) {
        // Every later payment step reads this slot, so it must be set before a dialog opens.
        selectSlot = slot;
        LinearLayout[] rows = {null, llBuy1, llBuy2, llBuy3};
        for (int i = 1; i <= 3; i++) {
            // Exactly one row is marked selected and tinted, and the other two get the plain
            // background.
            rows[i].setSelected(i == slot);
            rows[i].setBackgroundColor(i == slot ? 0xFFFFF1E0 : 0xFFF7F7F7);
        }
        ll1.setVisibility(View.VISIBLE);
        // Privilege groups are cumulative: slot 1 shows only the first group, slot 2 shows the
        // first two, and slot 3 shows all three.
        ll2.setVisibility(slot >= 2 ? View.VISIBLE : View.GONE);
        llFun3.setVisibility(slot >= 3 ? View.VISIBLE : View.GONE);
        ProductInfo product = products[slot];
        tvVipBottomFun.setText("￥" + product.getPrice());
        try {
            // The saving is the old price minus the price, so 99 and 69 give 30 and show 已优惠￥30. A
            // zero or negative saving, or a price that does not parse as a number, leaves the line
            // blank.
            float save = Float.parseFloat(product.getOldPrice()) - Float.parseFloat(product.getPrice());
            tvVipBottomFun1.setText(save > 0 ? "已优惠￥" + trimPrice(save) : "");
        } catch (NumberFormatException e) {
            tvVipBottomFun1.setText("");
        }
    }

    private static String trimPrice(float price) {
        // Whole amounts drop the decimals and other amounts keep one digit, so 30.0 gives "30" and
        // 12.34 gives "12.3".
        return price == (int) price ? String.valueOf((int) price) : String.format("%.1f", price);
    }

    /**
     * Returns a slot's price as a number for the dialogs, and text that is not a number yields 0.
     */
    private float getPrice(int slot) {
        try {
            return Float.parseFloat(products[slot].getPrice());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 支付方式和优惠券在 ChoicePaymentDialog 中选择。
     */
    private void showPayDialog() {
        // The dialog gets the selected slot's price, and its pay callback forwards the chosen
        // coupon id and payment type to payProduct.
        payDialog = new ChoicePaymentDialog(this, false, getPrice(selectSlot));
        payDialog.setDialogListener(new ChoicePaymentDialog.DialogListener() {
            @Override
            public void pay(int id, int type) {
                payProduct(id, type);
            }
        });
        payDialog.show();
    }

    private void showOpenVipTypeDialog(int type) {
        // A logged-out user gets showDialog instead, and no payment dialog is built.
        if (!SpUtils.getLoginState(this)) {
            showDialog();
            return;
        }
        openVipTypeDialog = new OpenVipTypeDialog(this, getPrice(selectSlot), 1, type);
        openVipTypeDialog.setOnClickListener(new OpenVipTypeDialog.DialogListener() {
            @Override
            public void pay(int id, int payType) {
                payProduct(id, payType);
            }
        });
        openVipTypeDialog.show();
    }

    /**
     * 支付所选产品：payType 1 微信，2 支付宝；couponId 为 -1 表示不用优惠券。只有微信支付 SDK，没有装微信时
     * 无法支付，会员状态不变。
     */
    private void payProduct(int couponId, int payType) {
        // Only type 1 goes on; any other type returns with a notice and sends nothing.
        if (payType != 1) {
            showtoast("暂不支持支付宝支付，请选择微信支付");
            return;
        }
        IWXAPI wxApi = AppApplication.getApplication().getWxApi();
        // A missing API object or an uninstalled WeChat app stops here, before any request is
        // built.
        if (wxApi == null || !wxApi.isWXAppInstalled()) {
            showtoast("未安装微信，无法完成支付");
            return;
        }
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        // extData joins the product id and the coupon id with a comma, so product 7 with no coupon
        // gives "7,-1".
        req.extData = products[selectSlot].getId() + "," + couponId;
        // A false return from sendReq is the only failure reported here; the outcome of a request
        // that was sent arrives later as a PaySuccess event.
        if (!wxApi.sendReq(req)) {
            showtoast("支付失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful coupon pick that carries data is handled. Missing extras fall back to
        // id -1, which is the no-coupon value payProduct expects, and to a sum of 0.
        if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK && data != null) {
            int id = data.getIntExtra("id", -1);
            int sum = data.getIntExtra("sum", 0);
            // The result goes to whichever dialog is on screen, and a dialog that was closed in
            // the meantime is left untouched.
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.setId(id);
                payDialog.setPrice(sum);
            }
            if (openVipTypeDialog != null && openVipTypeDialog.isShowing()) {
                openVipTypeDialog.setId(id);
                openVipTypeDialog.setPrice(sum);
            }
        }
    }

    /**
     * 微信支付结束（成功、失败或取消），以服务器的会员资格为准。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccess paySuccess) {
        // Both dialogs are closed, whichever one started the payment; the header itself is
        // refreshed later by onSetVip.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        if (openVipTypeDialog != null) {
            openVipTypeDialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread, so showUser can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetVip(SetVip setVip) {
        showUser();
    }

    private void showCustomerDialog() {
        String text = "1.工作日客服早上9点到下午6点一直在线，如有疑问请在工作日联系客服。\n2.如果点击联系异常，请添加我们的QQ：" + CUSTOMER_SERVICE_QQ + "进行联系。";
        // Both buttons only dismiss the notice.
        customerDialog = new CustomDialog(this, text, "知道了", false);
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

    @OnClick({R.id.ivMainBaomingKefu, R.id.rlBuy2, R.id.rlBack, R.id.tvPay, R.id.rlBuy1, R.id.rlBuy3, R.id.clUser})
    public void onViewClicked(View view) {
        // rlBuy1 to rlBuy3 only change the selection, and paying needs a separate tap on tvPay,
        // which requires login. Tapping the user card does nothing once the user is logged in.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivMainBaomingKefu:
                showCustomerDialog();
                break;
            case R.id.clUser:
                if (!SpUtils.getLoginState(this)) {
                    showDialog();
                }
                break;
            case R.id.rlBuy1:
                selectProduct(1);
                break;
            case R.id.rlBuy2:
                selectProduct(2);
                break;
            case R.id.rlBuy3:
                selectProduct(3);
                break;
            case R.id.tvPay:
                if (!SpUtils.getLoginState(this)) {
                    showDialog();
                    return;
                }
                showPayDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still held so none outlives the activity's window.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        if (openVipTypeDialog != null) {
            openVipTypeDialog.dismiss();
        }
        if (customerDialog != null) {
            customerDialog.dismiss();
        }
    }

    /**
     * Row holder for a privilege grid item, holding its icon and caption views.
     */
    static class PrivilegeHolder extends ComViewHolder {
        ImageView ivIcon;
        TextView tvInfo;

        PrivilegeHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon_openVip);
            tvInfo = itemView.findViewById(R.id.tv_info_openVip);
        }
    }

    /**
     * Row holder for a comment item, holding the avatar, user name and text views.
     */
    static class CommentHolder extends ComViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvContent;

        CommentHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_comment_img);
            tvName = itemView.findViewById(R.id.tv_comment_name);
            tvContent = itemView.findViewById(R.id.tv_comment_content);
        }
    }
}
