/*
 * Shows one exam question as a page: the stem, an optional picture, the options in a RecyclerView,
 * the correct answer, a decrypted explanation and the user's practice statistics. initView binds
 * the views, registers with EventBus and applies the saved font size and night mode. It then reads
 * the Exam from the arguments in initData and only after that builds the option adapter, so the
 * list is filled before the first bind. Tapping an option updates the Exam's selectPos array and
 * posts an Event; single-answer and true/false picks are also judged in setJudgement, which
 * updates counts and posts a NextMode. Other pages drive this one through posted Exam, SelectMode
 * and SettingInfo events, and some sections open only for VIP flags or counters kept in SpUtils.
 */
package com.dalvalia.motorcycle.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.PlayActivity;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.activity.now.AnsweringSkillsVipActivity;
import com.dalvalia.motorcycle.activity.now.ErrorCrrectionActivity;
import com.dalvalia.motorcycle.activity.user.LoginActivity;
import com.dalvalia.motorcycle.adapter.ComViewHolder;
import com.dalvalia.motorcycle.adapter.CommonRecyAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseFragment;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.Event;
import com.dalvalia.motorcycle.mode.Exam;
import com.dalvalia.motorcycle.mode.Moto;
import com.dalvalia.motorcycle.mode.MusicMode;
import com.dalvalia.motorcycle.mode.NextMode;
import com.dalvalia.motorcycle.mode.SelectMode;
import com.dalvalia.motorcycle.mode.SelectionInfo;
import com.dalvalia.motorcycle.mode.SettingInfo;
import com.dalvalia.motorcycle.utils.NewRSAUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.Utils;
import com.dalvalia.motorcycle.utils.network.NetWork;
import com.dalvalia.motorcycle.view.CustomDialog;
import com.dalvalia.motorcycle.view.LoginDialog;
import com.dalvalia.motorcycle.view.MyImageGetter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;

/**
 * pos - 1 ties this page to posted Exam events and is written into every Event it posts.
 * isCanpratise, errorAnswer and the selectPos array inside mExam carry the answering state between
 * taps and row rebinds.
 */
public class SelectionDetailFragment extends BaseFragment implements OnLoadMoreListener {

