/*
 * A base activity that adds itself to AppManager after creation and removes itself before
 * destruction, so the stack follows each activity's lifetime.
 */
package android.comment.lib.common.base

import android.os.Bundle
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

open class MSupportActivity : RxAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.attach(this)
    }

    override fun onDestroy() {
        AppManager.detach(this)
        super.onDestroy()
    }
}
