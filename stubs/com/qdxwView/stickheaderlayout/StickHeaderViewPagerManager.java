/* Stand-in for the unserved sticky-header library (com.qdxwView.stickheaderlayout): ties a StickHeaderLayout to a
   support ViewPager whose pages are PlaceHoderHeaderLayouts: the current page's list scroll moves the header,
   other pages are lined up with the header before they come into view, and pull-to-refresh is allowed only
   while the current list is at its top; written from this project's calls. */
package com.qdxwView.stickheaderlayout;

import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class StickHeaderViewPagerManager {

    public interface OutViewPagerOnPageChangeInterface {
        void onPageSelected(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    private final StickHeaderLayout stickHeaderLayout;
    private final ViewPager viewPager;
    private final SparseArray<PlaceHoderHeaderLayout> pages = new SparseArray<PlaceHoderHeaderLayout>();
    private final SparseBooleanArray canPullToRefresh = new SparseBooleanArray();
    private OutViewPagerOnPageChangeInterface outPageListener;
    /** The page whose list scroll drives the header. */
    private int headerPage;

    private final PlaceHoderHeaderLayout.OnListScrollListener listScrollListener =
            new PlaceHoderHeaderLayout.OnListScrollListener() {
                @Override
                public void onListScroll(PlaceHoderHeaderLayout layout, int scrolledY) {
                    if (layout == pages.get(headerPage)) {
                        stickHeaderLayout.scrollHeader(scrolledY);
                    }
                }
            };

    public StickHeaderViewPagerManager(StickHeaderLayout stickHeaderLayout, ViewPager viewPager) {
        this.stickHeaderLayout = stickHeaderLayout;
        this.viewPager = viewPager;
        headerPage = viewPager.getCurrentItem();
        stickHeaderLayout.addOnPlaceHoderListener(new StickHeaderLayout.OnPlaceHoderListener() {
            @Override
            public void onSizeChanged(int headerHeight, int stickHeight) {
                for (int i = 0; i < pages.size(); i++) {
                    pages.valueAt(i).setHeaderHeight(headerHeight);
                }
            }

            @Override
            public void onScrollChanged(int height) {
            }

            @Override
            public void onHeaderTranslationY(float translationY) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (outPageListener != null) {
                    outPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                lineUpPages();
                headerPage = position;
                if (outPageListener != null) {
                    outPageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    lineUpPages();
                }
                if (outPageListener != null) {
                    outPageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setOutViewPagerOnPageChangeInterface(OutViewPagerOnPageChangeInterface listener) {
        outPageListener = listener;
    }

    public void addPlaceHoderHeaderLayout(int position, PlaceHoderHeaderLayout layout) {
        addPlaceHoderHeaderLayout(position, layout, true);
    }

    public void addPlaceHoderHeaderLayout(int position, PlaceHoderHeaderLayout layout, boolean canPullToRefresh) {
        pages.put(position, layout);
        this.canPullToRefresh.put(position, canPullToRefresh);
        layout.setHeaderHeight(stickHeaderLayout.getHeaderHeight());
        layout.setOnListScrollListener(listScrollListener);
    }

    /** True when the current page allows it and its list is at the very top (header fully shown). */
    public boolean isCanPullToRefresh() {
        int current = viewPager.getCurrentItem();
        PlaceHoderHeaderLayout page = pages.get(current);
        if (page == null) {
            return true;
        }
        return canPullToRefresh.get(current, true) && page.getScrolledY() <= 0;
    }

    /** Scrolls the pages other than the header's page so their top rows sit under the header where it is now. */
    private void lineUpPages() {
        int headerScroll = stickHeaderLayout.getHeaderScroll();
        int maxScroll = stickHeaderLayout.getMaxScroll();
        for (int i = 0; i < pages.size(); i++) {
            if (pages.keyAt(i) == headerPage) {
                continue;
            }
            PlaceHoderHeaderLayout page = pages.valueAt(i);
            int pageScroll = page.getScrolledY();
            if (headerScroll < maxScroll ? pageScroll != headerScroll : pageScroll < maxScroll) {
                page.scrollListTo(headerScroll);
            }
        }
    }
}
