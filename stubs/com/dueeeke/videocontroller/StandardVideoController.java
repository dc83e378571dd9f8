/* Stand-in for the unserved DKPlayer (com.dueeeke.videocontroller): the overlay a VideoView is given; a tap shows or hides
 * its control components, which it keeps in step with playback, written from this project's calls. */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public class StandardVideoController extends FrameLayout {

    private final List<VodControlView> components = new ArrayList<>();
    private VideoView videoView;
    private boolean canChangePosition;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            onPlayStateChanged();
            postDelayed(this, 500);
        }
    };

    public StandardVideoController(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility only toggles here. DKPlayer's controller also hides its components
                // again after a few seconds.
                for (VodControlView c : components) {
                    c.setVisibility(c.getVisibility() == VISIBLE ? GONE : VISIBLE);
                }
            }
        });
    }

    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
        for (VodControlView c : components) {
            c.setSeekEnabled(canChangePosition);
        }
    }

    public void addControlComponent(VodControlView... views) {
        for (VodControlView c : views) {
            components.add(c);
            c.setSeekEnabled(canChangePosition);
            c.attach(videoView);
            addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** Called by the VideoView that this controller is set on. */
    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
        for (VodControlView c : components) {
            c.attach(videoView);
        }
    }

    /** Called by the VideoView when playback starts, pauses, ends or stops. */
    public void onPlayStateChanged() {
        for (VodControlView c : components) {
            c.update();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(progressTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressTick);
        super.onDetachedFromWindow();
    }
}
