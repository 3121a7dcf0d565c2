/*
 * Runs one question session over the locally stored question table, in a mode chosen by the
 * integer type extra. initData queries the rows for that mode, copies each into an Exam with its
 * options, and builds one SelectionDetailFragment page per question in the pager. Pages report
 * back over EventBus: Event stores a page's selections, while NextMode and page changes update the
 * right and wrong tallies and write rows back; the favourite and list-delete buttons change the
 * Start flags stored per row. Timed papers (types 2 and 7) count down from 1800 seconds and are
 * submitted through joinExam, which stores an ExamRecord and opens the score screen. On back,
 * types 1, 3, 5, 6, 7, 8 and 12 leave through showErrorDialog, which saves a resume point and
 * opens the summary screen.
 */
package com.dalvalia.motorcycle.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.now.DoEndActivity;
import com.dalvalia.motorcycle.activity.now.TestScoreActivity;
import com.dalvalia.motorcycle.adapter.ExamFragmentAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseActivity;
import com.dalvalia.motorcycle.constant.Constant;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.fragment.SelectionDetailFragment;
import com.dalvalia.motorcycle.greendao.ExamRecordDao;
import com.dalvalia.motorcycle.greendao.LocaitonLevelDao;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.Event;
import com.dalvalia.motorcycle.mode.Exam;
import com.dalvalia.motorcycle.mode.ExamRecord;
import com.dalvalia.motorcycle.mode.LimitInfo;
import com.dalvalia.motorcycle.mode.Moto;
import com.dalvalia.motorcycle.mode.MusicMode;
import com.dalvalia.motorcycle.mode.NextMode;
import com.dalvalia.motorcycle.mode.SelectMode;
import com.dalvalia.motorcycle.mode.SelectionInfo;
import com.dalvalia.motorcycle.mode.SettingInfo;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.PermissionUtil;
import com.dalvalia.motorcycle.utils.SimpleDateFormatUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.StatusBarUtil;
import com.dalvalia.motorcycle.view.ChoicePaymentDialog;
import com.dalvalia.motorcycle.view.CustomDialog;
import com.dalvalia.motorcycle.view.ExamJoinDialog;
import com.dalvalia.motorcycle.view.LoginDialog;
import com.dalvalia.motorcycle.view.MyViewPager;
import com.dalvalia.motorcycle.view.SettingPopWind;
import com.dalvalia.motorcycle.view.TabPopWind;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Questions live in three lists that initData and updateView fill in the same order. dataList
 * holds the Moto rows as loaded, examList holds an Exam copy of each with its options and the
 * user's selections, and fragmentList holds the matching pager page. The delete paths remove
 * entries from examList and fragmentList only, and most lookups by page number go to examList.
 */
public class RandomSelectAct extends BaseActivity {
    @BindView(R.id.index_viewpager)
    MyViewPager mIndexViewpager;
    @BindView(R.id.noitemview)
    LinearLayout mLlNoData;
    @BindView(R.id.noitem_text)
    TextView mTvNoData;
    @BindView(R.id.activity_selection_action)
    RelativeLayout parent;
    @BindView(R.id.rightbtn)
    RelativeLayout ringhtBtn;
    @BindView(R.id.tv_pos)
    TextView mTvPos;
    @BindView(R.id.iv_delete)
    TextView ivDelete;
    @BindView(R.id.tvErrorTitle)
    TextView tvErrorTitle;
    @BindView(R.id.ll_btn)
    RelativeLayout llBtn;
    @BindView(R.id.my_headerr)
    RelativeLayout myHeaderr;
    @BindView(R.id.rl_mode)
    LinearLayout rlMode;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    /**
     * Question table access. Answers, favourites and wrong flags are saved by building a Moto from
     * the current Exam and passing it to update or updateInTx, which match the stored row by id.
     */
    public MotoDao oneLevelExamDao;
    public LocaitonLevelDao locaitonLevelDao;
    private ChoicePaymentDialog payDialog;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<Moto> dataList = new ArrayList<>();
    private List<Exam> examList = new ArrayList<>();
    /**
     * Slot read and written in the saved resume-position lists. Nothing in this class reassigns
     * it, so slot 0 is always the one used.
     */
    private int index = 0;
    /**
     * Page the user was on before the latest page change. onPageSelected scores the page named
     * here before overwriting it with the new page. The note delete button, Event, NextMode and
     * the resume-position save all act on this value rather than asking the pager.
     */
    private int currentPos = 0;

