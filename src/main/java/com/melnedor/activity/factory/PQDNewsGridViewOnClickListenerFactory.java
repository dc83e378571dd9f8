/*
 * Supplies the grid view's item click listener by returning a new
 * PQDNewsGridViewSetOnClickListener on each call, with no state kept between calls.
 */
package com.melnedor.activity.factory;

import android.widget.AdapterView;

import com.melnedor.activity.Interface.PQDGridViewSetOnClickListenerInterface;
import com.melnedor.activity.listeners.PQDNewsGridViewSetOnClickListener;

/**
 * 对GridView的item的点击监听器工厂类
 *
 *
 */
public class PQDNewsGridViewOnClickListenerFactory implements
        PQDGridViewSetOnClickListenerInterface {

    @Override
    public AdapterView.OnItemClickListener GridViewSetOnClickListener() {
        return new PQDNewsGridViewSetOnClickListener();
    }

}
