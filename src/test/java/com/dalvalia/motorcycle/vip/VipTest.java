/*
 * Robolectric tests for the VIP flows: the purchase page, coupons and pay, the red envelope and
 * coupon list, the privilege hub at each VIP level, and the question-bank update. Most tests log
 * in through WXEntryActivity, start home, wait for server replies, and then follow dialogs by
 * their type among the shown dialogs and activities through the intents they start. The server's
 * answers decide the shown products, the VIP level after a pay and the bank content, so values
 * stored earlier in SpUtils are expected to be replaced. A coupon picked inside the pay dialog
 * travels back through receiveResult, which feeds the coupon screen's result to the purchase page.
 */
package com.dalvalia.motorcycle.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvalia.motorcycle.AppTest;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.MainActivity;
import com.dalvalia.motorcycle.activity.RandomSelectAct;
import com.dalvalia.motorcycle.activity.TeacherGuidanceActivity;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.activity.VipPrivilegeActivity;
import com.dalvalia.motorcycle.activity.now.AnsweringSkillsVipActivity;
import com.dalvalia.motorcycle.activity.now.CouponActivity;
import com.dalvalia.motorcycle.activity.now.Featured200VipActivity;
import com.dalvalia.motorcycle.activity.now.FourDaysSpecialActivity;
import com.dalvalia.motorcycle.activity.now.OneDaysActivity;
import com.dalvalia.motorcycle.activity.now.OrderListActivity;
import com.dalvalia.motorcycle.activity.now.TestPaperActivity;
import com.dalvalia.motorcycle.activity.now.VideoShowActivity;
import com.dalvalia.motorcycle.adapter.CouponAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.fragment.FamousTeatherFragment;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.CouponBean;
import com.dalvalia.motorcycle.mode.Moto;
import com.dalvalia.motorcycle.mode.WXUserInfo;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.ChoicePaymentDialog;
import com.dalvalia.motorcycle.view.CustomDialog;
import com.dalvalia.motorcycle.view.OpenVipTypeDialog;
import com.dalvalia.motorcycle.view.RedEnvelopeDialog;
import com.dalvalia.motorcycle.view.UpdateSubjectDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenrodor.motorcycle.wxapi.WXEntryActivity;
import com.zenrodor.motorcycle.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The VIP jobs: the purchase page with coupon and pay, the red envelope and coupon list, the
 * privileges hub behind the VIP levels, and the question-bank update.
 */
public class VipTest extends AppTest {

