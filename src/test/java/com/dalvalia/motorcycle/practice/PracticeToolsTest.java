/*
 * Robolectric tests for the tools around a question page: the explanation, study mode, reading
 * settings, answer card, tip video and audio with their free counters, the answering-skills guide,
 * and the error report. Each test opens practice screens by clicking through the menus or building
 * an activity, and reads the result from views, popups, toasts and SpUtils. The steps build on
 * each other: VIP levels and login state are set through SpUtils partway through, and later checks
 * depend on counters that earlier clicks raised. Audio sources are registered with
 * ShadowMediaPlayer before a click, so the shadow player can load them.
 */
package com.dalvalia.motorcycle.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.PlayActivity;
import com.dalvalia.motorcycle.activity.RandomSelectAct;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.activity.now.AnsweringSkillsVipActivity;
import com.dalvalia.motorcycle.activity.now.DoExamCenterActivity;
import com.dalvalia.motorcycle.activity.now.ErrorCrrectionActivity;
import com.dalvalia.motorcycle.activity.now.TopicActivity;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class PracticeToolsTest extends PracticeBase {

    /** 解析, 背题 mode, the reading settings (font, night, auto-next) and the answer card. */
    @Test
    public void explanationStudyModeSettingsAndAnswerCard() {
        Application app = RuntimeEnvironment.getApplication();
        // For kms, type item 2 opens the multiple-choice list, which starts at 4047.
        SpUtils.saveKm(app, "kms");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class).setup().get();
        ListView groups = topic.findViewById(R.id.listView);
        GridView types = groups.getAdapter().getView(0, null, groups).findViewById(R.id.gv_topic_group_items);
        click(types.getAdapter().getView(2, null, types));
        RandomSelectAct multi = startNext(topic, RandomSelectAct.class);

        // 查看解析 shows the bank's explanation and locks the question
        Fragment q = page(multi, 0);
        // rl_mode holds the explanation and stays hidden until bt_jiexi is clicked. After that,
        // the text matches the bank row's desc.
        View analysis = q.getView().findViewById(R.id.rl_mode);
        assertFalse(visible(analysis));
        click(q.getView().findViewById(R.id.bt_jiexi));
        assertTrue(visible(analysis));
        assertEquals(moto(4047).getDesc(), text(q, R.id.tv_jixie));
        // Once the explanation has been seen, tapping an option only shows a toast and checks
        // nothing.
        click(option(q, 0));
        assertEquals("已经查看解析无法练习此题", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckedTextView) option(q, 0)).isChecked());

        // 背题 marks the answer (4048: ABC) and shows the analysis; 答题 hides them again
        click(multi.findViewById(R.id.tv_study_mode));
        q = page(multi, 1);
        assertTrue(visible(q.getView().findViewById(R.id.rl_mode)));
        assertTrue(((CheckedTextView) option(q, 2)).isChecked());
        assertFalse(((CheckedTextView) option(q, 3)).isChecked());
        click(multi.findViewById(R.id.tv_anwer_mode));
        assertFalse(visible(q.getView().findViewById(R.id.rl_mode)));
        assertFalse(((CheckedTextView) option(q, 2)).isChecked());

        // settings: 大 font, night mode, auto-next
        click(multi.findViewById(R.id.rightbtn));
        View settings = shadowOf(app).getLatestPopupWindow().getContentView();
        click(settings.findViewById(R.id.tv_big));
        assertEquals(3, SpUtils.getFontSize(app));
        assertEquals(19f, ((TextView) q.getView().findViewById(R.id.tv_title)).getTextSize(), 0.01f);
        ((SwitchButton) settings.findViewById(R.id.switch_yejian)).setChecked(true);
        // Turning on the night switch stores the setting and paints the screen's root background
        // in night_mode_bg.
        idle();
        assertTrue(SpUtils.getNightMode(app));
        assertEquals(app.getResources().getColor(R.color.night_mode_bg),
                ((ColorDrawable) multi.findViewById(R.id.activity_selection_action).getBackground()).getColor());
        ((SwitchButton) settings.findViewById(R.id.switch_zidong)).setChecked(true);
        // The auto-next switch is stored as getIsJeep.
        idle();
        assertTrue(SpUtils.getIsJeep(app));

        // answer card: a wrong pick on 4049 (ABC) shows red on card 3; tapping card 10 jumps there
        click(option(page(multi, 2), 0));
        click(multi.findViewById(R.id.tv_pay_deposit));
        PopupWindow card = shadowOf(app).getLatestPopupWindow();
        RecyclerView cells = card.getContentView().findViewById(R.id.recyview);
        // The card's list is measured and laid out at 320×470 so that view holders exist for
        // positions 3 and 10. Card position p shows question p: position 3 reads "3" and is red
        // after the wrong pick, and tapping position 10 moves the pager to item 9 and closes the
        // card.
        cells.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 320, 470);
        TextView third = cells.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_title);
        assertEquals("3", third.getText().toString());
        assertEquals(app.getResources().getColor(R.color.red), third.getCurrentTextColor());
        click(cells.findViewHolderForAdapterPosition(10).itemView);
        assertEquals(9, ((ViewPager) multi.findViewById(R.id.index_viewpager)).getCurrentItem());
        assertFalse(card.isShowing());

        // with auto-next on, a right answer moves on (判断题 4001: 正确)
        click(types.getAdapter().getView(0, null, types));
        // With auto-next on, a right answer on true/false 4001 moves the pager from item 0 to 1.
        RandomSelectAct judge = startNext(topic, RandomSelectAct.class);
        click(option(page(judge, 0), 0));
        assertEquals(1, ((ViewPager) judge.findViewById(R.id.index_viewpager)).getCurrentItem());
    }

    /** 速记秘诀 video and audio with their free count, the skill text count, 做题技巧 and 纠错. */
    @Test
    public void memoryTipsSkillsGuideAndErrorReport() {
        Application app = RuntimeEnvironment.getApplication();
        // The undone list opens at 1001, and its first page shows ll_jinjie.
        DoExamCenterActivity center = Robolectric.buildActivity(DoExamCenterActivity.class).setup().get();
        click(center.findViewById(R.id.tvWeiZuoLianxi));
        RandomSelectAct practice = startNext(center, RandomSelectAct.class);
        Fragment q = page(practice, 0);
        assertTrue(visible(q.getView().findViewById(R.id.ll_jinjie)));
        click(option(q, 0));

        // the video: 10 free views (and the one at 10), then the VIP page; high VIP always plays
        View video = q.getView().findViewById(R.id.tvShuJiMiJue);
        // Each of the first 10 clicks starts PlayActivity with BASE_URL + video/sample_1.mp4.
        for (int i = 1; i <= 10; i++) {
            click(video);
            Intent play = shadowOf(practice).getNextStartedActivity();
            assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(URL.BASE_URL + "video/sample_1.mp4", play.getStringExtra("url"));
        }
        // The 11th video click and the audio-tip click both lead to VipActivity2. Together with
        // the 10 plays, these 12 clicks leave the free counter at 12.
        click(video);
        startNext(practice, VipActivity2.class);
        click(q.getView().findViewById(R.id.tv_listen_skill));
        startNext(practice, VipActivity2.class);
        assertEquals(12, SpUtils.getShowAnswerVideoNum1(app));
        // After saveVip(2) the video plays, and the counter stays at 12.
        SpUtils.saveVip(2, app);
        click(video);
        startNext(practice, PlayActivity.class);
        assertEquals(12, SpUtils.getShowAnswerVideoNum1(app));

        // listening to the question plays it through the practice screen's player; a second tap stops
        String title = URL.BASE_URL + "audio/title-1001.mp3";
        // The source is registered with a duration of 3000 ms, so the shadow player can prepare
        // and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(title), new ShadowMediaPlayer.MediaInfo(3000, 0));
        click(q.getView().findViewById(R.id.tv_listen_content));
        // The screen's private player field holds the playing MediaPlayer. A second tap stops
        // playback and sets the field back to null.
        MediaPlayer player = ReflectionHelpers.getField(practice, "player");
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(title), shadowOf(player).getDataSource());
        click(q.getView().findViewById(R.id.tv_listen_content));
        assertNull(ReflectionHelpers.getField(practice, "player"));
        // high VIP hears the audio tip as well, without using a free view
        String skill = URL.BASE_URL + "audio/skill-1001.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(skill), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // At this VIP level the tip audio loads into the same field without raising the free
        // counter.
        click(q.getView().findViewById(R.id.tv_listen_skill));
        player = ReflectionHelpers.getField(practice, "player");
        assertEquals(DataSource.toDataSource(skill), shadowOf(player).getDataSource());
        assertEquals(12, SpUtils.getShowAnswerVideoNum1(app));

        // 做题技巧: VIP page without basis VIP; one page and an unlock button from the Exam tab
        SpUtils.saveVip(0, app);
        click(q.getView().findViewById(R.id.tv_all_jiqiao));
        startNext(practice, VipActivity2.class);
        AnsweringSkillsVipActivity guide = Robolectric.buildActivity(AnsweringSkillsVipActivity.class).setup().get();
        assertEquals(1, ((ViewPager) guide.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("VIP解锁查看更多", text(guide, R.id.btn_next));
        click(guide.findViewById(R.id.btn_next));
        startNext(guide, VipActivity2.class);
        assertTrue(guide.isFinishing());
        // After saveVip(3), the guide opened from the page has 4 pages. btn_next moves it to item
        // 1, whose title is the second entry of answer_skill_title.
        SpUtils.saveVip(3, app);
        click(q.getView().findViewById(R.id.tv_all_jiqiao));
        guide = startNext(practice, AnsweringSkillsVipActivity.class);
        ViewPager pages = guide.findViewById(R.id.view_pager);
        assertEquals(4, pages.getAdapter().getCount());
        click(guide.findViewById(R.id.btn_next));
        assertEquals(1, pages.getCurrentItem());
        assertTrue(texts(pages).contains(app.getResources().getStringArray(R.array.answer_skill_title)[1]));

        // 纠错: login first, then the text goes to the feedback endpoint
        click(q.getView().findViewById(R.id.tvJiuCuo));
        ErrorCrrectionActivity report = startNext(practice, ErrorCrrectionActivity.class);
        // The report carries the question's id as the string "1001".
        assertEquals("1001", report.getIntent().getStringExtra("subjectId"));
        assertEquals("题目纠错", text(report, R.id.title_text));
        // Submitting while logged out asks for a login. Once logged in, an empty text only gets
        // the length hint toast.
        click(report.findViewById(R.id.tv_submit));
        assertLoginAsked();
        SpUtils.saveLoginState(true, app);
        click(report.findViewById(R.id.tv_submit));
        assertEquals("请输入补充说明，1000字以内", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.edt_feedback)).setText("选项B的说法有误");
        // A filled text is sent, and the test waits for the screen to finish before reading the
        // thank-you toast.
        click(report.findViewById(R.id.tv_submit));
        waitUntil(report::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // the skill text: free on the first ten pages opened, then locked until basis VIP
        SpUtils.saveVip(0, app);
        // The skills counter is at most 10 before the loop and above 10 after pages 1 to 12 are
        // opened. The last page then shows the rls lock and hides ll_jinjie.
        assertTrue(SpUtils.getShowAnswerSkillsNum1(app) <= 10);
        Fragment later = null;
        for (int i = 1; i <= 12; i++) {
            later = page(practice, i);
        }
        assertTrue(SpUtils.getShowAnswerSkillsNum1(app) > 10);
        assertTrue(visible(later.getView().findViewById(R.id.rls)));
        assertFalse(visible(later.getView().findViewById(R.id.ll_jinjie)));
    }
}
