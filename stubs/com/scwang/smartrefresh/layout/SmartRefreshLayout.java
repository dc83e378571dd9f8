/* Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): pull down on the content to refresh,
 * reach or pull past the bottom of its list to load more, written from this project's calls. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Uses as content the first child that is not its own header or footer ProgressBar. A vertical
 * pull down while the content's scrolling view is at its top drags the content by half the
 * finger's travel, capped at three header heights. Releasing at or past one header height
 * refreshes; otherwise the content springs back. A pull up at the bottom, or a RecyclerView
 * scrolled to its end, calls load-more at once. Unlike SmartRefreshLayout, where the header and
 * footer are full refresh views, both indicators in this stub are small ProgressBars.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private int touchSlop;
    private int headerHeight;
    private ProgressBar header;
    private ProgressBar footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean loadMoreSet;
    private boolean enableAutoLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private float downX;
    private float downY;
    private float offset;
    private ValueAnimator animator;
    private RecyclerView watchedList;

    private final RecyclerView.OnScrollListener scrollWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        header = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, headerHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        footer = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, headerHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSet = true;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
        return this;
    }

    private boolean canRefresh() {
        return isEnabled() && refreshListener != null && !refreshing && !loading;
    }

    private boolean canLoadMore() {
        return isEnabled() && loadMoreListener != null && (!loadMoreSet || enableLoadMore) && !refreshing && !loading;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** The view that really scrolls: the content itself or the first scrolling view inside it. */
    private View scrollTarget() {
        View content = content();
        View found = findScrolling(content);
        return found != null ? found : content;
    }

    private static View findScrolling(View view) {
        if (view == null || view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View target = scrollTarget();
        RecyclerView list = target instanceof RecyclerView ? (RecyclerView) target : null;
        if (list != watchedList) {
            if (watchedList != null) {
                watchedList.removeOnScrollListener(scrollWatcher);
            }
            watchedList = list;
            if (list != null) {
                list.addOnScrollListener(scrollWatcher);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        if (watchedList != null) {
            watchedList.removeOnScrollListener(scrollWatcher);
            watchedList = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return checkDragStart(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || checkDragStart(ev)) {
                    moveTo(Math.max(0f, (ev.getY() - downY) * 0.5f));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight) {
                        startRefresh();
                    } else {
                        animateTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a pull-down drag when the content is at its top; fires load-more on a pull-up at its bottom. */
    private boolean checkDragStart(MotionEvent ev) {
        if (dragging) {
            return true;
        }
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
            return false;
        }
        View target = scrollTarget();
        if (dy > 0 && canRefresh() && (target == null || !target.canScrollVertically(-1))) {
            dragging = true;
            downY = ev.getY();
            return true;
        }
        // Unlike SmartRefreshLayout, where a pull up drags the footer into view, this stub starts
        // load-more as soon as a pull up passes the touch slop at the content's end, with no drag.
        if (dy < 0 && (target == null || !target.canScrollVertically(1))) {
            startLoadMore();
        }
        return false;
    }

    private void startRefresh() {
        refreshing = true;
        animateTo(headerHeight);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!canLoadMore()) {
            return;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        footer.bringToFront();
        loadMoreListener.onLoadMore(this);
    }

    private void moveTo(float value) {
        offset = Math.min(value, headerHeight * 3f);
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.setTranslationY(Math.min(offset, headerHeight) - headerHeight);
        header.setVisibility(offset > 0 ? VISIBLE : GONE);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
