/*
 * Robolectric tests of the home screen's tabs and the screens they open, using the server's links
 * and the local question database. Most tests start from home() or homeController(), find a tab's
 * fragment with tabs, which walks the whole fragment tree including child managers, and take its
 * list by id. They then click views in rows and check the next started intent with assertWeb or
 * startNext. Links and banners arrive asynchronously, so clicks are retried with clickUntilStarted
 * or preceded by waitUntil. The last tests check lifecycle: views made again after detach and
 * attach, EventBus registrations released on destroy, and replies that arrive after the screen has
 * closed.
 */
package com.dalvalia.motorcycle.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvalia.motorcycle.AppTest;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.DrivingSchoolActivity;
import com.dalvalia.motorcycle.activity.ExamAppointmentActivity;
import com.dalvalia.motorcycle.activity.MainActivity;
import com.dalvalia.motorcycle.activity.StudyPicActivity;
import com.dalvalia.motorcycle.activity.now.ColorBlindnessActivity;
import com.dalvalia.motorcycle.activity.now.ColorBlindnessActivity2;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseWebActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.fragment.ExamFiveFragment;
import com.dalvalia.motorcycle.fragment.ExamFragment;
import com.dalvalia.motorcycle.fragment.ExamFourFragment;
import com.dalvalia.motorcycle.fragment.ExamOneFragment;
import com.dalvalia.motorcycle.fragment.ExamThreeFragment;
import com.dalvalia.motorcycle.fragment.ExamTwoFragment;
import com.dalvalia.motorcycle.fragment.SignUpFragment;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.LoginSuccessInfo;
import com.dalvalia.motorcycle.mode.Moto;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.MyViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;

/**
 * The home tabs (科目一 … 拿证, 报名) with their counts, banners, marquee and guide pages, and the
 * sign-up services behind them: driving school, exam booking and the colour-blindness test.
 */
public class HomePagesTest extends AppTest {

    @Test
    public void subjectPagesShowBankCountsAndAverageScoreAndSwitchSubject() {
        Application app = RuntimeEnvironment.getApplication();
        MotoDao motoDao = AppApplication.getDaoSession().getMotoDao();
        List<Moto> kmy = motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kmy")).limit(2).list();
        // Exactly two kmy questions are marked as practised, so the kmy page's practised count
        // reads "2".
        for (Moto moto : kmy) {
            moto.setPractice_times(1);
            motoDao.update(moto);
        }
        // scores 90, 85, 96: the average is 271 / 3, shown as 90
        record("kmy", 90);
        record("kmy", 85);
        record("kmy", 96);
        // The single kms score must not affect the kmy average. It gives the kms page its own
        // average of 70.
        record("kms", 70);
        MainActivity main = home();

        RecyclerView one = list(main, ExamOneFragment.class, R.id.list_exam1);
        List<String> grid = texts(row(one, 1));
        assertTrue(grid.toString(), grid.contains("66题") && grid.contains("2") && grid.contains("模考平均90分"));
        // the marquee of VIP buyers is for users without VIP only
        waitUntil(() -> one.getAdapter().getItemCount() == 5);
        assertEquals(3, ((Banner) row(one, 2).findViewById(R.id.banner)).getRealCount());
        // Saving VIP level 3 and posting a login event makes the kmy list rebuild without the
        // marquee row, so the row count goes from 5 to 4 synchronously.
        SpUtils.saveVip(3, app);
        EventBus.getDefault().post(new LoginSuccessInfo(true));
        assertEquals(4, one.getAdapter().getItemCount());

        // 科目四 tab: the subject switches and its page counts the other half of the bank
        MyViewPager pager = main.findViewById(R.id.vp_exam);
        // Page 3 of the exam pager is the fourth subject. Selecting it saves "kms" as the current
        // subject.
        pager.setCurrentItem(3);
        assertEquals("kms", SpUtils.getKm(app));
        RecyclerView four = list(main, ExamFourFragment.class, R.id.list_exam1);
        grid = texts(row(four, 1));
        // The fourth subject's page shows a 60-question bank, none practised, and the average of
        // its one score.
        assertTrue(grid.toString(), grid.contains("60题") && grid.contains("0") && grid.contains("模考平均70分"));

        // 图标速记: the pictures of the subject's questions
        clickUntilStarted(main, () -> row(four, 1).findViewById(R.id.tv_exam1_fun3));
        StudyPicActivity pics = startNext(main, StudyPicActivity.class);
        // The picture screen starts at the first of its seven pictures.
        assertEquals("1/7", ((TextView) pics.findViewById(R.id.tv_pic_num)).getText().toString());
    }

