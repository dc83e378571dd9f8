/*
 * Shows the post list for one named channel. The name travels in the fragment arguments and is
 * read back in onCreateView, then used as the key for the refresh listener, the item-click
 * listener and the PageHashMap page entry. For the channel named by the literal in the first
 * branch, an already loaded POQDConstant.oneLayerModel is shown directly with the overlay and
 * retry button hidden. Every other case builds a URL from the channel's id in TitleMessageHashMap
 * and fetches it. Any exception during setup is caught, and the inflated view is still returned.
 */
package com.melnedor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.melnedor.activity.R;
import com.melnedor.adapters.POQDLocalListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDLocalFragment extends POQDBaseFragment {
    private RelativeLayout fragment_local_layout_default_process = null;
    private Button fragment_local_layout_default_Button = null;

    private String channelName;

    /**
     * The system rebuilds the fragment through this constructor; onCreateView then takes the
     * channel name from the arguments that the other constructor set.
     */
    public POQDLocalFragment() {

    }

    /**
     * The name goes into arguments as well as the field, because only arguments are restored when
     * the system re-creates the fragment through the empty constructor.
     */
    public POQDLocalFragment(String channelName) {
        this.channelName = channelName;
        Bundle args = new Bundle();
        args.putString("channelName", channelName);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        channelName = getArguments().getString("channelName");

        View view = inflater.inflate(R.layout.fragment_local_layout, null);
        mRefreshListView = (WalkCloudsRefreshListView) view.findViewById(R.id.fragment_local_layout_RefreshListView);
        fragment_local_layout_default_process = (RelativeLayout) view
                .findViewById(R.id.fragment_local_layout_default_process);
        fragment_local_layout_default_Button = (Button) view.findViewById(R.id.fragment_local_layout_default_Button);
        try {
            if (channelName.equals("头条") && POQDConstant.oneLayerModel != null) {
                POQDLocalListAdapter poqdLocalListAdapter = new POQDLocalListAdapter(getActivity(),
                        POQDConstant.oneLayerModel, channelName);
                mRefreshListView.setAdapter(poqdLocalListAdapter);
                poqdLocalListAdapter.notifyDataSetChanged();
                // Both overlay views are hidden at once because the cached model already holds the
                // rows.
                fragment_local_layout_default_process.setVisibility(View.GONE);
                fragment_local_layout_default_Button.setVisibility(View.GONE);
                new POQDListViewSetOnRefreshListener(getActivity(), mRefreshListView, channelName);
                POQDConstant.PageHashMap.put(channelName, pager);
                new POQDListViewSetOnItemClickListener(getActivity(), mRefreshListView, channelName);
            } else {
                // Example: with pager 1 and a channel mapped to id 7, the URL ends in page=1, then
                // POQDNewsTwoPartUrl, then 7. A name missing from TitleMessageHashMap appends the
                // text null.
                String urlString = "http://v4.newsapp.example/api/posts.ashx?action=list&per=20&page=" + pager + POQDConstant.POQDNewsTwoPartUrl
                        + POQDConstant.TitleMessageHashMap.get(channelName);// 请求种id的url
                // Here the overlay and retry button are left as they are and handed to the utility
                // with the request.
                POQDHttpUtils httpUtils = new POQDHttpUtils(fragment_local_layout_default_process,
                        fragment_local_layout_default_Button);
                httpUtils.asynGet(getActivity(), urlString, mRefreshListView, channelName);
                // 监听器
                new POQDListViewSetOnRefreshListener(getActivity(), mRefreshListView, channelName);
                // 每一个Title对应的page
                POQDConstant.PageHashMap.put(channelName, pager);
                // 设置ListView中每个item的点击监听器
                new POQDListViewSetOnItemClickListener(getActivity(), mRefreshListView, channelName);
            }
        } catch (Exception e) {

        }
        return view;
    }

}
