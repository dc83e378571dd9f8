/*
 * Builds one full-size image page per slider item up front and serves the pages to a ViewPager.
 * The constructor creates every SimpleDraweeViewEx at once, picks each image URL, and wires a
 * click handler. That handler opens a screen chosen by the item's type and then logs the open
 * through UMengStaticUtil. The PagerAdapter callbacks only add and remove these prebuilt views by
 * position. As a result, the page count is fixed at the data size seen at construction.
 */
package com.melnedor.activity.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnedor.activity.PQDLiveActivity;
import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.PQDNewsSpecialListActivity;
import com.melnedor.activity.PQDPicNewsDetialActivity;
import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDNewsSliders;
import com.melnedor.activity.logical.LogicUtil;
import com.melnedor.activity.utils.UMengStaticUtil;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 适配器
 */
public class NewsSliderAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Pages are kept in the same order as data, so index i here is slider item i.
     */
    private final List<SimpleDraweeViewEx> ListViews = new ArrayList<SimpleDraweeViewEx>();


    /**
     * The list reference is stored, not copied; later changes to it add or remove no pages,
     * because views are built only in the constructor.
     */
    private final List<PQDNewsSliders> data;//列表数据


    public NewsSliderAdapter(Context context, List<PQDNewsSliders> data) {
        this.context = context;
        this.data = data;


        // An empty list yields zero pages; a null list throws NullPointerException here.
        for(int i=0;i<data.size();i++){
            final SimpleDraweeViewEx imgView = new SimpleDraweeViewEx(context);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);


            imgView.setLayoutParams(params);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.getHierarchy().setPlaceholderImage(R.drawable.nopic_big2);

            String url=null;

            // Prefers thumb; a null or empty thumb falls back to the first thumbs entry. For
            // example, thumb "" with thumbs [a, b] loads a.
            if(data.get(i).getThumb()!=null && !"".equals(data.get(i).getThumb())){
                url=data.get(i).getThumb();
            }else{
                if(data.get(i).getThumbs()!=null && data.get(i).getThumbs().length>0){
                    url=data.get(i).getThumbs()[0];
                }
            }
            // With no usable URL, the view keeps the nopic_big2 placeholder set above.
            if(url!=null)
            {
                imgView.setUrl(url);
            }


            // Captured per item, so each listener refers to its own slider entry rather than to
            // the loop index.
            final PQDNewsSliders cInfo=data.get(i);

            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 1 to 6 open different screens, passing contentid under NEWS_ID,
                    // LIVE_ID or SPECIAL_ID as each case shows. Any other type opens nothing but
                    // is still logged below.
                    switch (cInfo.getType()) {
                        case 1:
                            // Any exception is swallowed, including ClassCastException when the
                            // context is not an Activity; the tap then only performs the logging.
                            try {
                                Intent intent = new Intent();
                                intent.putExtra("NEWS_ID", cInfo.getContentid());
                                intent.setClass(context, PQDNewsDetialActivity.class);
                                ((Activity) context).startActivity(intent);
                            }
                            catch (Exception e){}

                            break;

                        case 2:
                            try {
                                Intent intent = new Intent();
                                intent.putExtra("NEWS_ID", cInfo.getContentid());
                                intent.setClass(context, PQDPicNewsDetialActivity.class);
                                ((Activity) context).startActivity(intent);
                            }
                            catch (Exception e){}
                            break;

                        case 3:
                            LogicUtil.openVideoNewsActivity(context, cInfo.getContentid());
                            break;
                        case 4:
                            try {
                                Intent intent = new Intent();
                                intent.putExtra("LIVE_ID", cInfo.getContentid());
                                intent.setClass(context, PQDLiveActivity.class);
                                ((Activity) context).startActivity(intent);
                            }
                            catch (Exception e){}
                            break;

                        case 5:
                            try {
                                Intent intent = new Intent();
                                intent.putExtra("SPECIAL_ID", cInfo.getContentid());
                                intent.setClass(context, PQDNewsSpecialListActivity.class);
                                ((Activity) context).startActivity(intent);
                            }
                            catch (Exception e){}
                            break;
                        // Opens the item's url in PQDProgressBarWebActivity with sharing enabled;
                        // the share description falls back to the title when description is null.
                        case 6:
                            /*打开外链*/
                            Intent intent_link = new Intent(context, PQDProgressBarWebActivity.class);
                            intent_link.putExtra("URL", cInfo.getUrl());
                            intent_link.putExtra("TITLE", cInfo.getTitle());
                            intent_link.putExtra("CANSHARE", true);
                            intent_link.putExtra("SHARE_TITLE", cInfo.getTitle());
                            if (cInfo.getDescription() == null)
                            {
                                intent_link.putExtra("SHARE_DES", cInfo.getTitle());
                            } else
                            {
                                intent_link.putExtra("SHARE_DES", cInfo.getDescription());
                            }
                            intent_link.putExtra("SHARE_IMAGE", cInfo.getThumb());
                            intent_link.putExtra("SHARE_LINK", cInfo.getUrl());
                            // Started from the plain Context without an Activity cast and outside
                            // any try block, so an exception here leaves onClick before the
                            // logging.
                            context.startActivity(intent_link);
                            break;
                        default:
                            break;
                    }
                    /**
                     友盟统计代码
                     */
                    UMengStaticUtil.openNewsDetial(context,cInfo.getContentid()+"",cInfo.getTitle());
                }
            });

            ListViews.add(imgView);
        }
    }
    //页面数量
    @Override
    public int getCount() {
        // Fixed at the number of data items present when the adapter was built.
        return ListViews.size();
    }
    //判断页卡
    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view==object;
    }
    // 销毁页卡
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the prebuilt view but keeps it in ListViews, so it can be added again when the
        // page comes back.
        container.removeView(ListViews.get(position));
    }
    //对子视图的操作
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try
        {
            // Adding a view that still has a parent throws IllegalStateException; this is caught
            // and logged, and the same view is still returned as the key.
            container.addView(ListViews.get(position));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return ListViews.get(position);
    }
}
