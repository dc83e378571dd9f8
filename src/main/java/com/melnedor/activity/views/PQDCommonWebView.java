/*
 * Hosts web pages inside an activity, with a thin progress bar drawn as a child view pinned to the
 * top of the visible area. Page progress from WebChromeClientBase sets the target NOW_PROGRESS. A
 * Runnable posted to the view's Handler every 10 ms animates the bar towards that target and stops
 * itself once the bar hits 100. WebViewClientBase answers every navigation it is asked about: .apk
 * links become a download prompt, and other links are reloaded here, reusing any headers saved by
 * the two-argument loadUrl. Touch handling reports vertical drags to an optional
 * OnScrollChangedCallback, and URLs with one marker get a YouzanBridge attached before loading.
 */
package com.melnedor.activity.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.melnedor.activity.Interface.WebBaseInterfaceforJS;
import com.melnedor.activity.R;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.dialogs.SimpleContentYesNoDialog;
import com.melnedor.activity.service.DownAPKService;
import com.melnedor.activity.utils.LogEx;
import com.youzan.sdk.YouzanBridge;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;
import com.youzan.sdk.web.plugin.YouzanWebClient;

import java.util.Map;

public class PQDCommonWebView extends WebView {
    /**
     * Version token appended after PQDConstant.YOUZAN_USERAGENT to the user agent when the bridge
     * is attached in loadUrl.
     */
    private static final String APP_VERSION = "4.5";
    /**
     * First URL passed to either loadUrl; once set it is never replaced, so later loads still log
     * this first address.
     */
    private String mURL = "";
    /**
     * Target percentage, 0 to 100, that the progress animation moves towards; written by
     * onProgressChanged and setNOW_PROGRESS.
     */
    private int NOW_PROGRESS = 0;
    /**
     * Handler that runs the progress animation; the same instance is used to cancel it in
     * onDetachedFromWindow and onProgressChanged.
     */
    private Handler handler = new Handler();
    
    private Activity mActivity;
    private ProgressBar progressbar;
    private PQDApplication app;
    
    private Context context;
    
    // Animates the progress bar towards NOW_PROGRESS, hiding it once it reaches 100
    private Runnable task = new Runnable() {
            // Each tick moves the bar one step and reposts itself 10 ms later, so a single post
            // keeps it running until the bar reads 100.
            public void run() {
                if (progressbar != null) {
                	// Reaching 100 ends the loop: the bar is hidden and reset to 0 and nothing is
                	// reposted, so only a new post from onProgressChanged starts it again.
                	if(progressbar.getProgress() == 100)
                	{
                        handler.removeCallbacks(task);
                        
                		progressbar.setVisibility(GONE);
                		progressbar.setProgress(0);
                		return;
                	}
                    
	                // Behind the target the bar climbs 2 per tick, or 10 per tick once the page
	                // reports 100, capped at 100; e.g. bar at 30 with target 40 reaches 40 after 5
	                // ticks, about 50 ms.
	                if (progressbar.getProgress() < NOW_PROGRESS) {
	                	if(NOW_PROGRESS == 100)
	                	{
	                		if((progressbar.getProgress())+10 < 100)
	                			progressbar.setProgress((progressbar.getProgress())+10);
	                		else
	                			progressbar.setProgress(100);
	                	}else
	                		progressbar.setProgress((progressbar.getProgress())+2);
	                    
	                } else { 
	                	// At or past the target the bar creeps by 1 with a 5% chance per tick,
	                	// roughly one point every 200 ms, so it keeps moving during slow loads; at
	                	// 99 it jumps straight to 100, and the next tick hides it.
	                	if((progressbar.getProgress())+1 < 100)
	                	{
	                		if(Math.random()<0.05)
	                			progressbar.setProgress((progressbar.getProgress())+1);
	                	}else
	                		progressbar.setProgress(100);
	                }
                }
                // Reposting here keeps the loop alive on every tick except the early return above.
                handler.postDelayed(task, 10);
            }

        };
    
	public PQDCommonWebView(Context context) {
		this(context, null);
	
	}
	
	/**
	 * Headers from the last two-argument loadUrl call; null until then, and once set
	 * shouldOverrideUrlLoading resends them with every followed link.
	 */
	Map<String, String> HttpHeaders = null;
    /** WebViewClient 辅助类 */
    private WebViewClientBase mWebViewClientBase = new WebViewClientBase();
	/** WebChromeClient 辅助类 */
	private WebChromeClientBase mWebChromeClientBase = new WebChromeClientBase();

	public int getNOW_PROGRESS() {
		return NOW_PROGRESS;
	}

	/**
	 * Moves the animation target directly; a value below the bar's current progress only leaves
	 * the slow random creep.
	 */
	public void setNOW_PROGRESS(int nOW_PROGRESS) {
		NOW_PROGRESS = nOW_PROGRESS;
	}
	
	/**
	 * The bar stays hidden until the loop reaches 100 and sets it GONE; after that the next
	 * onProgressChanged below 100 shows it again, since that check only looks for GONE.
	 */
	public void hideProgressBar()
	{
		progressbar.setVisibility(INVISIBLE);
	}

