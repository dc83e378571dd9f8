/* Stand-in for the unserved renamed StaggeredGridView (com.qdxwView.staggeredGridView): a vertical scroller that lays
   a ListAdapter's item views into two columns, each new item into the shorter column, re-binds on data changes and
   calls OnLoadmoreListener when scrolled to the bottom. Written from this project's calls. */
package com.qdxwView.staggeredGridView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class StaggeredGridView extends ScrollView {

    /** Called when the grid is scrolled to its bottom. */
    public interface OnLoadmoreListener {
        void onLoadmore();
    }

    /**
     * The column count is fixed at two here, while the library lets it be set.
     */
    private static final int COLUMNS = 2;

    private final LinearLayout[] mColumns = new LinearLayout[COLUMNS];
    private final int[] mColumnHeights = new int[COLUMNS];
    private final List<View> mItemViews = new ArrayList<View>();
    private final List<Integer> mItemTypes = new ArrayList<Integer>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    private ListAdapter mAdapter;
    private OnLoadmoreListener mOnLoadmoreListener;
    private boolean mAtBottom;

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < COLUMNS; i++) {
            mColumns[i] = new LinearLayout(context);
            mColumns[i].setOrientation(LinearLayout.VERTICAL);
            row.addView(mColumns[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mItemViews.clear();
        mItemTypes.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        populate();
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mOnLoadmoreListener = listener;
    }

    /** Lays out every item again, reusing the previous view at the same position when its type matches. */
    private void populate() {
        // Each data change clears both columns, then builds and measures every item at once. The
        // library lays out only the visible items and recycles the views that scroll out of sight.
        for (int i = 0; i < COLUMNS; i++) {
            mColumns[i].removeAllViews();
            mColumnHeights[i] = 0;
        }
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int widthSpec = MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / COLUMNS,
                MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        List<View> views = new ArrayList<View>(count);
        List<Integer> types = new ArrayList<Integer>(count);
        for (int position = 0; position < count; position++) {
            int column = 0;
            for (int i = 1; i < COLUMNS; i++) {
                if (mColumnHeights[i] < mColumnHeights[column]) {
                    column = i;
                }
            }
            int type = mAdapter.getItemViewType(position);
            View convertView = position < mItemViews.size() && mItemTypes.get(position) == type
                    ? mItemViews.get(position) : null;
            View view = mAdapter.getView(position, convertView, mColumns[column]);
            mColumns[column].addView(view);
            view.measure(widthSpec, heightSpec);
            mColumnHeights[column] += view.getMeasuredHeight();
            views.add(view);
            types.add(type);
        }
        mItemViews.clear();
        mItemViews.addAll(views);
        mItemTypes.clear();
        mItemTypes.addAll(types);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean atBottom = !canScrollVertically(1);
        if (atBottom && !mAtBottom && mOnLoadmoreListener != null && mAdapter != null && mAdapter.getCount() > 0) {
            mOnLoadmoreListener.onLoadmore();
        }
        mAtBottom = atBottom;
    }
}
