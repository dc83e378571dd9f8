/*
 * FrameLayout that shows one video card with a thumbnail, a play button, a loading spinner and a
 * full-screen button. After construction, initdata must be called to bind the player manager, URL
 * and title before the buttons work. initdata shows a thumbnail, taken from a static per-URL cache
 * or extracted on a background thread, and then wires the listeners. Player callbacks switch the
 * card between idle, loading and playing states by toggling view visibility. The play button
 * starts inline playback through the shared manager, and the full-screen button stops it and opens
 * PQDVideoPlayActivity.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melnedor.activity.PQDVideoPlayActivity;
import com.melnedor.activity.R;
import com.qdxwView.progress.CircularProgressBar;
import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.SimpleMainThreadMediaPlayerListener;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomVideoPlayerView extends FrameLayout {
	/**
	 * This static map is shared by every instance. It keeps the last ten frames; the oldest goes
	 * when an eleventh is put, so full-frame bitmaps do not pile up while the user scrolls.
	 */
	static LinkedHashMap<String, Bitmap> videoThumbsCache = new LinkedHashMap<String, Bitmap>() {
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
			// The default constructor keeps insertion order, so reading an entry in showVideoThumb
			// does not save it from eviction; the entry put first is removed first.
			return size() > 10;
		}
	};

	ImageView playButton,videoThumb,fullScreenButton;
	VideoPlayerView vView = null;
	CircularProgressBar loadingIcon;
	VideoPlayerManager<MetaData> mVideoPlayerManager;
	Context ctx;
	String url;
	String title;
	CallBack callback = null;
	public CustomVideoPlayerView(Context context) {
		this(context, null);
	}

	public CustomVideoPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;
		init();
	}
	
	private void init(){
		// With attachToRoot true, inflate returns this view itself, so the lookups below search
		// the inflated children.
		View view = LayoutInflater.from(ctx).inflate(R.layout.customview_live_video_card, this, true);
		playButton = (ImageView) view.findViewById(R.id.play_button);
		vView = (VideoPlayerView) view.findViewById(R.id.video_player);
		videoThumb = (ImageView) view.findViewById(R.id.video_thumb);
		loadingIcon = (CircularProgressBar) view.findViewById(R.id.loading_ani);
		fullScreenButton = (ImageView) view.findViewById(R.id.btn_fullscreen);
	}
	/**
	 * Resets the card to idle, then adds a new listener to vView and replaces both click
	 * listeners; each call adds one more media listener.
	 */
	public void initdata(final VideoPlayerManager mVideoPlayerManager, String url, String title){
		playButton.setVisibility(View.VISIBLE);
		videoThumb.setVisibility(View.VISIBLE);
		this.mVideoPlayerManager = mVideoPlayerManager;
		this.url = url;
		this.title = title;
		// This final copy lets the anonymous listeners capture the URL given to this call.
		final String furl = url;
		showVideoThumb();
		vView.addMediaPlayerListener(new SimpleMainThreadMediaPlayerListener(){  
            @Override  
            public void onVideoPreparedMainThread() {
            	// Once the video is ready, the thumbnail and spinner are hidden; the play button
            	// stays hidden from the click.
            	videoThumb.setVisibility(View.INVISIBLE);
            	loadingIcon.setVisibility(View.INVISIBLE);
            }  
                
            @Override    
            public void onVideoCompletionMainThread() { 
            	// On completion or stop, the idle state comes back so the user can play again.
            	videoThumb.setVisibility(View.VISIBLE);
            	playButton.setVisibility(View.VISIBLE);
            	loadingIcon.setVisibility(View.INVISIBLE);
            }  
            @Override
            public void onVideoStoppedMainThread() {
            	videoThumb.setVisibility(View.VISIBLE);
            	playButton.setVisibility(View.VISIBLE);
            	loadingIcon.setVisibility(View.INVISIBLE);
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stops any inline playback before opening PQDVideoPlayActivity with the url and
				// title extras.
				mVideoPlayerManager.stopAnyPlayback();
				Intent intent = new Intent();
				intent.setClass(ctx, PQDVideoPlayActivity.class);
				intent.putExtra("url", furl);
				intent.putExtra("title", title);
				ctx.startActivity(intent);
			}
		});
        playButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The spinner shown here stays until onVideoPreparedMainThread hides it; the
				// optional callback fires after playback is requested.
				mVideoPlayerManager.playNewVideo(null, vView, furl);
		        loadingIcon.setVisibility(View.VISIBLE);
		        playButton.setVisibility(View.INVISIBLE);
		        if(callback != null){
		        	callback.onPlayCallBack();
		        }
			}
		});
	}
	private void showVideoThumb(){
		// A null url misses the cache, and the background task then returns a null bitmap, so the
		// placeholder stays.
		if(videoThumbsCache.get(url) != null){
        	videoThumb.setImageBitmap(videoThumbsCache.get(url));
        }else{
        	videoThumb.setImageResource(R.drawable.zhib_pic);
        	new AsyncTask<String, Void, Bitmap>(){
    			@Override
    			protected Bitmap doInBackground(String... params) {
    				Bitmap bitmap = null;
    				if(params != null && params[0] != null){
			        	MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			        	// A RuntimeException leaves bitmap null and caches nothing, so a later
			        	// bind of the same URL tries the extraction again.
			        	try{
			        		if (android.os.Build.VERSION.SDK_INT >= 14){
	                            retriever.setDataSource(params[0], new HashMap<String, String>());
	                        }else{
	                            retriever.setDataSource(params[0]);
	                        }  
			        		// With no time argument, getFrameAtTime returns a representative frame
			        		// of the video.
			        		bitmap = retriever.getFrameAtTime();
			        		videoThumbsCache.put(params[0], bitmap);
			        	}catch(RuntimeException re){
			        		
			        	}finally{
			        		try{
			        			// Releasing in finally frees the retriever whether or not
			        			// extraction succeeded.
			        			retriever.release();
			        		}catch(Exception re){
			        			
			        		}
			        	}
        			}
    				return bitmap;
    			}
    			@Override
    			protected void onPostExecute(Bitmap b) {
    				Log.v("SHANG-VIEWTEST", ""+videoThumb.isShown());
    				// The bitmap is applied only while the view is on screen; it is cached either
    				// way for the next bind.
    				if(videoThumb.isShown() && b != null)
    					videoThumb.setImageBitmap(b);
    				super.onPostExecute(b);
    			}
    		}.execute(url);
        }
	}
	/**
	 * @return the vView
	 */
	public VideoPlayerView getvView() {
		return vView;
	}
	
	public void setvView(VideoPlayerView vView) {
		this.vView = vView;
	}
	public void setOnPlayCallBack(CallBack call){
		callback = call;
	}
	/**
	 * Message 0 restores the idle state, 4 matches the prepared state, and any other value is
	 * ignored.
	 */
	Handler handler = new Handler(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				videoThumb.setVisibility(View.VISIBLE);
            	playButton.setVisibility(View.VISIBLE);
            	loadingIcon.setVisibility(View.INVISIBLE);
				break;
			case 4:
            	videoThumb.setVisibility(View.INVISIBLE);
            	loadingIcon.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
			return false;
		}
		
	});
	
	/**
	 * Notified each time the play button starts inline playback.
	 */
	public interface CallBack{
		void onPlayCallBack();
	}
}
