/*
 * Pager adapter over a fixed list of fragments, with optional titles in parallel.
 */
package android.comment.lib.common.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerFragmentAdapter @JvmOverloads constructor(fm: FragmentManager,
                            var fragments: List<Fragment>,
                            var titles:List<String> = ArrayList())
    : FragmentPagerAdapter(fm, 0) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Non-empty titles are indexed by page, so they need at least as many entries as
        // fragments. Empty titles fall back to the default null title.
        if (!titles.isEmpty()) {
            return titles[position]
        }
        return super.getPageTitle(position)
    }

}
