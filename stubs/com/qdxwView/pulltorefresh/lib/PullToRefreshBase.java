/* Stand-in for the unserved renamed PullToRefresh library (com.qdxwView.pulltorefresh.lib): a vertical container
   holding a refreshable view between a header and a footer; pulling past the start or end, or autoRefresh(),
   shows the header/footer and calls the refresh listener until onRefreshComplete(). Written from this project's calls. */
package com.qdxwView.pulltorefresh.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pull directions start a refresh. */
    public enum Mode {
        /**
         * This stub has only three modes, while the PullToRefresh library's Mode also offers
         * pull-up-only refreshing. A caller here cannot ask for refresh from the end alone.
         */
        DISABLED, PULL_DOWN_TO_REFRESH, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_DOWN_TO_REFRESH || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == BOTH;
        }
    }

    /** Called for a refresh from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called with the direction of the refresh. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called when the last item of a list becomes visible. */
    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private static final float FRICTION = 2f;

    private final T mRefreshableView;
    private final Bar mHeader;
    private final Bar mFooter;
    private final int mBarSize;
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_DOWN_TO_REFRESH;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private boolean mRefreshing;
    private boolean mBeingDragged;
    private boolean mFromStart;
    private float mInitialX;
    private float mInitialY;
    private ValueAnimator mAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mBarSize = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new Bar(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, "下拉刷新", "松开刷新", "正在刷新...");
        mFooter = new Bar(context, Gravity.TOP | Gravity.CENTER_HORIZONTAL, "上拉加载更多", "松开加载", "正在加载...");
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mBarSize));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mBarSize));
        // Header and footer sit just outside the bounds; scrolling the container reveals them.
        setPadding(getPaddingLeft(), -mBarSize, getPaddingRight(), -mBarSize);
    }

    /** Creates the view that is pulled (a list, a grid, ...). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view is scrolled to its start, so a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view is scrolled to its end, so a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** Shows the header and calls the refresh listener as for a pull down. */
    public void setRefreshing() {
        if (!mRefreshing) {
            startRefreshing(true);
        }
    }

    public void autoRefresh() {
        setRefreshing();
    }

    /** Ends the refresh and hides the header/footer. */
    public void onRefreshComplete() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        mHeader.show(Bar.PULL);
        mFooter.show(Bar.PULL);
        scrollSmoothlyTo(0);
    }

    private void startRefreshing(boolean fromStart) {
        mRefreshing = true;
        mFromStart = fromStart;
        (fromStart ? mHeader : mFooter).show(Bar.REFRESHING);
        scrollSmoothlyTo(fromStart ? -mBarSize : mBarSize);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mRefreshing || mMode == Mode.DISABLED) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialX = event.getX();
            mInitialY = event.getY();
            mBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !mBeingDragged) {
            float dy = event.getY() - mInitialY;
            float dx = event.getX() - mInitialX;
            if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                    beginDrag(true, event.getY());
                } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    beginDrag(false, event.getY());
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mBeingDragged = false;
        }
        return mBeingDragged;
    }

    private void beginDrag(boolean fromStart, float y) {
        mBeingDragged = true;
        mFromStart = fromStart;
        mInitialY = y;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing || mMode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = event.getX();
                mInitialY = event.getY();
                return (mMode.permitsPullFromStart() && isReadyForPullStart())
                        || (mMode.permitsPullFromEnd() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    return onInterceptTouchEvent(event);
                }
                float dy = (event.getY() - mInitialY) / FRICTION;
                int distance = Math.max(0, (int) (mFromStart ? dy : -dy));
                scrollTo(0, mFromStart ? -distance : distance);
                (mFromStart ? mHeader : mFooter).show(distance >= mBarSize ? Bar.RELEASE : Bar.PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mBeingDragged) {
                    return false;
                }
                mBeingDragged = false;
                if (Math.abs(getScrollY()) >= mBarSize) {
                    startRefreshing(mFromStart);
                } else {
                    scrollSmoothlyTo(0);
                }
                return true;
            default:
                return mBeingDragged;
        }
    }

    private void scrollSmoothlyTo(int y) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /** Header or footer: a progress spinner and a label, built in code. */
    private static final class Bar extends LinearLayout {
        static final int PULL = 0;
        static final int RELEASE = 1;
        static final int REFRESHING = 2;

        private final ProgressBar mProgress;
        private final TextView mLabel;
        private final String[] mTexts;

        Bar(Context context, int gravity, String pull, String release, String refreshing) {
            super(context);
            mTexts = new String[] {pull, release, refreshing};
            setOrientation(HORIZONTAL);
            setGravity(gravity);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgress.setVisibility(GONE);
            addView(mProgress);
            mLabel = new TextView(context);
            mLabel.setPadding(padding, 0, 0, 0);
            addView(mLabel);
            show(PULL);
        }

        void show(int state) {
            mProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
            mLabel.setText(mTexts[state]);
        }
    }
}
