/*
 * Builds the events news list: it inflates the shared list layout, fetches one page of posts for
 * the module in POQDEventsModuleIDUrl with a request object tied to the progress overlay, and
 * wires refresh and item-click listeners to the list. getPosition takes POQDAllTitle[1], while the
 * request, the refresh listener and the PageHashMap entry use POQHorizontalScrollViewTitle[1] as
 * their key.
 */
package com.melnedor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melnedor.activity.R;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDEventsFragment extends POQDBaseFragment {
    /**
     * Progress overlay from the layout; null until onCreateView binds it.
     */
    RelativeLayout fragment_local_layout_default_process = null;
    
    public POQDEventsFragment(){
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View view =inflater.inflate(R.layout.fragment_local_layout, null);
        mRefreshListView=(WalkCloudsRefreshListView) view.findViewById(R.id.fragment_local_layout_RefreshListView);
        fragment_local_layout_default_process = (RelativeLayout) view.findViewById(R.id.fragment_local_layout_default_process);
        
        // This local utility wraps the overlay and shadows the inherited httpUtils field for this
        // request only.
        POQDHttpUtils httpUtils=new POQDHttpUtils(fragment_local_layout_default_process);
        // per=20 asks for twenty posts; the page number comes from the inherited pager.
        String urlString=POQDConstant.ROOT+"v4.newsapp.example/api/posts.ashx?action=list&per=20&page="+pager+POQDConstant.POQDEventsModuleIDUrl;//请求种id的url
        getPosition(POQDConstant.POQDAllTitle[1]);
        httpUtils.asynGet(getActivity(), urlString, mRefreshListView,POQDConstant.POQHorizontalScrollViewTitle[1]);
        //监听器
        new POQDListViewSetOnRefreshListener(getActivity(), mRefreshListView, POQDConstant.POQHorizontalScrollViewTitle[1]);
        //每一个Title对应的page
        POQDConstant.PageHashMap.put(POQDConstant.POQHorizontalScrollViewTitle[1], pager);
        //设置ListView中每个item的点击监听器
        new POQDListViewSetOnItemClickListener(getActivity(), mRefreshListView, POQDConstant.POQHorizontalScrollViewTitle[0]);
        
        return view;
    }
}
