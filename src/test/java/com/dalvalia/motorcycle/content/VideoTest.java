/*
 * Robolectric tests that drive the app's video screens. The swipeable feed opens from the 科一 list,
 * the route video rows sit in the 科二 and 科三 tabs, the 科三 "more" list loads pages, and each test
 * plays a video. Screens are reached through the shared helpers home, list, row, click and next,
 * and each wait is on waitUntil, idle or waitForReplies. The tests read and preset persisted state
 * through SpUtils: the free-video counter, the last feed position, login and VIP level. Before
 * each test the media shadow lets every source play, and the playing and find helpers check
 * playback by searching the window's view tree for the player.
 */
package com.dalvalia.motorcycle.content;

import static com.dalvalia.motorcycle.content.HomePagesTest.list;
import static com.dalvalia.motorcycle.content.HomePagesTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvalia.motorcycle.AppTest;
import com.dalvalia.motorcycle.CitySelect.bean.City;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.MainActivity;
import com.dalvalia.motorcycle.activity.PlayActivity;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.activity.now.VideoPlayMoreActivity;
import com.dalvalia.motorcycle.activity.now.VideoShowActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.fragment.ExamOneFragment;
import com.dalvalia.motorcycle.fragment.ExamThreeFragment;
import com.dalvalia.motorcycle.fragment.ExamTwoFragment;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.VideoVipDialog;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The lazy-listening feed (懒人听题) and the 科二/科三 route videos.
 */
public class VideoTest extends AppTest {

    /** Robolectric's media player plays any source for ten seconds. */
    @Before
    public void mediaPlays() {
        // MediaInfo(10000, 0) gives a 10000 ms duration and no preparation delay, and the provider
        // answers for every data source, so each video the player sets can prepare and start at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @Test
    public void lazyListeningFeedPlaysAndResumesWhereItWasLeft() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = home();
        RecyclerView one = list(main, ExamOneFragment.class, R.id.list_exam1);
        // Row 1 of the 科一 list holds the button that opens the feed.
        click(row(one, 1).findViewById(R.id.tv_exam1_fun2));
        ActivityController<VideoShowActivity> feed = next(main, VideoShowActivity.class);
        // The label is the 1-based page over the item count, so "1/3" is page index 0 of three
        // videos.
        waitUntil(() -> "1/3".equals(text(feed.get(), R.id.tvPos)) && playing(feed.get()));
        ViewPager2 pager = feed.get().findViewById(R.id.viewPager2);
        // ViewPager2 indexes from zero, so item 1 is the second video and the label should become
        // "2/3".
        pager.setCurrentItem(1);
        waitUntil(() -> "2/3".equals(text(feed.get(), R.id.tvPos)) && playing(feed.get()));
        // opening and the swipe each count as one free video
        assertEquals(2, SpUtils.getShowAnswerVideoNum1(app));
        // Leaving by back is what stores the position. The stored value is 1-based: pager index 1
        // is saved as 2.
        feed.get().onBackPressed();
        assertEquals(2, SpUtils.getLastVideoPos(app));
        feed.pause().stop().destroy();

        // This is built without extras, so the start page can only come from the position stored
        // above.
        ActivityController<VideoShowActivity> again = Robolectric.buildActivity(VideoShowActivity.class).setup();
        ViewPager2 pager2 = again.get().findViewById(R.id.viewPager2);
        // The stored position 2 comes back as pager index 1.
        waitUntil(() -> pager2.getCurrentItem() == 1 && playing(again.get()));
        assertEquals("2/3", text(again.get(), R.id.tvPos));
        again.pause().stop().destroy();
    }

