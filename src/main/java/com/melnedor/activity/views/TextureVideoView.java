package com.melnedor.activity.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one video file with MediaPlayer on a TextureView, scaled as setScaleType says. The listener
 * hears when the video is ready (play() may then be called) and when it has ended; a video that
 * cannot be played counts as ended.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

	public enum ScaleType {
		/** Fills the view, keeping the video's aspect ratio and cutting off what overflows. */
		CENTER_CROP
	}

	public interface MediaPlayerListener {
		void onVideoPrepared();

		void onVideoEnd();
	}

	private MediaPlayer mediaPlayer;
	private Surface surface;
	private String dataSource;
	private ScaleType scaleType;
	private MediaPlayerListener listener;
	private boolean prepared;

	public TextureVideoView(Context context) {
		this(context, null);
	}

	public TextureVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSurfaceTextureListener(this);
	}

	public void setScaleType(ScaleType scaleType) {
		this.scaleType = scaleType;
		updateTransform();
	}

	public void setListener(MediaPlayerListener listener) {
		this.listener = listener;
	}

	/** Path or url of the video; it is prepared as soon as the view's surface exists. */
	public void setDataSource(String path) {
		release();
		dataSource = path;
		prepare();
	}

	public void play() {
		if (prepared && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	public void pause() {
		if (prepared && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	private void prepare() {
		if (dataSource == null || surface == null || mediaPlayer != null) {
			return;
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				prepared = true;
				updateTransform();
				if (listener != null) {
					listener.onVideoPrepared();
				}
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (listener != null) {
					listener.onVideoEnd();
				}
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				release();
				if (listener != null) {
					listener.onVideoEnd();
				}
				return true;
			}
		});
		try {
			mediaPlayer.setSurface(surface);
			mediaPlayer.setDataSource(dataSource);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			release();
			if (listener != null) {
				listener.onVideoEnd();
			}
		}
	}

	private void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		prepared = false;
	}

	private void updateTransform() {
		if (mediaPlayer == null || !prepared || scaleType == null) {
			return;
		}
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		int videoWidth = mediaPlayer.getVideoWidth();
		int videoHeight = mediaPlayer.getVideoHeight();
		if (viewWidth == 0 || viewHeight == 0 || videoWidth == 0 || videoHeight == 0) {
			return;
		}
		// The texture is stretched to the view; scale it back to the video's ratio, large
		// enough to cover the view, around the view's centre.
		float scale = Math.max(viewWidth / videoWidth, viewHeight / videoHeight);
		Matrix matrix = new Matrix();
		matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2, viewHeight / 2);
		setTransform(matrix);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateTransform();
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
		surface = new Surface(surfaceTexture);
		prepare();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
		updateTransform();
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		release();
		if (surface != null) {
			surface.release();
			surface = null;
		}
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
	}
}