    @Test
    public void bannersAndGuideButtonsOpenTheirPages() {
        MainActivity main = home();
        String base = URL.BASE_URL;

        // 科目一 banner: a web page of the server
        RecyclerView one = list(main, ExamOneFragment.class, R.id.list_exam1);
        // The banner's click must wait until both banner pages have arrived, or there is nothing
        // at position 0 to open.
        waitUntil(() -> bannerCount(row(one, 0)) == 2);
        clickBanner(row(one, 0), 0);
        assertWeb(main, base + "page/7.html");

        // 报名: guide buttons act once their links have come
        RecyclerView sign = list(main, SignUpFragment.class, R.id.list_sign);
        clickUntilStarted(main, () -> row(sign, 1).findViewById(R.id.tv_sign_fun1));
        Intent web = assertWeb(main, base + "page/1.html");
        assertEquals("报名须知", web.getStringExtra("title"));
        // a native banner names a screen of the app
        waitUntil(() -> bannerCount(row(sign, 0)) == 3);
        // Position 2 of the sign-up banner is a native banner, so it starts a screen of the app
        // instead of a web page.
        clickBanner(row(sign, 0), 2);
        startNext(main, ColorBlindnessActivity.class);

        // 科目二, 科目三 and 拿证 guide buttons
        RecyclerView two = list(main, ExamTwoFragment.class, R.id.list_exam2);
        clickUntilStarted(main, () -> row(two, 1).findViewById(R.id.ll_exam2_fun4));
        assertWeb(main, base + "page/26.html");
        RecyclerView three = list(main, ExamThreeFragment.class, R.id.list_exam2);
        clickUntilStarted(main, () -> row(three, 1).findViewById(R.id.ll_exam2_fun11));
        assertWeb(main, base + "page/33.html");
        RecyclerView five = list(main, ExamFiveFragment.class, R.id.list_exam5);
        clickUntilStarted(main, () -> row(five, 1).findViewById(R.id.ll_exam5_fun1));
        // The fifth subject's guide opens the web screen directly. The test builds that screen and
        // checks the URL its WebView last loaded.
        BaseWebActivity page = startNext(main, BaseWebActivity.class);
        assertEquals(base + "page/13.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void drivingSchoolAndExamBookingOpenTheirPages() {
        MainActivity main = home();
        String base = URL.BASE_URL;
        RecyclerView sign = list(main, SignUpFragment.class, R.id.list_sign);

        // 考试预约: both links (ids 8 and 35) are needed
        clickUntilStarted(main, () -> row(sign, 2).findViewById(R.id.rl_exam1_fun16));
        ExamAppointmentActivity booking = startNext(main, ExamAppointmentActivity.class);
        // Each booking button opens its own page: the second button opens id 35 and the first
        // opens id 8.
        click(booking.findViewById(R.id.tv_appointment2));
        assertWeb(booking, base + "page/35.html");
        click(booking.findViewById(R.id.tv_appointment1));
        assertWeb(booking, base + "page/8.html");

        // 找驾校: the screen fetches its page (id 6) itself and opens it
        row(sign, 1).findViewById(R.id.tv_sign_fun6).performClick();
        DrivingSchoolActivity school = startNext(main, DrivingSchoolActivity.class);
        // The screen finishes once it has started the web page, so waiting for isFinishing means
        // the intent is ready.
        waitUntil(school::isFinishing);
        assertEquals("找驾校", assertWeb(school, base + "page/6.html").getStringExtra("title"));
    }

    @Test
    public void colourBlindnessTestEndsInTheBandOfItsErrorsOnceEveryQuestionIsAnswered() {
        MainActivity main = home();
        RecyclerView sign = list(main, SignUpFragment.class, R.id.list_sign);
        click(row(sign, 1).findViewById(R.id.tv_sign_fun4));
        ColorBlindnessActivity intro = startNext(main, ColorBlindnessActivity.class);
        assertEquals("开始测试", text(intro, R.id.tvBunNext));
        click(intro.findViewById(R.id.tvBunNext));
        ActivityController<ColorBlindnessActivity2> quiz = next(intro, ColorBlindnessActivity2.class);
        // Four wrong answers and no skipped question should give the middle band. The quiz's
        // controller is destroyed afterwards so it is not left running.
        answer(quiz.get(), 4, -1);
        ColorBlindnessActivity result = startNext(quiz.get(), ColorBlindnessActivity.class);
        quiz.pause().stop().destroy();
        assertEquals("轻度色弱", text(result, R.id.tvColorFun1));
        // 重新测试 goes back to the start of the test
        click(result.findViewById(R.id.tvBunNext));
        assertEquals("开始测试", text(startNext(result, ColorBlindnessActivity.class), R.id.tvBunNext));

        // the bands' edges: 0–3, 4–5, 6 and more
        int[] errors = {3, 5, 6};
        String[] bands = {"色觉正常", "轻度色弱", "色觉异常"};
        for (int i = 0; i < errors.length; i++) {
            // Each band is checked on a fresh quiz. The count of wrong answers travels as the
            // error_num extra, and the result screen is built from that intent.
            ActivityController<ColorBlindnessActivity2> again = Robolectric.buildActivity(ColorBlindnessActivity2.class).setup();
            answer(again.get(), errors[i], -1);
            Intent band = shadowOf(again.get()).getNextStartedActivity();
            again.pause().stop().destroy();
            assertEquals(errors[i], band.getIntExtra("error_num", -1));
            ColorBlindnessActivity shown = Robolectric.buildActivity(ColorBlindnessActivity.class, band).setup().get();
            assertEquals(bands[i], text(shown, R.id.tvColorFun1));
        }
        // one question left open: the last answer gives no result
        ActivityController<ColorBlindnessActivity2> open = Robolectric.buildActivity(ColorBlindnessActivity2.class).setup();
        // Question 4 is skipped and the other nine are answered right. Answering the last question
        // then shows the toast and starts nothing.
        answer(open.get(), 0, 4);
        assertEquals("还有题目没有作答", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(open.get()).getNextStartedActivity());
        open.pause().stop().destroy();
    }

    @Test
    public void subjectPagesTakeTheirViewsBackAndTheExamTabLeavesTheEventsWhenItsViewGoes() {
        ActivityController<MainActivity> home = homeController();
        // each subject page's view is torn down and made again on the same fragment, as a back stack does
        for (Class<? extends Fragment> type : Arrays.asList(ExamOneFragment.class, ExamTwoFragment.class,
                ExamThreeFragment.class, ExamFourFragment.class, ExamFiveFragment.class)) {
            Fragment page = tabs(home.get(), type).get(0);
            // The detach and attach are committed with commitNow, so the view is torn down and
            // made again at once on the same fragment instance. Each page must then have a view
            // and be registered with EventBus again.
            page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
            page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
            waitForReplies();
            assertTrue(type.getSimpleName(), page.getView() != null && EventBus.getDefault().isRegistered(page));
        }
        ExamFragment exam = tabs(home.get(), ExamFragment.class).get(0);
        // Destroying the home screen must unregister the exam tab from EventBus.
        home.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(exam));
    }

