/*
 * Robolectric tests of the community screens, run against the live server: liking and opening
 * news, the score leaderboard, and a question's comment row with its replies screen. Each test
 * builds a screen, waits for the server's data with waitUntil, acts on views, and then checks both
 * the views and the server's own records, which the news helper reads back. Actions are first
 * tried logged out, where they must ask for login and change nothing, and are then repeated after
 * login(). failNext is called just before a click whose effect must then not appear.
 */
package com.dalvalia.motorcycle.community;

import static com.dalvalia.motorcycle.community.CommunityTest.failNext;
import static com.dalvalia.motorcycle.community.CommunityTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvalia.motorcycle.AppTest;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.LeaderboardActivity;
import com.dalvalia.motorcycle.activity.MyJiaKaoInfoListActivity;
import com.dalvalia.motorcycle.activity.now.MorePingLunActivity;
import com.dalvalia.motorcycle.adapter.PingLunAdapter;
import com.dalvalia.motorcycle.base.BaseWebActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.CommentMode;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class NewsRankingCommentTest extends AppTest {

    /**
     * News item 1 must be third or earlier in the list, and row 0 must show it. The user id passed
     * to the server decides how the item is seen, so likes can be checked per user.
     */
    @Test
    public void newsLikeNeedsLoginCountsPerUserAndOpeningCountsAView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyJiaKaoInfoListActivity news = Robolectric.buildActivity(MyJiaKaoInfoListActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.list_jiakao);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // The id "999999999" is never logged in here, so its view of item 1 is the logged-out
        // baseline that the later checks compare against.
        JSONObject before = news(1, "999999999");
        assertTrue(rowTexts(list, 0).contains(before.getString("title")));

        // A like while logged out must only ask for login; the server's likeNum for the item stays
        // as it was.
        click(row(list, 0).findViewById(R.id.ll_sign_zixun_like));
        assertLoginAsked();
        assertEquals(before.getInt("likeNum"), news(1, "999999999").getInt("likeNum"));

        // the article opens in the web page, and the server counts the view
        click(row(list, 0));
        Intent web = shadowOf(news).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(URL.BASE_URL + "page/news_1.html", web.getStringExtra("url"));
        assertEquals(before.getString("title"), web.getStringExtra("title"));
        // Opening the article must raise the server's view count by exactly one, for example from
        // 41 to 42. The count is sent asynchronously, so the test polls for it, then checks that
        // the row text is formatted with the new number.
        int views = before.getInt("exposureNum") + 1;
        waitUntil(() -> views == news(1, "999999999").optInt("exposureNum"));
        assertTrue(rowTexts(list, 0).contains(app.getString(R.string.sign_zixun_hot, views)));

        // login() returns the user id, and the per-user queries below use it.
        String me = login();
        click(row(list, 0).findViewById(R.id.ll_sign_zixun_like));
        int likes = before.getInt("likeNum") + 1;
        // For the user who liked the item, isLike becomes 2 and likeNum rises by one. The baseline
        // id still reads isLike 1, so the flag is kept per user.
        waitUntil(() -> news(1, me).optInt("likeNum") == likes && news(1, me).optInt("isLike") == 2);
        assertEquals(1, news(1, "999999999").getInt("isLike"));
    }

    /**
     * Four fresh users each upload one score, given as {score, time}. The expected order is index
     * 1 (100), then index 2 (96 in 150), index 0 (96 in 200), and index 3 (90). Index 3 has the
     * shortest time but the lowest score, so it comes last.
     */
    @Test
    public void leaderboardRanksUploadedScoresWithMedalsForTheTopThree() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int[][] results = {{96, 200}, {100, 500}, {96, 150}, {90, 100}};
        List<String> names = new ArrayList<>();
        for (int[] result : results) {
            login();
            // a name of its own, so that other users of the server can't be taken for this one
            String name = "车手" + names.size() + "-" + new Random().nextInt(1000000);
            post(URL.MODIFY_USER_INFO, "name", name);
            names.add(name);
            // The current time serves as examId, so each upload gets its own id. The reply's
            // status must be 1, and the reply itself is used as the failure message.
            String sent = post(URL.GETSCORE, "examId", System.currentTimeMillis(), "score", result[0], "time", result[1], "type", 1);
            assertEquals(sent, 1, JsonUtils.getStatus(sent));
        }
        // The board reads the saved subject, so it is set before the activity is built.
        SpUtils.saveKm(app, "kmy");

        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        RecyclerView list = board.findViewById(R.id.recycle);
        // Other users of the server may be ranked too, so the test asks for at least four rows and
        // compares only the relative positions of its own names.
        waitUntil(() -> list.getAdapter().getItemCount() >= 4);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.add(((TextView) row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        // higher score first, the shorter time first at an equal score
        int top = shown.indexOf(names.get(1));
        assertTrue(shown.toString(), top >= 0 && top < shown.indexOf(names.get(2)));
        assertTrue(shown.indexOf(names.get(2)) < shown.indexOf(names.get(0)));
        assertTrue(shown.indexOf(names.get(0)) < shown.indexOf(names.get(3)));
        assertTrue(rowTexts(list, top).contains("100分"));

        // The first four rows are checked whoever fills them. Ranks 1–3 show a background with
        // empty text, and rank 4 shows its number as text.
        for (int i = 0; i < 4; i++) {
            TextView rank = row(list, i).findViewById(R.id.tv_pai_ming);
            assertEquals(i < 3, rank.getBackground() != null);
            assertEquals(i < 3 ? "" : "4", rank.getText().toString());
        }
    }

    /**
     * The comment is parsed from JSON with one existing reply, 3 likes and isLike 1, the same
     * not-liked value the news test sees for a logged-out user.
     */
    @Test
    public void questionCommentLikeAndReplyNeedLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String json = "{\"id\":501,\"userId\":7,\"userImg\":\"\",\"userName\":\"老司机\",\"content\":\"这题要看清标志\","
                + "\"likeNum\":3,\"isLike\":1,\"isMoreReply\":2,\"commentReplyList\":[{\"id\":601,\"commentId\":501,"
                + "\"fromUser\":8,\"fromUserName\":\"小王\",\"toUserName\":\"老司机\",\"replyType\":1,\"content\":\"学到了\"}]}";
        CommentMode.DataBean item = new Gson().fromJson(json, CommentMode.DataBean.class);

        // the comment row of a question
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        // The adapter gets a mutable copy of the list, because replies added later are inserted
        // into it.
        PingLunAdapter adapter = new PingLunAdapter(host, new ArrayList<>(Collections.singletonList(item)));
        View commentRow = adapter.getView(0, null, new FrameLayout(host));
        TextView likes = commentRow.findViewById(R.id.tvDianZan);
        assertEquals("3", likes.getText().toString());
        click(likes);
        assertLoginAsked();
        click(commentRow.findViewById(R.id.ivPingLu));
        assertLoginAsked();
        // A logged-out like leaves the model's likeNum unchanged, not just the label.
        assertEquals(3, item.getLikeNum());

        // "more" opens all replies of the comment
        click(commentRow.findViewById(R.id.tv_more));
        MorePingLunActivity more = startNext(host, MorePingLunActivity.class);
        List<String> texts = texts(more.getWindow().getDecorView());
        assertTrue(texts.contains("老司机") && texts.contains("这题要看清标志"));
        ListView replies = more.findViewById(R.id.list_ping_lun);
        assertEquals(1, replies.getAdapter().getCount());

        login();
        TextView moreLikes = more.findViewById(R.id.tvDianZan);
        // After login, a like toggles the count 3 → 4, and a second click toggles it back to 3.
        click(moreLikes);
        waitUntil(() -> "4".equals(moreLikes.getText().toString()));
        click(moreLikes);
        waitUntil(() -> "3".equals(moreLikes.getText().toString()));
        // With the next thumb-up call made to fail, the click must leave the label at 3 once every
        // pending reply is handled.
        failNext(URL.COMMENTTHUMBUP, null);
        click(moreLikes);
        waitForReplies();
        assertEquals("3", moreLikes.getText().toString());

        // a reply to 小王's reply: empty text is not sent; the new reply comes first
        replies.performItemClick(replies.getAdapter().getView(0, null, replies), 0, 0);
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        assertNotNull(window);
        // Sending empty text shows the empty-text toast and adds nothing: the count stays 1.
        click(window.getContentView().findViewById(R.id.tv_ping_lun_send));
        assertEquals(app.getString(R.string.ping_lun_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(1, replies.getAdapter().getCount());
        ((EditText) window.getContentView().findViewById(R.id.et_ping_lun_input)).setText("谢谢指点");
        click(window.getContentView().findViewById(R.id.tv_ping_lun_send));
        waitUntil(() -> replies.getAdapter().getCount() == 2);
        // The new reply is inserted at position 0. It is addressed to the tapped reply's author
        // and carries replyType 2, where the existing reply carries 1.
        CommentMode.DataBean.CommentReplyListBean first =
                (CommentMode.DataBean.CommentReplyListBean) replies.getAdapter().getItem(0);
        assertEquals("谢谢指点", first.getContent());
        assertEquals("小王", first.getToUserName());
        assertEquals(2, first.getReplyType());

        // a reply from the comment row shows once the server has it, and not when it never got there
        ListView rowReplies = commentRow.findViewById(R.id.list_ping_lun);
        // This is the row's reply count before the failing attempt. The row must not add a reply
        // until the server accepts it.
        int shown = rowReplies.getAdapter().getCount();
        failNext(URL.COMMENTREPLY, null);
        replyFromRow(app, commentRow, "说得对");
        waitForReplies();
        assertEquals(shown, rowReplies.getAdapter().getCount());
        replyFromRow(app, commentRow, "说得对");
        waitUntil(() -> rowReplies.getAdapter().getCount() == shown + 1);
        assertEquals("说得对", ((CommentMode.DataBean.CommentReplyListBean) rowReplies.getAdapter().getItem(0)).getContent());
    }

    // ---- helpers ----

    /** Answers the comment from its row's reply button. */
    private static void replyFromRow(Application app, View commentRow, String text) {
        click(commentRow.findViewById(R.id.ivPingLu));
        // The popup is taken as the latest one the shadow application recorded, so each call fills
        // the window that its own click just opened.
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        ((EditText) window.getContentView().findViewById(R.id.et_ping_lun_input)).setText(text);
        click(window.getContentView().findViewById(R.id.tv_ping_lun_send));
    }

    /** The news item id as the user sees it in the list of the server. */
    private static JSONObject news(long id, String userId) {
        try {
            // The list is requested with type "10" for the given user. The data field of the reply
            // is itself a JSON object whose "data" array holds the items.
            String reply = get(URL.JIAKAO_ZIXUAN, "type", "10", "userId", userId);
            JSONArray data = new JSONObject(JsonUtils.getData(reply)).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                if (data.getJSONObject(i).getLong("id") == id) {
                    return data.getJSONObject(i);
                }
            }
            // An AssertionError is an Error, so it passes the catch below unwrapped. Only request
            // or JSON failures are wrapped, which lets this helper be called inside waitUntil
            // lambdas that can't throw checked exceptions.
            throw new AssertionError("no news " + id);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
