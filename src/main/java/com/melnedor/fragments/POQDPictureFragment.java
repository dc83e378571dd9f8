/*
 * Builds the picture news list in the same way as the other channel fragments: it inflates the
 * shared list layout, fetches one page for the module in POQDPictureModuleIDUrl, and wires refresh
 * and item-click listeners. Here the request, both listeners and the PageHashMap entry use
 * POQHorizontalScrollViewTitle[2], while getPosition takes POQDAllTitle[2].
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

public class POQDPictureFragment extends POQDBaseFragment {
    
    public POQDPictureFragment(){
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View view =inflater.inflate(R.layout.fragment_local_layout, null);
        mRefreshListView=(WalkCloudsRefreshListView) view.findViewById(R.id.fragment_local_layout_RefreshListView);
        
        // per=20 asks for twenty posts; pager and httpUtils come from the base fragment.
        String urlString=POQDConstant.ROOT+"v4.newsapp.example/api/posts.ashx?action=list&per=20&page="+pager+POQDConstant.POQDPictureModuleIDUrl;//请求种id的url
        getPosition(POQDConstant.POQDAllTitle[2]);
        httpUtils.asynGet(getActivity(), urlString, mRefreshListView,POQDConstant.POQHorizontalScrollViewTitle[2]);
        //监听器
        new POQDListViewSetOnRefreshListener(getActivity(), mRefreshListView, POQDConstant.POQHorizontalScrollViewTitle[2]);
        //每一个Title对应的page
        POQDConstant.PageHashMap.put(POQDConstant.POQHorizontalScrollViewTitle[2], pager);
        //设置ListView中每个item的点击监听器
        new POQDListViewSetOnItemClickListener(getActivity(), mRefreshListView, POQDConstant.POQHorizontalScrollViewTitle[2]);
        
        return view;
    }
}