    private int isComplete;  //是否完成的题目  0未完成 1 完成过
    /**
     * Difficulty value from the extras, used only by type 5 with titleType 3 as an exact Easylevel
     * filter.
     */
    private int easylevel;
    /**
     * Seconds left on the exam countdown. onCreate resets it to 1800 before any tick, so this
     * starting value is never what the timer shows. joinExam takes 1800 minus it as the time used;
     * for example, 600 seconds left gives 1200 seconds used.
     */
    int second = 2700;
    @BindView(R.id.tv_count_time)
    TextView tvCounttime;
    private ExamFragmentAdapter adapter = null;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_anwer_mode)
    TextView tvAnwerMode;
    @BindView(R.id.tv_study_mode)
    TextView tvStudyMode;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    /**
     * Screen mode from the extras. Types 1, 2 and 7 build an exam paper, and 2 and 7 also run the
     * countdown. Types 3, 5, 6, 8, 12 and 13 are filtered practice sets, 4 shows the note delete
     * button, 9 the wrong-answer list, 10 the favourites list and 11 the replay of a saved exam
     * record.
     */
    private int type; //类型  2 模拟考试界面
    /**
     * One entry per question, added in initData. onPageSelected sets an entry to 1 once it has
     * scored that multiple-choice question, so swiping back and forth counts it only once.
     */
    private List<Integer> recordPractise = new ArrayList<>();  //是否被练习过
    private int mVoicePosition = 0;
    private boolean isToDay = false;
    /**
     * Type 11 only: the saved record's wrong answers, split on commas and matched to questions by
     * index in updateView.
     */
    private List<String> examErrorList = new ArrayList<>();
    /**
     * Elapsed seconds counted by elapsedHandler, passed on as "sendTime" when practice ends.
     */
    private int time = 0;
    /**
     * Countdown tick. Each message lowers second by one and posts the next message one second
     * later, so a single message in flight drives the timer. Once second reaches 0 it submits with
     * joinExam instead of posting again; for example, at second = 2 one tick shows 1秒 and the next
     * reaches 0 and submits. The submit dialog pauses it by removing all messages and resumes it
     * by sending one message at once, which deducts a second immediately.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            second -= 1;
            if (second > 0) {
                tvCounttime.setText(getFormatTime(second));
                handler.sendMessageDelayed(new Message(), 1000);
            } else {
                joinExam();
            }
        }
    };
    /**
     * Counts elapsed seconds the same way, one self-reposting message per second, from onCreate
     * until onDestroy removes its messages. Nothing stops it while a dialog is open or the screen
     * is paused.
     */
    @SuppressLint("HandlerLeak")
    private Handler elapsedHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            time += 1;
            elapsedHandler.sendMessageDelayed(new Message(), 1000);
        }
    };
    /**
     * Name text from the extras, matched with LIKE against NewType when type 5 uses titleType 7.
     */
    private String subjectName;
    private int subjectType;
    /**
     * Timestamp key from the extras; type 11 loads the ExamRecord whose Date equals it. It becomes
     * 0 when the bundle lacks the key and stays null when there is no bundle.
     */
    private Long thisTime;

    /**
     * Single handler for the bottom bar, header and pop-up buttons, dispatching on the view id.
     */
    @OnClick({R.id.tv_anwer_mode, R.id.tv_study_mode, R.id.tv_delete, R.id.leftbtn, R.id.tv_join, R.id.tv_collect,
            R.id.rightbtn, R.id.tv_pay_deposit, R.id.iv_delete})
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                delete();
                break;
            case R.id.tv_pay_deposit:
                // Builds a question index over examList and also passes it the screen type.
                // Picking an entry jumps the pager to that question and shows the button bar.
                popWind = new TabPopWind(this, examList);
                popWind.setCallBack(new TabPopWind.CallBack() {
                    @Override
                    public void getPos(int pos) {
                        mIndexViewpager.setCurrentItem(pos);
                        llBtn.setVisibility(View.VISIBLE);
                    }
                });
                popWind.setType(type);
                popWind.showAtLocation(parent, Gravity.CENTER, 0, 0);
                break;
            case R.id.leftbtn:
                // The header back button follows the same rule as the hardware back key in
                // onKeyDown. The type 2 timed exam asks for confirmation, the listed practice
                // types go through showErrorDialog to save progress and open the summary, and
                // every other type just closes.
                if (type == 2) {
                    showAlertDialog();
                } else if (type == 1 || type == 3 || type == 5 || type == 6 || type == 7 || type == 8 || type == 12) {
                    showErrorDialog();
                } else {
                    this.finish();
                }
                break;
            case R.id.tv_delete:
                // Uses currentPos rather than asking the pager, so it acts on the page last
                // reported by onPageSelected. The Exam's present values are written back, then the
                // question is dropped from examList and fragmentList.
                Exam mMoto = examList.get(currentPos);
                Moto moto1 = new Moto(mMoto.getId(), mMoto.getTitle(), mMoto.getSelection(), mMoto.getDesc(), mMoto.getAnswer(),
                        mMoto.getKmtype(), mMoto.getType(), mMoto.getEasylevel()
                        , mMoto.getSubjectType(), mMoto.getImg(), mMoto.getPractice_times(),
                        mMoto.getError_count(), mMoto.getCorrect_count(), mMoto.getLevel(),
                        mMoto.getNum(), mMoto.getStart(), mMoto.getCollectTime(), mMoto.getErrorTime(),
                        mMoto.getLastErrorAnswer(), mMoto.getSkillDesc(), mMoto.getVideoUrl(),
                        mMoto.getVideoPic(),mMoto.getVideoMaxUrl(), mMoto.getJing_desc(), mMoto.getNecessary(), mMoto.getTraining(), mMoto.getSubjectClassification(),
                        mMoto.getNewType());
                oneLevelExamDao.update(moto1);
                examList.remove(currentPos);
                fragmentList.remove(currentPos);
                adapter.setFragments(fragmentList);
                // After the removal the next question has moved into the same index, so
                // reselecting currentPos shows it.
                mIndexViewpager.setCurrentItem(currentPos);
                llBtn.setVisibility(View.VISIBLE);
                // An emptied list closes the screen with a no-notes toast.
                if (examList == null || examList.size() == 0) {
                    showtoast("暂无笔记");
                    finish();
                }
                break;
            case R.id.tv_anwer_mode:
                // switchView sets mode 1 on every option of every loaded Exam and restyles the
                // tabs. A SelectMode event carrying the same tab index is then posted on the
                // default bus.
                switchView(0);
                EventBus.getDefault().post(new SelectMode(0));
                break;
            case R.id.tv_study_mode:
                // Same as the answer tab, but mode 2 is set on the options and SelectMode(1) is
                // posted.
                switchView(1);
                EventBus.getDefault().post(new SelectMode(1));
                break;
            case R.id.rightbtn:
                settingPopWind = new SettingPopWind(this);
                settingPopWind.showAtLocation(parent, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_join:
                // Pre-submit tally for the confirmation dialog. Judgement and single-choice
                // questions (types 1 and 2) look only at the first selection slot, where 0 means
                // unanswered. Other questions add up every slot and treat a sum of 0 as
                // unanswered. An answered question counts as right when the text built by
                // getAnswerStr equals the stored answer.
                int rCount = 0;
                int nCount = 0;
                for (Exam bean : examList) {
                    if (bean.getType() == 1 || bean.getType() == 2) {
                        if (bean.getSelectPos()[0] == 0) {
                            nCount += 1;
                        } else {
                            String answer = getAnswerStr(bean.getSelectPos(), bean.getType());
                            if (bean.getAnswer().equals(answer)) {
                                rCount += 1;
                            }
                        }
                    } else {
                        Integer[] pos = bean.getSelectPos();

                        int count = 0;
                        for (int i = 0; i < pos.length; i++) {
                            count += pos[i];
                        }
                        if (count == 0) {
                            nCount += 1;
                        } else {
                            String answer = getAnswerStr(bean.getSelectPos(), bean.getType());
                            if (bean.getAnswer().equals(answer)) {
                                rCount += 1;
                            }
                        }
                    }
                }
                if (examList.size() != 0) {
                    // The dialog gets the provisional score at 2 points per right answer (for
                    // example, 43 right gives 86), the unanswered count and the remaining time.
                    ExamJoinDialog dialog = new ExamJoinDialog(this, rCount * 2, nCount, getFormatTime(second));
                    dialog.setExamJoinDialogInterface(new ExamJoinDialog.ExamJoinDialogInterface() {
                        @Override
                        public void leftClick() {
                            dialog.dismiss();
                            showloading("提交中....");
                            joinExam();
                        }

                        @Override
                        public void rightClick() {
                            handler.sendMessage(new Message());
                            dialog.dismiss();
                        }
                    });
                    // The countdown stops while the dialog is up. Its left button submits through
                    // joinExam and its right button restarts the ticks.
                    handler.removeCallbacksAndMessages(null);
                    dialog.show();

                } else {
                    Toast.makeText(this, "暂无练题信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_collect:
                if (dataList.size() != 0) {
                    // The favourite toggle works on the Exam at the pager position, the copy that
                    // answering and deleting also write back.
                    int pos = mIndexViewpager.getCurrentItem();
                    Moto moto = examList.get(pos);
                    // Favourite state is read from the stored row, not from the in-memory flag. A
                    // row whose Start is 2 or 3 counts as collected and gets un-collected; any
                    // other row gets collected.
                    List<Moto> collectedRows = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Id.eq(moto.getId()),
                            oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(2),
                                    MotoDao.Properties.Start.eq(3))).list();
                    if (collectedRows != null && collectedRows.size() >= 1) {
                        moto.setCollectTime(null);
                        // Start packs two flags, 1 for wrong and 2 for collected. Removing the
                        // favourite turns 2 into 0 and 3 into 1, so a question that was answered
                        // wrong stays in the wrong-answer list.
                        if (moto.getStart() == 2) {
                            moto.setStart(0);
                        } else {
                            if (moto.getStart() == 3) {
                                moto.setStart(1);
                            }
                        }
                        Drawable drawableIcon = getResources().getDrawable(R.drawable.icon_cyxq_sc);
                        drawableIcon.setBounds(0, 0,
                                drawableIcon.getMinimumWidth(), drawableIcon.getMinimumHeight());
                        mTvCollect.setCompoundDrawables(drawableIcon, null, null, null);
                        Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Adding the favourite stamps today's date, which the type 10 today filter
                        // matches, and turns 0 into 2 and 1 into 3.
                        moto.setCollectTime(SimpleDateFormatUtils.getYYYYMMDDStr(new Date()));
                        if (moto.getStart() == 0) {
                            moto.setStart(2);
                        } else {
                            if (moto.getStart() == 1) {
                                moto.setStart(3);
                            }
                        }
                        Drawable drawableIcon = getResources().getDrawable(R.drawable.icon_cyxq_ysc);
                        drawableIcon.setBounds(0, 0,
                                drawableIcon.getMinimumWidth(), drawableIcon.getMinimumHeight());
                        mTvCollect.setCompoundDrawables(drawableIcon, null, null, null);
                        Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                    // A plain Moto carrying every field of the changed Exam is what reaches the
                    // table.
                    Moto motos = new Moto(moto.getId(), moto.getTitle(), moto.getSelection(), moto.getDesc(),
                            moto.getAnswer(),
                            moto.getKmtype(), moto.getType(), moto.getEasylevel(), moto.getSubjectType(), moto.getImg(),
                            moto.getPractice_times(), moto.getError_count(), moto.getCorrect_count(), moto.getLevel(), moto.getNum(), moto.getStart(),
                            moto.getCollectTime(), moto.getErrorTime(), moto.getLastErrorAnswer(), moto.getSkillDesc(), moto.getVideoUrl(), moto.getVideoPic(),
                            moto.getVideoMaxUrl(), moto.getJing_desc(), moto.getNecessary(), moto.getTraining(), moto.getSubjectClassification(), moto.getNewType());
                    oneLevelExamDao.updateInTx(motos);
                } else {
                    Toast.makeText(this, "暂无试题信息可收藏！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Removes the current question from the list being shown and clears its flag in the table.
     * Type 9 clears the wrong flag and ErrorTime, mapping Start 3 to 2 and 1 to 0. Type 10 clears
     * the favourite and CollectTime, mapping 3 to 1 and 2 to 0. Any other Start value is written
     * as -1, and other screen types remove nothing here.
     */
    private void delete() {
        if (type == 9) {
            if (examList.size() == 0) {
                return;
            }
            Moto mMoto = examList.get(mIndexViewpager.getCurrentItem());
            mMoto.setErrorTime(null);
            int isCollect = -1;
            if (mMoto.getStart() == 3) {
                isCollect = 2;
            } else if (mMoto.getStart() == 1) {
                isCollect = 0;
            }
            Moto moto = new Moto(mMoto.getId(), mMoto.getTitle(), mMoto.getSelection(), mMoto.getDesc(), mMoto.getAnswer(),
                    mMoto.getKmtype(), mMoto.getType(), mMoto.getEasylevel()
                    , mMoto.getSubjectType(), mMoto.getImg(), mMoto.getPractice_times(),
                    mMoto.getError_count(), mMoto.getCorrect_count(), mMoto.getLevel(),
                    mMoto.getNum(), isCollect, mMoto.getCollectTime(), mMoto.getErrorTime(),
                    mMoto.getLastErrorAnswer(), mMoto.getSkillDesc(), mMoto.getVideoUrl(),
                    mMoto.getVideoPic(),mMoto.getVideoMaxUrl(), mMoto.getJing_desc(), mMoto.getNecessary(), mMoto.getTraining(), mMoto.getSubjectClassification(),
                    mMoto.getNewType());
            oneLevelExamDao.updateInTx(moto);
            examList.remove(mIndexViewpager.getCurrentItem());
            fragmentList.remove(mIndexViewpager.getCurrentItem());
            // The label keeps the pager index, so deleting page 3 of 5 shows 3/4, now pointing at
            // the question that moved up.
            mTvPos.setText(mIndexViewpager.getCurrentItem() + 1 + "/" + examList.size());
            adapter.notifyDataSetChanged();

        } else if (type == 10) {
            if (examList.size() == 0) {
                return;
            }
            Moto mMoto = examList.get(mIndexViewpager.getCurrentItem());
            mMoto.setCollectTime(null);
            int isCollect = -1;
            if (mMoto.getStart() == 3) {
                isCollect = 1;
            } else if (mMoto.getStart() == 2) {
                isCollect = 0;
            }
            Moto moto = new Moto(mMoto.getId(), mMoto.getTitle(), mMoto.getSelection(), mMoto.getDesc(), mMoto.getAnswer(),
                    mMoto.getKmtype(), mMoto.getType(), mMoto.getEasylevel()
                    , mMoto.getSubjectType(), mMoto.getImg(), mMoto.getPractice_times(),
                    mMoto.getError_count(), mMoto.getCorrect_count(), mMoto.getLevel(),
                    mMoto.getNum(), isCollect, mMoto.getCollectTime(), mMoto.getErrorTime(),
                    mMoto.getLastErrorAnswer(), mMoto.getSkillDesc(),
                    mMoto.getVideoUrl(), mMoto.getVideoPic(),mMoto.getVideoMaxUrl(), mMoto.getJing_desc(), mMoto.getNecessary(), mMoto.getTraining(), mMoto.getSubjectClassification(),
                    mMoto.getNewType());
            oneLevelExamDao.updateInTx(moto);
            examList.remove(mIndexViewpager.getCurrentItem());
            fragmentList.remove(mIndexViewpager.getCurrentItem());
            mTvPos.setText(mIndexViewpager.getCurrentItem() + 1 + "/" + examList.size());
            adapter.notifyDataSetChanged();
        }
        // With the last question removed, the screen closes.
        if (examList.size() == 0) {
            finish();
        }
    }

    /**
     * Formats seconds as minutes and seconds, dropping the minute part when it is zero: 125 gives
     * 2分5秒, 45 gives 45秒 and 0 gives 0秒. The local second shadows the countdown field.
     */
    public String getFormatTime(int time) {
        String timer = "";
        int minute = time / 60;
        int second = time % 60;
        if (minute != 0) {
            timer += minute + "分";
        }
        timer += second + "秒";
        return timer;
    }

    /**
     * Runs only for logged-in users. Fetches the allowance counts for applyType 3 and raises each
     * of three local SpUtils counters (comment time, answer videos, answer skills) to the server's
     * value when the local one is lower. A lower server value never reduces a local counter, and
     * failures are only logged.
     */
    private void getLimit() {
        if (SpUtils.getLoginState(this)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("applyType", String.valueOf(3));
            PostUtil.get(this, URL.GET_LIMIT, params, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String response) {
                    if (JsonUtils.getStatus(response) == 1) {
                        LimitInfo info = JsonUtils.getJson(response, LimitInfo.class);
                        if (info != null) {
                            try {
                                if (SpUtils.getCommentTime(RandomSelectAct.this) < info.getSubject()) {//本地的值小于服务器的值时，用服务器的值更新本地
                                    SpUtils.saveCommentTime(info.getSubject(), RandomSelectAct.this);
                                }
                                if (SpUtils.getShowAnswerVideoNum1(RandomSelectAct.this) < info.getVideo()) {
                                    SpUtils.saveAnswerVideoNum(info.getVideo(), RandomSelectAct.this);
                                }
                                if (SpUtils.getShowAnswerSkillsNum1(RandomSelectAct.this) < info.getSubjectSkill()) {
                                    SpUtils.saveAnswerSkillsNum(info.getSubjectSkill(), RandomSelectAct.this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            });

        }
    }

    /**
     * Full screen width by width divided by 6.4, rounded; a 1080-pixel-wide display gives 1080 by
     * 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4F));
    }

    /**
     * Set when playMusic stops a player that was still playing, so that call ends there instead of
     * starting the new clip. It is cleared right away, and again wherever audio is released.
     */
    private boolean isPlay = false;

    /**
     * MusicMode events carry a clip URL and are handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playMusic(MusicMode bean) {
        playMusic(bean.getUrl());
    }


    /**
     * Works as a toggle. If the current clip is still playing it is released and nothing new
     * starts. Otherwise any finished player is released, and the URL is prepared synchronously on
     * the calling thread and started. Errors are printed, and nothing plays.
     */
    public void playMusic(String url) {
        if (player != null) {
            if (player.isPlaying()) {
                isPlay = true;
            }
            player.release();
            player = null;
        }
        if (isPlay) {
            isPlay = false;
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(url);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Order matters here: the views are bound before any of them is touched, and the DAOs are
     * fetched before initData queries them. The resume dialog comes last because it reads dataList
     * and moves the pager that updateView built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_select);
        ButterKnife.bind(this);
        // The countdown always starts at 1800 seconds, shown as 30分0秒.
        second = 1800;
        getLimit();
        // Elapsed time starts counting immediately, for every type.
        elapsedHandler.sendMessage(new Message());
        /**
         * 上一个界面传递的参数
         */
        Bundle extras = getIntent().getExtras();
        // Missing int keys read as 0 and missing booleans as false. Without extras the screen runs
        // as type 0, which matches no branch in initData and loads no questions.
        if (extras != null) {
            titleType = extras.getInt("titleType");
            isComplete = extras.getInt("isComplete");
            easylevel = extras.getInt("easylevel");
            type = extras.getInt("type");
            subjectType = extras.getInt("subjectType");
            isToDay = extras.getBoolean("isToDay");
            thisTime = extras.getLong("thisTime");
            subjectName = extras.getString("subjectTypeName");
            kmType = extras.getString("kmType");
            if (extras.getInt("position", 0) != 0){
                position = extras.getInt("position", 0);
            }
        }
        // Record replay shows the error heading and hides the answer/study tabs.
        if (type == 11) {
            tvErrorTitle.setVisibility(View.VISIBLE);
            rlMode.setVisibility(View.GONE);
        }
        if (type == 9) {
            ivDelete.setVisibility(View.VISIBLE);
        } else if (type == 10) {
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setText(getResources().getString(R.string.detele1));
            mTvCollect.setVisibility(View.GONE);
        }
        // Timed types hide the live right/wrong counters and the settings button, show the timer
        // and the submit button, and start the countdown one second from now.
        if (type == 2 || type == 7) {
            ringhtBtn.setVisibility(View.GONE);
            handler.sendMessageDelayed(new Message(), 1000);
            tvRight.setVisibility(View.GONE);
            tvError.setVisibility(View.GONE);
            tvJoin.setVisibility(View.VISIBLE);
            rlMode.setVisibility(View.GONE);
            tvCounttime.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            tvDelete.setVisibility(View.VISIBLE);
        }
        oneLevelExamDao = AppApplication.getDaoSession().getMotoDao();
        locaitonLevelDao = AppApplication.getDaoSession().getLocaitonLevelDao();
        initData();
        setBackgroupd(SpUtils.getNightMode(this));

        // Only these practice types look for a resume position; showRemberDialog offers to jump
        // back to it.
        if (type == 3 || type == 5 || type == 6 || type == 8 || type == 12) {
            showRemberDialog();
        }
    }

    /**
     * Sets the mode of every option of every loaded Exam: 1 for tab 0 (answer) and 2 for any other
     * value. It then restyles the two tabs, and only 0 and 1 change the tab styling.
     */
    public void switchView(int pos) {
        for (Exam exam : examList) {
            if (pos == 0) {
                for (SelectionInfo bean : exam.getSelectionInfos()) {
                    bean.setMode(1);
                }
            } else {
                for (SelectionInfo bean : exam.getSelectionInfos()) {
                    bean.setMode(2);
                }
            }
        }
        if (pos == 0) {
            tvAnwerMode.setBackgroundResource(R.drawable.shape_tab_foucused);
            tvStudyMode.setTextColor(getResources().getColor(R.color.custom_blue));
            tvAnwerMode.setTextColor(Color.WHITE);
            tvStudyMode.setSelected(false);
        } else if (pos == 1) {
            tvAnwerMode.setBackgroundResource(0);
            tvStudyMode.setTextColor(Color.WHITE);
            tvAnwerMode.setTextColor(getResources().getColor(R.color.custom_blue));
            tvStudyMode.setSelected(true);
        }

    }

    /**
     * Fills list1 with Moto rows for the current type, then turns each row into an Exam with its
     * options. It then sets the counters and position label, gives every question an unscored slot
     * and builds the pages. A type with no matching branch, or a query that finds nothing, leaves
     * list1 empty and returns before updateView, so the pager gets no adapter.
     */
    public void initData() {
        String km = SpUtils.getKm(this);
        List<Moto> list1 = new ArrayList<>();
        // Types 1, 2 and 7 skip this branch and draw an exam paper in the else branch below.
        if (type != 1 && type != 2 && type != 7) {
            // A non-empty kmType extra overrides the stored subject, here and in types 9 and 10.
            if (type == 3) {
                List<Moto> moto1 = null;
                if (!TextUtils.isEmpty(kmType)) {
                    moto1 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(kmType)).list();
                } else {
                    moto1 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this))
                    ).list();
                }
                if (moto1 != null && moto1.size() != 0) {
                    list1.addAll(moto1);
                }
            } else if (type == 6) {
                // Rows of difficulty 4 or 5 within the stored subject; whereOr joins the two
                // levels with OR and the subject condition with AND.
                List<Moto> moto2 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(km))
                        .whereOr(MotoDao.Properties.Easylevel.eq(4), MotoDao.Properties.Easylevel.eq(5))
                        .list();

                if (moto2 != null && moto2.size() != 0) {
                    list1.addAll(moto2);
                }
            } else if (type == 5) {
                List<Moto> moto3 = null;
                // titleType selects the filter within the stored subject. 1 filters by category,
                // where 301, 302 and 303 map to question types 1, 2 and 3 and other codes match
                // SubjectType with LIKE. 2 filters by whether Practice_times is zero, with
                // isComplete 1 asking for practised rows. 3 matches Easylevel exactly, 4 wants Img
                // containing km, 5 an empty Img, 6 matches SubjectClassification with LIKE, and 7
                // matches NewType with LIKE on subjectName.
                if (titleType == 1) {
                    if (subjectType == 301) {
                        moto3 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)),
                                MotoDao.Properties.Type.eq(1)).list();
                    } else if (subjectType == 302) {
                        moto3 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)),
                                MotoDao.Properties.Type.eq(2)).list();
                    } else if (subjectType == 303) {
                        moto3 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)),
                                MotoDao.Properties.Type.eq(3)).list();
                    } else {
                        // LIKE with wildcards on both sides is a substring match, so code 12 also
                        // matches a SubjectType of 112 or 120.
                        moto3 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)),
                                MotoDao.Properties.SubjectType.like("%" + subjectType + "%")).list();
                    }
                } else if (titleType == 2) {
                    if (isComplete == 1) {
                        moto3 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)), MotoDao.Properties.Practice_times.notEq(0))
                                .list();
                    } else {
                        moto3 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)), MotoDao.Properties.Practice_times.eq(0))
                                .list();
                    }
                } else if (titleType == 3) {
                    moto3 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)), MotoDao.Properties.Easylevel.eq(easylevel))
                            .list();
                } else if (titleType == 4) {
                    moto3 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)), MotoDao.Properties.Img.like("%km%")).list();
                } else if (titleType == 5) {
                    moto3 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)), MotoDao.Properties.Img.eq("")).list();
                } else if (titleType == 6) {
                    moto3 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)),
                            MotoDao.Properties.SubjectClassification.like("%" + subjectType + "%")).list();
                } else if (titleType == 7) {
                    moto3 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)),
                                    MotoDao.Properties.NewType.like("%" + subjectName + "%")).list();
                }
                if (moto3 != null && moto3.size() != 0) {
                    list1.addAll(moto3);
                }
            } else if (type == 8) {
                // Rows never practised in the stored subject.
                List<Moto> moto4 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)), MotoDao.Properties.Practice_times.eq(0))
                        .list();
                if (moto4 != null && moto4.size() != 0) {
                    list1.addAll(moto4);
                }
            } else if (type == 9) {
                // Wrong-answer list: Start 1 or 3 carries the wrong flag. With isToDay set,
                // ErrorTime must also equal today's string from getYYYYMMDDStr, the same form
                // addErrorExam stores.
                List<Moto> moto5 = null;
                if (isToDay) {
                    if (!TextUtils.isEmpty(kmType)) {
                        moto5 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(kmType),
                                MotoDao.Properties.ErrorTime.eq(SimpleDateFormatUtils.getYYYYMMDDStr(new Date())), oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(1), MotoDao.Properties.Start.eq(3)))
                                .list();
                    } else {
                        moto5 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)),
                                MotoDao.Properties.ErrorTime.eq(SimpleDateFormatUtils.getYYYYMMDDStr(new Date())), oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(1),
                                        MotoDao.Properties.Start.eq(3)))
                                .list();
                    }
                } else {
                    if (!TextUtils.isEmpty(kmType)) {
                        moto5 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(kmType),
                                oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(1), MotoDao.Properties.Start.eq(3)))
                                .list();
                    } else {
                        moto5 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)),
                                oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(1), MotoDao.Properties.Start.eq(3)))
                                .list();
                    }
                }
                if (moto5 != null && moto5.size() != 0) {
                    list1.addAll(moto5);
                }
            } else if (type == 10) {
                // Favourites list, built like type 9 but with Start 2 or 3, and CollectTime for
                // the today filter.
                List<Moto> moto6 = null;
                if (isToDay) {
                    if (!TextUtils.isEmpty(kmType)) {
                        moto6 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(kmType),
                                MotoDao.Properties.CollectTime.eq(SimpleDateFormatUtils.getYYYYMMDDStr(new Date())), oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(2), MotoDao.Properties.Start.eq(3)))
                                .list();
                    } else {
                        moto6 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)),
                                MotoDao.Properties.CollectTime.eq(SimpleDateFormatUtils.getYYYYMMDDStr(new Date())), oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(2), MotoDao.Properties.Start.eq(3)))
                                .list();
                    }
                } else {
                    if (!TextUtils.isEmpty(kmType)) {
                        moto6 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(kmType),
                                oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(2), MotoDao.Properties.Start.eq(3)))
                                .list();
                    } else {
                        moto6 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)),
                                oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(2), MotoDao.Properties.Start.eq(3)))
                                .list();
                    }
                }
                if (moto6 != null && moto6.size() != 0) {
                    list1.addAll(moto6);
                }
            } else if (type == 11) {
                // Loads the record that joinExam saved under this timestamp, taking only its first
                // match. Its Ids and ErrorAnswers are comma lists written in the same order, one
                // entry per wrongly answered question. The questions are queried id by id, so they
                // line up with the answers by index.
                List<ExamRecord> examRecords = AppApplication.getDaoSession().getExamRecordDao().queryBuilder()
                        .where(ExamRecordDao.Properties.Date.eq(thisTime)).list();
                if (examRecords != null && examRecords.size() > 0) {
                    ExamRecord examRecord = examRecords.get(0);
                    if (!TextUtils.isEmpty(examRecord.getErrorAnswers())) {
                        // Arrays.asList gives a fixed-size list backed by the split array; it is
                        // only read afterwards.
                        examErrorList = Arrays.asList(examRecord.getErrorAnswers().split(","));
                    }
                    List<String> ids = new ArrayList<>();
                    if (!TextUtils.isEmpty(examRecord.getIds())) {
                        ids = Arrays.asList(examRecord.getIds().split(","));
                    }
                    for (String id : ids) {
                        List<Moto> motos = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Id.eq(id)).list();
                        if (motos != null && motos.size() != 0) {
                            list1.addAll(motos);
                        }
                    }
                }
            } else if (type == 12) {
                // Rows marked Necessary = 1 in the stored subject.
                List<Moto> moto7 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)), MotoDao.Properties.Necessary.eq(1))
                        .list();
                if (moto7 != null && moto7.size() != 0) {
                    list1.addAll(moto7);
                }
            } else if (type == 13) {
                // Rows whose Training value equals the position extra.
                List<Moto> moto7 = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(SpUtils.getKm(this)),
                        MotoDao.Properties.Training.eq(position))
                        .list();
                if (moto7 != null && moto7.size() != 0) {
                    list1.addAll(moto7);
                }
            }
        }
        //模拟考试
        else {
            // Paper sizes per subject: kmy takes 20 judgement and 30 single-choice questions, and
            // kms takes 20, 20 and 10 multiple-choice. That is 50 questions either way, which at 2
            // points each matches the 100-point scale in joinExam. Any other subject leaves both
            // counts at 0.
            int danNum = 0, duoNum = 0;
            if ("kmy".equals(km)) {
                danNum = 20;
                duoNum = 30;
            } else if ("kms".equals(km)) {
                danNum = 20;
                duoNum = 20;
            }
            list1.clear();
            QueryBuilder<Moto> builder = oneLevelExamDao.queryBuilder();
            // Type 7 takes the fixed paper whose Num equals position, in table order. Types 1 and
            // 2 draw a fresh random set each time through SQLite's RANDOM().
            if (type == 7) {
                builder = builder.where(MotoDao.Properties.Type.eq(1),
                        MotoDao.Properties.Kmtype.eq(km), MotoDao.Properties.Num.eq(position));
            } else {
                builder = builder.where(MotoDao.Properties.Type.eq(1),
                        MotoDao.Properties.Kmtype.eq(km));
            }
            if (type != 7) {
                builder = builder.orderRaw("RANDOM()");
            }
            List<Moto> moto1 = builder
                    .limit(danNum).list();
            if (moto1 != null && moto1.size() != 0) {
                list1.addAll(moto1);
            }
            QueryBuilder<Moto> builder1 = oneLevelExamDao.queryBuilder();
            if (type == 7) {
                builder1 = builder1.where(MotoDao.Properties.Type.eq(2),
                        MotoDao.Properties.Kmtype.eq(km), MotoDao.Properties.Num.eq(position));
            } else {
                builder1 = builder1.where(MotoDao.Properties.Type.eq(2),
                        MotoDao.Properties.Kmtype.eq(km));
            }
            if (type != 7) {
                builder1 = builder1.orderRaw("RANDOM()");
            }

            List<Moto> moto2 = builder1.limit(duoNum).list();
            if (moto2 != null && moto2.size() != 0) {
                list1.addAll(moto2);
            }
            QueryBuilder<Moto> builder3 = oneLevelExamDao.queryBuilder();
            if ("kms".equals(km)) {
                if (type == 7) {
                    // For the type 7 multiple-choice rows the paper number is remapped: position 5
                    // reads set 1, 6 reads set 3, and every other position reads its own number.
                    builder3 = builder3.where(MotoDao.Properties.Type.eq(3), MotoDao.Properties.Num.eq(position > 4 ? position == 5 ? 1 : position == 6 ? 3 : position : position)
                            , MotoDao.Properties.Kmtype.eq("kms"));
                } else {
                    builder3 = builder3.where(MotoDao.Properties.Type.eq(3), MotoDao.Properties.Kmtype.eq("kms"));
                }
                if (type != 7) {
                    builder3 = builder3.orderRaw("RANDOM()");
                }
                List<Moto> moto3 = builder3.limit(10).list();
                if (moto3 != null && moto3.size() != 0) {
                    list1.addAll(moto3);
                }
            }
        }
        // When nothing is found the pager is left without an adapter. For the types that then call
        // showRemberDialog, the empty dataList closes the screen.
        if (list1.size() == 0) {
            return;
        }
        dataList.addAll(list1);
        if (dataList != null && dataList.size() != 0) {
            for (Moto moto : dataList) {
                // Judgement questions get two fixed options; the others parse Selection as a JSON
                // array of strings. A parse error leaves the empty list in place and a null result
                // skips the option loop, so such a question gets no options.
                String s = moto.getSelection();
                List<String> selections = new ArrayList<>();
                if (moto.getType() == 1) {
                    selections.add("A. 正确");
                    selections.add("B. 错误");
                } else {
                    try {
                        Gson gson = new Gson();
                        selections = gson.fromJson(s, new TypeToken<ArrayList<String>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                List<SelectionInfo> items = new ArrayList<>();
                if (selections != null) {
                    for (String bean : selections) {
                        // The third SelectionInfo argument is the starting mode: 3 for the timed
                        // exam and the pre-exam paper's multiple choice, which are scored when
                        // handed in, 2 for the record replay, and 1 (answer mode) otherwise.
                        if (type == 2 || type == 7 && moto.getType() == 3) {
                            items.add(new SelectionInfo(bean, 0, 3));
                        } else if (type == 11) {
                            items.add(new SelectionInfo(bean, 0, 2));
                        } else {
                            items.add(new SelectionInfo(bean, 0, 1));
                        }
                    }
                }
                // The Exam copies every Moto field and adds the option list. Selections and later
                // edits are kept on this copy, not on the dataList row.
                examList.add(new Exam(moto.getId(), moto.getTitle(), moto.getSelection(), moto.getDesc(),
                        moto.getAnswer(), moto.getKmtype(), moto.getType(), moto.getEasylevel(),
                        moto.getSubjectType(), moto.getImg(), moto.getPractice_times(), moto.getError_count(),
                        moto.getCorrect_count(), moto.getLevel(), moto.getNum(), moto.getStart(),
                        moto.getCollectTime(), moto.getErrorTime(), moto.getLastErrorAnswer(),
                        moto.getSkillDesc(), moto.getVideoUrl(), moto.getVideoPic(),moto.getVideoMaxUrl(),
                        moto.getJing_desc(), moto.getNecessary(), moto.getTraining(), moto.getSubjectClassification(),
                        moto.getNewType(), items));
            }
        }
        // The counters show 0 here and only grow during the session.
        tvError.setText(error + "");
        tvRight.setText(right + "");

        mTvPos.setText(1 + "/" + examList.size());
        // One "not yet scored" slot per question, in the same order as examList.
        for (int i = 0; i < examList.size(); i++) {
            recordPractise.add(0);
        }
        updateView();
    }

    /**
     * Session tallies shown in tvRight and tvError. onPageSelected raises them for multiple-choice
     * pages scored on leaving, and NextMode raises them for answers it reports.
     */
    int error;
    int right;
    /**
     * Extra used as the paper number for type 7 and as the Training value for type 13.
     */
    private int position;
    private String kmType;

    /**
     * Selects which type 5 filter initData applies.
     */
    private int titleType; //分类

    /**
     * Builds one SelectionDetailFragment per Exam with the question, the screen type, the 1-based
     * page number and whether it is a timed paper. It then installs the adapter and the page
     * listener.
     */
    public void updateView() {
        if (examList.size() != 0) {
            for (int i = 0; i < examList.size(); i++) {
                Fragment fragment = new SelectionDetailFragment();
                Bundle bundle = new Bundle();
                // The three explanation texts are blanked on the Exam objects in examList
                // themselves before they go into the bundle.
                examList.get(i).setJing_desc("");
                examList.get(i).setDesc("");
                examList.get(i).setSkillDesc("");
                bundle.putSerializable("exam", examList.get(i));
                bundle.putInt("type", type);
                // The record's wrong answer is passed only when there are at least as many as
                // there are questions, since both lists come from the same record in the same
                // order. Otherwise the pages get none.
                if (type == 11 && examErrorList.size() >= examList.size()) {
                    bundle.putString("errorAnswer", examErrorList.get(i));
                }
                bundle.putInt("type", type);
                bundle.putInt("position", i + 1);
                if (type == 2 || type == 7) {
                    bundle.putBoolean("isMockExam", true);
                } else {
                    bundle.putBoolean("isMockExam", false);
                }
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
        }
        adapter = new ExamFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mIndexViewpager.setAdapter(adapter);
        mIndexViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (player != null) {
                    isPlay = false;
                    player.release();
                    player = null;
                }
                int pos = mIndexViewpager.getCurrentItem();
                Exam moto = examList.get(pos);
                tvRight.setText(right + "");
                tvError.setText(error + "");
                mTvPos.setText(position + 1 + "/" + examList.size());
                List<Moto> collectedRows = oneLevelExamDao.queryBuilder().where(MotoDao.Properties.Id.eq(moto.getId()),
                        oneLevelExamDao.queryBuilder().or(MotoDao.Properties.Start.eq(2),
                                MotoDao.Properties.Start.eq(3))).list();

                Drawable drawableIcon;
                if (collectedRows != null && collectedRows.size() >= 1) {
                    drawableIcon = getResources().getDrawable(R.drawable.icon_cyxq_ysc);
                } else {
                    drawableIcon = getResources().getDrawable(R.drawable.icon_cyxq_sc);
                }
                drawableIcon.setBounds(0, 0,
                        drawableIcon.getMinimumWidth(), drawableIcon.getMinimumHeight());
                mTvCollect.setCompoundDrawables(drawableIcon, null, null, null);
            }

            @Override
            public void onPageSelected(int pos) {
                llBtn.setVisibility(View.VISIBLE);
                if (currentPos + 1 >= examList.size()) {
                    currentPos = pos;
                    return;
                }
                Exam moto = examList.get(currentPos);
                /**
                 * 选了才更新 每个题每练习一次更新一次
                 */
                if (moto.getType() == 3 && recordPractise.get(currentPos) != 1 &&
                        moto.getSelectionInfos().get(0).getMode() == 1) {
                    String answerStr = "";
                    Integer[] selectPos = moto.getSelectPos();
                    for (int i = 0; i < selectPos.length; i++) {
                        answerStr = getAnswerStr(answerStr, selectPos[i], moto.getType());
                    }
                    if (!TextUtils.isEmpty(answerStr)) {
                        if (!answerStr.equals(moto.getAnswer())) {
                            error++;
                            moto.setError_count(moto.getError_count() + 1);
                        } else {
                            right++;
                            moto.setCorrect_count(moto.getCorrect_count() + 1);
                        }
                        moto.setPractice_times(moto.getPractice_times() + 1);
                        moto.setPosition(currentPos);
                        // The updated Exam, with its page index set, is posted before being
                        // written back.
                        EventBus.getDefault().post(moto);
                        Moto moto1 = new Moto(moto.getId(), moto.getTitle(), moto.getSelection(), moto.getDesc(), moto.getAnswer(),
                                moto.getKmtype(), moto.getType(), moto.getEasylevel()
                                , moto.getSubjectType(), moto.getImg(), moto.getPractice_times(), moto.getError_count(), moto.getCorrect_count(), moto.getLevel(),
                                moto.getNum(), moto.getStart(), moto.getCollectTime(), moto.getErrorTime(),
                                moto.getLastErrorAnswer(), moto.getSkillDesc(), moto.getVideoUrl(), moto.getVideoPic(),moto.getVideoMaxUrl(),
                                moto.getJing_desc()
                                , moto.getNecessary(), moto.getTraining(), moto.getSubjectClassification(), moto.getNewType());
                        oneLevelExamDao.updateInTx(moto1);
                        recordPractise.set(currentPos, 1);
                    }
                }
                currentPos = pos;
                // A toast marks the last page; moving to any other page hides it.
                if (examList.size() - 1 == pos) {
                    showtoast("已经是最后一道题");
                } else {
                    hidetoast();
                }

                //如果是普通用户练题
                if (SpUtils.getLimit(RandomSelectAct.this) && !SpUtils.getBasisVip(RandomSelectAct.this)) {
                    if (!PermissionUtil.isJeep(RandomSelectAct.this, customDialog, 1, dialog)) {

                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * 提交数据
     */
    public void joinExam() {
        // Scores the whole paper, stores an ExamRecord and uploads the score for logged-in users.
        // It then opens TestScoreActivity with the score, the wrong count and the record key, and
        // closes this screen. It is reached from the submit dialog and when the countdown runs
        // out.
        if (examList == null) {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        totalNum = examList.size();
        StringBuilder sbError = new StringBuilder();
        StringBuilder sbId = new StringBuilder();
        // Judgement and single-choice questions are scored from the first slot. An unanswered one
        // counts as wrong but is not stored, while a wrong answer is added to the answer and id
        // lists and flagged by addErrorExam. Multiple-choice questions join all slots, and any
        // mismatch, unanswered included, first raises the practice count through updateDoExam.
        for (Exam bean : examList) {
            Integer[] selectPos = bean.getSelectPos();
            String answer = bean.getAnswer();
            String answerStr = "";
            if (bean.getType() == 1 || bean.getType() == 2) {
                answerStr = getAnswerStr(answerStr, selectPos[0], bean.getType());
                if (!answerStr.equals(answer)) {
                    if (!TextUtils.isEmpty(answerStr)) {
                        sbError.append(answerStr);
                        sbError.append(",");
                        addErrorExam(bean);
                        sbId.append(bean.getId());
                        sbId.append(",");
                    }
                    errorNum++;
                }
            } else {
                for (int i = 0; i < selectPos.length; i++) {
                    answerStr = getAnswerStr(answerStr, selectPos[i], bean.getType());
                }
                if (!answerStr.equals(answer)) {
                    updateDoExam(bean);
                    if (!TextUtils.isEmpty(answerStr)) {
                        sbError.append(answerStr);
                        sbError.append(",");
                        addErrorExam(bean);
                        sbId.append(bean.getId());
                        sbId.append(",");
                    }
                    errorNum2++;
                }
            }
        }
        // Two points come off per wrong or unanswered question, with a floor of 0. Three judgement
        // or single-choice misses plus two multiple-choice misses give 100 − 6 − 4 = 90.
        int score = 100 - 2 * errorNum - 2 * errorNum2;
        if (score < 0) {
            score = 0;
        }
        // Seconds used; a timeout leaves second at 0, giving 1800.
        int emTime = 1800 - second;
        AbstractDao dao = AppApplication.getDaoSession().getExamRecordDao();
        ExamRecord mExamRecord = new ExamRecord();

        // The record key is the current time plus one millisecond. It goes to the score screen as
        // thisTime, and a type 11 replay finds the record by it. This local shadows the field.
        Long thisTime = System.currentTimeMillis() + 1;

        mExamRecord.setDate(thisTime);


        // Both lists end with a comma, which is cut off, so A,正确,BD, becomes A,正确,BD. With no
        // recorded mistakes these fields stay unset.
        if (!TextUtils.isEmpty(sbError.toString())) {
            mExamRecord.setErrorAnswers(sbError.toString().substring(0, sbError.toString().length() - 1));
        }
        if (!TextUtils.isEmpty(sbId.toString())) {
            mExamRecord.setIds(sbId.toString().substring(0, sbId.toString().length() - 1));
        }
        mExamRecord.setKm(SpUtils.getKm(this));
        mExamRecord.setScore(score);
        mExamRecord.setScends(emTime);
        dao.insert(mExamRecord);
        JSONObject obj = new JSONObject();
        // Logged-in users upload examId, score, time and a subject code, 1 for kmy and 2
        // otherwise. The score screen opens from both callbacks, after a failure toast on error,
        // so the result shows either way. Signed-out users go there directly.
        if (SpUtils.getLoginState(this)) {
            try {
                obj.put("examId", mExamRecord.getDate());
                obj.put("score", mExamRecord.getScore());
                obj.put("time", mExamRecord.getScends());
                if (SpUtils.getKm(this).equals("kmy")) {
                    obj.put("type", 1);
                } else {
                    obj.put("type", 2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Effectively final copy of the score for the callbacks.
            int finalScore = score;
            PostUtil.post(this, URL.GETSCORE, obj, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    showtoast("成绩上传失败");
                    hideloading();
                    Intent mIntent = new Intent(RandomSelectAct.this, TestScoreActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("score", finalScore);
                    extras.putInt("errorNum", errorNum + errorNum2);
                    extras.putLong("thisTime", thisTime);
                    mIntent.putExtras(extras);
                    startActivity(mIntent);
                    finish();
                }

                @Override
                public void onResponse(String response) {
                    hideloading();
                    Intent mIntent = new Intent(RandomSelectAct.this, TestScoreActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("score", finalScore);
                    extras.putInt("errorNum", errorNum + errorNum2);
                    extras.putLong("thisTime", thisTime);
                    mIntent.putExtras(extras);
                    startActivity(mIntent);
                    finish();
                }
            }, this);
        } else {
            hideloading();
            Intent mIntent = new Intent(RandomSelectAct.this, TestScoreActivity.class);
            Bundle extras = new Bundle();
            extras.putInt("score", score);
            extras.putInt("errorNum", errorNum + errorNum2);
            extras.putLong("thisTime", thisTime);
            mIntent.putExtras(extras);
            startActivity(mIntent);
            finish();
        }
    }

    /**
     * Wrong counts from joinExam: judgement and single-choice misses here, multiple-choice misses
     * in errorNum2. Both are fields starting at 0 for each screen instance.
     */
    int errorNum = 0;
    int errorNum2 = 0;

    /**
     * 把这道题的练习次数加一
     */
    private void updateDoExam(Exam bean) {
        bean.setPractice_times(bean.getPractice_times() + 1);
        // updateView blanked the explanation texts and only an opened page reloads them; joinExam
        // comes here for unanswered pages too, so the texts are taken from the stored row.
        Moto stored = oneLevelExamDao.load(bean.getId());
        Moto mOto = new Moto(bean.getId(), bean.getTitle(), bean.getSelection(), stored.getDesc(), bean.getAnswer(),
                bean.getKmtype(), bean.getType(), bean.getEasylevel(), bean.getSubjectType(), bean.getImg(),
                bean.getPractice_times(), bean.getError_count(), bean.getCorrect_count(), bean.getLevel(),
                bean.getNum(), bean.getStart(), bean.getCollectTime(), bean.getErrorTime(), bean.getLastErrorAnswer(),
                stored.getSkillDesc(), bean.getVideoUrl(), bean.getVideoPic(),bean.getVideoMaxUrl(), stored.getJing_desc(), bean.getNecessary(), bean.getTraining(), bean.getSubjectClassification(),
                bean.getNewType());
        // update matches the row by id and writes every column, so all values other than the three
        // reloaded texts come from the Exam as it stands.
        oneLevelExamDao.update(mOto);
    }

    /**
     * 添加错题
     */
    public void addErrorExam(Exam mBean) {
        if (mBean.getStart() == 2) {
            mBean.setStart(3);
        } else if (mBean.getStart() == 0) {
            mBean.setStart(1);
        }
        mBean.setErrorTime(SimpleDateFormatUtils.getYYYYMMDDStr(new Date()));
        String answerStr = "";
        Integer[] selectPos = mBean.getSelectPos();
        for (int i = 0; i < selectPos.length; i++) {
            answerStr = getAnswerStr(answerStr, selectPos[i], mBean.getType());
        }
        mBean.setLastErrorAnswer(answerStr);
        Moto mOto = new Moto(mBean.getId(), mBean.getTitle(), mBean.getSelection(), mBean.getDesc(), mBean.getAnswer()
                , mBean.getKmtype(), mBean.getType(), mBean.getEasylevel(), mBean.getSubjectType(),
                mBean.getImg(), mBean.getPractice_times(), mBean.getError_count(), mBean.getCorrect_count(), mBean.getLevel(),
                mBean.getNum(), mBean.getStart(), mBean.getCollectTime(), mBean.getErrorTime(), mBean.getLastErrorAnswer()
                , mBean.getSkillDesc(), mBean.getVideoUrl(), mBean.getVideoPic(),mBean.getVideoMaxUrl(), mBean.getJing_desc(), mBean.getNecessary(), mBean.getTraining(), mBean.getSubjectClassification(),
                mBean.getNewType());
        oneLevelExamDao.update(mOto);

    }

    private SettingPopWind settingPopWind = null;
    private TabPopWind popWind = null;

    /**
     * 把选中的选项序号转换成答案文字并追加到已有答案后
     */
    public String getAnswerStr(String answerStr, int pos, int type) {
        // The type parameter is the question type and shadows the screen type. For types 3 and 8,
        // slot values 1 to 8 map to A to H; for type 2, 1 to 6 map to A to F; for any other type,
        // 1 maps to 正确 and 2 to 错误. A 0 or any value outside those ranges adds nothing, so folding
        // slots 1, 0, 3 for a type 3 question gives A, A, then AC.
        String str = answerStr;
        if (type == 3 || type == 8) {
            switch (pos) {
                case 0:
                    break;
                case 1:
                    str += "A";
                    break;
                case 2:
                    str += "B";
                    break;
                case 3:
                    str += "C";
                    break;
                case 4:
                    str += "D";
                    break;
                case 5:
                    str += "E";
                    break;
                case 6:
                    str += "F";
                    break;

                case 7:
                    str += "G";
                    break;
                case 8:
                    str += "H";
                    break;
            }
        } else if (type == 2) {
            switch (pos) {
                case 0:
                    break;
                case 1:
                    str += "A";
                    break;
                case 2:
                    str += "B";
                    break;
                case 3:
                    str += "C";
                    break;
                case 4:
                    str += "D";
                    break;
                case 5:
                    str += "E";
                    break;
                case 6:
                    str += "F";
                    break;
            }
        } else {
            switch (pos) {
                case 1:
                    str += "正确";
                    break;
                case 2:
                    str += "错误";
                    break;
            }
        }
        return str;
    }

    /**
     * Folds every slot through the method above, starting from an empty string; for a judgement
     * question with slots [2] the result is 错误.
     */
    public String getAnswerStr(Integer[] answerStr, int type) {
        String str = "";
        for (int i = 0; i < answerStr.length; i++) {
            str = getAnswerStr(str, answerStr[i], type);
        }
        return str;
    }

    /**
     * Applies night or day colours. The status bar, root background and the two counters get their
     * own colours, and the timer, submit, position, favourite and error-title texts share one
     * colour id.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void setBackgroupd(boolean isOpen) {
        int colorId;
        if (isOpen) {
            StatusBarUtil.setStatusBarColor(this, Color.parseColor("#1d232f"));
            parent.setBackgroundColor(getResources().getColor(R.color.night_mode_bg));
            tvRight.setTextColor(getResources().getColor(R.color.night_mode));
            tvError.setTextColor(getResources().getColor(R.color.night_mode));
            colorId = R.color.night_mode;
        } else {
            StatusBarUtil.setStatusBarColor(this, Color.parseColor("#ffffff"));
            parent.setBackgroundColor(getResources().getColor(R.color.white));
            tvRight.setTextColor(getResources().getColor(R.color.text__title_color));
            tvError.setTextColor(getResources().getColor(R.color.text_noraml_color));
            colorId = R.color.text_noraml_color;
        }
        tvCounttime.setTextColor(getResources().getColor(colorId));
        tvJoin.setTextColor(getResources().getColor(colorId));
        mTvPos.setTextColor(getResources().getColor(colorId));
        mTvCollect.setTextColor(getResources().getColor(colorId));
        tvErrorTitle.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Only settings events flagged as background changes are applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SettingInfo info) {
        if (info.isSettingBackgroud()) {
            setBackgroupd(info.isOPen());
        }
    }


    /**
     * Stores the selection slots a page reports, but only when the event names the current page
     * and lies inside dataList. Reports for any other page are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        int pos = event.getPosition();
        Integer[] selectPos = event.getSelectPos();
        if (pos < dataList.size() && pos == this.currentPos) {
            examList.get(pos).setSelectPos(selectPos);
        }
    }


    /**
     * Outside the timed types, writes the current question back, advances the pager when the event
     * asks for it and a next page exists, and raises right or error. In types 2 and 7 the event is
     * ignored, and scoring waits for joinExam.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NextMode bean) {
        if (type != 2 && type != 7) {
            Exam moto = examList.get(currentPos);
            Moto moto1 = new Moto(moto.getId(), moto.getTitle(), moto.getSelection(), moto.getDesc(), moto.getAnswer(),
                    moto.getKmtype(), moto.getType(), moto.getEasylevel()
                    , moto.getSubjectType(), moto.getImg(), moto.getPractice_times(), moto.getError_count(), moto.getCorrect_count(), moto.getLevel(),
                    moto.getNum(), moto.getStart(), moto.getCollectTime(), moto.getErrorTime(), moto.getLastErrorAnswer(), moto.getSkillDesc(),
                    moto.getVideoUrl(), moto.getVideoPic(), moto.getVideoMaxUrl(), moto.getJing_desc(), moto.getNecessary(),
                    moto.getTraining(), moto.getSubjectClassification(), moto.getNewType());
            oneLevelExamDao.updateInTx(moto1);
            if (bean.isNextMode() && currentPos < dataList.size() - 1) {
                mIndexViewpager.setCurrentItem(currentPos + 1);
                llBtn.setVisibility(View.VISIBLE);
            }

            if (bean.isRight()) {
                right++;
            } else {
                error++;
            }
            tvError.setText(error + "");
            tvRight.setText(right + "");
        }
    }

    /**
     * On Lollipop and later, colours the status bar from a colour resource id and stops the first
     * content child from fitting system windows. Older versions are left unchanged.
     */
    @Override
    public void setStatusBarColor(Activity statusBar, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = statusBar.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(statusColor));
            //设置系统状态栏处于可见状态
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            //让 view 不根据系统窗口来调整自己的布局
            ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
                ViewCompat.requestApplyInsets(mChildView);
            }
        }
    }

    /**
     * The back key follows the same routing as the header back button; other keys pass through
     * untouched.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 2) {
                showAlertDialog();
            } else if (type == 1 || type == 3 || type == 5 || type == 6 || type == 7 || type == 8 || type == 12) {
                showErrorDialog();
            } else {
                this.finish();
            }
        }
        return false;
    }

    /**
     * Number of questions at the last submit; it is set only by joinExam.
     */
    int totalNum = 0;
    private MediaPlayer player;

    /**
     * Runs only for logged-in users and sends the three local allowance counters back with
     * applyType 3, one request each. The comment-time counter goes as type 1, skills as type 3 and
     * videos as type 2, the same counters getLimit raises. Responses are ignored, and this runs on
     * every onPause.
     */
    private void upDataLimit() {
        if (SpUtils.getLoginState(this)) {
            JSONObject obj = new JSONObject();
            try {
                int isCanShowTips = SpUtils.getCommentTime(this);
                obj.put("applyType", 3);
                obj.put("type", 1);
                obj.put("num", isCanShowTips);
                PostUtil.post(this, URL.GET_LIMIT, obj, new OkHttpClientManager.ResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Object response) {
                        response.toString();
                    }
                }, this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject obj2 = new JSONObject();
            try {
                int isCanShowTips = SpUtils.getShowAnswerSkillsNum1(this);
                obj2.put("applyType", 3);
                obj2.put("type", 3);
                obj2.put("num", isCanShowTips);
                PostUtil.post(this, URL.GET_LIMIT, obj2, new OkHttpClientManager.ResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                }, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject obj3 = new JSONObject();
            try {
                int isCanShowTips = SpUtils.getShowAnswerVideoNum1(this);
                obj3.put("applyType", 3);
                obj3.put("type", 2);
                obj3.put("num", isCanShowTips);
                PostUtil.post(this, URL.GET_LIMIT, obj3, new OkHttpClientManager.ResultCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                }, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stops both handlers first, so no countdown tick can reach joinExam after the screen is gone.
     * It then cancels requests tagged with this activity, releases audio, and dismisses every
     * dialog and pop-up still referenced.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        OkHttpClientManager.getInstance().cancelTag(this);
        elapsedHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            isPlay = false;
            player.release();
            player = null;
        }
        hideloading();
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog.cancel();
        }
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (customDialog2 != null) {
            customDialog2.dismiss();
            customDialog2 = null;
        }

        if (settingPopWind != null) {
            settingPopWind.dismiss();
            settingPopWind = null;
        }
        if (popWind != null) {
            popWind.dismiss();
            popWind = null;
        }
        super.onDestroy();
    }

    /**
     * Pushes the counters back and stops any clip; both handlers keep running.
     */
    @Override
    public void onPause() {
        super.onPause();
        upDataLimit();
        if (player != null) {
            isPlay = false;
            player.release();
            player = null;
        }

    }

    private CustomDialog customDialog2 = null;

    private CustomDialog customDialog = null;
    private LoginDialog dialog = null;

    /**
     * Re-checks the usage limit each time the screen returns. Non-VIP users under a limit go
     * through PermissionUtil.isJeep; for everyone else, any limit dialog already open is
     * dismissed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SpUtils.getLimit(this)) {
            if (!SpUtils.getBasisVip(this)) {
                PermissionUtil.isJeep(this, customDialog, 1, dialog);
            } else {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }

        } else {
            if (customDialog != null) {
                customDialog.dismiss();
            }

        }
    }

    /**
     * Exit confirmation for the timed exam. Confirming finishes without calling joinExam, so no
     * record is saved. With no questions loaded the screen closes at once.
     */
    public void showAlertDialog() {
        if (dataList.size() == 0) {
            finish();
            return;
        }
        customDialog = new CustomDialog(this, "您正在考试，退出后成绩将作废且错题无法保存到错题库，确定是否退出？", "取消", "确定");
        customDialog.setOnDialogListener(new CustomDialog.DialogListener() {
            @Override
            public void onLeftButton() {
                customDialog.dismiss();

            }

            @Override
            public void onRightButton() {
                finish();

            }
        });
        customDialog.show();
    }

    /**
     * Leaves a practice session. It saves the current page as the resume point, then goes over
     * every question to count answered and wrong ones, flagging the wrong ones through
     * addErrorExam. It then opens DoEndActivity with the elapsed seconds and both counts, and
     * closes.
     */
    public void showErrorDialog() {
        if (dataList.size() == 0) {
            finish();
            return;
        }
        // Resume points are kept in lists from SpUtils at slot index: per subject for type 3, in
        // one list for type 6, and per subject code 1 or 2 for type 12.
        if (type == 3) {
            if (SpUtils.getKm(this).equals("kmy")) {
                List<Integer> prePosmtc = SpUtils.getPrePosmtc1(this);
                prePosmtc.set(index, currentPos);
                SpUtils.savePrePosmtc1(prePosmtc, this);
            } else if (SpUtils.getKm(this).equals("kms")) {
                List<Integer> prePosmtc = SpUtils.getPrePosmtc4(this);
                prePosmtc.set(index, currentPos);
                SpUtils.savePrePosmtc4(prePosmtc, this);
            }

        } else if (type == 6) {
            List<Integer> prePosyct = SpUtils.getPrePosyct(this);
            prePosyct.set(index, currentPos);
            SpUtils.savePrePosyct(prePosyct, this, Constant.mrts);

        } else if (type == 12) {
            List<Integer> prePosyct;
            if (SpUtils.getKm(this).equals("kmy")) {
                prePosyct = SpUtils.getPrePosmtc200(this, 1);
            } else {
                prePosyct = SpUtils.getPrePosmtc200(this, 2);
            }
            // set on an empty list throws for the missing index, so add at index 0 creates the
            // first entry instead.
            if (prePosyct.size() > 0) {
                prePosyct.set(index, currentPos);
            } else {
                prePosyct.add(index, currentPos);
            }
            if (SpUtils.getKm(this).equals("kmy")) {
                SpUtils.savePrePosmtc200(prePosyct, this, 1);
            } else {
                SpUtils.savePrePosmtc200(prePosyct, this, 2);
            }
        }
        // Local counts; this errorNum shadows the field that joinExam uses.
        int errorNum = 0;

        /**
         * 用来提交给 练题结束页面的
         */
        int doNum = 0;
        for (Exam bean : examList) {
            String answerStr = "";
            // Judgement and single-choice questions use the first slot; multiple-choice questions
            // join all slots, as in joinExam.
            if (bean.getType() == 1 || bean.getType() == 2) {
                Integer[] selectPos = bean.getSelectPos();
                String answer = bean.getAnswer();
                answerStr = getAnswerStr(answerStr, selectPos[0], bean.getType());
                /**
                 * 更新完成数量
                 */
                if (!TextUtils.isEmpty(answerStr)) {
                    // Type 7 writes its answers here. The tap already raised this copy's counts
                    // (setJudgement), so they are written as they are.
                    if (type == 7) {
                        oneLevelExamDao.update(bean);
                    }
                    doNum++;
                }
                // Unanswered questions are neither counted as done nor flagged wrong.
                if (!answerStr.equals(answer)) {
                    if (!TextUtils.isEmpty(answerStr)) {
                        addErrorExam(bean);
                        errorNum++;
                    }
                }
            } else {
                Integer[] selectPos = bean.getSelectPos();
                String answer = bean.getAnswer();
                for (int i = 0; i < selectPos.length; i++) {
                    answerStr = getAnswerStr(answerStr, selectPos[i], bean.getType());
                }
                if (!TextUtils.isEmpty(answerStr)) {
                    // For multiple-choice questions in type 7, the practice count goes up by one
                    // and the row is rewritten.
                    if (type == 7) {
                        updateDoExam(bean);
                    }
                    doNum++;
                }
                if (!answerStr.equals(answer)) {
                    if (!TextUtils.isEmpty(answerStr)) {
                        addErrorExam(bean);
                        errorNum++;
                    }
                }
            }
        }


        Bundle extras = new Bundle();
        extras.putInt("sendTime", time);
        extras.putInt("errorNum", errorNum);
        extras.putInt("doNum", doNum);
        goToActivity(DoEndActivity.class, extras);
        finish();
    }

    /**
     * Yes/no dialog with the given text; yes shows the loading state and submits through joinExam.
     */
    public void showRegisterDialoge(String data) {
        customDialog = new CustomDialog(this, data, "否", "是");
        customDialog.setOnDialogListener(new CustomDialog.DialogListener() {
            @Override
            public void onLeftButton() {
                customDialog.dismiss();
            }

            @Override
            public void onRightButton() {
                showloading("提交中....");
                joinExam();
            }
        });
        customDialog.show();
    }

    /**
     * Reads the saved resume page for types 3, 6 and 12 from slot index and offers to jump there.
     * A saved 0 means the first page, so no dialog appears. The text is 1-based, so a saved 4 asks
     * about question 5. Types 5 and 8 also call this, but with no saved list their value stays 0
     * and they never see the dialog.
     */
    public void showRemberDialog() {
        //查询是从哪一题退出的
        if (dataList.size() == 0) {
            finish();
            return;
        }
        int savedPos = 0;
        if (type == 3) {
            if (SpUtils.getKm(this).equals("kmy")) {
                List<Integer> prePosmtc = SpUtils.getPrePosmtc1(this);
                savedPos = prePosmtc.get(index);
            } else if (SpUtils.getKm(this).equals("kms")) {
                List<Integer> prePosmtc = SpUtils.getPrePosmtc4(this);
                savedPos = prePosmtc.get(index);
            }

        } else if (type == 6) {
            List<Integer> prePosyct = SpUtils.getPrePosyct(this);
            savedPos = prePosyct.get(index);
        } else if (type == 12) {
            if (SpUtils.getKm(this).equals("kmy")) {
                // Type 12 checks the list length before reading; types 3 and 6 read their slot
                // directly.
                if (SpUtils.getPrePosmtc200(this, 1).size() >index) {
                    List<Integer> prePosyct = SpUtils.getPrePosmtc200(this, 1);
                    savedPos = prePosyct.get(index);
                }

            } else {
                if (SpUtils.getPrePosmtc200(this, 2).size() >index) {
                    List<Integer> prePosyct = SpUtils.getPrePosmtc200(this, 2);
                    savedPos = prePosyct.get(index);
                }
            }

        }
        if (savedPos == 0) {
            return;
        }
        int pos = savedPos;
        customDialog2 = new CustomDialog(this, "你上次做到第" + (pos + 1) + "道，是否继续练习？", "否", "是");
        customDialog2.setOnDialogListener(new CustomDialog.DialogListener() {
            @Override
            public void onLeftButton() {
                customDialog2.dismiss();
            }

            @Override
            public void onRightButton() {
                llBtn.setVisibility(View.VISIBLE);
                // Jumping to the saved page fires onPageSelected, which first scores the page
                // being left, page 0.
                mIndexViewpager.setCurrentItem(pos);
                customDialog2.dismiss();

            }
        });
        customDialog2.show();
    }
}
