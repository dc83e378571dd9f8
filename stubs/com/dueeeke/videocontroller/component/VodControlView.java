/* Stand-in for the unserved DKPlayer (com.dueeeke.videocontroller.component): the bottom bar of a video controller with
 * play/pause, elapsed time, a seek bar and the duration, written from this project's calls. */
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.Locale;

/**
 * DKPlayer's own bar also carries a fullscreen button; this stub has only play/pause, the two
 * times and the seek bar.
 */
public class VodControlView extends LinearLayout {

    private final ImageView playButton;
    private final TextView positionView;
    private final SeekBar seekBar;
    private final TextView durationView;
    private VideoView videoView;
    private boolean seekEnabled;
    private boolean tracking;

    public VodControlView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x66000000);
        playButton = new ImageView(context);
        addView(playButton);
        positionView = timeText(context);
        addView(positionView);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        durationView = timeText(context);
        addView(durationView);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView == null) {
                    return;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    positionView.setText(format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                if (videoView != null) {
                    videoView.seekTo(bar.getProgress());
                }
            }
        });
        update();
    }

    private static TextView timeText(Context context) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    /**
     * Minutes are never folded into hours: 3,725,000 ms gives s = 3725 and "62:05", where
     * DKPlayer's own time text adds an hours field, "1:02:05", from one hour on.
     */
    private static String format(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Called by the controller with the VideoView it controls. */
    public void attach(VideoView videoView) {
        this.videoView = videoView;
        update();
    }

    /** Called by the controller: whether dragging the seek bar moves playback. */
    public void setSeekEnabled(boolean enabled) {
        seekEnabled = enabled;
        seekBar.setEnabled(enabled);
    }

    /** Called by the controller to show the current state and position. */
    public void update() {
        boolean playing = videoView != null && videoView.isPlaying();
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        long duration = videoView != null ? videoView.getDuration() : 0;
        long position = videoView != null ? videoView.getCurrentPosition() : 0;
        seekBar.setMax((int) duration);
        seekBar.setEnabled(seekEnabled && duration > 0);
        if (!tracking) {
            seekBar.setProgress((int) position);
            positionView.setText(format(position));
        }
        durationView.setText(format(duration));
    }
}
