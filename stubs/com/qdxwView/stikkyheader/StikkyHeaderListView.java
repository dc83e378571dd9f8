/* Stand-in for the unserved sticky-header library (com.qdxwView.stikkyheader): keeps a header view (laid over the
   top of a ListView, e.g. both in one FrameLayout) in step with the list: an empty first row as tall as the header
   makes room for it, and as the list scrolls the header moves up with it until only minHeight of it is left, with
   the animator told how far it has gone; written from this project's calls. */
package com.qdxwView.stikkyheader;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

import com.qdxwView.stikkyheader.animator.HeaderStikkyAnimator;

public class StikkyHeaderListView {

    private final ListView listView;
    private final View header;
    private final int minHeight;
    private final HeaderStikkyAnimator animator;
    private final View placeHolder;
    private int headerHeight = 0;
    private AbsListView.OnScrollListener outScrollListener;

    StikkyHeaderListView(ListView listView, View header, int minHeight, HeaderStikkyAnimator animator) {
        this.listView = listView;
        this.header = header;
        this.minHeight = minHeight;
        this.animator = animator;
        placeHolder = new View(listView.getContext());
        placeHolder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        listView.addHeaderView(placeHolder, null, false);
        if (animator != null) {
            animator.setupAnimator(header);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (outScrollListener != null) {
                    outScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                moveHeader();
                if (outScrollListener != null) {
                    outScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = StikkyHeaderListView.this.header.getHeight();
                if (height != headerHeight) {
                    headerHeight = height;
                    placeHolder.getLayoutParams().height = height;
                    placeHolder.requestLayout();
                    moveHeader();
                }
            }
        });
    }

    /** The list's scroll listener; the header keeps the list's own listener slot, this one is called from it. */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        outScrollListener = listener;
    }

    public ListView getListView() {
        return listView;
    }

    private void moveHeader() {
        int maxScroll = Math.max(0, headerHeight - minHeight);
        int scrolledY;
        if (listView.getChildCount() == 0) {
            scrolledY = 0;
        } else if (listView.getFirstVisiblePosition() > 0) {
            scrolledY = maxScroll;
        } else {
            scrolledY = listView.getPaddingTop() - listView.getChildAt(0).getTop();
        }
        int translation = Math.min(Math.max(scrolledY, 0), maxScroll);
        header.setTranslationY(-translation);
        if (animator != null) {
            animator.onScroll(maxScroll == 0 ? 0 : translation / (float) maxScroll);
        }
    }
}
