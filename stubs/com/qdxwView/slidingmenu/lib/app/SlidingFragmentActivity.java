/* Stand-in for the unserved sliding-menu library (com.qdxwView.slidingmenu.lib): a support FragmentActivity whose
   window content is put above a SlidingMenu, with the view given to setBehindContentView as the menu behind;
   Back closes an open menu; written from this project's calls. */
package com.qdxwView.slidingmenu.lib.app;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qdxwView.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;
    private boolean attached;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (attached) {
            return;
        }
        attached = true;
        TypedArray a = getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        // The library throws IllegalStateException at this point when setBehindContentView was not
        // called in onCreate. This stub carries on and leaves the menu side empty.
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            slidingMenu.setBackgroundResource(background);
            if (decorChild.getBackground() == null) {
                decorChild.setBackgroundResource(background);
            }
        }
        decor.removeView(decorChild);
        slidingMenu.setContent(decorChild);
        decor.addView(slidingMenu);
    }

    public void setBehindContentView(int layoutResID) {
        setBehindContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    @Override
    public void onBackPressed() {
        if (slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
        } else {
            super.onBackPressed();
        }
    }
}
