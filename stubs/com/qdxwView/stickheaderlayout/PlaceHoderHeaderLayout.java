/* Stand-in for the unserved sticky-header library (com.qdxwView.stickheaderlayout): a FrameLayout wrapping one
   page's ListView. It puts an empty header row, as tall as the StickHeaderLayout header, at the top of the list
   so the rows start below the header, and reports how far the list is scrolled; written from this project's
   calls. */
package com.qdxwView.stickheaderlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PlaceHoderHeaderLayout extends FrameLayout {

    public interface OutListViewOnScrollListener {
        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /** Told by the list of this page whenever it scrolls (used by StickHeaderViewPagerManager). */
    interface OnListScrollListener {
        void onListScroll(PlaceHoderHeaderLayout layout, int scrolledY);
    }

    private ListView listView;
    private View placeHolder;
    private int headerHeight = 0;
    private OutListViewOnScrollListener outListener;
    private OnListScrollListener scrollListener;

    public PlaceHoderHeaderLayout(Context context) {
        super(context);
    }

    public PlaceHoderHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaceHoderHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOutListViewOnScrollListener(OutListViewOnScrollListener listener) {
        outListener = listener;
        findList();
    }

    void setOnListScrollListener(OnListScrollListener listener) {
        scrollListener = listener;
        findList();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findList();
    }

    public ListView getListView() {
        findList();
        return listView;
    }

    private void findList() {
        if (listView != null) {
            return;
        }
        ListView found = findListView(this);
        if (found == null) {
            return;
        }
        listView = found;
        placeHolder = new View(getContext());
        placeHolder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerHeight));
        listView.addHeaderView(placeHolder, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (outListener != null) {
                    outListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onListScroll(PlaceHoderHeaderLayout.this, getScrolledY());
                }
                if (outListener != null) {
                    outListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    private static ListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView found = findListView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sets the height of the empty top row (the StickHeaderLayout header height). */
    public void setHeaderHeight(int height) {
        headerHeight = height;
        findList();
        if (placeHolder != null && placeHolder.getLayoutParams().height != height) {
            placeHolder.getLayoutParams().height = height;
            placeHolder.requestLayout();
        }
    }

    /** Pixels the list is scrolled past its top; large once the empty top row is out of sight. */
    public int getScrolledY() {
        if (listView == null || listView.getChildCount() == 0) {
            return 0;
        }
        if (listView.getFirstVisiblePosition() > 0) {
            return Integer.MAX_VALUE / 2;
        }
        return listView.getPaddingTop() - listView.getChildAt(0).getTop();
    }

    /** Scrolls the list so it is scrolledY pixels past its top. */
    public void scrollListTo(int scrolledY) {
        if (listView != null) {
            listView.setSelectionFromTop(0, -scrolledY);
        }
    }
}
