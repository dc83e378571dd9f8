/*
 * Shows posts for the user's subscribed ids. onCreateView loads the ids from preferences into the
 * shared POQDConstant.SUBIDLIST and joins them with commas into the request URL. It then shows
 * either the empty placeholder or the list with its progress overlay. It posts the request under
 * the key SubscribeListMessage[0], which the refresh and item-click listeners also receive. When
 * POQDSUBCHANGE is "1", onAddSubscribeListener and onResume repeat the join, the visibility switch
 * and the request, then save SUBIDLIST back to preferences and clear the flag.
 */
package com.melnedor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnedor.activity.POQDSubscribeActivity;
import com.melnedor.activity.R;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.POQDHttpUtils;
import com.melnedor.utils.POQDPreferencesMethod;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDMySubscribeFragment extends Fragment implements POQDSubscribeActivity.AddSubscribeListener {
    public static final String ARG_POSITION = "position";
    /**
     * Always 1 in this class: sent as the page in every request and stored in PageHashMap.
     */
    public int page = 1;
    public int position;// position
    Button fragment_mysubscribe_add_button;// 上部的添加标签
    public WalkCloudsRefreshListView fragment_mysubscribe_layout_list;// 中部显示listView
    public POQDHttpUtils httpUtils = new POQDHttpUtils();// 自定义httpUtils

    LinearLayout fragment_mysubscribe_layout_defualt_layout;//默认的layout布局

    RelativeLayout fragment_local_layout_default_process;//进度图层
    
    /**
     * Retry button handed to the first request's utility; the later requests pass only the
     * overlay.
     */
    Button fragment_mysubscribe_layout_defualt_Button;


    /**
     * The position goes into arguments so onCreate can read it back when the system re-creates the
     * fragment.
     */
    public static POQDMySubscribeFragment newInstance(int position) {
        POQDMySubscribeFragment f = new POQDMySubscribeFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mysubscribe_layout, null);
        fragment_mysubscribe_layout_list = (WalkCloudsRefreshListView) view
                .findViewById(R.id.fragment_mysubscribe_layout_refresh_list);// 显示list
        fragment_mysubscribe_layout_defualt_layout = (LinearLayout) view.findViewById(R.id.fragment_mysubscribe_layout_defualt_layout);// 默认图层
        // 添加标签添加按钮
        fragment_mysubscribe_add_button = (Button) view.findViewById(R.id.fragment_mysubscribe_add_button);
        // 添加标签
        new POQDViewSetOnClickListener(getActivity(), fragment_mysubscribe_add_button,
                "activity_subscribe_layout_add_subscribe_image");
        fragment_mysubscribe_layout_defualt_Button = (Button) view
                .findViewById(R.id.fragment_mysubscribe_layout_defualt_Button); // 点击
        // 初始化标签列表
        POQDConstant.SUBIDLIST = POQDPreferencesMethod.getMySubIDItem(getActivity());
    	fragment_local_layout_default_process = (RelativeLayout) view.findViewById(R.id.activity_title_layout_default_process);// 图层

        // This local utility shadows the httpUtils field for the first request.
        POQDHttpUtils httpUtils = new POQDHttpUtils(fragment_local_layout_default_process,fragment_mysubscribe_layout_defualt_Button);
        // Join example: ids [5, 9, 12] give "5,9,12", with no trailing comma after the last id,
        // and an empty list gives "".
        int count = POQDConstant.SUBIDLIST.size();// 获得订阅数目
        String strUrlString = "";
        for (int i = 0; i < count; i++) {
            if (i == count - 1) {
                strUrlString = strUrlString + POQDConstant.SUBIDLIST.get(i);
            } else {
                strUrlString = strUrlString + POQDConstant.SUBIDLIST.get(i) + ",";
            }

        }
        // The request below is still sent when the list is empty, with an empty id part.
        if (strUrlString.equals("")) {
            // 如果默认为空
            fragment_mysubscribe_layout_defualt_layout.setVisibility(View.VISIBLE);// 默认图层显示
            fragment_local_layout_default_process.setVisibility(View.GONE);// 不显示进度图层
            fragment_mysubscribe_layout_list.setVisibility(View.GONE);// 不显示list图层
        } else {
            // 订阅列表不为空
            fragment_mysubscribe_layout_defualt_layout.setVisibility(View.GONE);
            fragment_local_layout_default_process.setVisibility(View.VISIBLE);
            fragment_mysubscribe_layout_list.setVisibility(View.VISIBLE);// 显示list
        }
        // Example: ids "5,9" and page 1 give POQDMySubscriptionUrl + "5,9" +
        // POQDMySubscriptionTwoPartUrl + 1.
        String urlString=POQDConstant.POQDMySubscriptionUrl+strUrlString+POQDConstant.POQDMySubscriptionTwoPartUrl+page;
        httpUtils.asynPost(getActivity(), urlString, fragment_mysubscribe_layout_list,POQDConstant.SubscribeListMessage[0]);
        // Records page 1 under the same key the two listeners below are given.
        POQDConstant.PageHashMap.put(POQDConstant.SubscribeListMessage[0], page);
        // 监听器
        new POQDListViewSetOnRefreshListener(getActivity(), fragment_mysubscribe_layout_list,  POQDConstant.SubscribeListMessage[0]);
        // 设置ListView中每个item的点击监听器
        new POQDListViewSetOnItemClickListener(getActivity(), fragment_mysubscribe_layout_list,  POQDConstant.SubscribeListMessage[0]);

        return view;
    }

    @Override
    public void onAddSubscribeListener(String string) {
        // POQDSUBCHANGE works as a change flag: nothing happens unless it is "1", and it is
        // cleared to "" at the end so onResume does not fetch the same change again.
        if (POQDConstant.POQDSUBCHANGE.equals("1")) {
            // SUBIDLIST is joined as it stands in memory; it is saved to preferences only after
            // the request is started.
            int count = POQDConstant.SUBIDLIST.size();// 获得订阅数目
            String strUrlString = "";
            for (int i = 0; i < count; i++) {
                if (i == count - 1) {
                    strUrlString = strUrlString + POQDConstant.SUBIDLIST.get(i);
                } else {
                    strUrlString = strUrlString + POQDConstant.SUBIDLIST.get(i) + ",";
                }

            }
            if (strUrlString.equals("")) {
                // 如果默认为空
                fragment_mysubscribe_layout_defualt_layout.setVisibility(View.VISIBLE);// 默认图层显示
                fragment_local_layout_default_process.setVisibility(View.GONE);// 不显示进度图层
                fragment_mysubscribe_layout_list.setVisibility(View.GONE);// 不显示list图层


            } else {
                fragment_mysubscribe_layout_defualt_layout.setVisibility(View.GONE);
                fragment_local_layout_default_process.setVisibility(View.VISIBLE);
                fragment_mysubscribe_layout_list.setVisibility(View.VISIBLE);// 显示list
            }
            POQDConstant.LOCALIPADDRESS = "1";
            String urlString=POQDConstant.POQDMySubscriptionUrl+strUrlString+POQDConstant.POQDMySubscriptionTwoPartUrl+page;
            POQDHttpUtils httpUtils = new POQDHttpUtils(fragment_local_layout_default_process);
            httpUtils.asynPost(getActivity(), urlString, fragment_mysubscribe_layout_list,POQDConstant.SubscribeListMessage[0]);
            
            // Saving the in-memory list lets the next onCreateView, which reloads SUBIDLIST from
            // preferences, see the same ids.
            POQDPreferencesMethod.setMySubIDItem(getActivity(), POQDConstant.SUBIDLIST);// 保存订阅的数据
            POQDConstant.LOCALIPADDRESS = "1";
            // The flag is cleared last, so an exception thrown earlier in this block leaves it set
            // and the next onResume repeats the work.
            POQDConstant.POQDSUBCHANGE="";
        }

    }
    
    
    @Override
    public void onResume() {
        // Same steps as onAddSubscribeListener; the views are bound because onResume comes after
        // onCreateView in the fragment lifecycle.
        if (POQDConstant.POQDSUBCHANGE.equals("1")) {
            int count = POQDConstant.SUBIDLIST.size();// 获得订阅数目
            String strUrlString = "";
            for (int i = 0; i < count; i++) {
                if (i == count - 1) {
                    strUrlString = strUrlString + POQDConstant.SUBIDLIST.get(i);
                } else {
                    strUrlString = strUrlString + POQDConstant.SUBIDLIST.get(i) + ",";
                }

            }
            if (strUrlString.equals("")) {
                // 如果默认为空
                fragment_mysubscribe_layout_defualt_layout.setVisibility(View.VISIBLE);// 默认图层显示
                fragment_local_layout_default_process.setVisibility(View.GONE);// 不显示进度图层
                fragment_mysubscribe_layout_list.setVisibility(View.GONE);// 不显示list图层


            } else {
                fragment_mysubscribe_layout_defualt_layout.setVisibility(View.GONE);
                fragment_local_layout_default_process.setVisibility(View.VISIBLE);
                fragment_mysubscribe_layout_list.setVisibility(View.VISIBLE);// 显示list
            }
            POQDConstant.LOCALIPADDRESS = "1";
            String urlString=POQDConstant.POQDMySubscriptionUrl+strUrlString+POQDConstant.POQDMySubscriptionTwoPartUrl+page;
            POQDHttpUtils httpUtils = new POQDHttpUtils(fragment_local_layout_default_process);
            httpUtils.asynPost(getActivity(), urlString, fragment_mysubscribe_layout_list,POQDConstant.SubscribeListMessage[0]);
            
            POQDPreferencesMethod.setMySubIDItem(getActivity(), POQDConstant.SUBIDLIST);// 保存订阅的数据
            POQDConstant.LOCALIPADDRESS = "1";
            POQDConstant.POQDSUBCHANGE="";
        }
        // super.onResume runs after the refresh, so the request starts before the framework's own
        // resume handling.
        super.onResume();
    }    
    
    
}
