/*
 * Runs the splash screen. dealAd shows the ad cached on the previous launch, an image or a video
 * file on disk, and starts AdJumpButton's countdown. When the countdown ends, the ad data held by
 * PQDApplication is compared with the cached data. If it is new or differs, doService stores it,
 * deletes the old ad file and starts DownADService to fetch the new file for a later launch. Every
 * exit goes through dealWithFinishActivity; tapping the jump button or reaching the video's end
 * exits without the comparison.
 */
package com.melnedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.melnedor.activity.analytic.PQDStartUpRoot;
import com.melnedor.activity.analytic.PQDStartUpSplashscreens;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.service.DownADService;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.views.AdJumpButton;
import com.melnedor.activity.views.TextureVideoView;
import com.tencent.stat.StatService;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/***
 * 闪屏界面
 */
public class PQDWelcomeActivity extends Activity {

    ImageView adImg;

    TextureVideoView adVideo;

    AdJumpButton adJumpButton;

    /**
     * Fallback countdown in seconds, used when there is no usable cached ad.
     */
    private int defaultSecond = 3;

    // 缓存的上次广告相关数据
    private PQDStartUpRoot pqdStartUpRoot_old;

    // 本次启动获取的广告相关数据
    private PQDStartUpRoot pqdStartUpRoot_new;

