/* Stand-in for the unserved channel-manager library (com.qdxwView.gridView.dgridView): grid of the channels not
   subscribed; shows all rows (no own scrolling) so it can sit in a ScrollView; written from this project's
   calls. */
package com.qdxwView.gridView.dgridView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WalkCloudsOtherGridView extends GridView {

    public WalkCloudsOtherGridView(Context context) {
        super(context);
    }

    public WalkCloudsOtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalkCloudsOtherGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
