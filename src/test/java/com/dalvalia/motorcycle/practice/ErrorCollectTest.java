/*
 * Follows the Start column of Moto rows 1001 and 1002 as the practice screens change it. Start
 * works as two flags: 1 for a wrong answer and 2 for a favourite, so 3 means both and 0 means
 * neither. The first test fills the error book by answering wrongly, reviews today's errors and
 * deletes them one by one until the screen finishes. The second test toggles a favourite during
 * practice, adds the error flag, and removes and re-adds the favourite from the Me tab's lists.
 * Each book recounts on resume.
 */
package com.dalvalia.motorcycle.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.MineErrorOrCollectActivity;
import com.dalvalia.motorcycle.activity.RandomSelectAct;
import com.dalvalia.motorcycle.activity.now.DoEndActivity;
import com.dalvalia.motorcycle.activity.now.DoExamCenterActivity;
import com.dalvalia.motorcycle.activity.now.ErrorAndCollectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ErrorCollectTest extends PracticeBase {

    /** 错题: empty book, wrong answers land in it (all and today), practise them, remove them. */
    @Test
    public void wrongAnswersAreReviewedAndRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<ErrorAndCollectActivity> controller = Robolectric.buildActivity(ErrorAndCollectActivity.class,
                new Intent(app, ErrorAndCollectActivity.class).putExtra("type", 1)).setup();
        ErrorAndCollectActivity book = controller.get();
        // The book starts empty: the count is 0, and tapping the full list shows a toast and
        // starts nothing.
        assertEquals("0", text(book, R.id.tvErrorOrCollectNum));
        click(book.findViewById(R.id.rlAllErrorOrCollect));
        assertEquals(app.getString(R.string.all_num_null, "错题"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(book).getNextStartedActivity());

        // practise from the book's 去做题: two wrong answers, then back to the book
        click(book.findViewById(R.id.btn_toExam));
        DoExamCenterActivity center = startNext(book, DoExamCenterActivity.class);
        click(center.findViewById(R.id.tvWeiZuoLianxi));
        RandomSelectAct practice = startNext(center, RandomSelectAct.class);
        // Option positions are zero-based; these choices answer both questions wrongly, which is
        // what puts 1001 and 1002 in the book.
        click(option(page(practice, 0), 1));
        click(option(page(practice, 1), 0));
        click(practice.findViewById(R.id.leftbtn));
        startNext(practice, DoEndActivity.class);
        // The counts are read again on resume, so pausing and resuming moves both totals from 0 to
        // 2, and both questions are also counted as today's.
        controller.pause().resume();
        assertEquals("2", text(book, R.id.tvErrorOrCollectNum));
        assertEquals("2", text(book, R.id.tvTodayNum));
        // Start 1 is the error flag on its own.
        assertEquals(1, moto(1001).getStart());

        click(book.findViewById(R.id.rl_item));
        RandomSelectAct today = startNext(book, RandomSelectAct.class);
        assertEquals("1/2", text(today, R.id.tv_pos));
        assertTrue(visible(today.findViewById(R.id.iv_delete)));
        // Each delete clears the current row's error flag and its error time, then moves on. After
        // the last row the screen finishes.
        click(today.findViewById(R.id.iv_delete));
        assertEquals(0, moto(1001).getStart());
        assertNull(moto(1001).getErrorTime());
        click(today.findViewById(R.id.iv_delete));
        assertEquals(0, moto(1002).getStart());
        assertTrue(today.isFinishing());
        controller.pause().resume();
        assertEquals("0", text(book, R.id.tvErrorOrCollectNum));
    }

    /** 收藏 inside practice, kept with the error flag, reviewed and removed from the Me tab. */
    @Test
    public void favouritesAreToggledInPracticeAndRemoved() {
        DoExamCenterActivity center = Robolectric.buildActivity(DoExamCenterActivity.class).setup().get();
        click(center.findViewById(R.id.tvWeiZuoLianxi));
        RandomSelectAct practice = startNext(center, RandomSelectAct.class);
        page(practice, 0);
        click(practice.findViewById(R.id.tv_collect));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Start 2 is the favourite flag on its own.
        assertEquals(2, moto(1001).getStart());
        // a wrong answer adds the error flag to the favourite: Start 3
        click(option(page(practice, 0), 1));
        assertEquals(2, moto(1001).getStart());
        click(practice.findViewById(R.id.leftbtn));
        assertEquals(3, moto(1001).getStart());

        // Me tab → 我的收藏 (科目一): remove it from the favourites, it stays a wrong answer
        MineErrorOrCollectActivity.start(center, 2);
        MineErrorOrCollectActivity favourites = startNext(center, MineErrorOrCollectActivity.class);
        assertEquals("1", text(favourites, R.id.tvErrorOrCollectNum));
        assertEquals("1", text(favourites, R.id.tvTodayNum));
        click(favourites.findViewById(R.id.rlAllErrorOrCollect));
        RandomSelectAct review = startNext(favourites, RandomSelectAct.class);
        assertEquals("1/1", text(review, R.id.tv_pos));
        click(review.findViewById(R.id.iv_delete));
        // Removing the favourite takes away only that flag, so 3 becomes 1.
        assertEquals(1, moto(1001).getStart());
        assertTrue(review.isFinishing());

        // in the error book, favourite it again and take it back
        MineErrorOrCollectActivity.start(center, 1);
        MineErrorOrCollectActivity errors = startNext(center, MineErrorOrCollectActivity.class);
        click(errors.findViewById(R.id.rlAllErrorOrCollect));
        RandomSelectAct wrong = startNext(errors, RandomSelectAct.class);
        page(wrong, 0);
        // tv_collect toggles the flag: the first click sets it (1 to 3) and the second clears it
        // (3 to 1).
        click(wrong.findViewById(R.id.tv_collect));
        assertEquals(3, moto(1001).getStart());
        click(wrong.findViewById(R.id.tv_collect));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, moto(1001).getStart());
    }
}
