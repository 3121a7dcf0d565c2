/*
 * Robolectric tests that drive the practice screens the way a user would. Each step either builds
 * an activity or clicks a view, takes the activity that was started next, and checks the texts on
 * screen. The bank rows are read back with moto, which reloads them from the database. Within one
 * test, the screens share the SpUtils preferences and the question bank, so the order of steps
 * matters. For example, practice is opened only after the home screen has stored its limit, and
 * every resume and counter check depends on the steps before it. PracticeBase's @After step
 * unregisters every EventBus subscriber so that screens from one test do not receive events in the
 * next.
 */
package com.dalvalia.motorcycle.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.MainActivity;
import com.dalvalia.motorcycle.activity.RandomSelectAct;
import com.dalvalia.motorcycle.activity.now.DoEndActivity;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.activity.now.DoExamCenterActivity;
import com.dalvalia.motorcycle.activity.now.FourDaysSpecialActivity;
import com.dalvalia.motorcycle.activity.now.OneDaysActivity;
import com.dalvalia.motorcycle.activity.now.TopicActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.mode.Exam;
import com.dalvalia.motorcycle.mode.Moto;
import com.dalvalia.motorcycle.utils.SimpleDateFormatUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.LoginDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Date;

public class PracticeTest extends PracticeBase {

