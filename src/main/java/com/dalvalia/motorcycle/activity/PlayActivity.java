/*
 * Plays the video at the "url" extra full screen using the GSY player. onCreate first sends an
 * exposure report when a non-zero "id" extra is present, and then init sets up the player and
 * starts playback. If the server answers with status 1, a BaoGuangSuccess event is posted on the
 * default EventBus. Back presses, pause, resume and destroy are passed on to the player and
 * OrientationUtils, and onDestroy releases every video held by GSYVideoManager.
 */
package com.dalvalia.motorcycle.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.mode.BaoGuangSuccess;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放视频页面
 */
public class PlayActivity extends AppCompatActivity {
    /**
     * Not annotated for ButterKnife; it is found by id in init and stays null until init runs,
     * which is why later methods check it.
     */
    StandardGSYVideoPlayer videoPlayer;
    private String videoUrl;
    private OrientationUtils orientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is drawn without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        videoUrl = bundle.getString("url");
        // The report is sent before the player is set up, so it does not wait for playback to
        // start.
        showBaoGuang();//播放时开始报广
        init();
    }
    /*
    初始化视频播放器
    */
    private void init(){
        // The proxy cache manager is chosen before setUp so that the player set up next uses it.
        CacheFactory.setCacheManager(ProxyCacheManager.class);

//增加封面
        videoPlayer = findViewById(R.id.video_player);
        // The cover is an empty ImageView in center-crop mode; no image is loaded into it here.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setUp(videoUrl, true, "");
        CacheFactory.setCacheManager(ProxyCacheManager.class);
        CacheFactory.setCacheManager(ProxyCacheManager.class);
        videoPlayer.setThumbImageView(imageView); //设置一个封面


//增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
//设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
//是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
//设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
//设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick switches between portrait and landscape.
                orientationUtils.resolveByClick();
            }
        });
        videoPlayer.startPlayLogic();
//设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        // Playback begins as soon as preparation finishes, without waiting for another tap.
        videoPlayer.setStartAfterPrepared(true);
//设置播放过程中的回调
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            public void onEnterSmallWidget(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });
    }

    // 播放时开始报广
    private void showBaoGuang(){
        // getIntExtra gives 0 when "id" is missing, so no report is sent in that case.
        if (getIntent().getIntExtra("id",0) != 0){
            JSONObject params = new JSONObject();
            try {
                // put can throw JSONException, which is only printed; the request is still sent.
                params.put("id", getIntent().getIntExtra("id",0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PostUtil.put(PlayActivity.this, URL.BAOGUANG, params, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    // Only status 1 posts BaoGuangSuccess.
                    if (JsonUtils.getStatus(response)==1) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BaoGuangSuccess());
                    }
                }
            }, this);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape (type 0), back clicks the fullscreen button and stays on this page instead of
        // leaving.
        if (orientationUtils != null && orientationUtils.getScreenType() == 0) {
            if (videoPlayer != null) {
                videoPlayer.getFullscreenButton().performClick();
            }
            return;
        }
        if (videoPlayer != null) {
            // The playback callback is dropped before the activity closes.
            videoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos releases every player held by GSYVideoManager, not only this page's
        // player.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            // Pausing the player together with the activity keeps the video from playing in the
            // background.
            videoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            // Playback resumes when the activity comes back to the foreground.
            videoPlayer.onVideoResume();
        }
    }


}
