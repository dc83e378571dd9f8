/* Stand-in for the unserved JieCaoVideoPlayer (fm.jiecao.jcvideoplayer_lib): base player view that plays one URL with
 * android.media.MediaPlayer on a SurfaceView child, one player at a time, written from this project's calls. */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

public abstract class JCVideoPlayer extends FrameLayout {

    /** Set once the user has agreed to play over a mobile network. */
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;

    private static JCVideoPlayer current;

    protected String url;
    protected final SurfaceView surfaceView;
    private MediaPlayer player;
    private boolean prepared;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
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

    /** Stops and releases whichever player is playing. */
    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
    }

    /** Starts the URL from the beginning, stopping any other player first. */
    protected void startVideo() {
        releaseAllVideos();
        if (url == null || url.isEmpty()) {
            return;
        }
        current = this;
        player = new MediaPlayer();
        prepared = false;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
                onStatePlaying();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                return true;
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                fitSurface(width, height);
            }
        });
        try {
            player.setDataSource(url);
            if (surfaceView.getHolder().getSurface().isValid()) {
                player.setDisplay(surfaceView.getHolder());
            }
            player.prepareAsync();
            onStatePreparing();
        } catch (IOException | RuntimeException e) {
            release();
        }
    }

    /** Pauses or resumes the prepared video; returns whether it is playing afterwards. */
    protected boolean togglePause() {
        if (player == null || !prepared) {
            return false;
        }
        if (player.isPlaying()) {
            player.pause();
            return false;
        }
        player.start();
        return true;
    }

    protected boolean isCurrentPlayer() {
        return current == this && player != null;
    }

    protected void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        if (current == this) {
            current = null;
        }
        onStateNormal();
    }

    private void fitSurface(int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) videoWidth, getHeight() / (float) videoHeight);
        LayoutParams lp = (LayoutParams) surfaceView.getLayoutParams();
        lp.width = (int) (videoWidth * scale);
        lp.height = (int) (videoHeight * scale);
        surfaceView.setLayoutParams(lp);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (current == this) {
            release();
        }
        super.onDetachedFromWindow();
    }

    protected void onStateNormal() {
    }

    protected void onStatePreparing() {
    }

    protected void onStatePlaying() {
    }
}
