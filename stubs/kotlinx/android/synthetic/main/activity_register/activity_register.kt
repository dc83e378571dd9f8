/* Stand-in for the Kotlin Android Extensions plugin's generated accessors of layout activity_register (the plugin is Gradle-only): one property per view id that this project's code uses. */
package kotlinx.android.synthetic.main.activity_register

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.shape.ShapeTextView
import com.melnedor.activity.R

val Activity.ivReturn: ImageView get() = findViewById(R.id.ivReturn)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.codeBtn: Button get() = findViewById(R.id.codeBtn)
val Activity.btnSubmit: ShapeTextView get() = findViewById(R.id.btnSubmit)
val Activity.btnAgree: ImageView get() = findViewById(R.id.btnAgree)
val Activity.oneKeyLoginRule: TextView get() = findViewById(R.id.oneKeyLoginRule)
val Activity.tvAccount: EditText get() = findViewById(R.id.tvAccount)
val Activity.tvCode: EditText get() = findViewById(R.id.tvCode)
val Activity.tvPassword: EditText get() = findViewById(R.id.tvPassword)
val Activity.tvPassword1: EditText get() = findViewById(R.id.tvPassword1)