    /** 顺序练习: answer, leave for the summary, come back through 再刷一次 and resume. */
    @Test
    public void sequentialPracticeSumsUpAndResumes() {
        // Waiting for SpUtils.getLimit first means the free-practice limit is already stored
        // before any page is opened; practiceLimitStopsFreeUse shows that this limit counts pages.
        MainActivity main = home();
        waitUntil(() -> SpUtils.getLimit(main));
        click(main.findViewById(R.id.rl_exam1_fun9));
        DoExamCenterActivity center = startNext(main, DoExamCenterActivity.class);
        // tvWeiZuo counts the questions not yet done. Later in this test the same label reads 64,
        // after two answers.
        assertEquals("66", text(center, R.id.tvWeiZuo));
        click(center.findViewById(R.id.tvJiXuZuoTi));
        RandomSelectAct rsa = startNext(center, RandomSelectAct.class);
        idle();
        // tv_pos reads position/total, here page 1 of 66.
        assertEquals("1/66", text(rsa, R.id.tv_pos));

        // 1001 is a true/false question answered 正确 (right), 1002 one answered 错误 (tapped 正确)
        click(option(page(rsa, 0), 0));
        Fragment second = page(rsa, 1);
        click(option(second, 0));
        // These pages score each tap at once, so right and wrong both read 1 before any page is
        // left. The second page's own rate is one wrong out of one try, which gives 100%.
        assertEquals("1", text(rsa, R.id.tv_right));
        assertEquals("1", text(rsa, R.id.tv_error));
        assertEquals("答错率100%", text(second, R.id.tv_cuowu_lv));
        // Moving to the third page and then running 65 s of virtual time on the main looper lets
        // the screen's timer advance. The private time field is read back so that the summary
        // check uses the exact count rather than 65.
        page(rsa, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        int seconds = ReflectionHelpers.getField(rsa, "time");
        assertTrue(seconds >= 65);
        click(rsa.findViewById(R.id.leftbtn));

        DoEndActivity end = startNext(rsa, DoEndActivity.class);
        // The summary shows seconds as mm:ss, so 65 s gives 01:05. The expected string is built
        // the same way from the field read above.
        assertEquals(String.format("%02d:%02d", seconds / 60, seconds % 60), text(end, R.id.tvDoEndFun1));
        // Two answered and one wrong. tvDoEndFun2 holds the wrong count, tvDoEndFun3 the number
        // answered, and the donut's text the correct share, 1 of 2 = 50%. The paper test gives 0,
        // 1 and 100% for a single right answer.
        assertEquals("1", text(end, R.id.tvDoEndFun2));
        assertEquals("2", text(end, R.id.tvDoEndFun3));
        assertEquals("50%", ReflectionHelpers.getField(end.findViewById(R.id.donut_progress), "text"));
        // The right question gains one practice and one correct count, and its start stays 0. The
        // wrong one gains an error count, start set to 1, today's date as its error time, and the
        // tapped text as its last wrong answer.
        Moto right = moto(1001);
        assertEquals(1, right.getPractice_times());
        assertEquals(1, right.getCorrect_count());
        assertEquals(0, right.getStart());
        Moto wrong = moto(1002);
        assertEquals(1, wrong.getError_count());
        assertEquals(1, wrong.getStart());
        assertEquals(SimpleDateFormatUtils.getYYYYMMDDStr(new Date()), wrong.getErrorTime());
        assertEquals("正确", wrong.getLastErrorAnswer());
        // The saved position is zero-based. 2 is the third page, which is why the dialog asks
        // about 第3道 and the pager returns to item 2.
        assertEquals(2, (int) SpUtils.getPrePosmtc1(end).get(0));

        click(end.findViewById(R.id.btn_DoAgain));
        RandomSelectAct again = startNext(end, RandomSelectAct.class);
        idle();
        // The resume question is found among the texts of the latest dialog. Its right button
        // moves the pager to the saved item.
        Dialog resume = ShadowDialog.getLatestDialog();
        assertTrue(texts(resume.getWindow().getDecorView()).contains("你上次做到第3道，是否继续练习？"));
        press(resume, true);
        assertEquals(2, ((ViewPager) again.findViewById(R.id.index_viewpager)).getCurrentItem());

        // 未做题练习 now lists the 64 questions never practised, from 1003 on
        click(again.findViewById(R.id.leftbtn));
        // Leaving the repeated run returns to the home screen, which is still alive. Clicking its
        // entry again gives a fresh center with updated counts.
        click(main.findViewById(R.id.rl_exam1_fun9));
        center = startNext(main, DoExamCenterActivity.class);
        // 66 minus the two answered questions gives 64, and the undone list starts at 1003, the
        // first id after them.
        assertEquals("64", text(center, R.id.tvWeiZuo));
        click(center.findViewById(R.id.tvWeiZuoLianxi));
        RandomSelectAct undone = startNext(center, RandomSelectAct.class);
        assertEquals("1/64", text(undone, R.id.tv_pos));
        assertTrue(text(page(undone, 0), R.id.tv_title).contains(moto(1003).getTitle()));

        // 专项练习 → 易错题 (Easylevel 4 and 5) keeps its own resume slot
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class).setup().get();
        ListView groups = topic.findViewById(R.id.listView);
        // getView with a null convertView inflates a fresh group row, so its grid of items can be
        // read without laying out the list.
        GridView levels = groups.getAdapter().getView(3, null, groups).findViewById(R.id.gv_topic_group_items);
        click(levels.getAdapter().getView(3, null, levels));
        RandomSelectAct hard = startNext(topic, RandomSelectAct.class);
        // The hard-question list holds 20 questions.
        assertEquals("1/20", text(hard, R.id.tv_pos));
        // Leaving at zero-based page 4 and reopening the same list offers 第5道, not the sequential
        // run's 第3道, so this list keeps its own saved position.
        page(hard, 4);
        click(hard.findViewById(R.id.leftbtn));
        click(levels.getAdapter().getView(3, null, levels));
        startNext(topic, RandomSelectAct.class);
        idle();
        resume = ShadowDialog.getLatestDialog();
        assertTrue(texts(resume.getWindow().getDecorView()).contains("你上次做到第5道，是否继续练习？"));
    }

    /** 专项练习 by question type (科目四), with the answer check of each type. */
    @Test
    public void topicsCheckEachQuestionType() {
        // Switching the subject to kms before the activity is built makes the topic lists come
        // from that subject's questions, with ids from 4001.
        SpUtils.saveKm(RuntimeEnvironment.getApplication(), "kms");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class).setup().get();
        ListView groups = topic.findViewById(R.id.listView);
        View typeGroup = groups.getAdapter().getView(0, null, groups);
        // Group 0's title confirms that its items are question types.
        assertEquals("试题类型", ((TextView) typeGroup.findViewById(R.id.tv_topic_group_title)).getText().toString());
        GridView types = typeGroup.findViewById(R.id.gv_topic_group_items);

