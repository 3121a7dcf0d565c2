/*
 * Exercises the community screens against the server: publishing a post with photos, the detail
 * screen's comments, replies and likes, the paging of post and comment lists, and the Me tab's
 * own-post list. Screens are built with Robolectric and driven by clicks, and most outcomes are
 * checked twice, in the rows a list shows and in what the server returns through posts, likeOf or
 * a direct get. Posts are sent straight to the server where a test only needs data, and failNext
 * with failedPageComesAgain makes one page request fail to show that the lists ask for it again.
 * Lists load asynchronously, so checks wait until a row count and text appear.
 */
package com.dalvalia.motorcycle.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvalia.motorcycle.AppTest;
import com.dalvalia.motorcycle.CitySelect.bean.City;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.CommunityDetailActivity;
import com.dalvalia.motorcycle.activity.CommunityReplyDetailActivity;
import com.dalvalia.motorcycle.activity.MainActivity;
import com.dalvalia.motorcycle.activity.MyCommunityActivity;
import com.dalvalia.motorcycle.activity.PreImageActivity;
import com.dalvalia.motorcycle.activity.PublishActivity;
import com.dalvalia.motorcycle.activity.TypeCommunityActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.fragment.community.ItemCommunityFragment;
import com.dalvalia.motorcycle.mode.SendTieZi;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import okhttp3.HttpUrl;

public class CommunityTest extends AppTest {

    @Test
    public void publishPostWithImagesShowsItInTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Beijing, code 110100, is stored as the chosen city; the published post later comes back
        // with site 北京.
        SpUtils.saveCity1(new Gson().toJson(new City(110100L, "北京", "beijing", true)), app);
        login();

        // the post list of label 5, in a plain host (the community tab that held it is gone)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The list fragment of label 5 is hosted in a bare FragmentActivity, and commitNow
        // attaches it at once so its view exists for the checks below.
        ItemCommunityFragment list = new ItemCommunityFragment();
        Bundle args = new Bundle();
        args.putInt("type", 5);
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        // refused: fewer than 7 characters, then no label
        type(publish, R.id.et_publish_desc, "太短了");
        click(publish.findViewById(R.id.tv_publish_btn));
        assertEquals("帖子内容不能少于7个字", ShadowToast.getTextOfLatestToast());
        // A random suffix keeps the content unique, so the row found later is this run's post and
        // not an older one.
        String content = "周末一起去山路骑行，有人同行吗" + new Random().nextInt(100000);
        type(publish, R.id.et_publish_desc, content);
        click(publish.findViewById(R.id.tv_publish_btn));
        // With enough text, the missing label is the next refusal.
        assertEquals(publish.getString(R.string.please_input_publish_label), ShadowToast.getTextOfLatestToast());

