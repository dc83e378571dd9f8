/* Stand-in for the Kotlin Android Extensions plugin's generated accessors of layout activity_square_search (the plugin is Gradle-only): one property per view id that this project's code uses. */
package kotlinx.android.synthetic.main.activity_square_search

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melnedor.activity.R

val Activity.ivReturn: ImageView get() = findViewById(R.id.ivReturn)
val Activity.dataView: RecyclerView get() = findViewById(R.id.dataView)
val Activity.tvSearch: EditText get() = findViewById(R.id.tvSearch)
val Activity.emptyView: View get() = findViewById(R.id.emptyView)