    @Test
    public void examTabHoldsOneOfEachSubjectPageWhenTheHomeScreenIsMadeAgain() {
        ActivityController<MainActivity> home = homeController();
        // The test recreates the activity and then expects exactly one ExamOneFragment, whose list
        // still shows the kmy bank count.
        home.recreate();
        waitForReplies();
        assertEquals(1, tabs(home.get(), ExamOneFragment.class).size());
        RecyclerView one = list(home.get(), ExamOneFragment.class, R.id.list_exam1);
        assertTrue(texts(row(one, 1)).contains("66题"));
    }

    @Test
    public void homeScreenClosedWithRepliesStillToHandleShowsNothingOnItsGoneViews() throws Exception {
        login();
        ActivityController<MainActivity> home = homeController();
        // the tabs are pulled to refresh, and coming back asks for the profile again
        pull(home.get(), SignUpFragment.class, R.id.refreshLayout_sign_list);
        pull(home.get(), ExamOneFragment.class, R.id.refreshLayout_exam1_list);
        pull(home.get(), ExamTwoFragment.class, R.id.refreshLayout_exam2_list);
        pull(home.get(), ExamThreeFragment.class, R.id.refreshLayout_exam2_list);
        pull(home.get(), ExamFiveFragment.class, R.id.refreshLayout_exam5_list);
        home.pause().resume();
        // every reply has come and waits on the main thread when the screen closes
        OkHttpClient client = client(c -> c);
        long end = System.currentTimeMillis() + 15000;
        while (client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The screen is destroyed first, and then idle() runs the waiting callbacks against the
        // gone views. The test passes only if none of them throws.
        home.pause().stop().destroy();
        idle();
    }

    // ---- helpers ----

    /**
     * Answers the quiz page by page: the first {@code wrong} questions with 看不清, the others
     * right, leaving out question {@code skip} (swiped past).
     */
    private static void answer(ColorBlindnessActivity2 quiz, int wrong, int skip) {
        // The option picked is 2 for a wrong answer, 0 if the right answer starts with "A", and 1
        // otherwise. For example, with wrong = 4, question 1 gets option 2, and question 5 gets 0
        // when its right answer starts with "A".
        String[] right = quiz.getResources().getStringArray(R.array.color_desc_3);
        List<Fragment> pages = new ArrayList<>(quiz.getSupportFragmentManager().getFragments());
        // The pages are sorted by their "type" argument, so that list index i is question i
        // whatever order the fragment manager returns.
        pages.sort(Comparator.comparingInt(f -> f.getArguments().getInt("type")));
        MyViewPager pager = quiz.findViewById(R.id.viewPager);
        for (int i = 0; i < 10; i++) {
            if (i == skip) {
                continue;
            }
            pager.setCurrentItem(i, false);
            RecyclerView options = pages.get(i).getView().findViewById(R.id.rv_color_option);
            // The option list is measured and laid out at a fixed size so that it creates child
            // views for getChildAt to return.
            options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            options.layout(0, 0, 480, 800);
            int option = i < wrong ? 2 : right[i].startsWith("A") ? 0 : 1;
            click(options.getChildAt(option));
        }
    }

    /**
     * The list is taken from the view of the first fragment of that type. The fragment's view must
     * exist.
     */
    static <T extends Fragment> RecyclerView list(MainActivity main, Class<T> type, int listId) {
        return tabs(main, type).get(0).getView().findViewById(listId);
    }

    /** The fragments of the given type on the home screen, the subject pages of the Exam tab included. */
    static <T extends Fragment> List<T> tabs(MainActivity main, Class<T> type) {
        // all grows while it is walked, because each fragment's children are appended. The search
        // is therefore breadth-first through every nesting level. If no fragment of the type is
        // found, the test fails.
        List<T> found = new ArrayList<>();
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                found.add(type.cast(all.get(i)));
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        if (found.isEmpty()) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    /** The screen that from started last, started as the system would; its controller. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup();
    }

    /** Clicks the view (rebound each time) until the click starts a screen. */
    static void clickUntilStarted(Activity host, Supplier<View> view) {
        // The view is fetched again on each try because rows can be rebound. peek leaves the
        // intent in place, so a later startNext or assertWeb still gets it.
        waitUntil(() -> {
            view.get().performClick();
            return shadowOf(host).peekNextStartedActivity() != null;
        });
    }

    /** Pulls the tab's list to refresh, as the refresh layout calls its listener. */
    private static void pull(MainActivity main, Class<? extends Fragment> type, int layoutId) throws Exception {
        SmartRefreshLayout layout = tabs(main, type).get(0).getView().findViewById(layoutId);
        // The private listener is read by reflection and called directly, which starts a refresh
        // without a drag gesture.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(layout)).onRefresh(layout);
    }

    private static int bannerCount(View bannerRow) {
        // getRealCount counts only the real pages, not the looping copies.
        return ((Banner) bannerRow.findViewById(R.id.exam1_banner)).getRealCount();
    }

    /** Taps the banner page of the given real position. */
    @SuppressWarnings("unchecked")
    private static void clickBanner(View bannerRow, int position) {
        Banner banner = bannerRow.findViewById(R.id.exam1_banner);
        RecyclerView.Adapter adapter = banner.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(banner, 0);
        // the looping banner puts a copy of the last page first
        adapter.bindViewHolder(holder, position + 1);
        holder.itemView.performClick();
    }

    /**
     * This consumes the next started intent and checks that it opens the web screen with the given
     * URL. It returns the intent so that callers can check other extras such as the title.
     */
    private static Intent assertWeb(Activity host, String url) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        return intent;
    }
}