        // two photos through the picker
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView photos = publish.findViewById(R.id.list_publish_photo);
        // Row 0 of the photo list is the tile that opens the picker.
        row(photos, 0).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The picker is asked for at most 9 photos.
        assertEquals(9, pick.getIntExtra("EXTRA_MAX_CHOOSE_COUNT", 0));
        byte[] image1 = imageBytes(1);
        byte[] image2 = imageBytes(2);
        // Two images from different seeds are written to cache files whose paths are handed back
        // as the picker's selection.
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(file(app, "a.png", image1), file(app, "b.png", image2)));
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", picked));
        // The two picked photos give three rows in the photo list.
        assertEquals(3, photos.getAdapter().getItemCount());

        click(publish.findViewById(R.id.tv_publish_label5));
        // Label 5 is chosen, so the post belongs to the list hosted above.
        click(publish.findViewById(R.id.tv_publish_btn));
        // the loading dialog covers the screen through the uploads, so no tap starts a second batch
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> {
            // The assertion runs on every check: until the screen finishes, the loading dialog
            // must stay up.
            assertTrue(loading.isShowing() || publish.isFinishing());
            return publish.isFinishing();
        });
        // Publishing ends with result code 1002.
        assertEquals(1002, shadowOf(publish).getResultCode());

        // the SendTieZi event reloads the list of label 5, which now shows the post
        RecyclerView rows = list.getView().findViewById(R.id.list_type_community);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0 && rowTexts(rows, 0).contains(content));

        // the post that was sent comes back from the server with both images stored there
        JSONObject post = posts(5, null).getJSONObject(0);
        assertEquals(content, post.getString("content"));
        assertEquals("北京", post.getString("site"));
        JSONArray img = post.getJSONArray("img");
        assertEquals(2, img.length());
        assertTrue(img.getString(0).startsWith(URL.BASE_IMG_URL));
        List<byte[]> served = Arrays.asList(download(img.getString(0)), download(img.getString(1)));
        // The server may store the two images in either order, so each picked file is matched
        // against both downloads.
        assertTrue(Arrays.equals(image1, served.get(0)) || Arrays.equals(image1, served.get(1)));
        assertTrue(Arrays.equals(image2, served.get(0)) || Arrays.equals(image2, served.get(1)));
        // the refused attempts sent nothing
        assertEquals(1, new JSONObject(JsonUtils.getData(get(URL.TIEZI_LIST, "mine", "1"))).getInt("items"));
    }

    @Test
    public void detailCommentsRepliesAndLikesNeedLoginAndCountPerUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String author = login();
        String content = "新手上路求指点" + new Random().nextInt(100000);
        String image = URL.BASE_IMG_URL + "banner_1.png";
        // The post is sent straight to the server by the author; the reply has status 1 and the
        // new id inside its data.
        String sent = post(URL.PUBLISH_TIEZI, "applyType", 3, "content", content,
                "imgUrl", new JSONArray().put(image), "site", "110100", "type", "6");
        assertEquals(sent, 1, JsonUtils.getStatus(sent));
        // The id sits in the data object nested inside the reply's data.
        long id = Long.parseLong(JsonUtils.getData(JsonUtils.getData(sent), "id"));
        // Logging out makes the screens below see a logged-out viewer.
        logout(app);

        Intent intent = new Intent(app, TypeCommunityActivity.class).putExtra("title", "摩友圈").putExtra("type", 6);
        TypeCommunityActivity list = Robolectric.buildActivity(TypeCommunityActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.list_type_community);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0 && rowTexts(rows, 0).contains(content));
        View first = row(rows, 0);
        // logged out: a like asks for login and sends nothing
        click(first.findViewById(R.id.ll_community_like));
        // The like asks for a login instead of being sent.
        assertLoginAsked();

        // opening the post counts a view
        click(first);
        CommunityDetailActivity detail = startNext(list, CommunityDetailActivity.class);
        // The server counts the view when the detail opens, so exposureNum becomes 1.
        waitUntil(() -> {
            try {
                return find(posts(6, null), id).getInt("exposureNum") == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        RecyclerView comments = detail.findViewById(R.id.list_community_detail);
        // Before any comment the detail list has two rows, and row 0 holds the post.
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
        assertTrue(rowTexts(comments, 0).contains(content));
        click(row(comments, 0).findViewById(R.id.ll_community_like));
        assertLoginAsked();
        type(detail, R.id.et_community_detail_bottom_pingjia, "好帖");
        click(detail.findViewById(R.id.tv_community_detail_bottom_pingjia_send));
        assertLoginAsked();
        // None of the logged-out taps reached the server: no like and no reply were counted.
        assertEquals(0, find(posts(6, null), id).getInt("likeNum"));
        assertEquals(0, find(posts(6, null), id).getInt("replyNum"));

        // the nine-photo tap previews the image
        click(((ViewGroup) row(comments, 0).findViewById(R.id.npl_community_detail_photos)).getChildAt(0));
        PreImageActivity preview = startNext(detail, PreImageActivity.class);
        // The post's single image previews as page 1/1.
        assertTrue(texts(preview.getWindow().getDecorView()).contains("1/1"));
        // started without the list, it shows no pages
        PreImageActivity empty = Robolectric.buildActivity(PreImageActivity.class).setup().get();
        assertEquals(0, ((ViewPager) empty.findViewById(R.id.viewpager_pre_image)).getAdapter().getCount());

        // logged in: empty text is not sent, a comment is
        String viewer = login();
        type(detail, R.id.et_community_detail_bottom_pingjia, "   ");
        click(detail.findViewById(R.id.tv_community_detail_bottom_pingjia_send));
        // Whitespace-only text is refused with a toast, and the reply count stays 0.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, find(posts(6, null), id).getInt("replyNum"));
        type(detail, R.id.et_community_detail_bottom_pingjia, "路上注意安全");
        click(detail.findViewById(R.id.tv_community_detail_bottom_pingjia_send));
        // The row count stays two, and row 1 now holds the comment.
        waitUntil(() -> comments.getAdapter().getItemCount() == 2 && rowTexts(comments, 1).contains("路上注意安全"));

        // the like toggles; the server counts it per user
        click(row(comments, 0).findViewById(R.id.ll_community_like));
        // likeOf reads likeNum/isLike: the viewer's like gives 1/2 while the author, who did not
        // like it, sees 1/1, so isLike 2 marks the viewer's own like.
        waitUntil(() -> likeOf(id, viewer).equals("1/2"));
        assertEquals("1/1", likeOf(id, author));
        click(row(comments, 0).findViewById(R.id.ll_community_like));
        // A second tap takes the like back, giving 0/1.
        waitUntil(() -> likeOf(id, viewer).equals("0/1"));

        // a comment is liked with type 2
        click(row(comments, 1).findViewById(R.id.ll_community_detail_item_like));
        waitUntil(() -> {
            String reply = get(URL.TIEZI_COMMENT_LIST, "topicId", String.valueOf(id), "userId", viewer);
            // The comment's like is checked in the raw JSON of the comment list as the viewer sees
            // it: one like, marked as theirs.
            return JsonUtils.getData(reply).contains("\"likeNum\":1,\"isLike\":2");
        });

        // replies to the comment
        click(row(comments, 1));
        CommunityReplyDetailActivity replies = startNext(detail, CommunityReplyDetailActivity.class);
        RecyclerView replyRows = replies.findViewById(R.id.list_community_reply_detail);
        // The reply screen starts with two rows.
        waitUntil(() -> replyRows.getAdapter().getItemCount() == 2);
        logout(app);
        type(replies, R.id.et_community_reply_detail_bottom_pingjia, "谢谢提醒");
        click(replies.findViewById(R.id.tv_community_reply_detail_bottom_pingjia_send));
        // Logged out, the reply asks for a login.
        assertLoginAsked();
        login();
        type(replies, R.id.et_community_reply_detail_bottom_pingjia, "");
        click(replies.findViewById(R.id.tv_community_reply_detail_bottom_pingjia_send));
        String none = get(URL.TIEZI_COMMENT_LIST, "topicId", String.valueOf(id));
        // An empty reply is not sent: the comment still has replyNum 0.
        assertTrue(none, JsonUtils.getData(none).contains("\"replyNum\":0"));
        type(replies, R.id.et_community_reply_detail_bottom_pingjia, "谢谢提醒");
        click(replies.findViewById(R.id.tv_community_reply_detail_bottom_pingjia_send));
        waitUntil(() -> replyRows.getAdapter().getItemCount() == 2 && rowTexts(replyRows, 1).contains("谢谢提醒"));
        String replyList = get(URL.TIEZI_COMMENT_LIST, "topicId", String.valueOf(id));
        assertTrue(replyList, JsonUtils.getData(replyList).contains("\"replyNum\":1"));
        // Row 0's evaluate count shows the one reply.
        assertEquals("1", text(row(replyRows, 0), R.id.tv_community_reply_detail_evaluate));
    }

    @Test
    public void postAndCommentListsLoadTheNextPageAndStopAtTheEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login();
        long first = 0;
        for (int i = 0; i < 11; i++) {
            String sent = post(URL.PUBLISH_TIEZI, "applyType", 3, "content", "第" + i + "帖：分享一下骑行路线",
                    "imgUrl", new JSONArray(), "site", "110100", "type", "7");
            // Keeps the id of the first post sent, the oldest; later rounds leave it as it is
            // because first is already non-zero.
            first = first != 0 ? first : Long.parseLong(JsonUtils.getData(JsonUtils.getData(sent), "id"));
        }
        for (int i = 0; i < 11; i++) {
            // Eleven comments on the oldest post, one more than a page.
            post(URL.ADD_TIEZI_COMMENT, "content", "第" + i + "条评论", "topicId", first);
        }

        Intent intent = new Intent(app, TypeCommunityActivity.class).putExtra("title", "骑行路线").putExtra("type", 7);
        TypeCommunityActivity list = Robolectric.buildActivity(TypeCommunityActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.list_type_community);
        // The first page holds ten posts.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout_type_community_list);
        // a page that fails to come is asked for again by the next pull
        failedPageComesAgain(refresh, rows, URL.TIEZI_LIST, 10, "第0帖：分享一下骑行路线");
        // The eleven posts fill both pages, so this further pull adds nothing and the count stays
        // 11.
        loadMore(refresh);
        assertEquals(11, rows.getAdapter().getItemCount());

        // the oldest post's comments: the header row and ten, then the eleventh
        click(row(rows, 10));
        // The detail is built from the intent the list started, and kept as a controller so it can
        // be paused and resumed.
        ActivityController<CommunityDetailActivity> shown = Robolectric.buildActivity(CommunityDetailActivity.class,
                started(list, CommunityDetailActivity.class)).setup();
        CommunityDetailActivity detail = shown.get();
        RecyclerView comments = detail.findViewById(R.id.list_community_detail);
        // A header row and ten comments make 11.
        waitUntil(() -> comments.getAdapter().getItemCount() == 11);
        SmartRefreshLayout more = detail.findViewById(R.id.refreshLayout_community_detail_list);
        failedPageComesAgain(more, comments, URL.TIEZI_COMMENT_LIST, 11, "第0条评论");
        loadMore(more);
        // The retry already brought the eleventh comment, so this pull leaves the list at 12.
        assertEquals(12, comments.getAdapter().getItemCount());

        // back from a comment's replies, the list starts again at the first page and pages on
        click(row(comments, 1));
        // Pausing and resuming the detail acts as the return from the reply screen, which reloads
        // the first page.
        shown.pause().resume();
        waitForReplies();
        assertEquals(11, comments.getAdapter().getItemCount());
        // Newest first: row 1 is again 第10条评论.
        assertTrue(rowTexts(comments, 1).contains("第10条评论"));
        loadMore(more);
        waitUntil(() -> comments.getAdapter().getItemCount() == 12);
        // The next pull brings page 2, with the oldest comment last.
        assertTrue(rowTexts(comments, 11).contains("第0条评论"));
    }

    @Test
    public void postTabPagesOnAfterAFailedPageAndANewPostShowsItsFirstPage() throws Exception {
        login();
        for (int i = 0; i < 11; i++) {
            // Eleven posts of label 4, one more than a page.
            post(URL.PUBLISH_TIEZI, "applyType", 3, "content", "第" + i + "帖：考场经验分享", "imgUrl", new JSONArray(), "site", "110100", "type", "4");
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ItemCommunityFragment list = new ItemCommunityFragment();
        Bundle args = new Bundle();
        args.putInt("type", 4);
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.list_type_community);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);

        SmartRefreshLayout refresh = list.getView().findViewById(R.id.refreshLayout_type_community_list);
        failedPageComesAgain(refresh, rows, URL.TIEZI_LIST, 10, "第0帖：考场经验分享");

        // a new post of the tab's label shows the first page again, with the post on top
        post(URL.PUBLISH_TIEZI, "applyType", 3, "content", "刚刚考完，一次通过", "imgUrl", new JSONArray(), "site", "110100", "type", "4");
        // The post was sent straight to the server, so the SendTieZi event for label 4 is posted
        // by hand to make the tab reload.
        EventBus.getDefault().post(new SendTieZi(true, 4));
        // The reload starts over at the first page: ten rows with the new post on top.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10 && rowTexts(rows, 0).contains("刚刚考完，一次通过"));
    }

    @Test
    public void myPostsFromTheMeTabAreTheUsersOwn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login();
        // A post from the first login's account, which must not appear among the later user's own
        // posts.
        post(URL.PUBLISH_TIEZI, "applyType", 3, "content", "别人发的帖子，不是我的", "imgUrl", new JSONArray(), "site", "110100", "type", "3");
        logout(app);

        MainActivity main = home();
        click(main.findViewById(R.id.tab_my));
        View myPosts = main.findViewById(R.id.rl_post);
        click(myPosts);
        // Logged out, the My posts row asks for a login and starts nothing.
        assertLoginAsked();
        assertNull(shadowOf(main).getNextStartedActivity());

        login();
        String mine = "我的第一帖，请多关照" + new Random().nextInt(100000);
        post(URL.PUBLISH_TIEZI, "applyType", 3, "content", mine, "imgUrl", new JSONArray(), "site", "110100", "type", "3");
        click(myPosts);
        MyCommunityActivity posts = startNext(main, MyCommunityActivity.class);
        RecyclerView list = posts.findViewById(R.id.list_my_community);
        // Exactly one row: only the post sent after the second login is listed.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(list, 0).contains(mine));
    }

    // ---- helpers ----

    /**
     * Pulls up the list's footer, as a swipe past the last row does, once the footer of an earlier
     * pull has closed (its animations run on the clock of the main looper).
     */
    private static void loadMore(SmartRefreshLayout refresh) {
        // Two seconds of main-looper time let an earlier pull's footer close, so the state is None
        // before the next pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());
        // The layout is given a fixed 480×800 size and laid out before the pull is asked for.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 480, 800);
        // autoLoadMore returns true when it starts the pull.
        assertTrue(refresh.autoLoadMore());
        // More looper time lets the footer animation run and the page request go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Makes the app's next call to url (of page num, when num is given) fail as a lost connection
     * does; the calls after it go through.
     */
    static void failNext(String url, String num) {
        // client maps the current client to a new one, here the same client with an interceptor in
        // front of every call.
        client(client -> client.newBuilder().addInterceptor(chain -> {
            HttpUrl called = chain.request().url();
            // A call matches when its URL starts with url and, if num is given, its num query
            // parameter equals it.
            if (called.toString().startsWith(url) && (num == null || num.equals(called.queryParameter("num")))) {
                // The original client is put back before the exception, so exactly one matching
                // call fails and the retry goes through.
                client(c -> client);
                throw new IOException("connection lost");
            }
            // Calls that don't match pass through unchanged.
            return chain.proceed(chain.request());
        }).build());
    }

    /**
     * A load more whose page 2 fails leaves the shown rows as they are; the next one asks for that
     * page again, and its first row holds text.
     */
    private static void failedPageComesAgain(SmartRefreshLayout refresh, RecyclerView rows, String url, int shown, String text) {
        // Page 2 is the page after the first rows already shown.
        failNext(url, "2");
        loadMore(refresh);
        waitForReplies();
        // The failed page leaves the list as it was.
        assertEquals(shown, rows.getAdapter().getItemCount());
        loadMore(refresh);
        // The retry adds one row: with 11 items, page 2 holds only the oldest.
        waitUntil(() -> rows.getAdapter().getItemCount() == shown + 1);
        assertTrue(rowTexts(rows, shown).contains(text));
    }

    /** Logs out as the app keeps it: no login state, token or stored user. */
    private static void logout(Application app) {
        SpUtils.saveLoginState(false, app);
        SpUtils.saveToken("", app);
        // Clearing the user preferences removes the stored user record.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private static JSONObject find(JSONArray posts, long id) throws Exception {
        for (int i = 0; i < posts.length(); i++) {
            if (posts.getJSONObject(i).getLong("id") == id) {
                return posts.getJSONObject(i);
            }
        }
        // A post missing from the list fails the test.
        throw new AssertionError("no post " + id);
    }

    /** "likeNum/isLike" of the post of label 6 as the user sees it. */
    private static String likeOf(long id, String userId) {
        try {
            JSONObject post = find(posts(6, userId), id);
            // Both numbers are read as the given user sees the post.
            return post.getInt("likeNum") + "/" + post.getInt("isLike");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static List<String> rowTexts(RecyclerView list, int position) {
        return texts(row(list, position));
    }

    /** A small PNG-like file, under the size that the compressor passes on unchanged. */
    private static byte[] imageBytes(int seed) {
        // 600 random bytes from the seed: the same seed always gives the same file, and seeds 1
        // and 2 give different ones.
        byte[] bytes = new byte[600];
        new Random(seed).nextBytes(bytes);
        // The first eight bytes are replaced by the PNG file signature.
        byte[] head = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        System.arraycopy(head, 0, bytes, 0, head.length);
        return bytes;
    }

    private static String file(Application app, String name, byte[] bytes) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file.getAbsolutePath();
    }

    /** The newest posts of a label, as the viewer userId sees them (null: no viewer). */
    static JSONArray posts(int type, String userId) throws Exception {
        // Without a viewer the userId parameter is left out, so isLike is read for no user.
        String reply = userId == null ? get(URL.TIEZI_LIST, "applyType", "3", "type", String.valueOf(type))
                : get(URL.TIEZI_LIST, "applyType", "3", "type", String.valueOf(type), "userId", userId);
        // A status other than 1 fails the test, with the whole reply as the message.
        assertEquals(reply, 1, JsonUtils.getStatus(reply));
        // The posts are the data array inside the reply's data object.
        return new JSONObject(JsonUtils.getData(reply)).getJSONArray("data");
    }
}
