package com.dalvalia.motorcycle.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvalia.motorcycle.AppTest;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.ExamTitleActivity;
import com.dalvalia.motorcycle.activity.GradeActivity;
import com.dalvalia.motorcycle.activity.MainActivity;
import com.dalvalia.motorcycle.activity.RandomSelectAct;
import com.dalvalia.motorcycle.activity.now.TestScoreActivity;
import com.dalvalia.motorcycle.activity.now.TranscriptAndLeaderboardActivity;
import com.dalvalia.motorcycle.activity.user.LoginActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.Exam;
import com.dalvalia.motorcycle.mode.ExamRecord;
import com.dalvalia.motorcycle.mode.Moto;
import com.dalvalia.motorcycle.utils.SimpleDateFormatUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.view.CustomDialog;
import com.dalvalia.motorcycle.view.ExamJoinDialog;
import com.dalvalia.motorcycle.view.LoginDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;
import java.util.List;

/**
 * The mock exam (模拟考试) and the transcript (成绩单): from the Exam tab through the rules screen,
 * its login gate, the timed paper, the answer card and the hand-in, to the score screen, the
 * stored record, the error book, the uploaded score and the transcript.
 */
public class MockExamTest extends AppTest {

    @Test
    public void examFromExamTabIsScoredStoredUploadedAndShownInTranscript() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        MainActivity main = home();
        clickInExamTab(main, R.id.rl_exam1_fun10);
        ActivityController<ExamTitleActivity> titleScreen = Robolectric.buildActivity(ExamTitleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ExamTitleActivity title = titleScreen.get();
        assertTrue(texts(title.getWindow().getDecorView()).contains("判断题20道、单选题30道"));

        // Logged out: the login dialog instead of the exam; its right button leads to login.
        title.findViewById(R.id.tv_open).performClick();
        assertNull(shadowOf(title).peekNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        dialog.findViewById(R.id.ch_protocal).performClick();
        dialog.findViewById(R.id.text_right).performClick();
        LoginActivity login = startNext(title, LoginActivity.class);
        register("13900005150", "exam123");
        type(login, R.id.editText_tel, "13900005150");
        type(login, R.id.editText_password, "exam123");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> SpUtils.getLoginState(app));
        long userId = SpUtils.getUserInfo(app).getUserId();
        titleScreen.pause().resume();
        assertTrue(texts(title.getWindow().getDecorView()).contains("摩友5150"));

        title.findViewById(R.id.tv_open).performClick();
        RandomSelectAct exam = startNext(title, RandomSelectAct.class);
        assertTrue(title.isFinishing());

        // 50 questions: 20 true/false, then 30 single choice; the clock runs from 30 minutes.
        assertEquals("1/50", text(exam, R.id.tv_pos));
        assertEquals("判断题", kind(exam, 19));
        assertEquals("单选题", kind(exam, 20));
        assertEquals("单选题", kind(exam, 49));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));
        // the clock ticks by a handler, so it may lag a little
        String left = text(exam, R.id.tv_count_time);
        assertTrue(left, left.matches("28分2\\d秒"));

        // Right on question 1, wrong on 2 and 21; question 22 is reached through the answer card.
        Exam q1 = answer(exam, 0, true);
        Exam q2 = answer(exam, 1, false);
        Exam q21 = answer(exam, 20, false);
        Exam q22 = answerFromCard(exam, 21, true);

        exam.findViewById(R.id.tv_join).performClick();
        ExamJoinDialog join = (ExamJoinDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(join.getWindow().getDecorView()).contains("您还有46题未做"));
        // the clock stops while the dialog shows the time left
        left = ((TextView) join.findViewById(R.id.tvTime)).getText().toString();
        assertTrue(left, left.matches("剩余时间：28分\\d\\d秒"));
        int used = 1800 - 28 * 60 - Integer.parseInt(left.substring(8, 10));
        join.findViewById(R.id.tvJoinLeft).performClick();
        waitUntil(() -> shadowOf(exam).peekNextStartedActivity() != null);
        TestScoreActivity score = startNext(exam, TestScoreActivity.class);
        assertTrue(exam.isFinishing());

        // 100 − 2 × (2 wrong + 46 unanswered) = 4.
        List<String> shown = texts(score.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("4分"));
        assertTrue(shown.contains("答错（含未答）48题"));
        assertTrue(shown.contains("用时" + used / 60 + "分" + used % 60 + "秒"));
        List<ExamRecord> records = AppApplication.getDaoSession().getExamRecordDao().loadAll();
        assertEquals(1, records.size());
        ExamRecord record = records.get(0);
        assertEquals("kmy", record.getKm());
        assertEquals(4, (int) record.getScore());
        assertEquals(used, (int) record.getScends());
        assertEquals(q2.getId() + "," + q21.getId(), record.getIds());
        assertEquals(wrongAnswer(q2) + "," + wrongAnswer(q21), record.getErrorAnswers());
        assertEquals(score.getIntent().getLongExtra("thisTime", 0), (long) record.getDate());

        // The wrong answers are in today's error book; the right ones are not.
        MotoDao motoDao = AppApplication.getDaoSession().getMotoDao();
        motoDao.detachAll();
        for (Exam q : new Exam[]{q2, q21}) {
            Moto row = motoDao.load(q.getId());
            assertEquals(1, row.getStart() % 2);
            assertEquals(SimpleDateFormatUtils.getYYYYMMDDStr(new Date()), row.getErrorTime());
            assertEquals(wrongAnswer(q), row.getLastErrorAnswer());
        }
        assertEquals(0, motoDao.load(q1.getId()).getStart());
        assertEquals(0, motoDao.load(q22.getId()).getStart());

        // The server keeps the score as this user's best 科目一 result.
        JsonObject mine = null;
        String rank = get(URL.GETSCORERANK, "kmType", "kmy");
        for (JsonElement row : JsonParser.parseString(rank).getAsJsonObject().getAsJsonArray("data")) {
            if (row.getAsJsonObject().get("userId").getAsLong() == userId) {
                mine = row.getAsJsonObject();
            }
        }
        assertNotNull(mine);
        assertEquals(4, mine.get("score").getAsInt());
        assertEquals(used, mine.get("time").getAsInt());

        // 查看错题 replays the two wrong questions with the answers given.
        score.findViewById(R.id.tv_look_error).performClick();
        RandomSelectAct replay = startNext(score, RandomSelectAct.class);
        assertEquals(11, replay.getIntent().getIntExtra("type", 0));
        assertEquals("1/2", text(replay, R.id.tv_pos));
        assertEquals(wrongAnswer(q21), page(replay, 1).getArguments().getString("errorAnswer"));
        // 再考一次 opens a new paper.
        score.findViewById(R.id.tv_exam_again).performClick();
        assertTrue(score.isFinishing());
        RandomSelectAct second = startNext(score, RandomSelectAct.class);
        assertEquals("1/50", text(second, R.id.tv_pos));
        // Leaving a paper asks first; 确定 drops it without a record.
        second.findViewById(R.id.leftbtn).performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(texts(leave.getWindow().getDecorView()).toString().contains("退出后成绩将作废"));
        leave.findViewById(R.id.text_right).performClick();
        assertTrue(second.isFinishing());
        assertEquals(1, AppApplication.getDaoSession().getExamRecordDao().count());

        // The transcript of 科目一 shows the record; its button leads back to the exam.
        clickInExamTab(main, R.id.tv_exam1_fun8);
        TranscriptAndLeaderboardActivity transcript = startNext(main, TranscriptAndLeaderboardActivity.class);
        assertEquals("4分", text(transcript, R.id.tvScore));
        assertEquals("0", text(transcript, R.id.tvHeGeNum));
        assertEquals("1", text(transcript, R.id.tvExamNum));
        long undone = motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kmy"),
                MotoDao.Properties.Practice_times.eq(0)).count();
        assertEquals(String.valueOf(undone), text(transcript, R.id.tvWeiZuoNum));
        transcript.findViewById(R.id.tv_kms).performClick();
        assertEquals("0", text(transcript, R.id.tvExamNum));
        idle();
        transcript.findViewById(R.id.btn_toExam).performClick();
        ExamTitleActivity again = startNext(transcript, ExamTitleActivity.class);
        assertEquals("科目四模拟考试", text(again, R.id.title_text));
    }

    @Test
    public void kmsPaperAutoSubmitsAtZeroCountsUnansweredAsWrongAndKeepsExplanations() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        // as ExamTitleActivity saves the subject and starts the paper
        SpUtils.saveKm(app, "kms");
        Intent start = new Intent(app, RandomSelectAct.class).putExtra("type", 2);
        RandomSelectAct exam = Robolectric.buildActivity(RandomSelectAct.class, start).setup().get();

        // 20 true/false, 20 single and then multiple choice; pages 43 to 50 stay unopened.
        for (int i = 0; i < 40; i++) {
            assertEquals(i < 20 ? "判断题" : "单选题", kind(exam, i));
        }
        Exam q1 = answer(exam, 0, true);
        Exam q2 = answer(exam, 1, true);
        Exam q21 = answer(exam, 20, false);
        Exam q41 = answer(exam, 40, true);
        Exam q42 = answer(exam, 41, false);
        assertEquals("多选题", kind(exam, 41));

        // Back asks first; 取消 keeps the exam running.
        exam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        exam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(exam.isFinishing());
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave instanceof CustomDialog && leave.isShowing());
        assertTrue(texts(leave.getWindow().getDecorView()).toString().contains("退出后成绩将作废"));
        leave.findViewById(R.id.text_left).performClick();
        assertFalse(exam.isFinishing());

        // At 0 s the paper is handed in by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1790));
        assertNull(shadowOf(exam).peekNextStartedActivity());
        for (int i = 0; i < 60 && shadowOf(exam).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        TestScoreActivity score = startNext(exam, TestScoreActivity.class);
        // 3 right of 50: 100 − 2 × (2 wrong + 45 unanswered) = 6
        assertEquals(6, score.getIntent().getIntExtra("score", -1));
        assertEquals(47, score.getIntent().getIntExtra("errorNum", -1));
        ExamRecord record = AppApplication.getDaoSession().getExamRecordDao().loadAll().get(0);
        assertEquals("kms", record.getKm());
        assertEquals(6, (int) record.getScore());
        assertEquals(1800, (int) record.getScends());
        assertEquals(q21.getId() + "," + q42.getId(), record.getIds());
        assertEquals(wrongAnswer(q21) + "," + wrongAnswer(q42), record.getErrorAnswers());

        // Wrong and unanswered multiple-choice questions count one practice more; every question
        // keeps its explanation texts, on disk and as the screens load it.
        MotoDao motoDao = AppApplication.getDaoSession().getMotoDao();
        assertEquals(9, motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kms"),
                MotoDao.Properties.Type.eq(3), MotoDao.Properties.Practice_times.eq(1)).count());
        try (Cursor blank = AppApplication.getDaoSession().getDatabase().rawQuery("SELECT COUNT(*) FROM MOTO"
                + " WHERE DESC = '' OR SKILL_DESC = '' OR JING_DESC = ''", null)) {
            blank.moveToFirst();
            assertEquals(0, blank.getInt(0));
        }
        for (Moto row : motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kms"),
                MotoDao.Properties.Type.eq(3)).list()) {
            assertFalse(row.getDesc().isEmpty() || row.getSkillDesc().isEmpty() || row.getJing_desc().isEmpty());
        }
        assertEquals(0, motoDao.load(q1.getId()).getStart() + motoDao.load(q2.getId()).getStart()
                + motoDao.load(q41.getId()).getStart());
    }

    /** The rules screen opened without a subject shows 科目一; 成绩预测 counts the stored records. */
    @Test
    public void titleWithoutSubjectAndGradeScreenShowTheRecords() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        ExamTitleActivity title = Robolectric.buildActivity(ExamTitleActivity.class).setup().get();
        assertEquals("科目一模拟考试", text(title, R.id.title_text));

        record("kmy", 95);
        record("kmy", 90);
        record("kmy", 60);
        record("kms", 100);
        SpUtils.saveKm(app, "kmy");
        GradeActivity grade = Robolectric.buildActivity(GradeActivity.class).setup().get();
        assertEquals(View.GONE, grade.findViewById(R.id.noitemview).getVisibility());
        assertEquals("3", text(grade, R.id.tv_total_count));
        assertEquals("2", text(grade, R.id.tv_good_count));
        assertEquals("95", text(grade, R.id.tv_most_score));
    }

    // ---- helpers ----

    /** The question kind that page i shows. */
    private static String kind(RandomSelectAct activity, int i) {
        return ((TextView) page(activity, i).getView().findViewById(R.id.title_type)).getText().toString();
    }

    /** Answers page i right or wrong by tapping its option rows; returns the page's question. */
    private static Exam answer(RandomSelectAct activity, int i, boolean right) {
        Fragment fragment = page(activity, i);
        Exam exam = (Exam) fragment.getArguments().getSerializable("exam");
        RecyclerView options = fragment.getView().findViewById(R.id.recyview);
        for (int option : options(exam, right)) {
            cell(options, option).findViewById(R.id.tv_title).performClick();
        }
        return exam;
    }

    /** The option indexes to tap: the answer's letters, or a wrong pick. */
    private static int[] options(Exam exam, boolean right) {
        String answer = exam.getAnswer();
        if (exam.getType() == 1) {
            return new int[]{answer.equals("正确") == right ? 0 : 1};
        }
        if (exam.getType() == 2) {
            int index = answer.charAt(0) - 'A';
            return new int[]{right ? index : (index + 1) % 4};
        }
        int[] picks = new int[right ? answer.length() : 1];
        for (int k = 0; k < picks.length; k++) {
            picks[k] = answer.charAt(k) - 'A';
        }
        return picks;
    }

    private static String wrongAnswer(Exam exam) {
        int[] picks = options(exam, false);
        if (exam.getType() == 1) {
            return picks[0] == 0 ? "正确" : "错误";
        }
        return String.valueOf((char) ('A' + picks[0]));
    }

    /** Opens the answer card, taps the cell of question i and answers the page it shows. */
    private static Exam answerFromCard(RandomSelectAct activity, int i, boolean right) {
        activity.findViewById(R.id.tv_pay_deposit).performClick();
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(card.isShowing());
        RecyclerView cells = card.getContentView().findViewById(R.id.recyview);
        // question 1 is answered, question 3 is not
        assertTrue(((CheckedTextView) cell(cells, 0).findViewById(R.id.tv_title)).isChecked());
        assertFalse(((CheckedTextView) cell(cells, 2).findViewById(R.id.tv_title)).isChecked());
        View cell = cell(cells, i);
        assertEquals(String.valueOf(i + 1), ((TextView) cell.findViewById(R.id.tv_title)).getText().toString());
        cell.performClick();
        assertFalse(card.isShowing());
        assertEquals(i, ((ViewPager) activity.findViewById(R.id.index_viewpager)).getCurrentItem());
        return answer(activity, i, right);
    }

    /** The bound row of data index i in an XRecyclerView, whose header row comes first. */
    private static View cell(RecyclerView list, int i) {
        return row(list, i + 1);
    }
}
