/*
 * Sports news tab. onCreateView inflates the local-news layout and builds a list URL for 20 posts
 * of page pager, narrowed by the sports module suffix. It loads that URL into the inherited
 * refresh list. The request, the refresh listener and the page map use the POQDAllTitle[4] key,
 * while item clicks get the POQHorizontalScrollViewTitle[0] key, so taps are routed by that other
 * key's branch.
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

public class POQDSportsFragment extends POQDBaseFragment {
	public POQDSportsFragment(){
		
	}
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {  
        View layoutView = inflater.inflate(R.layout.fragment_local_layout, null);   
        mRefreshListView=(WalkCloudsRefreshListView)layoutView.findViewById(R.id.fragment_local_layout_RefreshListView);
        // The page number comes just before the module suffix, so with pager at 1 the query ends
        // in page=1 followed by the sports module parameters.
        String urlString=POQDConstant.ROOT+"v4.newsportal.example/api/posts.ashx?action=list&per=20&page="+pager+POQDConstant.POQDSportsModuleIDUrl;
        getPosition(POQDConstant.POQDAllTitle[4]);
        httpUtils.asynGet(getActivity(),urlString, mRefreshListView, POQDConstant.POQDAllTitle[4]);
        new POQDListViewSetOnRefreshListener(getActivity(), mRefreshListView,POQDConstant.POQDAllTitle[4]);
        // The page map is written after the request has been issued; it is keyed like the refresh
        // listener.
        POQDConstant.PageHashMap.put(POQDConstant.POQDAllTitle[4], pager);
        new POQDListViewSetOnItemClickListener(getActivity(), mRefreshListView,
        		POQDConstant.POQHorizontalScrollViewTitle[0]);
        return layoutView;  
	}
}
