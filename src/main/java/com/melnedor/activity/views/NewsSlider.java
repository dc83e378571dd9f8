/*
 * Image slider with a title and dot indicators. init inflates the layout, sizes the
 * AutoScrollViewPager from the screen width and applies a font to the title. setData installs a
 * NewsSliderAdapter for a list, rebuilds one dot per item, and registers a page listener that
 * keeps the title, the highlighted dot and nowIdx in step with the selected page. The dots in
 * ptViewList and the registered listener belong to the latest setData call.
 */
package com.melnedor.activity.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.melnedor.activity.R;
import com.melnedor.activity.adapters.NewsSliderAdapter;
import com.melnedor.activity.analytic.PQDNewsSliders;
import com.melnedor.activity.constant.PQDConstant;

import java.util.ArrayList;
import java.util.List;

public class NewsSlider extends RelativeLayout {
    /**
     * Dot views in page order; index i is the dot for page i, and the page listener matches them
     * by that index.
     */
    private List<ImageView> ptViewList = new ArrayList<ImageView>();
    Context context;

    AutoScrollViewPager pager;
    LinearLayout ptContent;
    TextView title;

    private NewsSliderAdapter adapter;
    private ViewPager.OnPageChangeListener pageListener;
    RelativeLayout.LayoutParams params;

    public NewsSlider(Context context) {
        super(context);
        init(context);
    }

    public NewsSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewsSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.customview_news_slider, this, true);
        pager = (AutoScrollViewPager) view.findViewById(R.id.sliderPager);
        ptContent = (LinearLayout) view.findViewById(R.id.slider_points);
        title = (TextView) view.findViewById(R.id.slider_title);
        // Any exception while setting the typeface is dropped, and the title then keeps its
        // default typeface.
        try {
            title.setTypeface(PQDConstant.hFontFace);
        } catch (Exception e) {
        }
        // The cast requires an Activity context; pager height is screen width / 1.9, so a
        // 1080-pixel-wide screen gives (int) 568.42 = 568 pixels.
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                (int) (getScreen((Activity) context).widthPixels / 1.9));
        pager.setLayoutParams(params);
    }

    /**
     * Index of the selected page; reset to 0 by setData and updated by the page listener.
     */
    int nowIdx = 0;

    public void setData(final List<PQDNewsSliders> list) {
        // A null or empty list returns early, leaving any adapter and dots from an earlier call in
        // place.
        if (list == null || list.size() == 0) {
            return;
        }
        // Each dot is 10 by 10 pixels with 4 pixels of margin on either side.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
        lp.setMargins(4, 0, 4, 0);

        // Each call builds a new adapter so the pager shows the current list, starting again at the
        // first page.
        adapter = new NewsSliderAdapter(context, list);
        pager.setAdapter(adapter);
        nowIdx = 0;

        // Both the list and the container are cleared first so that the dot count matches the new
        // list.
        ptViewList.clear();
        ptContent.removeAllViews();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            ImageView imgPt = new ImageView(context);
            imgPt.setLayoutParams(lp);
            if (i == nowIdx) {
                imgPt.setBackgroundResource(R.drawable.view_oval_bule);
            } else {
                imgPt.setBackgroundResource(R.drawable.view_oval_white);
            }
            ptViewList.add(imgPt);
            ptContent.addView(imgPt);
        }

        // nowIdx was reset together with the adapter above, so it is in range here.
        title.setText(list.get(nowIdx).getTitle());
        // The listener from an earlier call is removed so only the current list is read.
        if (pageListener != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int idx) {
                // idx is the page position, used directly as the index into both list and
                // ptViewList.
                title.setText(list.get(idx).getTitle());
                nowIdx = idx;
                for (int i = 0; i < ptViewList.size(); i++) {
                    if (i == idx) {
                        ptViewList.get(i).setBackgroundResource(R.drawable.view_oval_bule);
                    } else {
                        ptViewList.get(i).setBackgroundResource(R.drawable.view_oval_white);
                    }
                }

            }

        };
        pager.addOnPageChangeListener(pageListener);
    }

    /**
     * Fills a DisplayMetrics from the default display of the activity's window; init uses its
     * widthPixels.
     */
    public DisplayMetrics getScreen(Activity act) {
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