    @Test
    public void feedGivesTenFreeSwipesThenAsksForVipUnlessHighVip() {
        Application app = RuntimeEnvironment.getApplication();
        // nine used: the tenth (opening) is still free, the eleventh (a swipe) is not
        SpUtils.saveAnswerVideoNum(9, app);
        ActivityController<VideoShowActivity> feed = Robolectric.buildActivity(VideoShowActivity.class).setup();
        waitUntil(() -> "1/3".equals(text(feed.get(), R.id.tvPos)) && playing(feed.get()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof VideoVipDialog);
        ViewPager2 pager = feed.get().findViewById(R.id.viewPager2);
        pager.setCurrentItem(1);
        // Lets the page-change work run before the counter is read: 9 preset, plus 1 for opening,
        // plus 1 for the swipe, makes 11.
        idle();
        assertEquals(11, SpUtils.getShowAnswerVideoNum1(app));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VideoVipDialog && dialog.isShowing());
        // The dialog's button leads to the VIP screen and closes the feed.
        click(dialog.findViewById(R.id.tvBtn));
        assertEquals(VipActivity2.class.getName(), shadowOf(feed.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(feed.get().isFinishing());
        feed.pause().stop().destroy();
        // Kept so the high-VIP run can show the counter did not move.
        int used = SpUtils.getShowAnswerVideoNum1(app);

        // high VIP: no dialog, nothing counted
        SpUtils.saveVip(2, app);
        ActivityController<VideoShowActivity> vip = Robolectric.buildActivity(VideoShowActivity.class).setup();
        waitUntil(() -> "1/3".equals(text(vip.get(), R.id.tvPos)));
        ((ViewPager2) vip.get().findViewById(R.id.viewPager2)).setCurrentItem(2);
        idle();
        assertEquals("3/3", text(vip.get(), R.id.tvPos));
        // The latest dialog is still the one from the first run, so the VIP feed showed none.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        assertEquals(used, SpUtils.getShowAnswerVideoNum1(app));
        vip.pause().stop().destroy();
    }

    @Test
    public void routeVideoPlaysAndItsViewCountComesBack() {
        MainActivity main = home();
        RecyclerView two = list(main, ExamTwoFragment.class, R.id.list_exam2);
        // Ten rows are the full list described in the next test, once the 两轮 and 三轮 replies are
        // in.
        waitUntil(() -> two.getAdapter().getItemCount() == 10);
        // Row 3 is the first 两轮 video, after the banner, the guides and the header.
        String before = text(row(two, 3), R.id.tv_exam2_video_view_times);
        click(row(two, 3));
        ActivityController<PlayActivity> play = next(main, PlayActivity.class);
        // The player gets the video's full address: the base URL followed by its path.
        assertEquals(URL.BASE_URL + "video/sample_1.mp4", play.getIntent().getStringExtra("url"));
        // The expected count is the old count plus one. The row only changes after the play is
        // reported, hence the wait below.
        String after = String.valueOf(Integer.parseInt(before) + 1);
        waitUntil(() -> after.equals(text(row(two, 3), R.id.tv_exam2_video_view_times)));
        play.pause().stop().destroy();
    }

    @Test
    public void routeVideosAfterTheFirstNeedLoginAndHighVip() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = home();
        RecyclerView two = list(main, ExamTwoFragment.class, R.id.list_exam2);
        waitUntil(() -> two.getAdapter().getItemCount() == 10);
        // rows: banner, guides, 两轮 header, 3 videos, 三轮 header, 2 videos, share
        click(row(two, 4));
        assertLoginAsked();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Row 7 is the first 三轮 video, which plays even while logged out.
        click(row(two, 7));
        started(main, PlayActivity.class);
        SpUtils.saveLoginState(true, app);
        // Logged in but without VIP, a later video leads to the VIP screen.
        click(row(two, 4));
        started(main, VipActivity2.class);
        SpUtils.saveVip(2, app);
        click(row(two, 5));
        started(main, PlayActivity.class);

        // 科三 "more": login is needed even for the first video
        SpUtils.saveVip(0, app);
        SpUtils.saveLoginState(false, app);
        // The 科三 fragment uses the same list id as 科二. Its row 2 carries the "more" link.
        RecyclerView three = list(main, ExamThreeFragment.class, R.id.list_exam2);
        click(row(three, 2).findViewById(R.id.tv_exam_next));
        ActivityController<VideoPlayMoreActivity> more = next(main, VideoPlayMoreActivity.class);
        assertEquals("两轮摩托车考试视频", text(more.get(), R.id.title_text));
        RecyclerView videos = more.get().findViewById(R.id.recyclerView);
        waitUntil(() -> videos.getAdapter().getItemCount() > 0);
        // The first page of the "more" list holds six videos.
        assertEquals(6, videos.getAdapter().getItemCount());
        click(row(videos, 0));
        assertLoginAsked();
        assertNull(shadowOf(more.get()).getNextStartedActivity());
        SpUtils.saveLoginState(true, app);
        click(row(videos, 0));
        started(more.get(), PlayActivity.class);
        // The second video needs VIP even when logged in.
        click(row(videos, 1));
        started(more.get(), VipActivity2.class);
        more.pause().stop().destroy();
    }

    @Test
    public void feedStartHelperOpensThePlayer() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 is passed as the start position. Only the launch itself is checked.
        VideoShowActivity.start(from, 1);
        started(from, VideoShowActivity.class);
    }

