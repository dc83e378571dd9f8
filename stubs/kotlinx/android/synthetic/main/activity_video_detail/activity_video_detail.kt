/* Stand-in for the Kotlin Android Extensions plugin's generated accessors of layout activity_video_detail (the plugin is Gradle-only): one property per view id that this project's code uses. */
package kotlinx.android.synthetic.main.activity_video_detail

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.dueeeke.videoplayer.player.VideoView
import com.melnedor.activity.R

val Activity.ivReturn: ImageView get() = findViewById(R.id.ivReturn)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.mVideoView: VideoView get() = findViewById(R.id.mVideoView)
val Activity.tvName: TextView get() = findViewById(R.id.tvName)
val Activity.tvTime: TextView get() = findViewById(R.id.tvTime)
val Activity.tvView: TextView get() = findViewById(R.id.tvView)
val Activity.mWebView: WebView get() = findViewById(R.id.mWebView)
val Activity.btnEval: View get() = findViewById(R.id.btnEval)
val Activity.btnShare: View get() = findViewById(R.id.btnShare)
val Activity.btnCollect: View get() = findViewById(R.id.btnCollect)
val Activity.ivCollect: ImageView get() = findViewById(R.id.ivCollect)
