/* Stand-in for the unserved JieCaoVideoPlayer (fm.jiecao.jcvideoplayer_lib): the standard player with a thumbnail, a title
 * and a start button, asking before it plays over a mobile network, written from this project's calls. */
package fm.jiecao.jcvideoplayer_lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    public ImageView thumbImageView;
    private final TextView titleView;
    private final ImageView startButton;
    private final ProgressBar loadingView;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCurrentPlayer()) {
                    togglePlayButton(togglePause());
                } else if (!WIFI_TIP_DIALOG_SHOWED && !onWifi() && url != null && url.startsWith("http")) {
                    showWifiDialog();
                } else {
                    startPlayLocic();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCurrentPlayer()) {
                    togglePlayButton(togglePause());
                }
            }
        });
    }

    /** Sets the video URL and, from objects[0], the title; returns false when this URL is already set. */
    public boolean setUp(String url, Object... objects) {
        if (url != null && url.equals(this.url) && isCurrentPlayer()) {
            return false;
        }
        if (isCurrentPlayer()) {
            release();
        }
        this.url = url;
        String title = objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "";
        titleView.setText(title);
        titleView.setVisibility(title.isEmpty() ? GONE : VISIBLE);
        onStateNormal();
        return true;
    }

    /** Asks whether to play over a mobile network; a yes starts the video. */
    public void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("当前不是WiFi网络，是否继续播放？")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WIFI_TIP_DIALOG_SHOWED = true;
                        startPlayLocic();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Starts playback; subclasses reach it by reflection. */
    private void startPlayLocic() {
        startVideo();
    }

    @SuppressWarnings("deprecation")
    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void togglePlayButton(boolean playing) {
        startButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        startButton.setVisibility(playing ? GONE : VISIBLE);
    }

    @Override
    protected void onStateNormal() {
        thumbImageView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setVisibility(VISIBLE);
    }

    @Override
    protected void onStatePreparing() {
        startButton.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    protected void onStatePlaying() {
        thumbImageView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        startButton.setVisibility(GONE);
    }
}
