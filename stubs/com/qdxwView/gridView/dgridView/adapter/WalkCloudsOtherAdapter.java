/* Stand-in for the unserved channel-manager library (com.qdxwView.gridView.dgridView): adapter of the grid of
   channels not subscribed; items can be moved in or out; written from this project's calls. */
package com.qdxwView.gridView.dgridView.adapter;

import android.content.Context;

import com.qdxwView.gridView.dgridView.model.NewsChannelItem;

import java.util.List;

public class WalkCloudsOtherAdapter extends ChannelGridAdapter {

    public WalkCloudsOtherAdapter(Context context, List<NewsChannelItem> channelList) {
        super(context, channelList);
    }
}
