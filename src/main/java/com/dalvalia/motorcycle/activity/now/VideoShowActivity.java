/*
 * Plays a vertical, full-screen feed of videos in a ViewPager2, using a single VideoView that is
 * moved into whichever page is selected. initView builds the pager, adapter and player, then
 * fetches the whole list in one request. The first response fills mVideoList, computes totals,
 * shows the VIP dialog when needed and jumps to the last saved position. Page changes move the
 * player and start it through startPlay, while scroll state pauses and resumes the PreloadManager
 * around the current page, and a back press stores the current position for the next visit.
 */
package com.dalvalia.motorcycle.activity.now;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import xyz.doikki.videoplayer.util.L;
import xyz.doikki.videoplayer.player.VideoView;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.VideoMode;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.video.BaseActivity;
import com.dalvalia.motorcycle.video.adapter.Tiktok3Adapter;
import com.dalvalia.motorcycle.video.bean.TiktokBean;
import com.dalvalia.motorcycle.video.utlis.Utils;
import com.dalvalia.motorcycle.video.utlis.cache.PreloadManager;
import com.dalvalia.motorcycle.video.widget.controller.TikTokController;
import com.dalvalia.motorcycle.video.widget.render.TikTokRenderViewFactory;
import com.dalvalia.motorcycle.view.VideoVipDialog;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * mVideoView, used throughout, comes from the video BaseActivity and is created in initVideoView.
 */
public class VideoShowActivity extends BaseActivity<VideoView> {
    @BindView(R.id.viewPager2)
    ViewPager2 mViewPager;
    @BindView(R.id.tvPos)
    TextView tvPos;

    /**
     * The ViewPager2's inner RecyclerView; startPlay searches its attached children for the
     * selected page.
     */
    private RecyclerView mViewPagerImpl;

    private List<TiktokBean> mVideoList = new ArrayList<>();
    private PreloadManager mPreloadManager;
    private TikTokController mController;
    /**
     * Index of the page that holds the player, set only after startPlay starts it; 0 until then.
     */
    private int mCurPos;
    private Tiktok3Adapter mTiktok3Adapter;


    private static final String KEY_INDEX = "index";
    /**
     * With pageSize 10000 and pageNum 1, getData asks for everything in one request.
     */
    private int pageSize = 10000;
    private int pageNum = 1;
    /**
     * Cleared by the first non-empty response, so the totals, dialog and position restore run
     * once.
     */
    private boolean isFirst = true;
    /**
     * Total video count from the server, shown as the denominator of tvPos; onPageScrolled does
     * nothing while it is 0.
     */
    private int allNum = 0;
    private int allPage = 1;
    private VideoVipDialog dialog;
    private boolean showC = true;

    public static void start(Context context, int index) {
        Intent i = new Intent(context, VideoShowActivity.class);
        i.putExtra(KEY_INDEX, index);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_show;
    }

    @Override
    protected void initView() {
        // Order matters: the pager and adapter must exist before getData's callback notifies the
        // adapter, and the player must exist before showDiaolg pauses it.
        super.initView();
        ButterKnife.bind(this);
        setStatusBarTransparent();
        initViewPager();
        initVideoView();
        mPreloadManager = PreloadManager.getInstance(this);
        addData(null);
        getData();
    }