        // 判断题: 4001 is 正确; tapping 错误 marks it wrong and shows the right one, once only
        click(types.getAdapter().getView(0, null, types));
        RandomSelectAct judge = startNext(topic, RandomSelectAct.class);
        // Type item 0 opens 22 true/false questions.
        assertEquals("1/22", text(judge, R.id.tv_pos));
        Fragment q = page(judge, 0);
        // Option 1 (错误) is tapped first, then option 0. Only the first tap counts: option 1 keeps
        // the wrong icon, option 0 gets the right icon as the shown answer, and tv_answer_me still
        // reads 错误.
        click(option(q, 1));
        click(option(q, 0));
        assertEquals(R.drawable.cuowu, icon(option(q, 1)));
        assertEquals(R.drawable.zhengque, icon(option(q, 0)));
        assertEquals("错误", text(q, R.id.tv_answer_me));
        // The screen tally and the bank row both record one error and no right answer.
        assertEquals("0", text(judge, R.id.tv_right));
        assertEquals("1", text(judge, R.id.tv_error));
        assertEquals(1, moto(4001).getError_count());

        // 单选题: 4023 is B
        click(types.getAdapter().getView(1, null, types));
        RandomSelectAct single = startNext(topic, RandomSelectAct.class);
        q = page(single, 0);
        // A single tap on B scores at once: right icon, right count 1, and one correct count on
        // 4023.
        click(option(q, 1));
        assertEquals(R.drawable.zhengque, icon(option(q, 1)));
        assertEquals("1", text(single, R.id.tv_right));
        assertEquals(1, moto(4023).getCorrect_count());

        // 多选题, scored when the page is left: 4047 is ACD (all picked), 4048 is ABC (A and B)
        click(types.getAdapter().getView(2, null, types));
        RandomSelectAct multi = startNext(topic, RandomSelectAct.class);
        q = page(multi, 0);
        // Taps on a multiple-choice page only toggle check marks. tv_answer_me lists the picks in
        // option order joined by commas, here A,C,D, and nothing is scored yet.
        click(option(q, 0));
        click(option(q, 2));
        click(option(q, 3));
        assertTrue(((CheckedTextView) option(q, 2)).isChecked());
        assertEquals("A,C,D", text(q, R.id.tv_answer_me));
        // Moving to page 1 scores page 0, which matches ACD, so the right count becomes 1.
        q = page(multi, 1);
        assertEquals("1", text(multi, R.id.tv_right));
        // A and B alone miss C, so leaving page 1 for page 2 records an error and one practice on
        // 4048.
        click(option(q, 0));
        click(option(q, 1));
        page(multi, 2);
        assertEquals("1", text(multi, R.id.tv_error));
        assertEquals(1, moto(4047).getCorrect_count());
        assertEquals(1, moto(4048).getError_count());
        assertEquals(1, moto(4048).getPractice_times());