    @Test
    public void swipingBackPastTheFreeVideosShowsOneVipDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // the feed resumes at the third video, the tenth free one
        SpUtils.saveAnswerVideoNum(9, app);
        // Position 3 is 1-based, so the feed opens on its last page with the label "3/3".
        SpUtils.saveLastVideoPos(app, 3);
        ActivityController<VideoShowActivity> feed = Robolectric.buildActivity(VideoShowActivity.class).setup();
        waitUntil(() -> "3/3".equals(text(feed.get(), R.id.tvPos)) && playing(feed.get()));
        ViewPager2 pager = feed.get().findViewById(R.id.viewPager2);
        // Five positive 60 px steps drag the content toward the previous page, as a finger swiping
        // back would.
        pager.beginFakeDrag();
        for (int i = 0; i < 5; i++) {
            pager.fakeDragBy(60);
        }
        pager.endFakeDrag();
        // One second of looper time lets the settle animation and the page callbacks finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2/3", text(feed.get(), R.id.tvPos));
        // Counts distinct showing VIP dialogs. The drag can fire several page events, and exactly
        // one dialog must result: 9 used plus 1 for opening makes 10, and the swipe is the
        // eleventh.
        long open = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VideoVipDialog && d.isShowing()).distinct().count();
        assertEquals(1, open);
        feed.pause().stop().destroy();
    }

    @Test
    public void moreVideosRestartOnResumeAndAskAgainForAFailedPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, VideoPlayMoreActivity.class).putExtra("carType", 1).putExtra("title", "两轮摩托车考试视频");
        ActivityController<VideoPlayMoreActivity> more = Robolectric.buildActivity(VideoPlayMoreActivity.class, intent).setup();
        RecyclerView videos = more.get().findViewById(R.id.recyclerView);
        // Waits for the first page of six videos.
        waitForReplies();
        assertEquals(6, videos.getAdapter().getItemCount());
        // back from a video: the list is emptied and reloaded, and scrolling meanwhile is safe
        more.pause().resume();
        // Scrolls while the list is empty and reloading.
        videos.scrollBy(0, 500);
        waitForReplies();
        assertEquals(6, videos.getAdapter().getItemCount());

        // a load-more that fails, then one that works: page 2 is not skipped
        OkHttpClient client = client(c -> c.newBuilder().addInterceptor(chain -> {
            // Every call through this client fails, so the load-more below gets an error.
            throw new IOException("offline");
        }).build());
        SmartRefreshLayout refresh = more.get().findViewById(R.id.refreshLayout);
        try {
            more.get().onLoadMore(refresh);
            waitForReplies();
        } finally {
            // Passes the client obtained above back to client(...) inside finally, so this happens
            // even if the failing load-more throws.
            client(c -> client);
        }
        more.get().onLoadMore(refresh);
        waitForReplies();
        // Seven rows means the retry fetched page 2. Its single extra item lands at index 6.
        assertEquals(7, videos.getAdapter().getItemCount());
        assertEquals("靠边停车", text(row(videos, 6), R.id.tv_exam2_video_name));
        more.pause().stop().destroy();
    }

    @Test
    public void routeVideoListsShowTheVideosThatAnswerLast() throws Exception {
        // the 三轮 videos of 科二 and 科三 answer only once every other reply is in
        CountDownLatch answer = new CountDownLatch(1);
        AtomicInteger held = new AtomicInteger();
        // Holds each 三轮 request, the video/exam path with carType 2, for up to 15 s until the
        // latch is released.
        OkHttpClient client = client(c -> c.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("video/exam")
                    && "2".equals(chain.request().url().queryParameter("carType"))) {
                held.incrementAndGet();
                try {
                    answer.await(15, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            // Saves a city before MainActivity starts. Its startup requests then go out with that
            // city stored.
            SpUtils.saveCity1(new Gson().toJson(new City(110100L, "北京", "beijing", true)), RuntimeEnvironment.getApplication());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Both 三轮 requests are held, and the dispatcher has only those two running and none
            // queued, so every other reply has already come back.
            waitUntil(() -> held.get() == 2 && client.dispatcher().runningCallsCount() == 2
                    && client.dispatcher().queuedCallsCount() == 0);
            // Releases both held requests so the 三轮 replies come last.
            answer.countDown();
            waitForReplies();
            // rows: banner, guides, 两轮 header, 3 videos, 三轮 header, 2 videos, share
            assertEquals(10, list(main, ExamTwoFragment.class, R.id.list_exam2).getAdapter().getItemCount());
            RecyclerView three = list(main, ExamThreeFragment.class, R.id.list_exam2);
            // the last 三轮 video (type 6) sits before the share row
            assertEquals(6, three.getAdapter().getItemViewType(three.getAdapter().getItemCount() - 2));
        } finally {
            // A second countDown on a latch already at zero does nothing. If an assertion fails
            // first, this frees the held threads instead of leaving them blocked for 15 s.
            answer.countDown();
            client(c -> client);
        }
    }

    /** Whether the feed's one player plays, in whichever page it sits. */
    private static boolean playing(Activity feed) {
        // The feed keeps one player that moves between pages, so the window's whole tree is
        // searched.
        VideoView player = find(feed.getWindow().getDecorView());
        return player != null && player.isPlaying();
    }

    /**
     * Depth-first, in child order. Returns the first VideoView met, or null when the tree has
     * none.
     */
    private static VideoView find(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
