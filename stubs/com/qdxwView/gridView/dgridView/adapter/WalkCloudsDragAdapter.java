/* Stand-in for the unserved channel-manager library (com.qdxwView.gridView.dgridView): adapter of the subscribed
   channels grid; items can be reordered (exchange) and moved in or out, and changes are flagged for saving;
   written from this project's calls. */
package com.qdxwView.gridView.dgridView.adapter;

import android.content.Context;

import com.qdxwView.gridView.dgridView.model.NewsChannelItem;

import java.util.List;

public class WalkCloudsDragAdapter extends ChannelGridAdapter {

    /** Set whenever the subscribed list changes; the caller clears it after saving. */
    public static boolean isListChanged = false;

    public WalkCloudsDragAdapter(Context context, List<NewsChannelItem> channelList) {
        super(context, channelList);
    }

    /** Moves the item at dragPosition to dropPosition, shifting the items between. */
    public void exchange(int dragPosition, int dropPosition) {
        if (dragPosition == dropPosition) {
            return;
        }
        NewsChannelItem item = channelList.remove(dragPosition);
        channelList.add(dropPosition, item);
        if (hidePosition == dragPosition) {
            hidePosition = dropPosition;
        }
        isListChanged = true;
        notifyDataSetChanged();
    }

    public boolean isListChanged() {
        return isListChanged;
    }

    @Override
    protected void onListChanged() {
        isListChanged = true;
    }
}
