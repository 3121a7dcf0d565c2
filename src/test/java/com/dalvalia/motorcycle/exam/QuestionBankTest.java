package com.dalvalia.motorcycle.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.dalvalia.motorcycle.AppTest;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.Moto;
import com.google.gson.Gson;

import org.greenrobot.greendao.query.WhereCondition;
import org.junit.Test;

/**
 * The bundled bank hzmt, read through the app's own DAOs with the filters that RandomSelectAct
 * applies for each practice kind, with values its senders pass.
 */
public class QuestionBankTest extends AppTest {

    @Test
    public void everyPracticeFilterFindsQuestionsAndARowRoundTripsThroughUpdate() {
        MotoDao dao = AppApplication.getDaoSession().getMotoDao();
        for (String km : new String[]{"kmy", "kms"}) {
            WhereCondition subject = MotoDao.Properties.Kmtype.eq(km);
            WhereCondition[] kinds = {
                    MotoDao.Properties.Practice_times.eq(0),          // 未做题 (5/2), type 8
                    MotoDao.Properties.SubjectType.like("%214%"),     // topic (5/1)
                    MotoDao.Properties.Easylevel.eq(3),               // difficulty (5/3)
                    MotoDao.Properties.Img.like("%km%"),              // picture questions (5/4)
                    MotoDao.Properties.Img.eq(""),                    // text questions (5/5)
                    MotoDao.Properties.SubjectClassification.like("%8%"), // knowledge point (5/6)
                    MotoDao.Properties.NewType.like("%救护医疗题%"),   // question kind (5/7)
                    MotoDao.Properties.Num.eq(6),                     // pre-exam paper, type 7
                    MotoDao.Properties.Necessary.eq(1),               // type 12
                    MotoDao.Properties.Training.eq(5),                // 4-day training, type 13
            };
            for (WhereCondition kind : kinds) {
                assertTrue(km + " " + kind, dao.queryBuilder().where(subject, kind).count() > 0);
            }
            // hard questions (type 6)
            assertTrue(dao.queryBuilder().where(subject).whereOr(MotoDao.Properties.Easylevel.eq(4),
                    MotoDao.Properties.Easylevel.eq(5)).count() > 0);
            // enough of each kind for the mock exam's draw: kmy 20 + 30, kms 20 + 20 + 10
            int[] draw = km.equals("kmy") ? new int[]{20, 30, 0} : new int[]{20, 20, 10};
            for (int type = 1; type <= 3; type++) {
                long n = dao.queryBuilder().where(subject, MotoDao.Properties.Type.eq(type)).count();
                assertTrue(km + " type " + type, n >= draw[type - 1]);
            }
        }

        // A row saved as the practice screens save it (a new Moto of all 28 columns) reads back
        // whole, with the progress columns changed.
        Moto row = dao.queryBuilder().where(MotoDao.Properties.Kmtype.eq("kms"), MotoDao.Properties.Type.eq(3))
                .limit(1).unique();
        Moto saved = new Moto(row.getId(), row.getTitle(), row.getSelection(), row.getDesc(), row.getAnswer(),
                row.getKmtype(), row.getType(), row.getEasylevel(), row.getSubjectType(), row.getImg(),
                row.getPractice_times() + 2, row.getError_count() + 1, row.getCorrect_count() + 1, row.getLevel(),
                row.getNum(), 3, "2024-05-06", "2024-05-07", "AB", row.getSkillDesc(), row.getVideoUrl(),
                row.getVideoPic(), row.getVideoMaxUrl(), row.getJing_desc(), row.getNecessary(), row.getTraining(),
                row.getSubjectClassification(), row.getNewType());
        dao.update(saved);
        dao.detachAll();
        Moto back = dao.load(row.getId());
        assertNotSame(saved, back);
        assertEquals(new Gson().toJson(saved), new Gson().toJson(back));
        assertEquals(2, back.getPractice_times());
        assertEquals(1, dao.queryBuilder().where(MotoDao.Properties.Start.eq(3)).count());
    }
}