    // 上一次下载的广告文件地址
    private String oldAdFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_layout);
        adImg = (ImageView) findViewById(R.id.ad_img); //广告图片
        adVideo = (TextureVideoView) findViewById(R.id.ad_video); //广告视频
        adJumpButton = (AdJumpButton) findViewById(R.id.ad_jump_button);
        adJumpButton.setOnClickListener(new View.OnClickListener() { //点击跳转
            @Override
            public void onClick(View v) {
                // Skips straight to the exit, so the check for new ad data in onEnd does not run
                // on this path.
                dealWithFinishActivity();
            }
        });
        adJumpButton.setJumpListener(new AdJumpButton.JumpListener() { //时间结束监听
            @Override
            public void onEnd() {
                PQDApplication app = (PQDApplication) getApplicationContext();
                // Without fresh ad data, nothing is stored or downloaded and the screen simply
                // closes.
                if (app.getStartUpRoot() == null) { // 未获取到启动广告信息
                    dealWithFinishActivity();
                } else {
                    PQDStartUpSplashscreens newData = app.getStartUpRoot().getData().getSplashscreens();
                    pqdStartUpRoot_new = app.getStartUpRoot();
                    // 分两种情况处理：
                    // 1.第一次启动获取广告信息
                    // 2.之后每次启动获取最新广告信息与之前广告信息对比，若有区别，预加载广告资源文件，下次启动时展示
                    if (pqdStartUpRoot_old == null || pqdStartUpRoot_old.getData() == null
                            || pqdStartUpRoot_old.getData().getSplashscreens() == null) {
                        // 首次安装或没显示过广告
                        if (newData != null) {
                            // First launch or no cached splash data: any new data is stored and
                            // fetched, and the screen closes either way.
                            doService(newData);
                        }
                        dealWithFinishActivity();
                    } else {
                        if (newData == null){ // 没广告数据
                            dealWithFinishActivity();
                        }else{
                            PQDStartUpSplashscreens catchData = pqdStartUpRoot_old.getData().getSplashscreens();
                            // A changed type always triggers doService. For a new type other than
                            // 1 or 2, doService finds no url, so it only stores the JSON and
                            // deletes the old file.
                            if (catchData.getType() != newData.getType()) { //以新类型为准
                                doService(newData);
                            } else {
                                if (catchData.getType() == 1) { //广告为图片
                                    // Same image type: preload only when the new src is non-null
                                    // and differs. For example, cached src A with new src B
                                    // preloads B, while a null new src keeps the cached ad.
                                    if (newData.getSrc() != null && !newData.getSrc().equals(catchData.getSrc())) {
                                        doService(newData);
                                    }
                                }
                                // A shared type other than 1 or 2 matches neither check, so
                                // nothing is preloaded.
                                if (catchData.getType() == 2) { //广告为视频
                                    if (newData.getVideo_url() != null && !newData.getVideo_url().equals(catchData.getVideo_url())) {
                                        doService(newData);
                                    }
                                }
                            }
                            // 不论加不加载新广告数据，都跳转页面
                            dealWithFinishActivity();
                        }

                    }
                }
            }

            @Override
            public void onBeforeEnd() {
                // The video ad is paused when the countdown reports it is about to end.
                adVideo.pause(); //视频暂停
            }
        });
        dealAd();
    }

    //预加载广告数据服务
    private void doService(PQDStartUpSplashscreens newData) {
        LogEx.L("进入预加载处理过程");
        // oldAdFile is set only when the cached ad was actually displayed, so a file that failed
        // to load is not deleted here.
        if (oldAdFile != null) { //删除原来的广告数据
            File file = new File(oldAdFile);
            CacheManager.DeleteFile(file);
        }
        //简单按照广告接口格式存储广告接口请求的数据
        Gson gson = new Gson();
        // The whole new response replaces the cached JSON before the download starts. The next
        // dealAd therefore reads the new ad data, and the result of getADRes decides whether that
        // ad can be shown.
        CacheManager.saveJsonData(this, "startup", gson.toJson(pqdStartUpRoot_new));
        String url = null;
        if (newData.getType() == 1) { // 1-图片 2-视频
            url = newData.getSrc();
        } else if (newData.getType() == 2) { //视频链接
            url = newData.getVideo_url();
        }
        // Only types 1 and 2 yield a url, and only a non-null url starts DownADService.
        if (url != null) {
            LogEx.L("在doService中执行startService,启动服务 ");
            Intent intent = new Intent();
            intent.setClass(this, DownADService.class);
            intent.putExtra("URL", url);
            startService(intent);
        }
    }

    /*
    * 关闭Activity处理过程
    * */
    private void dealWithFinishActivity() {
        // The guide is opened before finish, so closing the splash leads to the guide only while
        // it has not been shown.
        if (!CacheManager.guideActivityIsShown(this)) { //第一次进入显示导航页面
            Intent intent = new Intent();
            intent.setClass(this, PQDGuideActivity.class);
            startActivity(intent);
        }
        finish();
        // Applies the exit animation pair to the finish just requested.
        overridePendingTransition(R.anim.welcomeac_alpha_action, R.anim.welcomeac_scale_action);
    }


    /**
     * 根据缓存的广告数据显示图片或视频广告，没有可用数据时按默认时间跳转
     */
    private void dealAd() {
        String js = CacheManager.getJsonData(this, "startup");
        // No cached JSON, as on the very first launch, means no ad and the default countdown.
        if (js == null) { // 不显示广告
            jumpRun(defaultSecond);
        } else { // 显示广告
            // 获取缓存的广告数据
            pqdStartUpRoot_old = GsonEx.fromJson(js, PQDStartUpRoot.class);
            if (pqdStartUpRoot_old == null || pqdStartUpRoot_old.getData() == null || pqdStartUpRoot_old.getData().getSplashscreens() == null) {
                jumpRun(defaultSecond);
            } else {
                final PQDStartUpSplashscreens splashData = pqdStartUpRoot_old.getData().getSplashscreens();
                if (splashData.getType() == 1) { // 图片
                    adVideo.setVisibility(View.INVISIBLE);
                    adImg.setVisibility(View.VISIBLE);
                    // 获取原来的图片资源并显示
                    String imgPath = CacheManager.getADRes(this, splashData.getSrc());
                    // When the image file is missing or cannot be decoded, no bitmap is set and
                    // the jump button is not made visible here, yet the countdown still uses the
                    // ad's timeout.
                    if (imgPath != null) {
                        Bitmap bmp = getLoacalBitmap(imgPath);
                        if (bmp != null) {
                            adImg.setImageBitmap(bmp);
                            adJumpButton.setVisibility(View.VISIBLE);
                            oldAdFile = imgPath;
                            // A click opens the ad's link in PQDProgressBarWebActivity without a
                            // share button; with a null link the image gets no click listener.
                            if (splashData.getUrl() != null) {
                                adImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.putExtra("URL", splashData.getUrl());
                                        intent.putExtra("TITLE", "示例资讯");
                                        intent.putExtra("CANSHARE", false); //不显示分享按钮
                                        intent.setClass(PQDWelcomeActivity.this, PQDProgressBarWebActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }
                    jumpRun(splashData.getTimeout());
                } else if (splashData.getType() == 2) { // 视频
                    adVideo.setVisibility(View.VISIBLE);
                    adImg.setVisibility(View.INVISIBLE);
                    LogEx.L("splashData json：" + new Gson().toJson(splashData));
                    LogEx.L("splashData.getSrc()：" + splashData.getSrc());
                    String videoPath = CacheManager.getADRes(this, splashData.getVideo_url());
                    LogEx.L("视频路径：" + videoPath);
                    // A video whose file path is not available falls back to the default countdown
                    // instead of the ad's timeout.
                    if (videoPath != null) {
                        adVideo.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);
                        adVideo.setDataSource(videoPath);
                        adVideo.setListener(new TextureVideoView.MediaPlayerListener() {
                            @Override
                            public void onVideoPrepared() {
                                // The background step only waits 100 ms. Play, the jump button and
                                // the countdown then start on the main thread, so the countdown
                                // begins only after the video is prepared.
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... params) {
                                        try {
                                            Thread.sleep(100);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Void aVoid) {
                                        super.onPostExecute(aVoid);
                                        //视频开始播放
                                        adVideo.play();
                                        adJumpButton.setVisibility(View.VISIBLE);
                                        jumpRun(splashData.getTimeout());
                                    }
                                }.execute();
                            }

                            @Override
                            public void onVideoEnd() {
                                // Reaching the video's end closes the screen directly, skipping
                                // onEnd's comparison.
                                dealWithFinishActivity();
                            }
                        });
                        // Kept so doService can delete this file once a new ad replaces it.
                        oldAdFile = videoPath;
                    } else {
                        jumpRun(defaultSecond);
                    }
                } else { // 其他类型按默认时间跳转
                    jumpRun(defaultSecond);
                }
            }
        }
    }

    //跳转处理
    private void jumpRun(int defaultSecond) {
        // Timeouts outside 1 to 30 seconds become 3, so 0 or 45 gives 3 while 10 stays 10. The
        // parameter hides the field of the same name.
        if (defaultSecond < 1 || defaultSecond > 30) {
            defaultSecond = 3;
        }
        adJumpButton.run(defaultSecond);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this); //统计
    }

    @Override
    public void onPause() { //从视频广告跳出后结束释放所有JCVideoPlayer资源
        super.onPause();
        StatService.onPause(this);
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * 加载本地图片
     *
     * @param url
     * @return bitmap
     */
    private Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            // Returns null when the file is missing, and BitmapFactory.decodeStream returns null
            // for data it cannot decode; the caller checks for null in both cases.
            return BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