    private void getData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("num", String.valueOf(pageNum));
        param.put("size", String.valueOf(pageSize));
        param.put("type", String.valueOf(SpUtils.getKm(this).equals("kmy") ? 24 : 34));
        PostUtil.get(this, URL.GETVIDEOLISTDATA, param, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.getStackTrace();
                // A failed request closes the screen, then shows the error toast.
                finish();
                Toast.makeText(VideoShowActivity.this, "网络错误", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response) {
                VideoMode mode = JsonUtils.getJson(JsonUtils.getData(response), VideoMode.class);
                int size = mVideoList.size();
                // A null mode or an empty data list only shows the error toast and leaves the list
                // and isFirst as they were, so nothing plays.
                if (mode != null && mode.getData() != null && mode.getData().size() > 0) {
                    List<VideoMode.DataBean> dataBeans = mode.getData();
                    for (VideoMode.DataBean dataBean : dataBeans) {
                        TiktokBean bean = new TiktokBean();
                        // Each server entry's url serves as both the download and the play URL,
                        // and its cover as both the cover and the author image.
                        bean.setVideoDownloadUrl(dataBean.getUrl());
                        bean.setVideoPlayUrl(dataBean.getUrl());
                        bean.setCoverImgUrl(dataBean.getCover());
                        bean.setAuthorImgUrl(dataBean.getCover());
                        mVideoList.add(bean);
                    }
                    mTiktok3Adapter.notifyItemRangeChanged(size, mVideoList.size());
                    if (isFirst) {
                        allNum = mode.getItems();
                        // Ceiling division: 25 items give 25 / 10000 = 0 with remainder 25, so
                        // allPage becomes 1, while 10001 items give 1 + 1 = 2.
                        allPage = allNum / pageSize;
                        if (allNum % pageSize != 0) {
                            allPage++;
                        }
                        isFirst = false;
                        showDiaolg();
                        // Posted so the pager has laid out the new items before jumping; the inner
                        // post delays the jump by one more message.
                        mViewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                // Saved positions are 1-based (onBackPressed stores mCurPos + 1),
                                // so a saved 5 resumes at index 4, and anything below 1 falls back
                                // to 0.
                                int startPos = SpUtils.getLastVideoPos(VideoShowActivity.this) - 1;
                                if (startPos < 0) {
                                    startPos = 0;
                                }
                                // Without the allowance flag or high VIP, nothing starts here and
                                // the dialog from showDiaolg stays in front.
                                if (SpUtils.getShowAnswerVideoNum(VideoShowActivity.this) || SpUtils.getHighVip(VideoShowActivity.this)) {
                                    int finalIndex = startPos;
                                    mViewPager.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The pager already sits on item 0, so
                                            // setCurrentItem(0) would not trigger onPageSelected,
                                            // and that callback also skips position == mCurPos
                                            // (0); startPlay is therefore called directly.
                                            if (finalIndex == 0) {
                                                startPlay(0);
                                                tvPos.setText("1/" + allNum);
                                            } else {
                                                // Jumping without animation fires onPageSelected,
                                                // which starts playback for this index.
                                                mViewPager.setCurrentItem(finalIndex, false);
                                                tvPos.setText((finalIndex + 1) + "/" + allNum);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                } else {
                    Toast.makeText(VideoShowActivity.this, "网络错误", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void initVideoView() {
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);

        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);

        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        mViewPager = findViewById(R.id.viewPager2);
        mTiktok3Adapter = new Tiktok3Adapter(mVideoList);
        mViewPager.setAdapter(mTiktok3Adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // mCurItem is the page where the last drag began; mIsReverseScroll records whether the
            // scroll heads to a lower index, and it steers the preload direction.
            private int mCurItem;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                if (allNum == 0) {
                    return;
                }

                // onPageScrolled reports the upper page. Dragging back from 3 gives position 2 at
                // once (reverse), while dragging forward keeps position 3 until page 4 settles, so
                // only movement away from the drag's start reaches the dialog check.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = (position < mCurItem);
                showDiaolg();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Runs before the mCurPos check, so every selection by a user without high VIP,
                // even of the current page, raises the saved count by one.
                if (!SpUtils.getHighVip(VideoShowActivity.this)) {
                    SpUtils.saveAnswerVideoNum(SpUtils.getShowAnswerVideoNum1(VideoShowActivity.this) + 1,VideoShowActivity.this);
                }
                tvPos.setText((position + 1) + "/" + allNum);
                if (position == mCurPos) {
                    return;
                }

                // Posted so the selected page's view is attached to mViewPagerImpl before
                // startPlay looks for it.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(position);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // The page at drag start is the reference that onPageScrolled compares against.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // 滑动停止，恢复预加载
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll);
                } else {
                    // 滑动中，暂停预加载
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll);
                }
            }
        });

        mViewPagerImpl = (RecyclerView) mViewPager.getChildAt(0);
    }

    private void showDiaolg() {
        // Shown only when the user has neither high VIP nor the allowance flag. The dialog is made
        // once and shown again on later calls, so scroll frames do not stack dialogs.
        if (!SpUtils.getHighVip(VideoShowActivity.this) && !SpUtils.getShowAnswerVideoNum(VideoShowActivity.this)) {
            if (dialog == null) {
                dialog = new VideoVipDialog(this);
            }
            dialog.show();
            mVideoView.pause();
        }
    }

    public void addData(View view) {
        int currentItem = mVideoList.size();
        mTiktok3Adapter.notifyItemRangeChanged(currentItem, mVideoList.size());
    }

    /**
     * 开始播放
     */
    private void startPlay(int position) {
        // Only attached page views are checked; if none has the requested position, nothing plays
        // and mCurPos keeps its old value.
        int count = mViewPagerImpl.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPagerImpl.getChildAt(i);
            // Each page view must carry its Tiktok3Adapter.ViewHolder as its tag for this cast to
            // work.
            Tiktok3Adapter.ViewHolder viewHolder = (Tiktok3Adapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition != position) {
                continue;
            }
            // The player is released and taken out of its old page first, since a view can have
            // only one parent and addView would throw otherwise.
            mVideoView.release();
            Utils.removeViewFormParent(mVideoView);

            TiktokBean videoBean = mVideoList.get(position);
            String playUrl = mPreloadManager.getPlayUrl(videoBean.videoDownloadUrl);
            L.i("startPlay: " + "position: " + position + "  url: " + playUrl);
            mVideoView.setUrl(playUrl);
            mController.addControlComponent(viewHolder.mTikTokView, true);
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();
            mCurPos = position;
            break;
        }
    }

    @Override
    public void onBackPressed() {
        //save最后播放的视频
        SpUtils.saveLastVideoPos(this, mCurPos + 1);
        // The page number is stored only when more than one page exists, which with pageSize 10000
        // needs more than 10000 videos.
        if (allPage != 1) {
            SpUtils.saveLastVideoPageNum(this, pageNum);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops outstanding preloads and closes the dialog so it does not outlive the activity.
        mPreloadManager.removeAllPreloadTask();
        if (dialog != null) {
            dialog.dismiss();
            dialog.cancel();
        }
    }
}
