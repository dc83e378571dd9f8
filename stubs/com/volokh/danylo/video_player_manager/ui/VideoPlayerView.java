/* Stand-in for the unserved VideoPlayerManager (com.volokh.danylo.video_player_manager.ui): a SurfaceView that plays a URL
 * with android.media.MediaPlayer and tells its listeners on the main thread, written from this project's calls. */
package com.volokh.danylo.video_player_manager.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayerView extends SurfaceView {

    private final List<SimpleMainThreadMediaPlayerListener> listeners = new ArrayList<>();
    private MediaPlayer player;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    public void addMediaPlayerListener(SimpleMainThreadMediaPlayerListener listener) {
        listeners.add(listener);
    }

    /** Called by VideoPlayerManager: plays url from the start. */
    public void play(String url) {
        releasePlayer();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                for (SimpleMainThreadMediaPlayerListener l : new ArrayList<>(listeners)) {
                    l.onVideoPreparedMainThread();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                releasePlayer();
                for (SimpleMainThreadMediaPlayerListener l : new ArrayList<>(listeners)) {
                    l.onVideoCompletionMainThread();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stop();
                return true;
            }
        });
        try {
            player.setDataSource(url);
            if (getHolder().getSurface().isValid()) {
                player.setDisplay(getHolder());
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            stop();
        }
    }

    /** Called by VideoPlayerManager: stops playback and tells the listeners. */
    public void stop() {
        if (releasePlayer()) {
            for (SimpleMainThreadMediaPlayerListener l : new ArrayList<>(listeners)) {
                l.onVideoStoppedMainThread();
            }
        }
    }

    private boolean releasePlayer() {
        if (player == null) {
            return false;
        }
        player.release();
        player = null;
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
