/*
 * Helpers that build fragment transactions from a class, creating the fragment through its
 * no-argument constructor and tagging it with its class name. replace and remove tag and look up
 * by simple name, while add and toggleFragment use the fully qualified name. A fragment placed by
 * one group is therefore not found by the other.
 */
package android.comment.lib.common.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentUtil {

    /**
     *
     * @param c 要显示的Fragment
     * @param manager FragmentManager
     * @param contentId 容器控件ID
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun replace(c: Class<out Fragment>, manager: FragmentManager, contentId: Int) {
        val tran = manager.beginTransaction()
        // A fresh instance is created on every call, even if one with the same tag exists. commit
        // only schedules the transaction, so it is not applied when this returns.
        tran.replace(contentId, c.newInstance(), c.simpleName)
        tran.commit()
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun replace(c: Class<out Fragment>, manager: FragmentManager, contentId: Int, bundle: Bundle) {
        val tran = manager.beginTransaction()
        val fragment = c.newInstance()
        fragment.arguments=bundle
        tran.replace(contentId, fragment, c.simpleName)
        tran.commit()
    }

    /**
     *
     * @param c 要移除的Fragment
     * @param manager FragmentManager
     */
    fun remove(c: Class<out Fragment>, manager: FragmentManager) {
        // Without a fragment under the simple-name tag, no transaction is started.
        val fragment = manager.findFragmentByTag(c.simpleName)
        if (fragment != null) {
            val tran = manager.beginTransaction()
            tran.remove(fragment).commit()
        }
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun add(c: Class<out Fragment>, manager: FragmentManager, contentId: Int) {
        /*找不到时自己实例化*/
        val fragment = manager.findFragmentByTag(c.name)
        // An existing fragment found by tag is left as it is and not added again.
        if (fragment == null) {
            val tran = manager.beginTransaction()
            tran.add(contentId, c.newInstance(), c.name).commit()
        }
    }

    fun toggleFragment(c: Class<out Fragment>, manager: FragmentManager, contentId: Int) {
        // Looks up by the fully qualified name, the same tag add uses, so a fragment added there
        // is reused here.
        var fragment = manager.findFragmentByTag(c.name)
        val tran = manager.beginTransaction()
        if (fragment == null) {
            try {
                fragment = c.newInstance()
            } catch (e: Exception) {
                // If instantiation fails, nothing is committed and the visible fragment stays
                // unchanged.
                return
            }

            try {
                tran.add(contentId, fragment!!, c.name)
            } catch (e: Exception) {
            }

        }
        if (fragment != null) {
            val list = manager.fragments
            // Hides every other fragment the manager holds, so only the target stays visible in
            // any container.
            for (f in list) {
                if (f !== fragment) {
                    tran.hide(f)
                }
            }
            tran.show(fragment)
            // Allows state loss, so the toggle can still run after state has been saved, and the
            // hide or show may be lost on restore.
            tran.commitAllowingStateLoss()
        }
    }
}