    /**
     * The shared application, used for all SpUtils reads and writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Stored products are written for slots 1 to 3 with vipType 4 - i, so 3, 2 and 1, all priced
     * 99. The page must show the server's prices instead.
     */
    @Test
    public void purchasePageShowsServerProductsTakesCouponAndStaysUnpaid() {
        // products that an earlier start stored, before the server changed them
        for (int i = 1; i <= 3; i++) {
            SpUtils.saveProducts("{\"name\":\"旧版\",\"price\":\"99\",\"oldPrice\":\"199\",\"validPeriod\":1,\"vipType\":" + (4 - i) + "}", app, i);
        }
        logInWithWeChat("wx-vip-pay");
        MainActivity main = home();
        // The red envelope is claimed and its confirmation dismissed, so the account holds the
        // coupon that is picked later.
        waitUntil(() -> dialog(RedEnvelopeDialog.class) != null);
        click(dialog(RedEnvelopeDialog.class).findViewById(R.id.ivRedFun));
        waitUntil(() -> dialog(CustomDialog.class) != null);
        dialog(CustomDialog.class).dismiss();

        clickInExamTab(main, R.id.tv_exam1_fun1);
        VipActivity2 vip = startNext(main, VipActivity2.class);
        // The page texts must include the server's three products, the ￥88 figure, 12个月 and the
        // no-VIP notice.
        assertTrue(texts(vip.getWindow().getDecorView()).containsAll(Arrays.asList(
                "基础版", "￥9.9", "高级版", "￥28", "铂金版", "￥38", "￥88", "12个月", "您还未开通会员")));
        RecyclerView comments = vip.findViewById(R.id.recyclerView4);
        waitForReplies();
        // The comments list is filled from the server with two entries.
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("精选题刷了三遍，科目一一次就过了。", text(row(comments, 0), R.id.tv_comment_content));

        // rlBuy3 selects ￥38. The pay dialog first shows 立即支付 ￥38.0.
        click(vip.findViewById(R.id.rlBuy3));
        assertEquals("￥38", text(vip, R.id.tvVipBottomFun));
        click(vip.findViewById(R.id.tvPay));
        ChoicePaymentDialog pay = dialog(ChoicePaymentDialog.class);
        assertEquals("立即支付 ￥38.0", text(pay, R.id.btn_pay));
        // The coupon picker starts for a result with request code 404 and type 1.
        click(pay.findViewById(R.id.rl_choice_coupon));
        ShadowActivity.IntentForResult pick = shadowOf(vip).peekNextStartedActivityForResult();
        assertEquals(404, pick.requestCode);
        assertEquals(1, pick.intent.getIntExtra("type", 0));
        CouponActivity coupons = startNext(vip, CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.rv_coupon);
        // The list waits for the server's single coupon worth 10. Tapping it finishes
        // CouponActivity, whose result is then delivered to the purchase page.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("10", text(row, R.id.tvNum));
        row.performClick();
        assertTrue(coupons.isFinishing());
        shadowOf(vip).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 38 minus the 10 coupon gives the new pay text of ￥28.0.
        assertEquals("-￥10", text(pay, R.id.tv_coupon_sum));
        assertEquals("立即支付 ￥28.0", text(pay, R.id.btn_pay));

        // WeChat pay finds no WeChat here
        click(pay.findViewById(R.id.btn_pay));
        assertEquals("未安装微信，无法完成支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SpUtils.getVipLevel(app));
        // the same through a privilege of the platinum group
        ShadowToast.reset();
        // The first row of recyclerView3 opens OpenVipTypeDialog, whose WeChat button shows the
        // same toast.
        clickRow(vip.findViewById(R.id.recyclerView3), 0);
        click(dialog(OpenVipTypeDialog.class).findViewById(R.id.btn_wx));
        assertEquals("未安装微信，无法完成支付", ShadowToast.getTextOfLatestToast());

        // a finished WeChat pay makes the page ask the server, whose answer wins over a stale level
        SpUtils.saveVip(2, app);
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        result.onResp(resp);
        assertFalse(pay.isShowing() || dialog(OpenVipTypeDialog.class).isShowing());
        waitUntil(() -> SpUtils.getVipLevel(app) == 0 && result.isFinishing());
        waitForReplies();
        assertEquals("您还未开通会员", text(vip, R.id.tvDesc));

        // 我的订单 on the Me tab: nothing bought
        layout(main.getWindow().getDecorView());
        click(main.findViewById(R.id.tab_my));
        click(main.findViewById(R.id.rl_my_order));
        OrderListActivity orders = startNext(main, OrderListActivity.class);
        waitForReplies();
        assertEquals(View.VISIBLE, orders.findViewById(R.id.tv_no_order).getVisibility());
        assertEquals(View.GONE, orders.findViewById(R.id.ll_order).getVisibility());
    }

    @Test
    public void redEnvelopeIsOfferedUntilClaimedAndListsTheCoupon() {
        logInWithWeChat("wx-vip-coupon");
        MainActivity main = home();
        waitUntil(() -> dialog(RedEnvelopeDialog.class) != null);
        RedEnvelopeDialog envelope = dialog(RedEnvelopeDialog.class);
        // The envelope shows a value of 10, matching the coupon listed later.
        assertEquals("10", text(envelope, R.id.tvDoEndFun2));
        // Claiming closes the envelope and opens a CustomDialog about the 24-hour validity. Its
        // right button opens CouponActivity.
        click(envelope.findViewById(R.id.ivRedFun));
        waitUntil(() -> dialog(CustomDialog.class) != null);
        assertFalse(envelope.isShowing());
        CustomDialog claimed = dialog(CustomDialog.class);
        assertTrue(texts(claimed.getWindow().getDecorView()).contains("优惠卷有效期为24小时，请在我的优惠卷中查看。"));
        claimed.findViewById(R.id.text_right).performClick();

        CouponActivity coupons = startNext(main, CouponActivity.class);
        ViewPager pager = coupons.findViewById(R.id.viewPager);
        // Three pages, titled 未使用, 已使用 and 已过期.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("未使用", "已使用", "已过期"), Arrays.asList(pager.getAdapter().getPageTitle(0),
                pager.getAdapter().getPageTitle(1), pager.getAdapter().getPageTitle(2)));
        // After layout and the replies, the tree holds three lists. Only the first has a row, the
        // 10 coupon with an end time.
        layout(coupons.getWindow().getDecorView());
        waitForReplies();
        List<RecyclerView> lists = lists(coupons.getWindow().getDecorView());
        assertEquals(3, lists.size());
        assertEquals(1, lists.get(0).getAdapter().getItemCount());
        assertEquals(0, lists.get(1).getAdapter().getItemCount() + lists.get(2).getAdapter().getItemCount());
        View row = row(lists.get(0), 0);
        assertEquals("10", text(row, R.id.tvNum));
        assertTrue(text(row, R.id.tvEndTime).length() > 0);
        // outside pay, a coupon leads to the purchase page
        row.performClick();
        startNext(coupons, VipActivity2.class);

