/*
 * Starts each screen of the older home screen with the extras it expects and checks what it shows
 * or where it hands off. The favourite and wrong-question pagers read CommonSubject rows inserted
 * here, filtered by level and by kind. Revealing an answer affects only the current page, and 取消收藏
 * deletes both the page and its row. PulibcListAct is shown to launch a screen chosen by its type,
 * store the subject and finish at once. The exam-notes screen is checked for its text and for
 * closing on leftbtn.
 */
package com.dalvalia.motorcycle.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalvalia.motorcycle.AppTest;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.ExamTitleActivity;
import com.dalvalia.motorcycle.activity.RandomSelectAct;
import com.dalvalia.motorcycle.activity.main.CollectActivity;
import com.dalvalia.motorcycle.activity.main.ErrorActivity;
import com.dalvalia.motorcycle.activity.main.PulibcListAct;
import com.dalvalia.motorcycle.activity.now.TopicActivity;
import com.dalvalia.motorcycle.activity.other.FuncationActivity;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.fragment.CollectDetialFragment;
import com.dalvalia.motorcycle.fragment.ErrorDetialFragment;
import com.dalvalia.motorcycle.greendao.CommonSubjectDao;
import com.dalvalia.motorcycle.mode.CommonSubject;
import com.dalvalia.motorcycle.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Screens of the older home screen, started the way it started them: favourites and wrong
 * questions (CommonSubject rows of a "level"), the list launcher PulibcListAct and the exam notes.
 */
public class OldScreensTest extends AppTest {

    @Test
    public void collectAndErrorPagesShowTheirRowsRevealAndDelete() {
        CommonSubjectDao dao = AppApplication.getDaoSession().getCommonSubjectDao();
        // The seventh argument is the level that the pagers filter on, and the last argument
        // separates favourites (1) from wrong questions (2). The first two rows are level-1
        // favourites, the third is a level-4 favourite and the fourth is a level-1 wrong question.
        dao.insert(new CommonSubject(null, "摩托车在高速公路上可以行驶吗？", "[\"A、可以\",\"B、不可以\"]", "B", "禁止驶入。", null, 1, 1));
        dao.insert(new CommonSubject(null, "驾驶摩托车可以载人吗？", "[\"A、可以载一人\",\"B、不可以\"]", "A", "", null, 1, 1));
        dao.insert(new CommonSubject(null, "科目四的一道收藏题", "[]", "A", "", null, 4, 1));
        dao.insert(new CommonSubject(null, "做错的一道题", "[\"A、对\",\"B、错\"]", "B", "", null, 1, 2));

        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class,
                new Intent().putExtra("level", 1)).setup().get();
        ViewPager pager = collect.findViewById(R.id.index_viewpager);
        // Two pages: the level-4 favourite and the wrong question are both left out.
        assertEquals(2, pager.getAdapter().getCount());
        CollectDetialFragment first = (CollectDetialFragment) page(collect, 0);
        List<String> shown = texts(first.getView());
        assertTrue(shown.toString(), shown.contains("1、摩托车在高速公路上可以行驶吗？"));
        assertFalse(shown.contains("答案：B"));
        // the answer card shows answer and analysis of the current page only
        collect.findViewById(R.id.tv_pay_deposit).performClick();
        idle();
        shown = texts(first.getView());
        assertTrue(shown.contains("答案：B") && shown.contains("解析：禁止驶入。"));
        // Page 1 stays hidden, so its answer A is not in its texts.
        assertFalse(texts(page(collect, 1).getView()).contains("答案：A"));

        // 取消收藏 removes the current page (page 2 now) and its row
        collect.findViewById(R.id.tv_jiaojuan).performClick();
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, dao.queryBuilder().where(CommonSubjectDao.Properties.Title.eq("驾驶摩托车可以载人吗？")).count());
        // Only the one row is deleted; the other three rows remain.
        assertEquals(3, dao.count());
        assertTrue(texts(page(collect, 0).getView()).contains("1、摩托车在高速公路上可以行驶吗？"));

        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class,
                new Intent().putExtra("level", 1)).setup().get();
        // At level 1, the error pager holds only the single wrong-question row.
        assertEquals(1, ((ViewPager) error.findViewById(R.id.index_viewpager)).getAdapter().getCount());
        Fragment wrong = page(error, 0);
        assertTrue(wrong instanceof ErrorDetialFragment);
        assertTrue(texts(wrong.getView()).contains("1、做错的一道题"));
        assertTrue(texts(error.getWindow().getDecorView()).contains("我的错题库"));
    }

    @Test
    public void pulibcListHandsOnAndNotesShow() {
        String[] expected = {RandomSelectAct.class.getName(), ExamTitleActivity.class.getName(),
                RandomSelectAct.class.getName(), TopicActivity.class.getName()};
        // Each type is launched with the subject it goes with, and the test checks that the
        // activity finishes at once after starting the next screen.
        for (int type = 1; type <= 4; type++) {
            // Odd types get classType 1 (kmy) and even types get 4 (kms); for example, type 3
            // gives 1, and its screen stores kmy.
            int classType = type % 2 == 0 ? 4 : 1;
            PulibcListAct act = Robolectric.buildActivity(PulibcListAct.class, new Intent()
                    .putExtra("title", "题目").putExtra("type", type).putExtra("classType", classType)).setup().get();
            Intent next = shadowOf(act).getNextStartedActivity();
            assertEquals(expected[type - 1], next.getComponent().getClassName());
            assertTrue(act.isFinishing());
            assertEquals(classType == 1 ? "kmy" : "kms", SpUtils.getKm(act));
            // Type 2 hands over a subject rather than a type. Type 4 is checked only by the class
            // it starts.
            if (type == 2) {
                assertEquals("kms", next.getStringExtra("subject"));
            } else if (type != 4) {
                assertEquals(type, next.getIntExtra("type", 0));
            }
        }

        FuncationActivity notes = Robolectric.buildActivity(FuncationActivity.class).setup().get();
        List<String> shown = texts(notes.getWindow().getDecorView());
        assertTrue(shown.contains("考试说明"));
        // The whole text list is searched as one string, because the pass mark sits inside a
        // longer text.
        assertTrue(shown.toString(), shown.toString().contains("90分及以上合格"));
        notes.findViewById(R.id.leftbtn).performClick();
        assertTrue(notes.isFinishing());
    }
}
