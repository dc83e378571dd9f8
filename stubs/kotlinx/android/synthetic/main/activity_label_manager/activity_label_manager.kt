/* Stand-in for the Kotlin Android Extensions plugin's generated accessors of layout activity_label_manager (the plugin is Gradle-only): one property per view id that this project's code uses. */
package kotlinx.android.synthetic.main.activity_label_manager

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnedor.activity.R

val Activity.ivReturn: ImageView get() = findViewById(R.id.ivReturn)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.labelView: RecyclerView get() = findViewById(R.id.labelView)
val Activity.labelView1: RecyclerView get() = findViewById(R.id.labelView1)