        // 知识点: between them, its points hold all 60 questions
        GridView points = groups.getAdapter().getView(4, null, groups).findViewById(R.id.gv_topic_group_items);
        // Each point item is opened in turn and its total is read from tv_pos. For example, "1/8"
        // gives 8 from the text after the slash. The totals must add up to 60.
        int found = 0;
        for (int i = 0; i < points.getAdapter().getCount(); i++) {
            click(points.getAdapter().getView(i, null, points));
            String pos = text(startNext(topic, RandomSelectAct.class), R.id.tv_pos);
            found += Integer.parseInt(pos.substring(pos.indexOf('/') + 1));
        }
        assertEquals(60, found);
    }

    /** 考前密卷 (paper 1 free, the others basis VIP) and 4天特训 (high VIP). */
    @Test
    public void papersAndFourDayTraining() {
        Application app = RuntimeEnvironment.getApplication();
        // OneDaysActivity is built with type 3. That is the same value the privilege hub in
        // VipTest sends from its 考前密卷 row.
        OneDaysActivity papers = Robolectric.buildActivity(OneDaysActivity.class,
                new Intent(app, OneDaysActivity.class).putExtra("type", 3)).setup().get();
        // Without VIP, the second paper row leads to VipActivity2 and the first row opens the
        // paper.
        click(row(papers, R.id.recyclerView, 1));
        startNext(papers, VipActivity2.class);
        click(row(papers, R.id.recyclerView, 0));
        RandomSelectAct paper = startNext(papers, RandomSelectAct.class);
        // The first paper holds 12 questions and shows tv_join.
        assertEquals("1/12", text(paper, R.id.tv_pos));
        assertTrue(visible(paper.findViewById(R.id.tv_join)));
        // After 5 s of looper time, only the prefix 29分5 of the countdown is checked, so the last
        // digit may vary with how far the clock ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(text(paper, R.id.tv_count_time).startsWith("29分5"));
        // One right answer on 1001, then leaving, gives zero wrong, one answered and 100%. The
        // bank row counts it once.
        click(option(page(paper, 0), 0));
        click(paper.findViewById(R.id.leftbtn));
        DoEndActivity end = startNext(paper, DoEndActivity.class);
        assertEquals("0", text(end, R.id.tvDoEndFun2));
        assertEquals("1", text(end, R.id.tvDoEndFun3));
        assertEquals("100%", ReflectionHelpers.getField(end.findViewById(R.id.donut_progress), "text"));
        assertEquals(1, moto(1001).getPractice_times());
        assertEquals(1, moto(1001).getCorrect_count());
        // saveVip(3) unlocks the second paper, which has 11 questions. The same papers screen is
        // tapped again rather than rebuilt.
        SpUtils.saveVip(3, app);
        click(row(papers, R.id.recyclerView, 1));
        paper = startNext(papers, RandomSelectAct.class);
        assertEquals("1/11", text(paper, R.id.tv_pos));

        // Without VIP, the first day's button reads 去开通 and leads to VipActivity2.
        FourDaysSpecialActivity days = Robolectric.buildActivity(FourDaysSpecialActivity.class).setup().get();
        assertEquals("去开通", ((TextView) row(days, R.id.rv_four_days, 0).findViewById(R.id.tv_day_go)).getText().toString());
        click(row(days, R.id.rv_four_days, 0));
        startNext(days, VipActivity2.class);
        SpUtils.saveVip(2, app);
        // After saveVip(2), a new instance is built before reading the label, which now reads 去学习.
        days = Robolectric.buildActivity(FourDaysSpecialActivity.class).setup().get();
        assertEquals("去学习", ((TextView) row(days, R.id.rv_four_days, 0).findViewById(R.id.tv_day_go)).getText().toString());
        // day one: 交通信号 (classification 3 first) ... day two: training groups, day three: hard questions
        click(row(days, R.id.rv_four_days, 0));
        OneDaysActivity day1 = startNext(days, OneDaysActivity.class);
        click(row(day1, R.id.recyclerView, 0));
        RandomSelectAct topic = startNext(day1, RandomSelectAct.class);
        // Day one's first row opens 8 questions and day two's first row opens 11.
        assertEquals("1/8", text(topic, R.id.tv_pos));
        click(row(days, R.id.rv_four_days, 1));
        OneDaysActivity day2 = startNext(days, OneDaysActivity.class);
        click(row(day2, R.id.recyclerView, 0));
        RandomSelectAct training = startNext(day2, RandomSelectAct.class);
        assertEquals("1/11", text(training, R.id.tv_pos));
        click(row(days, R.id.rv_four_days, 2));
        OneDaysActivity day3 = startNext(days, OneDaysActivity.class);
        // Day three's row 2 is checked only for the type extra it sends, 6; the started activity
        // is never built.
        click(row(day3, R.id.recyclerView, 2));
        assertEquals(6, shadowOf(day3).getNextStartedActivity().getIntExtra("type", 0));
    }

    /** 考前密卷 of 科目四: a multiple-choice answer is written once, when the paper is left. */
    @Test
    public void kmsPaperWritesMultipleChoiceWhenLeft() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.saveKm(app, "kms");
        // After the switch to kms, RandomSelectAct is built straight from an intent with type 7
        // and position 1, skipping the menus.
        RandomSelectAct paper = Robolectric.buildActivity(RandomSelectAct.class, new Intent(app, RandomSelectAct.class)
                .putExtra("type", 7).putExtra("position", 1)).setup().get();
        // Page 8's fragment carries its Exam under the argument key exam, and the test asserts
        // that it has type 3 before answering.
        Fragment q = page(paper, 8);
        Exam multi = (Exam) q.getArguments().getSerializable("exam");
        assertEquals(3, multi.getType());
        // Each letter of the stored answer picks its option row: letter - 'A' maps "ACD" to rows
        // 0, 2 and 3, so the page is answered right whatever its answer is.
        for (char letter : multi.getAnswer().toCharArray()) {
            click(option(q, letter - 'A'));
        }
        // Moving on to page 9 writes nothing to the bank yet; practice_times is still 0.
        page(paper, 9);
        assertEquals(0, moto(multi.getId()).getPractice_times());
        // Only leaving for the summary writes the row, once.
        click(paper.findViewById(R.id.leftbtn));
        startNext(paper, DoEndActivity.class);
        assertEquals(1, moto(multi.getId()).getPractice_times());
    }

    /** The server's practice limit for users without basis VIP: it counts, then stops practice. */
    @Test
    public void practiceLimitStopsFreeUse() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = home();
        waitUntil(() -> SpUtils.getLimit(main));
        // The limit stored from the home screen is 60 pages.
        assertEquals(60, SpUtils.getLimitTimes(app));
        RandomSelectAct rsa = openPractice(main);
        // Opening practice counts its first page, so the counter starts at 1.
        assertEquals(1, SpUtils.getCommentTime(app));
        // Pages 1 to 59 add 59 more, which reaches 60, equal to the limit, and no login prompt has
        // appeared yet.
        for (int i = 1; i < 60; i++) {
            page(rsa, i);
        }
        assertEquals(60, SpUtils.getCommentTime(app));
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        // Page 60 is the 61st shown and passes the limit. A LoginDialog appears, and cancelling it
        // finishes the practice screen.
        page(rsa, 60);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof LoginDialog && prompt.isShowing());
        prompt.cancel();
        idle();
        assertTrue(rsa.isFinishing());

        // coming back does not reset it: logged out the login prompt, which ends practice however
        // it closes (here through its WeChat button), logged in the VIP prompt
        rsa = openPractice(main);
        prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof LoginDialog && prompt.isShowing());
        ((AppApplication) app).initWeixin(); // as the launcher does once the agreement is accepted
        ((CheckedTextView) prompt.findViewById(R.id.ch_protocal)).setChecked(true);
        // With the protocol box checked, text_left is tapped, and the practice screen finishes
        // this way as well.
        click(prompt.findViewById(R.id.text_left));
        assertTrue(rsa.isFinishing());
        // Once logged in, the prompt is the VIP message dialog, and its right button leads to
        // VipActivity2. The counter stays at 60.
        SpUtils.saveLoginState(true, app);
        rsa = openPractice(main);
        prompt = ShadowDialog.getLatestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("免费练习次数已用完，开通会员后可继续练习"));
        press(prompt, true);
        startNext(rsa, VipActivity2.class);
        assertEquals(60, SpUtils.getCommentTime(app));

        // basis VIP practises on without counting
        SpUtils.saveVip(3, app);
        // With saveVip(3), moving to page 1 shows no new dialog: the latest dialog is still the
        // earlier prompt, now closed, and the counter does not move.
        rsa = openPractice(main);
        page(rsa, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(60, SpUtils.getCommentTime(app));
    }

    /** Exam tab → 顺序练习 → 继续做题. */
    private static RandomSelectAct openPractice(MainActivity main) {
        // Takes the same path as the first test: the home entry, the center's continue button,
        // then idle so that any dialog raised at start is shown before the caller looks for it.
        click(main.findViewById(R.id.rl_exam1_fun9));
        DoExamCenterActivity center = startNext(main, DoExamCenterActivity.class);
        click(center.findViewById(R.id.tvJiXuZuoTi));
        RandomSelectAct rsa = startNext(center, RandomSelectAct.class);
        idle();
        return rsa;
    }
}
