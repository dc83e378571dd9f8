/*
 * Shows the recommended-subscription list. newInstance puts a position into the arguments, and
 * onCreate reads it back. onCreateView inflates the subscription layout, requests the first page
 * into the refresh list, and attaches refresh and item-click listeners. The request, the page-map
 * entry and both listeners all use the key SubscribeListMessage[1], and the shared click listener
 * branches on that key to treat this list as a subscription list.
 */
package com.melnedor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.melnedor.activity.R;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * ***推荐订阅***
 * ***/
public class POQDRecommendSubscriptionFragment extends Fragment {
    public static final String ARG_POSITION="position";
    public POQDHttpUtils httpUtils;
    public WalkCloudsRefreshListView fragment_mysubscribe_layout_list;
    /**
     * The page to request next; it starts at 1 and is appended straight to the URL, so the first
     * load asks for page 1.
     */
    public int page = 1;
    public int position;
    RelativeLayout fragment_local_layout_default_process;
    Button fragment_mysubscribe_layout_defualt_Button;
    /**
     * Build fragments through this factory, because onCreate reads the position from the arguments
     * bundle it sets.
     */
    public static POQDRecommendSubscriptionFragment newInstance(int position) {  
    	POQDRecommendSubscriptionFragment frag = new POQDRecommendSubscriptionFragment();   
        Bundle args = new Bundle();  
        args.putInt(ARG_POSITION, position);  
        frag.setArguments(args);  
        return frag;  
    }
	public POQDRecommendSubscriptionFragment(){
		httpUtils=new POQDHttpUtils();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt(ARG_POSITION);  
	}
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {  
        View layoutView = inflater.inflate(R.layout.fragment_mysubscribe_layout, null);   
        fragment_local_layout_default_process=(RelativeLayout)layoutView.findViewById(R.id.activity_title_layout_default_process);
        fragment_mysubscribe_layout_list=(WalkCloudsRefreshListView)layoutView.findViewById(R.id.fragment_mysubscribe_layout_refresh_list);
        fragment_mysubscribe_layout_defualt_Button=(Button)layoutView.findViewById(R.id.fragment_mysubscribe_layout_defualt_Button);
        // A local helper that shadows the httpUtils field created in the constructor; only this
        // one is given the progress layout and the default button.
        POQDHttpUtils httpUtils=new POQDHttpUtils(fragment_local_layout_default_process, fragment_mysubscribe_layout_defualt_Button);
        String urlString=POQDConstant.POQDRecommendSubscriptionUrl+page;
        // Stores the page under the same key the request and listeners get, so the shared page map
        // holds this list's current page.
        POQDConstant.PageHashMap.put(POQDConstant.SubscribeListMessage[1],page);
        httpUtils.asynGet(getActivity(),urlString, fragment_mysubscribe_layout_list, POQDConstant.SubscribeListMessage[1]);
        new POQDListViewSetOnRefreshListener(getActivity(),fragment_mysubscribe_layout_list, POQDConstant.SubscribeListMessage[1]);
        new POQDListViewSetOnItemClickListener(getActivity(), fragment_mysubscribe_layout_list, POQDConstant.SubscribeListMessage[1]);
        return layoutView;  
	}
}