    /**
     * ButterKnife.bind in initView fills these fields and unbinder.unbind in onDestroyView
     * releases them, so any method that touches the views must run between those two calls.
     */
    @BindView(R.id.recyview)
    XRecyclerView recyview;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_jixie)
    HtmlTextView tvJixie;
    @BindView(R.id.tv_jinjie)
    HtmlTextView tvJinjie;
    @BindView(R.id.tv_pratcise)
    TextView tvPratcise;
    @BindView(R.id.tv_correct)
    TextView tvCorrect;
    @BindView(R.id.tv_answer_desc)
    TextView tvAnswerDesc;
    @BindView(R.id.tv_answer_me_desc)
    TextView tvAnswerMeDesc;
    @BindView(R.id.tv_zuodui)
    TextView tvZuodui;
    @BindView(R.id.tv_cuowu_lv)
    TextView tvCuowuLv;
    @BindView(R.id.tvJiuCuo)
    TextView tvJiuCuo;
    @BindView(R.id.tv_tag1)
    TextView tvTag1;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;
    @BindView(R.id.tv_ji_qioa_title)
    TextView tvJiQioaTitle;
    @BindView(R.id.rl_jiexi)
    RelativeLayout rlJiexi;
    @BindView(R.id.tvShuJiMiJue)
    TextView tvShuJiMiJue;
    @BindView(R.id.tv_answer_me)
    TextView tvAnswerMe;
    @BindView(R.id.rl_mode)
    RelativeLayout rlMode;
    @BindView(R.id.bt_jiexi)
    Button btJiexi;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.ll_jinjie)
    LinearLayout lLJinjie;
    @BindView(R.id.tv_shitijiexi)
    TextView tvShitijiexi;
    @BindView(R.id.ll_shi_ti_jie_xi)
    LinearLayout llShiTiJieXi;
    /**
     * tvJixie1 replaces tvJixie only when the decrypted explanation contains an inline image tag.
     * onDestroyView sets this field to null, and setFontSize and setBackgroupd dereference it.
     */
    @BindView(R.id.tv_jixie1)
    WebView tvJixie1;
    @BindView(R.id.ll_parent)
    RelativeLayout mLlParent;
    @BindView(R.id.title_type)
    TextView mTitleType;
    @BindView(R.id.tv_ji_qioa)
    HtmlTextView tvJiQioa;
    @BindView(R.id.rls)
    RelativeLayout rls;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.ll_analy)
    LinearLayout llAnaly;
    @BindView(R.id.rl_analy)
    RelativeLayout rlAnaly;
    @BindView(R.id.tv_ti_mu_jie_xi)
    TextView tvTiMuJieXi;
    @BindView(R.id.rl_ji_qiao)
    RelativeLayout rlJiQiao;
    /**
     * Both load-more and refresh on this layout are switched off at the end of initView.
     */
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_img)
    TextView mTitleImg;
    @BindView(R.id.tv_listen_content)
    TextView mTvListenContent;
    @BindView(R.id.tv_listen_skill)
    TextView mTvListenSkill;
    @BindView(R.id.ivGoVip)
    ImageView ivGoVip;


    /**
     * Options of the current question, refilled in initData from mExam.getSelectionInfos(). The
     * adapter is constructed with this list, and setJudgement writes imgStatus into its entries at
     * the 1-based option number minus one.
     */
    private List<SelectionInfo> dataList = new ArrayList<>();
    private CommonRecyAdapter commonAdapter;
    /**
     * The question on this page. It is read from the "exam" argument and replaced by
     * onEventMainThread(Exam) when a matching position arrives. Option taps and setJudgement
     * change it in place: selectPos, the counts and the last answer.
     */
    private Exam mExam;
    /**
     * pos comes from the "position" argument, and pos - 1 is compared with Exam.getPosition().
     * type comes from the "type" argument: 11 turns on the stored wrong-answer display, and 7
     * reveals rlMode right after any single or true/false pick.
     */
    private int pos, type;
    /**
     * 查看解析后不能再练习此题
     */
    private boolean isCanpratise = true;
    /**
     * Set only when type is 11, from the "errorAnswer" argument. Option binding compares its
     * letters with the correct answer to mark wrong options.
     */
    private String errorAnswer;
    /**
     * Created in showDialog and kept here so onDestroy can dismiss it.
     */
    private LoginDialog dialog;
    private CustomDialog customDialog;


    /**
     * After the finger lifts, this follows the scroll view's position until it stops moving.
     * ACTION_UP posts a message 5 ms later, and each message compares the current scrollY with the
     * last one seen, reposting itself 1 ms later while they differ. The loop ends on the first
     * message that finds the position unchanged. onTouch returns false, so the NestedScrollView
     * still handles the touch itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void Scroll() {
        // A one-element array lets both the handler and the listener update the last scrollY while
        // the captured variable stays final.
        final int[] lastY = {0};
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            // Tags the messages this handler posts, so handleMessage acts only on its own tracking
            // messages.
            private int touchEventId = -9983761;
            // Handler(Callback) without a Looper binds to the Looper of the thread calling Scroll,
            // so the comparisons run on that same thread.
            Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // Equal positions mean scrolling has stopped, so no further message is
                        // posted and the tracking ends.
                        if (lastY[0] == scroller.getScrollY()) {
                            lastY[0] = scroller.getScrollY();
                        } else if (lastY[0] > scroller.getScrollY()) {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 1);
                            lastY[0] = scroller.getScrollY();
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 1);
                            lastY[0] = scroller.getScrollY();
                        }
                    }
                    // Returning false lets the Handler also run its own handleMessage, which adds
                    // nothing here.
                    return false;
                }

            });

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                //抬起手指后继续跟踪滚动位置
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 5);
                }
                return false;
            }
        });
    }

    /**
     * Parses the HTML with Jsoup, sets width 50% and height auto on every img element, and
     * serializes the whole document. The WebView therefore receives a full page: a lone <img
     * src=x> comes back wrapped in html, head and body tags, carrying width="50%" and
     * height="auto". Text outside img tags passes through apart from Jsoup's normalization.
     */
    public static String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "50%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Runs in initView before initData and initAdater, applying the saved font size and night mode
     * to the bound views and arming the scroll tracking. On a fresh fragment dataList is still
     * empty here, so the refresh loops at the end of setFontSize and setBackgroupd never reach the
     * not-yet-created commonAdapter. The LOLLIPOP requirement comes from the Context.getDrawable
     * calls in setBackgroupd.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void init() {
        smartRefreshLayout.setOnLoadMoreListener(this);
        //设置字体大小
        setFontSize(SpUtils.getFontSize(getActivity()));
        //设置背景颜色
        setBackgroupd(SpUtils.getNightMode(getActivity()));
        Scroll();
        //检测网络
        NetWork.isnetwork(getActivity());


    }

    /**
     * Builds the option adapter over dataList, using item_title_img rows and TitleHodler holders,
     * and shows it as a plain vertical list with pull-to-refresh off. How a row is drawn depends
     * on its option's mode. Mode 1 draws right or wrong icons from imgStatus, mode 2 shows the
     * correct or stored answer without reacting to taps, and any other mode mirrors the current
     * selection in mExam.getSelectPos(). It must run after initData so mExam is set before the
     * first bind.
     */
    public void initAdater() {
        commonAdapter = new CommonRecyAdapter<SelectionInfo>(getActivity(), dataList, R.layout.item_title_img) {
            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, final int position, SelectionInfo data) {
                final TitleHodler viewholder = (TitleHodler) holder;
                //设置字体大小
                int fontSize = SpUtils.getFontSize(getActivity());
                if (fontSize == 1) {
                    viewholder.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else if (fontSize == 2) {
                    viewholder.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                } else if (fontSize == 3) {
                    viewholder.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                } else {
                    viewholder.mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                }
                // Night mode is read from SpUtils on every bind, so a notifyDataSetChanged after
                // the preference changes is enough to recolor the rows.
                boolean nightmode = SpUtils.getNightMode(getActivity());
                if (nightmode) {
                    viewholder.mTvTitle.setTextColor(getResources().getColor(R.color.night_mode));
                } else {
                    viewholder.mTvTitle.setTextColor(getResources().getColor(R.color.text__title_color));
                }
                if (data != null) {
                    viewholder.mTvTitle.setText(data.getSelection());
                }
                Drawable drawable;

                //设置选项对错标识
                if (data.getMode() == 1) {
                    tvAnswerMe.setVisibility(View.VISIBLE);
                    tvAnswerMeDesc.setVisibility(View.VISIBLE);
                    if (mExam.getType() == 1 || mExam.getType() == 2) {
                        int imgStatus = data.getImgStatus();
                        if (imgStatus == 1) {
                            drawable = getResources().getDrawable(R.drawable.zhengque);
                            rlMode.setVisibility(View.VISIBLE);
                        } else if (imgStatus == 0) {
                            drawable = getResources().getDrawable(R.drawable.button_mxuanding);
                        } else {
                            drawable = getResources().getDrawable(R.drawable.cuowu);
                            rlMode.setVisibility(View.VISIBLE);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        viewholder.mTvTitle.setCompoundDrawables(drawable, null, null, null);
                    } else if (mExam.getSelectPos()[position] != 0) {
                        viewholder.mTvTitle.setChecked(true);
                    } else {
                        viewholder.mTvTitle.setChecked(false);
                    }
                } else if (data.getMode() == 2) {
                    // Taps on mode 2 rows return early. The my-answer row stays visible for type
                    // 11 to show the stored wrong answer, and is hidden otherwise.
                    if (type == 11) {
                        tvAnswerMe.setVisibility(View.VISIBLE);
                        tvAnswerMeDesc.setVisibility(View.VISIBLE);

                    } else {
                        tvAnswerMe.setVisibility(View.INVISIBLE);
                        tvAnswerMeDesc.setVisibility(View.INVISIBLE);
                    }
                    // For single-answer questions, getPpos turns the correct answer and the stored
                    // wrong answer into 1-based option numbers. With answer "B" and errorAnswer
                    // "D", position 1 gets the correct icon, position 3 the wrong icon, and the
                    // rest the neutral one. An empty or unrecognized string gives 0, which no row
                    // matches because position + 1 is at least 1.
                    if (mExam.getType() == 1 || mExam.getType() == 2) {
                        rlMode.setVisibility(View.VISIBLE);

                        String answer = mExam.getAnswer();
                        int ppos = 0;
                        if (!TextUtils.isEmpty(answer)) {
                            ppos = getPpos(answer);
                        }

                        int errorPos = 0;
                        if (!TextUtils.isEmpty(errorAnswer)) {
                            errorPos = getPpos(errorAnswer);
                        }

                        if (position + 1 == ppos) {
                            drawable = getResources().getDrawable(R.drawable.zhengque);
                        } else if (!TextUtils.isEmpty(errorAnswer) && (position + 1 == errorPos)) {
                            drawable = getResources().getDrawable(R.drawable.cuowu);
                        } else {
                            drawable = getResources().getDrawable(R.drawable.button_mxuanding);
                        }
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        viewholder.mTvTitle.setCompoundDrawables(drawable, null, null, null);
                    } else if (type == 11) {
                        // Both letter lists are built only when errorAnswer is not null, so
                        // without it this branch sets no icon. Each correct letter is tried first
                        // and gives the correct icon on a match. Between correct letters, every
                        // wrong letter absent from the answer is tried, giving the wrong icon on a
                        // match and the neutral icon on a miss. With answer "AC" and errorAnswer
                        // "AB": position 1 (B) gets the wrong icon, 2 the correct icon, 3 the
                        // neutral icon; "A" is skipped as a wrong letter.
                        List<String> correctAnswer = new ArrayList<>();
                        List<String> errorAnswerList = new ArrayList<>();
                        if (errorAnswer != null) {
                            for (int i = 0; i < errorAnswer.length(); i++) {
                                errorAnswerList.add(errorAnswer.substring(i, i + 1));
                            }
                        }
                        if (errorAnswer != null) {
                            for (int i = 0; i < mExam.getAnswer().length(); i++) {
                                correctAnswer.add(mExam.getAnswer().substring(i, i + 1));
                            }
                        }
                        for (int i = 0; i < correctAnswer.size(); i++) {
                            // getPpos maps only A to D, so letters E or F come out as 0 and match
                            // no row.
                            if (position + 1 == getPpos(correctAnswer.get(i))) {
                                Drawable drawable1 = getResources().getDrawable(R.drawable.zhengque);
                                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                viewholder.mTvTitle.setCompoundDrawables(drawable1, null, null, null);
                                // The return leaves onBindItem, so no click listener is set on
                                // this row during this pass.
                                return;
                            }
                            for (int j = 0; j < errorAnswerList.size(); j++) {
                                if (mExam.getAnswer().contains(errorAnswerList.get(j))) {
                                    continue;
                                }
                                if (position + 1 == getPpos(errorAnswerList.get(j))) {
                                    Drawable drawable1 = getResources().getDrawable(R.drawable.cuowu);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    viewholder.mTvTitle.setCompoundDrawables(drawable1, null, null, null);
                                    return;
                                } else {
                                    Drawable drawable1 = getResources().getDrawable(R.drawable.button_mxuanding);
                                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                                    viewholder.mTvTitle.setCompoundDrawables(drawable1, null, null, null);
                                }

                            }
                        }
                    } else {
                        // For other question types in mode 2, positions 0 to 5 are checked when
                        // the answer contains A to F respectively, so answer "ACD" checks
                        // positions 0, 2 and 3. Positions past 5, or an empty answer, leave the
                        // checked state untouched.
                        rlMode.setVisibility(View.VISIBLE);
                        String answer = mExam.getAnswer();
                        if (answer != null && !TextUtils.isEmpty(answer)) {
                            if (position == 0) {
                                if (answer.contains("A")) {
                                    viewholder.mTvTitle.setChecked(true);
                                } else {
                                    viewholder.mTvTitle.setChecked(false);
                                }
                            } else if (position == 1) {
                                if (answer.contains("B")) {
                                    viewholder.mTvTitle.setChecked(true);
                                } else {
                                    viewholder.mTvTitle.setChecked(false);
                                }
                            } else if (position == 2) {
                                if (answer.contains("C")) {
                                    viewholder.mTvTitle.setChecked(true);
                                } else {
                                    viewholder.mTvTitle.setChecked(false);
                                }
                            } else if (position == 3) {
                                if (answer.contains("D")) {
                                    viewholder.mTvTitle.setChecked(true);
                                } else {
                                    viewholder.mTvTitle.setChecked(false);
                                }
                            } else if (position == 4) {
                                if (answer.contains("E")) {
                                    viewholder.mTvTitle.setChecked(true);
                                } else {
                                    viewholder.mTvTitle.setChecked(false);
                                }
                            } else if (position == 5) {
                                if (answer.contains("F")) {
                                    viewholder.mTvTitle.setChecked(true);
                                } else {
                                    viewholder.mTvTitle.setChecked(false);
                                }
                            }
                        }
                    }

                } else {
                    //按已选选项设置选中状态
                    if (mExam.getType() == 1 || mExam.getType() == 2) {
                        // Single-answer questions keep the chosen 1-based option number in
                        // selectPos[0]. Multi-choice questions keep position + 1 at each chosen
                        // index and 0 elsewhere.
                        if (mExam.getSelectPos()[0] == position + 1) {
                            viewholder.mTvTitle.setChecked(true);
                        } else {
                            viewholder.mTvTitle.setChecked(false);
                        }
                    } else if (mExam.getSelectPos()[position] != 0) {
                        viewholder.mTvTitle.setChecked(true);
                    } else {
                        viewholder.mTvTitle.setChecked(false);
                    }
                }

                // The listener captures the bound position and reads the option again from
                // dataList at tap time.
                viewholder.mTvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SelectionInfo data = dataList.get(position);
                        // Guards run in order. Mode 2 rows never react. Outside mode 3, any option
                        // with a nonzero imgStatus means the question was already judged, so the
                        // tap is dropped. After bt_jiexi has been pressed, the tap only shows a
                        // toast.
                        if (data.getMode() == 2) {
                            return;
                        }
                        if (data.getMode() != 3) {
                            for (SelectionInfo selectionInfo : dataList) {
                                int imgStatus = selectionInfo.getImgStatus();
                                if (imgStatus != 0) {
                                    return;
                                }
                            }
                        }

                        if (!isCanpratise) {
                            showtoast("已经查看解析无法练习此题");
                            return;
                        }
                        // The Event carries this page's index pos - 1 and the updated selection
                        // array, and is posted once after either branch.
                        Event event = new Event();
                        event.setPosition(pos - 1);
                        //判断题和单选题
                        if (mExam.getType() == 1 || mExam.getType() == 2) {
                            // Tapping the checked option clears selectPos[0], and tapping any
                            // other sets it to position + 1. setJudgement runs with the tapped
                            // option in both cases. Writing the array back with setSelectPos
                            // stores the change whether or not the getter hands out a copy.
                            if (viewholder.mTvTitle.isChecked()) {
                                Integer[] selectPos = mExam.getSelectPos();
                                selectPos[0] = 0;
                                mExam.setSelectPos(selectPos);
                                event.setSelectPos(selectPos);
                            } else {
                                Integer[] selectPos = mExam.getSelectPos();
                                selectPos[0] = position + 1;
                                mExam.setSelectPos(selectPos);
                                event.setSelectPos(selectPos);
                            }
                            setJudgement(position + 1);
                            // The my-answer text and lastErrorAnswer both take the string
                            // Utils.getAnswerStr gives for the option number, and initData shows
                            // lastErrorAnswer again when the page is rebuilt.
                            tvAnswerMe.setText(Utils.getAnswerStr(position + 1, mExam.getType()));
                            mExam.setLastErrorAnswer(Utils.getAnswerStr(position + 1, mExam.getType()));
                            // For type 7, rlMode opens after every pick, whereas setJudgement
                            // opens it only on wrong ones.
                            if (type == 7) {
                                rlMode.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // For multi-choice, the tapped index holds position + 1 when selected
                            // and 0 when not; picking the first and third of four slots gives {1,
                            // 0, 3, 0}. These picks are not judged here, and only the my-answer
                            // text is rebuilt.
                            if (viewholder.mTvTitle.isChecked()) {
                                Integer[] selectPos = mExam.getSelectPos();
                                selectPos[position] = 0;
                                mExam.setSelectPos(selectPos);
                                event.setSelectPos(selectPos);
                            } else {
                                Integer[] selectPos = mExam.getSelectPos();
                                selectPos[position] = position + 1;
                                mExam.setSelectPos(selectPos);
                                event.setSelectPos(selectPos);
                            }
                            // Each non-empty answer string is followed by a comma, and the
                            // substring drops the last comma. When nothing is selected the builder
                            // is empty, so substring(0, -1) throws and the catch clears the
                            // text.
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Integer selectPo : mExam.getSelectPos()) {
                                if (!TextUtils.isEmpty(Utils.getAnswerStr(selectPo, mExam.getType()))) {
                                    stringBuilder.append(Utils.getAnswerStr(selectPo, mExam.getType()));
                                    stringBuilder.append(",");
                                }
                            }
                            try {
                                //设置我的答案
                                tvAnswerMe.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1));
                            } catch (Exception e) {
                                e.getStackTrace();
                                tvAnswerMe.setText("");
                            }
                        }
                        // The rebind after posting redraws every row from the updated selectPos
                        // and imgStatus values.
                        postEvent(event);
                        //通知刷新
                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            protected ComViewHolder setComViewHolder(View v, int viewType) {
                return new TitleHodler(v);
            }

        };
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setReverseLayout(false);
        recyview.setLayoutManager(manager);
        recyview.setAdapter(commonAdapter);
        recyview.setPullRefreshEnabled(false);
    }

    /**
     * 获取大写字母对应的位置
     */
    private int getPpos(String letter) {
        // The mapping has two steps. First the letter or true/false word becomes a 0-based index:
        // A to D give 0 to 3, 正确 gives 0 and 错误 gives 1. That index then becomes a 1-based option
        // number, so "C" gives 2 and then 3. Anything else stays -1 in the first step and comes
        // out as 0, which callers treat as no match. Every caller passes a non-null string, which
        // a String switch requires.
        int ppos = -1;
        switch (letter) {
            case "A":
                ppos = 0;
                break;
            case "B":
                ppos = 1;
                break;
            case "C":
                ppos = 2;
                break;
            case "D":
                ppos = 3;
                break;
            case "正确":
                ppos = 0;
                break;
            case "错误":
                ppos = 1;
                break;
        }

        int pos = 0;
        switch (ppos) {
            case 0:
                pos = 1;
                break;
            case 1:
                pos = 2;
                break;
            case 2:
                pos = 3;
                break;
            case 3:
                pos = 4;
                break;
        }

        return pos;
    }

    /**
     * Reads the page arguments, then sets the question-type label and the bt_jiexi visibility and
     * decides whether the skill text is expanded. It also fills the title, explanation,
     * statistics, answer and picture, and refills dataList. Everything past the argument read is
     * skipped when there are no arguments or no exam.
     */
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mExam = (Exam) arguments.getSerializable("exam");
            pos = arguments.getInt("position");
            type = arguments.getInt("type");
            boolean mockExam = arguments.getBoolean("isMockExam");
            if (mockExam) {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }

            if (mExam != null) {
                // Only multi-choice questions whose first option is in mode 1 show bt_jiexi. This
                // reads element 0, so such an exam must carry at least one option.
                if (mExam.getType() == 3) {
                    mTitleType.setText("多选题");
                    if (mExam.getSelectionInfos().get(0).getMode() == 1) {
                        btJiexi.setVisibility(View.VISIBLE);
                    } else {
                        btJiexi.setVisibility(View.GONE);
                    }
                } else if (mExam.getType() == 2) {
                    btJiexi.setVisibility(View.GONE);
                    mTitleType.setText("单选题");
                } else {
                    btJiexi.setVisibility(View.GONE);
                    mTitleType.setText("判断题");
                }

                // Without basis VIP, each page build adds one to the stored answer-skills counter
                // before getShowAnswerSkillsNum decides whether the skill text opens expanded.
                // Basis VIP always opens it.
                if (!SpUtils.getBasisVip(getContext())) {
                    SpUtils.saveAnswerSkillsNum(SpUtils.getShowAnswerSkillsNum1(getActivity()) + 1, getActivity());
                    boolean showAnswerSkillsNum = SpUtils.getShowAnswerSkillsNum(getActivity());
                    if (showAnswerSkillsNum) {
                        rls.setVisibility(View.GONE);
                        lLJinjie.setVisibility(View.VISIBLE);
                        tvJiQioa.setSingleLine(false);
                    }
                } else {
                    rls.setVisibility(View.GONE);
                    lLJinjie.setVisibility(View.VISIBLE);
                    tvJiQioa.setSingleLine(false);
                }

                // The <b> and </b> patterns contain no regex metacharacters, so replaceAll removes
                // them literally before nine spaces are put in front of the title.
                if (mExam != null && mExam.getTitle() != null && (!TextUtils.isEmpty(mExam.getTitle()))) {
                    String title = mExam.getTitle();
                    if (mExam.getTitle().contains("<b>")) {
                        title = title.replaceAll("<b>", "");
                    }
                    if (mExam.getTitle().contains("</b>")) {
                        title = title.replaceAll("</b>", "");
                    }
                    title = "         " + title;
                    tvTitle.setText(title);
                }

                // The explanation, advanced explanation and skill text come from the local Moto
                // table by question id, not from the argument. They are copied onto mExam and
                // decrypted with NewRSAUtils.decrypt2 before display. When no row matches, these
                // views are left untouched.
                List<Moto> motoDaoList = AppApplication.getDaoSession().getMotoDao().queryBuilder().where(MotoDao.Properties.Id.eq(mExam.getId())).list();
                if (motoDaoList != null && motoDaoList.size() > 0) {
                    mExam.setSkillDesc(motoDaoList.get(0).getSkillDesc());
                    mExam.setDesc(motoDaoList.get(0).getDesc());
                    mExam.setJing_desc(motoDaoList.get(0).getJing_desc());
                    tvJinjie.setHtml("解析：" + NewRSAUtils.decrypt2(mExam.getJing_desc()));
                    tvJiQioa.setHtml(NewRSAUtils.decrypt2(mExam.getSkillDesc()));

                    String desc = NewRSAUtils.decrypt2(mExam.getDesc());
                    // tvJixie is first filled with remote image loading. The check below may then
                    // hide it in favor of the WebView, or fill it again without the image getter.
                    tvJixie.setHtml(desc, new HtmlHttpImageGetter(tvJixie));


                    if (desc != null && !TextUtils.isEmpty(desc)) {
                        // Explanations containing an inline image tag go to the WebView, where
                        // getNewContent narrows the images to half width. Plain explanations stay
                        // in the HtmlTextView.
                        boolean contains = desc.contains("<img src=");
                        if (contains) {
                            WebSettings settings = tvJixie1.getSettings();
                            tvJixie1.setVisibility(View.VISIBLE);
                            tvJixie.setVisibility(View.GONE);
                            tvJixie1.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    view.loadUrl(url);// 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，则返回true,否则返回false
                                    return true;
                                }
                            });
                            // This resets the WebView text to NORMAL, overriding what setFontSize
                            // chose during init, until a later SettingInfo event changes it again.
                            settings.setTextSize(WebSettings.TextSize.NORMAL);
                            tvJixie1.loadDataWithBaseURL(null, getNewContent(desc), "text/html", "UTF-8", null);
                        } else {
                            tvJixie1.setVisibility(View.GONE);
                            tvJixie.setVisibility(View.VISIBLE);
                            tvJixie.setHtml(desc);
                        }
                    }

                }

                // A previously recorded answer, stored through setLastErrorAnswer on taps,
                // reappears when the page is rebuilt.
                if (mExam.getLastErrorAnswer() != null && (!TextUtils.isEmpty(mExam.getLastErrorAnswer()))) {
                    tvAnswerMe.setText(mExam.getLastErrorAnswer());
                }
                int practice_times = mExam.getPractice_times();
                tvPratcise.setText("我已经做过" + practice_times + "次");
                // With no practice the text is fixed. Blue covers index 3, the first 0, and red
                // starts at index 8, the second 0, spanning the digits of practice minus correct:
                // one character when both counts are 0.
                if (practice_times == 0) {
                    tvCorrect.setText("正确率是0%");
                    String text = "我做过0次，做错0次";
                    SpannableString spannableString = new SpannableString(text);
                    int end = String.valueOf(practice_times - mExam.getCorrect_count()).length() + 8;
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#178FFF")), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 8, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvZuodui.setText(spannableString);
                } else {
                    // The rate uses error_count, while the wrong count shown is practice_times
                    // minus correct_count. Example: 8 tries with 3 correct and 5 errors gives
                    // 0.625, rounded to 答错率63%, and the text 我做过8次，做错5次. Blue runs from 3 to just
                    // past the practice digits (3 to 4). Red starts four characters later, past
                    // 次，做错, at 8, and covers the wrong-count digits (8 to 9).
                    double divide = mExam.getError_count() / (practice_times * 1.0);
                    int round = (int) Math.round(divide * 100);
                    String text = "答错率" + round + "%";
                    tvCuowuLv.setText(text);
                    String text2 = "我做过" + practice_times + "次，做错" + (practice_times - mExam.getCorrect_count()) + "次";
                    SpannableString spannableString = new SpannableString(text2);
                    int end = String.valueOf(practice_times).length() + 3;
                    int end2 = end + 4;
                    int end3 = end2 + String.valueOf(practice_times - mExam.getCorrect_count()).length();
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#178FFF")), 3, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), end2, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvZuodui.setText(spannableString);
                }
                tvAnswer.setText(mExam.getAnswer());

                // The picture is rendered with Html.fromHtml from an img tag built around the
                // stored value, with MyImageGetter supplying the drawable. An empty value hides
                // the view.
                String img = mExam.getImg();
                if (!TextUtils.isEmpty(img)) {
                    mTitleImg.setVisibility(View.VISIBLE);
                    String html = "<p>" + "<img src=" + img + ">";
                    mTitleImg.setText(Html.fromHtml(html, new MyImageGetter(getActivity(), mTitleImg), null));
                } else {
                    mTitleImg.setVisibility(View.GONE);
                }


                List<SelectionInfo> selectionInfos = mExam.getSelectionInfos();
                // dataList is cleared even when the exam has no options, so rows from an earlier
                // exam do not linger.
                dataList.clear();
                if (selectionInfos != null && selectionInfos.size() != 0) {
                    dataList.addAll(selectionInfos);
                }
            }
        }
    }

    /**
     * getLocalVisibleRect returns false when no part of the view is visible through its parents.
     * The rectangle it fills is not used.
     */
    private boolean isVisible(View view) {
        Rect rect = new Rect();
        return view.getLocalVisibleRect(rect); // 不可见时返回为false
    }


    /**
     * The order of steps matters. init needs the bound views, initData sets type, mExam and
     * dataList, and initAdater needs both. The type 11 setup comes last because type is only known
     * after initData. errorAnswer is assigned after the adapter is attached, which still works
     * because rows read it when they bind, not when the adapter is built.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.selection_detail_frament, null);
        unbinder = ButterKnife.bind(this, view);
        //注册EventBus
        EventBus.getDefault().register(this);
        init();
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            mExam = (Exam) arguments.getSerializable("exam");
        }
        initData();
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {

            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
        initAdater();

        rlMode.setVisibility(View.GONE);
        // type is only set when arguments exist, so inside this branch arguments is never null.
        // The wrong answer from the arguments is shown in red.
        if (type == 11) {
            rlMode.setVisibility(View.VISIBLE);
            tvAnswerMe.setTextColor(Color.parseColor("#EB0909"));
            tvAnswerMe.setText(arguments.getString("errorAnswer"));
            errorAnswer = arguments.getString("errorAnswer");
        }
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);

        return view;
    }

    @OnClick({R.id.bt_jiexi, R.id.ivGoVip, R.id.tvShuJiMiJue, R.id.tvJiuCuo, R.id.tv_listen_content, R.id.tv_listen_skill, R.id.tv_all_jiqiao})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            // Pressing bt_jiexi reveals rlMode and turns isCanpratise off for the rest of this
            // fragment's life; nothing sets it back to true.
            case R.id.bt_jiexi:
                if (isCanpratise) {
                    isCanpratise = false;
                }
                rlMode.setVisibility(View.VISIBLE);
                break;
            // High VIP plays the skill video at once. Otherwise every tap bumps the video counter,
            // and getShowAnswerVideoNum decides between playing and opening VipActivity2. The
            // break inside the if leaves the whole switch, so that path needs no bundle.
            case R.id.tvShuJiMiJue:
                //速记秘决
                if (SpUtils.getHighVip(getActivity())) {
                    bundle = new Bundle();
                } else {
                    SpUtils.saveAnswerVideoNum(SpUtils.getShowAnswerVideoNum1(getActivity()) + 1, getActivity());
                    boolean showAnswerVideoNum = SpUtils.getShowAnswerVideoNum(getActivity());
                    if (!showAnswerVideoNum) {
                        goToActivity(VipActivity2.class);
                        break;
                    }
                    bundle = new Bundle();
                }

                bundle.putString("title", "");
                // The video URL is URL.BASE_URL joined with the exam's relative video path, passed
                // with an empty title.
                bundle.putString("url", URL.BASE_URL + mExam.getVideoUrl());
                goToActivity(PlayActivity.class, bundle);
                break;
            case R.id.ivGoVip:
                goToActivity(VipActivity2.class);
                break;
            // This button checks basis VIP through shuJiMiJue, while the video and skill-audio
            // buttons check high VIP.
            case R.id.tv_all_jiqiao:
                //速记秘决
                shuJiMiJue();
                break;
            case R.id.tvJiuCuo:
                // The correction page receives the question id as a string under the key
                // subjectId.
                bundle = new Bundle();
                bundle.putString("subjectId", String.valueOf(mExam.getId()));
                goToActivity(ErrorCrrectionActivity.class, bundle);
                break;
            // Playback is left to the subscriber of MusicMode; for question id 42 the URL ends in
            // audio/title-42.mp3.
            case R.id.tv_listen_content:
                //听题目
                MusicMode titleMode = new MusicMode(URL.BASE_URL + "audio/title-" + mExam.getId() + ".mp3");
                EventBus.getDefault().post(titleMode);
                break;
            case R.id.tv_listen_skill:

                // Gated like the video button, and it shares the same view counter.
                if (SpUtils.getHighVip(getActivity())) {
                    //听速记秘诀
                    MusicMode skillMode = new MusicMode(URL.BASE_URL + "audio/skill-" + mExam.getId() + ".mp3");
                    EventBus.getDefault().post(skillMode);
                } else {
                    // The counter grows before the check, even on taps that end at VipActivity2.
                    SpUtils.saveAnswerVideoNum(SpUtils.getShowAnswerVideoNum1(getActivity()) + 1, getActivity());
                    boolean showAnswerVideoNum = SpUtils.getShowAnswerVideoNum(getActivity());
                    if (showAnswerVideoNum) {
                        MusicMode skillMode = new MusicMode(URL.BASE_URL + "audio/skill-" + mExam.getId() + ".mp3");
                        EventBus.getDefault().post(skillMode);
                    } else {
                        goToActivity(VipActivity2.class);
                        break;
                    }

                }
                break;
        }
    }

    /**
     * Opens AnsweringSkillsVipActivity for basis VIP users and VipActivity2 for everyone else.
     */
    private void shuJiMiJue() {
        if (SpUtils.getBasisVip(getActivity())) {
            goToActivity(AnsweringSkillsVipActivity.class);
        } else {
            goToActivity(VipActivity2.class);
        }
    }


    /**
     * ButterKnife.bind runs again on the view the base class returns. The Unbinder from this call
     * is not stored, so onDestroyView releases only the binding made in initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Empty; load-more is switched off in initView.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Set by ButterKnife.bind in initView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Runs after onDestroyView in the fragment lifecycle, so the views are already unbound; only
     * the dialogs are dismissed and dropped here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is stopped, emptied and paused before its reference is dropped, so tvJixie1
        // is null after this. onPause pauses this WebView only; the process-wide timers keep
        // running for the other pages.
        super.onDestroyView();
        if (tvJixie1 != null) {
            tvJixie1.getSettings().setJavaScriptEnabled(false);
            tvJixie1.stopLoading();
            tvJixie1.setWebViewClient(null);
            tvJixie1.clearHistory();//跳转后利用 goBack()无法返回
            tvJixie1.clearCache(true);
            tvJixie1.loadUrl("about:blank");
            tvJixie1.onPause();
            tvJixie1 = null;
        }
        // Unbinding and unregistering come after the WebView teardown. Once unregistered, no
        // SettingInfo event can reach setFontSize or setBackgroupd, which would dereference the
        // now-null tvJixie1.
        unbinder.unbind();
        //注销
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holder for one option row. The checked state of mTvTitle is what the tap handler reads to
     * decide whether a tap selects or clears the option.
     */
    class TitleHodler extends ComViewHolder {
        @BindView(R.id.tv_title)
        CheckedTextView mTvTitle;

        public TitleHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    /**
     * 判断所选选项是否正确并更新统计
     */
    public void setJudgement(int selectPos) {
        // The correct answer maps to a 1-based option number with the same table as getPpos: A to
        // D give 1 to 4, 正确 gives 1 and 错误 gives 2. selectPos is the same kind of number, so
        // answer "B" matches a tap on position 1.
        int correct = 0;
        String answer = mExam.getAnswer();
        switch (answer) {
            case "A":
                correct = 1;
                break;
            case "B":
                correct = 2;
                break;
            case "C":
                correct = 3;
                break;
            case "D":
                correct = 4;
                break;
            case "正确":
                correct = 1;
                break;
            case "错误":
                correct = 2;
                break;
        }

        // On a right pick, that option gets imgStatus 1 and the correct and practice counts each
        // rise by one. The first NextMode flag follows SpUtils.getIsJeep, and the second is true.
        if (selectPos == correct) {
            tvAnswerMe.setTextColor(Color.parseColor("#178FFF"));
            dataList.get(selectPos - 1).setImgStatus(1);
            mExam.setCorrect_count(mExam.getCorrect_count() + 1);
            mExam.setPractice_times(mExam.getPractice_times() + 1);
            if (SpUtils.getIsJeep(getActivity())) {
                postRight(true, true);
            } else {
                postRight(false, true);
            }
        } else {
            // On a wrong pick, the chosen option gets imgStatus 2 and the correct one gets 1, so
            // the next bind draws both icons. rlMode opens unless the option is in mode 3, and
            // NextMode is posted with both flags false.
            tvAnswerMe.setTextColor(Color.parseColor("#FF0000"));
            dataList.get(selectPos - 1).setImgStatus(2);
            dataList.get(correct - 1).setImgStatus(1);
            mExam.setError_count(mExam.getError_count() + 1);
            mExam.setPractice_times(mExam.getPractice_times() + 1);
            if (dataList.get(selectPos - 1).getMode() != 3) {
                rlMode.setVisibility(View.VISIBLE);
            }
            postRight(false, false);
        }
        // practice_times was just incremented, so starting from a non-negative count it is at
        // least 1 and the division is defined. Two errors in five tries give 0.4, shown as 答错率40%.
        // The spans use the same offsets as the nonzero branch of initData. tvPratcise and
        // tvCorrect are not touched here; the Exam event updates them.
        int practice_times = mExam.getPractice_times();
        double divide = mExam.getError_count() * 1.0 / practice_times;
        int round = (int) Math.round(divide * 100);
        String text = "答错率" + round + "%";
        tvCuowuLv.setText(text);

        String text2 = "我做过" + mExam.getPractice_times() + "次，做错" + (mExam.getPractice_times() - mExam.getCorrect_count()) + "次";
        SpannableString spannableString = new SpannableString(text2);
        int end = String.valueOf(mExam.getPractice_times()).length() + 3;
        int end2 = end + 4;
        int end3 = end2 + String.valueOf(mExam.getPractice_times() - mExam.getCorrect_count()).length();
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#178FFF")), 3, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), end2, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvZuodui.setText(spannableString);

    }


    /**
     * Posts on the default EventBus, giving subscribers this page's index and selection array.
     */
    public void postEvent(Event event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Wraps the two flags from setJudgement in a NextMode and posts it on the default EventBus.
     */
    public void postRight(boolean iscontinu, boolean ismoban) {
        NextMode nextMode = new NextMode(iscontinu, ismoban);
        EventBus.getDefault().post(nextMode);
    }

    /**
     * Every page fragment receives each posted Exam, and only the one whose pos - 1 equals the
     * exam's position adopts it. Replacing mExam means later taps change the new object. The rate
     * rounds to a whole percent: 5 correct in 8 gives 0.625, shown as 正确率是63%.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Exam exam) {
        if (exam.getPosition() == pos - 1) {
            this.mExam = exam;
            int practice_times = exam.getPractice_times();
            tvPratcise.setText("我已经做过" + practice_times + "次");
            if (practice_times == 0) {
                tvCorrect.setText("正确率是0%");
            } else {
                double correctRate = exam.getCorrect_count() * 1.0 / practice_times;
                int correctPercent = (int) Math.round(correctRate * 100);
                tvCorrect.setText("正确率是" + correctPercent + "%");
            }
        }
    }

    /**
     * 刷新选项并切换解析区域的显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectMode selectMode) {
        // The event's position works as a flag: 0 hides rlMode and anything else shows it. Unlike
        // the Exam handler there is no page check, so every registered page reacts.
        int isUpdate = selectMode.getPosition();
        commonAdapter.notifyDataSetChanged();
        if (isUpdate == 0) {
            rlMode.setVisibility(View.GONE);
        } else {
            rlMode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 阅读设置改变字体和背景
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NewApi")
    public void onEventMainThread(SettingInfo info) {
        //更改字体大小
        if (info.isSettingSize()) {
            // When an event carries both flags, the size change wins and the background is left as
            // it is.
            setFontSize(info.getSize());
        } else if (info.isSettingBackgroud()) {
            //更改背景
            setBackgroupd(info.isOPen());
        }
    }

    /**
     * 夜间模式
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setBackgroupd(boolean isOPen) {
        // Both branches recolor the same set of views, so everything changed for night mode is set
        // back in day mode. llAnswer and lLJinjie get flat colors at night but the shape_answer
        // drawable by day.
        if (isOPen) {
            rls.setBackground(getActivity().getDrawable(R.drawable.shape_bg_jiqiao1));
            tvJiuCuo.setTextColor(getResources().getColor(R.color.night_mode));
            tvJiuCuo.setBackground(getActivity().getDrawable(R.drawable.shpa_line_gray_night));
            view2.setBackgroundColor(getResources().getColor(R.color.night_mode_bg1));
            tvJixie1.setBackgroundColor(getResources().getColor(R.color.night_mode_bg));
            view3.setBackgroundColor(getResources().getColor(R.color.night_mode_bg1));
            tvAnswerMeDesc.setTextColor(getResources().getColor(R.color.night_mode));
            mTvListenSkill.setTextColor(getResources().getColor(R.color.night_mode));
            mTvListenContent.setTextColor(getResources().getColor(R.color.night_mode));
            tvAnswerDesc.setTextColor(getResources().getColor(R.color.night_mode));
            llAnswer.setBackgroundColor(getResources().getColor(R.color.night_mode_bg1));
            lLJinjie.setBackgroundColor(getResources().getColor(R.color.night_mode_bg1));
            mLlParent.setBackgroundColor(getResources().getColor(R.color.night_mode_bg));
            tvTitle.setTextColor(getResources().getColor(R.color.night_mode));
            tvJixie.setTextColor(getResources().getColor(R.color.night_mode));
            tvPratcise.setTextColor(getResources().getColor(R.color.night_mode));
            tvCorrect.setTextColor(getResources().getColor(R.color.night_mode));
            tvTag1.setTextColor(getResources().getColor(R.color.night_mode));
            tvTag2.setTextColor(getResources().getColor(R.color.night_mode));
            tvJiQioaTitle.setTextColor(getResources().getColor(R.color.night_mode));
            tvJiQioa.setTextColor(getResources().getColor(R.color.night_mode));
            tvJinjie.setTextColor(getResources().getColor(R.color.night_mode));
            tvShitijiexi.setTextColor(getResources().getColor(R.color.night_mode));
            tvTiMuJieXi.setTextColor(getResources().getColor(R.color.night_mode));
            tvZuodui.setTextColor(getResources().getColor(R.color.night_mode));
            tvCuowuLv.setTextColor(getResources().getColor(R.color.night_mode));

        } else {
            rls.setBackground(getActivity().getDrawable(R.drawable.shape_bg_jiqiao));
            tvJiuCuo.setTextColor(getResources().getColor(R.color.black));
            tvJiuCuo.setBackground(getActivity().getDrawable(R.drawable.shpa_line_gray));
            view2.setBackgroundColor(getResources().getColor(R.color.gray5));
            view3.setBackgroundColor(getResources().getColor(R.color.gray5));
            tvAnswerMeDesc.setTextColor(getResources().getColor(R.color.black));
            tvAnswerDesc.setTextColor(getResources().getColor(R.color.black));
            llAnswer.setBackground(getActivity().getDrawable(R.drawable.shape_answer));
            lLJinjie.setBackground(getActivity().getDrawable(R.drawable.shape_answer));
            mLlParent.setBackgroundColor(getResources().getColor(R.color.white));
            tvTitle.setTextColor(getResources().getColor(R.color.text__title_color));
            mTvListenSkill.setTextColor(getResources().getColor(R.color.text__title_color));
            mTvListenContent.setTextColor(getResources().getColor(R.color.text__title_color));
            tvJixie.setTextColor(getResources().getColor(R.color.text_noraml_color));
            tvJixie1.setBackgroundColor(getResources().getColor(R.color.white));
            tvPratcise.setTextColor(getResources().getColor(R.color.text_noraml_color));
            tvCorrect.setTextColor(getResources().getColor(R.color.text_noraml_color));
            tvTag1.setTextColor(getResources().getColor(R.color.text_noraml_color));
            tvTag2.setTextColor(getResources().getColor(R.color.text_noraml_color));
            tvJiQioaTitle.setTextColor(getResources().getColor(R.color.text_noraml_color));
            tvJiQioa.setTextColor(getResources().getColor(R.color.text_noraml_color));
            tvJinjie.setTextColor(getResources().getColor(R.color.text_noraml_color));
            tvShitijiexi.setTextColor(getResources().getColor(R.color.text_noraml_color));
            tvTiMuJieXi.setTextColor(getResources().getColor(R.color.text_noraml_color));
            tvZuodui.setTextColor(getResources().getColor(R.color.text_noraml_color));
            tvCuowuLv.setTextColor(getResources().getColor(R.color.text_noraml_color));
        }

        // Each option's settingFontSize flag flips, and notifyDataSetChanged runs once per option.
        // When dataList is empty nothing runs, which keeps the first call from init away from the
        // still-null adapter.
        for (SelectionInfo data : dataList) {
            data.setSettingFontSize(!data.isSettingFontSize());
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 文本字体
     */
    public void setFontSize(int size) {
        // Steps 1 to 4 set the title, explanation and skill text to 15, 17, 19 and 21 sp, with
        // tvJinjie two sp smaller. The WebView gets SMALLEST, NORMAL, LARGER and LARGER, so steps
        // 3 and 4 look alike there. Any other value changes none of these views but still runs the
        // row refresh below.
        WebSettings settings = tvJixie1.getSettings();
        switch (size) {
            case 1:
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvJixie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvJiQioa.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvJinjie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                settings.setTextSize(WebSettings.TextSize.SMALLEST);
                break;
            case 2:
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvJixie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvJiQioa.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvJinjie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                settings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 3:
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tvJixie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tvJiQioa.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                tvJinjie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                settings.setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 4:
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                tvJixie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                tvJiQioa.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                tvJinjie.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                settings.setTextSize(WebSettings.TextSize.LARGER);
                break;

        }

        // Rows take their size from SpUtils inside onBindItem, so this rebind shows the stored
        // setting rather than the size passed in.
        for (SelectionInfo data : dataList) {
            data.setSettingFontSize(!data.isSettingFontSize());
            commonAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showDialog() {
        // The left button sends a SendAuth request with scope snsapi_userinfo through the API
        // object from AppApplication, and the right button opens LoginActivity. Both then dismiss
        // the dialog, and the field lets onDestroy close it if it is still showing.
        dialog = new LoginDialog(getActivity());
        dialog.setOnDialogListener(new LoginDialog.DialogListener() {
            @Override
            public void onLeftButton() {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                AppApplication.getApplication().getWxApi().sendReq(req);
                dialog.dismiss();
            }

            @Override
            public void onRightButton() {
                goToActivity(LoginActivity.class);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
