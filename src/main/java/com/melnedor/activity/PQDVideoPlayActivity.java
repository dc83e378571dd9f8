/*
 * Plays the video at the intent's url in landscape through VideoPlayCtl, which draws on the
 * SurfaceView and is given the seek bar. Playback starts half a second after onCreate and stops in
 * onPause. onRestart plays the same url again from the last seek-bar position kept in Pprogress.
 * The buttons toggle pause and resume through the shared isPlay flag, and the end-of-video
 * callback stops the player and closes the screen.
 */
package com.melnedor.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.melnedor.activity.logical.VideoPlayCtl;
import com.umeng.analytics.MobclickAgent;

public class PQDVideoPlayActivity extends Activity {

    ImageView videoplay_back;
    private VideoPlayCtl player;
    private SurfaceView surfaceView;
    private Button btnPlayUrl, btnPause, btnStop;
    private SeekBar skbProgress;
    private String url; //视频播放地址
    /**
     * Target position in the units of the player's getDuration, derived from the seek bar and
     * reused by onRestart.
     */
    int Pprogress;
    /**
     * Starts true because onCreate begins playback; only ClickEvent flips it.
     */
    boolean isPlay = true;

    @Override
    public void onCreate(Bundle savedInstanceState) { //播放视频
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay_layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //强制横屏
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
        videoplay_back = (ImageView) findViewById(R.id.videoplay_back);
        url = getIntent().getStringExtra("url");
        btnPlayUrl = (Button) findViewById(R.id.btnPlayUrl);
        btnPlayUrl.setOnClickListener(new ClickEvent());
        btnPause = (Button) findViewById(R.id.btnPause);
        btnPause.setOnClickListener(new ClickEvent());
        btnStop = (Button) findViewById(R.id.btnStop);
        btnStop.setOnClickListener(new ClickEvent());
        skbProgress = (SeekBar) findViewById(R.id.skbProgress);
        skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        player = new VideoPlayCtl(surfaceView, skbProgress, new VideoPlayCtl.OutInterface() {
            @Override
            public void onMPCompleted(){//视频播放完毕出发的回调函数
                // A failure in stop is printed and ignored, so the activity still finishes.
                try{
                    player.stop();
                }catch (Exception e){
                    e.printStackTrace();
                }
                PQDVideoPlayActivity.this.finish();
            }
        });
        new AsyncTask<String, Void, String>() {

            @Override
            protected String doInBackground(String... params) {
                try {
                    // The background step only waits; playUrl runs in onPostExecute on the main
                    // thread about 500 ms later.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    player.playUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
        videoplay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PQDVideoPlayActivity.this.finish();
            }
        });
    }

    @Override
    protected void onPause() {
        // Playback is stopped, not paused; once the activity has been stopped, onRestart plays the
        // url again instead of continuing.
        player.stop();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        // A new controller is built only when the user had not paused. When isPlay is false, the
        // old controller that onPause stopped is the one given playUrl below.
        if (isPlay) {
            player = new VideoPlayCtl(surfaceView, skbProgress, new VideoPlayCtl.OutInterface() {
                @Override
                public void onMPCompleted(){//视频播放完毕出发的回调函数
                    try{
                        player.stop();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    PQDVideoPlayActivity.this.finish();
                }
            });
        }
        super.onRestart();
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(String result) {

                try {
                    player.playUrl(url);
                    // Seeks to the last position computed from the seek bar; if the bar never
                    // changed, Pprogress is 0 and playback starts from the beginning.
                    player.mediaPlayer.seekTo(Pprogress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * All three buttons share this toggle. Resuming continues the paused player from its current
     * position.
     */
    class ClickEvent implements View.OnClickListener {
        /**
         * Whichever of the three buttons is pressed, only btnPause's background changes, and
         * isPlay decides between pause and resume.
         */
        @Override
        public void onClick(View view) {
            // 任一按钮都切换播放/暂停
            if (isPlay) {
                player.pause();
                isPlay = false;
                btnPause.setBackgroundResource(R.drawable.video_pause);
            } else {
                player.resume(url);
                isPlay = true;
                btnPause.setBackgroundResource(R.drawable.video_play);
            }
        }
    }

    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // fromUser is not checked, so progress set from code updates Pprogress too. For
            // example, a duration of 120000 with progress 25 of max 100 gives 30000.
            Pprogress = player.mediaPlayer.getDuration() * progress
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek is applied only when the drag ends, not on every progress change.
            player.mediaPlayer.seekTo(Pprogress);
        }
    }
}