	public PQDCommonWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
        
		
		// The context must be an Activity or this cast throws ClassCastException; it is used for
		// progress reports and the bridge.
		mActivity = (Activity) context;
		progressbar = new ProgressBar(context, null,android.R.attr.progressBarStyleHorizontal);
		progressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_horizental_webview));
		// 8-pixel-high, full-width bar at (0,0); AbsoluteLayout params are needed because
		// onScrollChanged casts to them to move the bar.
		progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8, 0, 0));
		addView(progressbar);
		init(context);
        // Starts the animation loop at once; with NOW_PROGRESS still 0 the bar only creeps until
        // the first progress report.
        handler.post(task);
		
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void init(Context context) {
		this.context = context;
        
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);

        // adicionado User Agent
        String userAgent = webSetting.getUserAgentString(); 
        // The fixed suffix is added once here; loadUrl may append a further token for bridged
        // pages.
        userAgent = userAgent + "/PowerQD/5.0.0"; 
        webSetting.setUserAgentString(userAgent);
        
        webSetting.setDatabaseEnabled(true);
        // Geolocation permission data is kept in the app-private directory named database.
        String cacheDirPath = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSetting.setGeolocationEnabled(true);
        webSetting.setGeolocationDatabasePath(cacheDirPath);
        webSetting.setDomStorageEnabled(true);
        // Exposes WebBaseInterfaceforJS to page scripts as window.BaseJSInterface; the script run
        // in onPageFinished calls its setShareArgs.
        this.addJavascriptInterface(new WebBaseInterfaceforJS(context, "", ""), "BaseJSInterface");
        
		webSetting.setSupportZoom(true);
		webSetting.setUseWideViewPort(true);
		
        this.setWebViewClient(mWebViewClientBase);
		this.setWebChromeClient(mWebChromeClientBase);
		
		onResume();
	}
	
    @Override
	public void loadUrl(String url)
	{
		// Only the first URL is remembered, because the empty-string check fails on every later
		// call.
		if("".equals(mURL))
			mURL=url;
		LogEx.L("URL:"+mURL);
		// For URLs containing this marker, a YouzanBridge is built with MyWebClient and the
		// ShareEvent handler, and the agent string gets PQDConstant.YOUZAN_USERAGENT plus
		// APP_VERSION; any exception is swallowed, so the page still loads without the bridge.
		if(url.contains("koudaitong"))
		{
			try
			{
				youzanJsBridge = YouzanBridge.build((Activity)context, this).setWebClient(new MyWebClient()).create();
		        youzanJsBridge.add(new ShareEvent());
		        String youzanUserAgent = this.getSettings().getUserAgentString() + " " + PQDConstant.YOUZAN_USERAGENT + " "+APP_VERSION;        
		        this.getSettings().setUserAgentString(youzanUserAgent);
			}catch(Exception ex)
			{
				
			}
		}
		super.loadUrl(url);
		
	}
    @Override
	public void loadUrl(String url,Map<String, String> additionalHttpHeaders)
	{
		if("".equals(mURL))
			mURL=url;
		LogEx.L("URL:"+mURL);
		// Saved so shouldOverrideUrlLoading can resend these headers on later links; this overload
		// skips the bridge setup done by the one-argument loadUrl.
		HttpHeaders=additionalHttpHeaders;
		super.loadUrl(url,additionalHttpHeaders);
	}
    
    /**
	 * WebViewClient基类
	 * */
    private class WebViewClientBase extends WebViewClient {
        /**
         * Returning true on every path means the WebView never follows a link by itself: each one
         * becomes a download prompt or is reloaded explicitly below.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	// Any URL containing .apk anywhere, including in its query string, is treated as an
        	// app download.
        	if(url.contains(".apk"))
        	{
        		final SimpleContentYesNoDialog dialog = new SimpleContentYesNoDialog(context, "是否下载应用？",
						"取消", "下载");
				final String d_url=url;
				dialog.setClicklistener(new SimpleContentYesNoDialog.ClickListenerInterface() {

					@Override
					public void doNo() {
						dialog.dismiss();

					}

					@Override
					public void doYes() {
						dialog.dismiss();

						// DownAPKService receives the app name resource id as titleId and the link
						// as url.
						Intent updateIntent = new Intent(context, DownAPKService.class);
						updateIntent.putExtra("titleId", R.string.app_name);
						updateIntent.putExtra("url", d_url);
						// 启动服务
						context.startService(updateIntent);
						
					}
				});
				dialog.show();

        		
        	}else {
	            // With saved headers the link is loaded whatever its scheme; without them only
	            // http and https links are loaded, and links with any other scheme are just logged
	            // and dropped.
	            if(HttpHeaders!=null)
				{
	            	view.loadUrl(url,HttpHeaders);
				}else
				{
		            if(url.startsWith("http:") || url.startsWith("https:") ) {
		                // view is this instance, so this goes through the overridden one-argument
		                // loadUrl, including its bridge check.
		                view.loadUrl(url);
		            }
		            LogEx.L("loadurl:"+url);
				}
        	}
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        	// After each page load the page's mb.wx.shareData object is serialised to JSON and
        	// handed to BaseJSInterface.setShareArgs, so this relies on the page defining that
        	// object.
        	view.loadUrl("javascript:var str = JSON.stringify(mb.wx.shareData);" +
                    "BaseJSInterface.setShareArgs(str)");
        	
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
        	LogEx.L("onReceivedError:errorcode:"+errorCode);

            // Errors for unsupported URL schemes are ignored
            if ( errorCode == -10 ) {
                return;
            }

            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

    }
    
    /**
     * Receives the finger displacement in pixels since ACTION_DOWN, dx horizontal and dy vertical.
     */
    public interface OnScrollChangedCallback {
        public void onScroll(int dx, int dy);
    };

    private OnScrollChangedCallback mOnScrollChangedCallback;
    private YouzanBridge youzanJsBridge;
    
    /**
     * Touch-down coordinates of the current gesture; every reported displacement is measured from
     * these.
     */
    int old_l=0;
    int old_t=0;
    /**
     * Set once the current gesture passes the 60-pixel vertical threshold, so the move report
     * fires at most once per gesture.
     */
    boolean isMoved=false;
    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouchEvent (MotionEvent event)
    {
    	
       // On lift the total displacement is reported whenever a callback is set, even for a plain
       // tap with dx and dy near 0.
       if(event.getAction()==MotionEvent.ACTION_UP) {
    	   if(mOnScrollChangedCallback!=null)
    		   mOnScrollChangedCallback.onScroll((int)event.getX()-old_l, (int)event.getY()-old_t);
       }
	    if(event.getAction()==MotionEvent.ACTION_DOWN)
	    {
	    	old_l=(int) event.getX();
	    	old_t=(int) event.getY();
	    	isMoved=false;
	    }
	    if(event.getAction()==MotionEvent.ACTION_MOVE)
	    {
	    	// Example: down at y=200, a move to y=270 gives dy=70 > 60, so onScroll(dx, 70) fires
	    	// and isMoved blocks further move reports; lifting at y=300 then reports dy=100.
	    	if(Math.abs(event.getY()-old_t)>60&&!isMoved)
	    	{
	    		if(mOnScrollChangedCallback!=null)
	    			mOnScrollChangedCallback.onScroll((int)event.getX()-old_l, (int)event.getY()-old_t);
	    		isMoved=true;
	    	}
	    }
        // Every event still reaches WebView, so scrolling and link taps work as usual.
        return super.onTouchEvent(event);
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(
            final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the 10 ms loop so the handler no longer runs it once the view is off screen.
        handler.removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moving the bar to the scroll offset keeps it at the top of the visible area instead of
        // scrolling away with the content.
        AbsoluteLayout.LayoutParams lp=(AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
         lp.x = l;
         lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
    
    class MyWebClient extends YouzanWebClient
    {
        @Override
        public void onPageFinished(WebView view, String alert)
        {
            super.onPageFinished(view, alert);
        }
    }
    

    public class ShareEvent extends ShareDataEvent
    {
        @Override
        public void call(IBridgeEnv iBridgeEnv, GoodsShareModel goodsShareModel)
        {
           
        	// Shows the shared goods title, description and link in a plain dialog on the bridge's
        	// activity.
        	new AlertDialog.Builder(iBridgeEnv.getActivity())
            .setTitle(goodsShareModel.getTitle() + "!!")
            .setMessage(goodsShareModel.getDesc() + "\n\n" + goodsShareModel.getLink())
            .create()
            .show();
        }
    }

    
	/**
	 * WebChromeClient基类
	 * */
	private class WebChromeClientBase extends WebChromeClient {
		/**
		 * A report of 100 only raises the target and leaves the running loop to finish and hide
		 * the bar; any lower value shows the bar if it was GONE and restarts the loop, removing it
		 * first so only one copy runs.
		 */
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			mActivity.setProgress(newProgress * 1000);
			if(newProgress==100)
				NOW_PROGRESS = newProgress;
			else
			{
				if(progressbar.getVisibility()==GONE)
					progressbar.setVisibility(VISIBLE);
	        	handler.removeCallbacks(task);
	    		handler.post(task);
	            NOW_PROGRESS = newProgress;;
			}
            super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

		@Override
		public void onReceivedTouchIconUrl(WebView view, String url,
				boolean precomposed) {
			super.onReceivedTouchIconUrl(view, url, precomposed);
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog,
				boolean isUserGesture, Message resultMsg) {
			return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,GeolocationPermissions.Callback callback)
		{
			// The dialog cannot be cancelled with Back, so the request waits until the user allows
			// or refuses.
			new AlertDialog.Builder(context)
				.setMessage(origin + " 请求获取您的位置信息")
				.setCancelable(false)
				.setPositiveButton("允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int w) {
						// The last argument false means the answer is not retained, so the origin
						// is asked again on its next request.
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int w) {
						callback.invoke(origin, false, false);
					}
				})
				.show();
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}
	    
	}

}
