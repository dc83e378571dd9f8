package com.melnedor.activity.logical;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

/**
 * Plays a video url on a SurfaceView with a MediaPlayer and keeps the seek bar on the playing
 * position (secondary progress = buffered part). The end of playback is reported through
 * OutInterface.
 */
public class VideoPlayCtl implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {

	public interface OutInterface {
		void onMPCompleted();
	}

	/**
	 * Created with this object and kept after stop(), so callers may always ask it for the
	 * duration or seek it.
	 */
	public MediaPlayer mediaPlayer;

	private SurfaceHolder surfaceHolder;
	private SeekBar skbProgress;
	private OutInterface outInterface;
	/**
	 * Main looper, so progressTask may touch the seek bar whichever thread built this object.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * isPlaying, pause and stop are only valid once prepared, so this flag guards them.
	 */
	private boolean prepared;

	private final Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			if (prepared && mediaPlayer.isPlaying()) {
				int duration = mediaPlayer.getDuration();
				if (duration > 0) {
					long position = mediaPlayer.getCurrentPosition();
					// position is a long, so position * max cannot overflow: 3,600,000 ms times a
					// max of 1000 is beyond int. At 30 s of 120 s with a max of 100 this gives 25.
					skbProgress.setProgress((int) (position * skbProgress.getMax() / duration));
				}
			}
			// Reposts itself every second until stop or completion removes it. While paused it
			// runs without moving the bar.
			handler.postDelayed(this, 1000);
		}
	};

	public VideoPlayCtl(SurfaceView surfaceView, SeekBar skbProgress, OutInterface outInterface) {
		this.skbProgress = skbProgress;
		this.outInterface = outInterface;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// If the surface already exists, surfaceCreated will not be called for it, so the display
		// is attached now.
		if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
			mediaPlayer.setDisplay(surfaceHolder);
		}
	}

	/**
	 * Starts playing url from the beginning; playback begins once it is prepared.
	 */
	public void playUrl(String url) {
		try {
			prepared = false;
			// reset returns the player to idle from any state, and only in idle is setDataSource
			// allowed.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
				mediaPlayer.setDisplay(surfaceHolder);
			}
			// Returns at once; onPrepared starts playback.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pause() {
		if (prepared && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	/**
	 * Continues a paused video from its position; before it is prepared, url is started again.
	 */
	public void resume(String url) {
		if (prepared) {
			mediaPlayer.start();
		} else {
			// Not prepared means stopped, never started or still preparing, so playback starts
			// over from the beginning.
			playUrl(url);
		}
	}

	/**
	 * Stops playback and the seek bar updates; playUrl can start again.
	 */
	public void stop() {
		handler.removeCallbacks(progressTask);
		// stop is invalid in the idle state that reset leaves.
		if (prepared) {
			mediaPlayer.stop();
		}
		prepared = false;
		mediaPlayer.reset();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		mp.start();
		// Removed first, so a second prepare never leaves two loops posting.
		handler.removeCallbacks(progressTask);
		handler.post(progressTask);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		handler.removeCallbacks(progressTask);
		if (outInterface != null) {
			outInterface.onMPCompleted();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// percent runs 0 to 100 and is multiplied before dividing to keep integer precision: 40
		// with a max of 1000 gives 400.
		skbProgress.setSecondaryProgress(skbProgress.getMax() * percent / 100);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// The player draws only once it is attached to a live surface.
			mediaPlayer.setDisplay(holder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
