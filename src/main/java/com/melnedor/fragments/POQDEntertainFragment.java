/*
 * Builds a news list screen: it inflates the shared list layout, starts a GET for one page of
 * posts from the module given by POQDEntertainmentModuleIDUrl, and attaches pull-to-refresh and
 * item-click listeners to the same list. The request, the refresh listener and the PageHashMap
 * entry share one title key, POQDAllTitle[3].
 */
package com.melnedor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnedor.activity.R;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDEntertainFragment extends POQDBaseFragment {
    
    public POQDEntertainFragment(){
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View view =inflater.inflate(R.layout.fragment_local_layout, null);
        mRefreshListView=(WalkCloudsRefreshListView) view.findViewById(R.id.fragment_local_layout_RefreshListView);
        
        // Example: with pager 1 the query ends in per=20&page=1 followed by the module id part;
        // pager and httpUtils come from the base fragment.
        String urlString=POQDConstant.ROOT+"v4.newsapp.example/api/posts.ashx?action=list&per=20&page="+pager+POQDConstant.POQDEntertainmentModuleIDUrl;//请求种id的url
        getPosition(POQDConstant.POQDAllTitle[3]);
        httpUtils.asynGet(getActivity(), urlString, mRefreshListView,POQDConstant.POQDAllTitle[3]);
        //监听器
        new POQDListViewSetOnRefreshListener(getActivity(), mRefreshListView, POQDConstant.POQDAllTitle[3]);
        //每一个Title对应的page
        POQDConstant.PageHashMap.put(POQDConstant.POQDAllTitle[3], pager);
        //设置ListView中每个item的点击监听器
        new POQDListViewSetOnItemClickListener(getActivity(), mRefreshListView, POQDConstant.POQHorizontalScrollViewTitle[0]);
        
        return view;
    }
}
