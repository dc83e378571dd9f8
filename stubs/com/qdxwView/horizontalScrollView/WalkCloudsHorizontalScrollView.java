/* Stand-in for the unserved channel-bar library (com.qdxwView.horizontalScrollView): horizontal scroller of the
   channel column bar that shows the left / right shadow views only while there is more bar to scroll to on that
   side; written from this project's calls. */
package com.qdxwView.horizontalScrollView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class WalkCloudsHorizontalScrollView extends HorizontalScrollView {

    private int screenWidth;
    private View items;
    private ImageView leftShadow;
    private ImageView rightShadow;

    public WalkCloudsHorizontalScrollView(Context context) {
        super(context);
    }

    public WalkCloudsHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalkCloudsHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Hands over the bar's item row and the two shadow views (activity, more and root are not needed here). */
    public void setParam(Activity activity, int screenWidth, LinearLayout items, ImageView leftShadow,
            ImageView rightShadow, LinearLayout more, RelativeLayout root) {
        this.screenWidth = screenWidth;
        this.items = items;
        this.leftShadow = leftShadow;
        this.rightShadow = rightShadow;
        updateShadows();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShadows();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateShadows();
    }

    private void updateShadows() {
        View content = getChildCount() > 0 ? getChildAt(0) : items;
        if (content == null) {
            return;
        }
        int visibleWidth = getWidth() > 0 ? getWidth() : screenWidth;
        boolean moreLeft = getScrollX() > 0;
        boolean moreRight = content.getWidth() - getScrollX() > visibleWidth;
        if (leftShadow != null) {
            leftShadow.setVisibility(moreLeft ? View.VISIBLE : View.GONE);
        }
        if (rightShadow != null) {
            rightShadow.setVisibility(moreRight ? View.VISIBLE : View.GONE);
        }
    }
}