        // claimed: the next start offers nothing
        int shown = ShadowDialog.getShownDialogs().size();
        home();
        waitForReplies();
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertFalse(d instanceof RedEnvelopeDialog);
        }
    }

    @Test
    public void privilegeHubOpensEachRowByVipLevel() {
        // Logged out, there is no envelope. The orders row asks for a login and starts no
        // activity.
        MainActivity main = home();
        waitForReplies();
        assertNull(dialog(RedEnvelopeDialog.class)); // logged out: no red envelope
        layout(main.getWindow().getDecorView());
        click(main.findViewById(R.id.tab_my));
        click(main.findViewById(R.id.rl_my_order)); // orders need a login
        assertLoginAsked();
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main.findViewById(R.id.tab_index));

        clickInExamTab(main, R.id.tv_exam1_fun1);
        // Paying on the purchase page asks for a login and shows no pay dialog.
        VipActivity2 purchase = startNext(main, VipActivity2.class);
        click(purchase.findViewById(R.id.tvPay)); // paying needs a login
        assertLoginAsked();
        assertNull(dialog(ChoicePaymentDialog.class));
        clickInExamTab(main, R.id.iv_exam1_type7_fun1); // 名师指导
        // 名师指导 is reached, which then starts VipActivity2. 4天特训 opens its own screen even without
        // VIP.
        started(startNext(main, TeacherGuidanceActivity.class), VipActivity2.class);
        clickInExamTab(main, R.id.iv_exam1_type7_fun3); // 4天特训
        startNext(main, FourDaysSpecialActivity.class);

        SpUtils.saveVip(3, app);
        // With saveVip(3), tv_exam1_fun1 starts VipPrivilegeActivity. The hub is built from that
        // started intent.
        clickInExamTab(main, R.id.tv_exam1_fun1);
        ActivityController<VipPrivilegeActivity> hubController = Robolectric.buildActivity(VipPrivilegeActivity.class,
                started(main, VipPrivilegeActivity.class)).setup();
        VipPrivilegeActivity hub = hubController.get();
        RecyclerView rows = hub.findViewById(R.id.rv_privilege_list);
        // At this level row 3 offers 去学习 and row 5 offers 去开通.
        assertEquals("去学习", text(shownRow(rows, 3), R.id.tv_to_test));
        assertEquals("去开通", text(shownRow(rows, 5), R.id.tv_to_test));

        clickRow(rows, 2); // 考前密卷
        // Row 2 goes through TestPaperActivity, which starts OneDaysActivity with type 3. Row 3
        // starts AnsweringSkillsVipActivity.
        Intent papers = started(startNext(hub, TestPaperActivity.class), OneDaysActivity.class);
        assertEquals(3, papers.getIntExtra("type", -1));
        clickRow(rows, 3); // 做题技巧
        started(hub, AnsweringSkillsVipActivity.class);
        clickRow(rows, 4); // 必做200题
        // Row 4 goes through Featured200VipActivity to RandomSelectAct with type 12.
        Intent mustDo = started(startNext(hub, Featured200VipActivity.class), RandomSelectAct.class);
        assertEquals(12, mustDo.getIntExtra("type", -1));
        // Rows 5 to 9 all lead to VipActivity2 at this level.
        for (int position : new int[]{5, 6, 7, 8, 9}) { // high and platinum rows
            clickRow(rows, position);
            started(hub, VipActivity2.class);
        }

        SpUtils.saveVip(2, app);
        // After saveVip(2), pause and resume redraw the rows, and row 5 now reads 去学习.
        hubController.pause().resume();
        assertEquals("去学习", text(shownRow(rows, 5), R.id.tv_to_test));
        clickRow(rows, 5); // 4天特训
        startNext(hub, FourDaysSpecialActivity.class);
        clickRow(rows, 6); // 名师指导
        TeacherGuidanceActivity teacher = startNext(hub, TeacherGuidanceActivity.class);
        // The teacher screen holds FamousTeatherFragment in fl_teacher.
        assertTrue(teacher.getSupportFragmentManager().findFragmentById(R.id.fl_teacher) instanceof FamousTeatherFragment);
        clickRow(rows, 7); // 懒人听题
        started(hub, VideoShowActivity.class);
        // At level 2, row 9 still leads to VipActivity2. After saveVip(1) the same row shows a
        // CustomDialog whose texts mention QQ.
        clickRow(rows, 9); // 专属客服 needs platinum
        started(hub, VipActivity2.class);

        SpUtils.saveVip(1, app);
        clickRow(rows, 9);
        CustomDialog service = dialog(CustomDialog.class);
        assertTrue(service.isShowing());
        assertTrue(texts(service.getWindow().getDecorView()).toString().contains("QQ"));

        // Row 8 starts MainActivity with page "goto" and finishes the hub. After idle, the
        // existing home screen's vp_exam is on item 1.
        clickRow(rows, 8); // 科二/三路考视频: back to the home screen on the 科目二 tab
        Intent home = started(hub, MainActivity.class);
        assertEquals("goto", home.getStringExtra("page"));
        assertTrue(hub.isFinishing());
        idle();
        ViewPager subjects = main.findViewById(R.id.vp_exam);
        assertEquals(1, subjects.getCurrentItem());
    }

    @Test
    public void privilegeGroupDialogShowsTheFullPriceAgainWhenTheCouponIsDropped() {
        logInWithWeChat("wx-vip-drop");
        MainActivity main = home();
        clickInExamTab(main, R.id.tv_exam1_fun1);
        VipActivity2 vip = startNext(main, VipActivity2.class);
        // The ￥38 item is chosen before the group dialog opens.
        click(vip.findViewById(R.id.rlBuy3));
        clickRow(vip.findViewById(R.id.recyclerView3), 0);
        OpenVipTypeDialog open = dialog(OpenVipTypeDialog.class);
        click(open.findViewById(R.id.rl_coupon));
        Intent pick = shadowOf(vip).getNextStartedActivityForResult().intent;
        // A coupon result worth 10 is fed to the page by hand, so the dialog's WeChat price
        // becomes 38 - 10 = ￥28.0.
        shadowOf(vip).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("id", 1).putExtra("sum", 10));
        assertEquals("￥28.0", text(open, R.id.tv_wx_price));
        // picking again and coming back without a coupon
        click(open.findViewById(R.id.rl_coupon));
        assertEquals("￥38.0", text(open, R.id.tv_wx_price));
        assertEquals("￥38.0", text(open, R.id.tv_zfb_price));
        assertEquals(View.GONE, open.findViewById(R.id.ll_has_coupon).getVisibility());
    }

    @Test
    public void recycledRowsShowTheirOwnState() {
        // a privilege row first bound at 去除广告 (header, no button), then at 考前密卷
        VipPrivilegeActivity hub = Robolectric.buildActivity(VipPrivilegeActivity.class).setup().get();
        RecyclerView rows = hub.findViewById(R.id.rv_privilege_list);
        // One holder is bound first at position 0 and then at position 2. Any state left by the
        // first bind would show unless the second bind resets it.
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(holder, 0);
        rows.getAdapter().bindViewHolder(holder, 2);
        // At position 2, TopDesc and tv_ready are hidden and tv_to_test is shown.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.TopDesc).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_to_test).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_ready).getVisibility());

        // a coupon row first bound to an expired coupon, then to an unused one
        List<CouponBean> beans = Arrays.asList(new Gson().fromJson("[{\"status\":3,\"sum\":5},{\"status\":1,\"sum\":10}]", CouponBean[].class));
        CouponAdapter adapter = new CouponAdapter(beans, hub, 1);
        // The adapter's holder is created in a bare FrameLayout. Bound first to the status 3
        // coupon and then to the status 1 one, it must show tvCouponFun2, hide tvGuoqi and use
        // color 0xFF333333.
        RecyclerView.ViewHolder coupon = adapter.createViewHolder(new FrameLayout(hub), 0);
        adapter.bindViewHolder(coupon, 0);
        adapter.bindViewHolder(coupon, 1);
        assertEquals(View.VISIBLE, coupon.itemView.findViewById(R.id.tvCouponFun2).getVisibility());
        assertEquals(View.GONE, coupon.itemView.findViewById(R.id.tvGuoqi).getVisibility());
        assertEquals(0xFF333333, ((TextView) coupon.itemView.findViewById(R.id.tvCouponFun1)).getCurrentTextColor());
    }

    @Test
    public void questionBankUpdatesOnlyAfterConsent() {
        MotoDao dao = AppApplication.getDaoSession().getMotoDao();
        // The counts of each subject are taken before the update, so the dialog texts can be
        // checked as count + 1. For example, 66 would give 科目一题库共67题.
        long kmy = dao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kmy")).count();
        long kms = dao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kms")).count();
        assertNull(dao.load(90001L));
        MainActivity main = home();
        // The dialog appears with update code 4 and changes nothing before the user agrees; 90001
        // is still absent.
        waitUntil(() -> dialog(UpdateSubjectDialog.class) != null);
        UpdateSubjectDialog update = dialog(UpdateSubjectDialog.class);
        assertNull(dao.load(90001L));
        assertEquals(4, SpUtils.getUpdateCode(app));

        // Agreeing adds 90001 with a new desc and necessary set to 1, gives 90002 answer B, leaves
        // 90003 absent, changes 1001's video path, and raises the code to 8.
        update.findViewById(R.id.tvUpDate).performClick();
        idle();
        Moto changed = dao.load(90001L);
        assertTrue(changed.getDesc().startsWith("《道路交通安全法》"));
        assertEquals(1, changed.getNecessary());
        assertEquals("B", dao.load(90002L).getAnswer());
        assertNull(dao.load(90003L)); // published, then withdrawn
        assertEquals("video/sample_2.mp4", dao.load(1001L).getVideoUrl()); // its tip video changed
        assertEquals(8, SpUtils.getUpdateCode(app));
        List<String> shown = texts(update.getWindow().getDecorView());
        assertTrue(shown.contains("科目一题库共" + (kmy + 1) + "题"));
        assertTrue(shown.contains("科目四题库共" + (kms + 1) + "题"));
        // the subject home counts the new question
        layout(main.getWindow().getDecorView());
        // After layout, the subject home shows kmy + 1 followed by 题.
        assertEquals((kmy + 1) + "题", text(main.getWindow().getDecorView(), R.id.tv_exam1_fun9_desc1));

        // the next start asks from version 7 on: nothing new
        int dialogs = ShadowDialog.getShownDialogs().size();
        home();
        waitForReplies();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    // ---- helpers ----

    /** Logs in through the server as WeChat sign-in does once WeChat has named the user. */
    private void logInWithWeChat(String unionid) {
        // The agreement flag and initWeixin come first. loginWithWechat is then given user info
        // parsed from JSON with the test's unionid, and the test waits until the login state is
        // stored and the replies are done.
        SpUtils.saveShowUserAgreement(true, app);
        ((AppApplication) app).initWeixin();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.loginWithWechat(new Gson().fromJson("{\"unionid\":\"" + unionid + "\",\"nickname\":\"摩友\"}", WXUserInfo.class));
        waitUntil(() -> SpUtils.getLoginState(app));
        waitForReplies();
    }

    /** The last shown dialog of a type, or null. */
    private static <T extends Dialog> T dialog(Class<T> type) {
        // Searching from newest to oldest returns the most recently shown dialog of the type, even
        // if it is already closed.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i))) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    private static void clickRow(RecyclerView list, int position) {
        // shownRow returns the row view at that adapter position, which is then clicked.
        click(shownRow(list, position));
    }

    private static List<RecyclerView> lists(View root) {
        // Depth-first, in child order. The search does not look inside a RecyclerView, so nested
        // lists are not counted.
        List<RecyclerView> out = new java.util.ArrayList<>();
        if (root instanceof RecyclerView) {
            out.add((RecyclerView) root);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                out.addAll(lists(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    private static String text(Dialog dialog, int id) {
        // Looks the id up in the dialog's decor view through the shared text helper.
        return text(dialog.getWindow().getDecorView(), id);
    }
}
