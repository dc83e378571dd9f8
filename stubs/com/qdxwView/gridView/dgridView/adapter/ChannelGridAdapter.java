/* Stand-in for the unserved channel-manager library (com.qdxwView.gridView.dgridView): shared part of the two
   channel grid adapters (a list of channels shown as plain text cells; one slot can be blanked while an item is
   being moved); written from this project's calls. */
package com.qdxwView.gridView.dgridView.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qdxwView.gridView.dgridView.model.NewsChannelItem;

import java.util.List;

abstract class ChannelGridAdapter extends BaseAdapter {

    protected final Context context;
    protected final List<NewsChannelItem> channelList;
    /** False while an item that was just added at the end is still flying in: its slot stays blank. */
    protected boolean isVisible = true;
    /** Position marked by setRemove(int) and taken out by remove(); -1 if none. */
    protected int removePosition = -1;
    /** Position shown blank (the item being dragged or moved); -1 if none. */
    protected int hidePosition = -1;

    ChannelGridAdapter(Context context, List<NewsChannelItem> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public NewsChannelItem getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) convertView;
        if (text == null) {
            text = new TextView(context);
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (8 * density);
            text.setPadding(padding, padding, padding, padding);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine(true);
            text.setTextColor(Color.DKGRAY);
            text.setTextSize(14);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFF2F2F2);
            background.setStroke(Math.max(1, (int) density), 0xFFDDDDDD);
            background.setCornerRadius(3 * density);
            text.setBackground(background);
            text.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        text.setText(getItem(position).getName());
        boolean blank = position == hidePosition || position == removePosition
                || (!isVisible && position == getCount() - 1);
        text.setVisibility(blank ? View.INVISIBLE : View.VISIBLE);
        return text;
    }

    public List<NewsChannelItem> getChannelLst() {
        return channelList;
    }

    public void addItem(NewsChannelItem channel) {
        channelList.add(channel);
        onListChanged();
        notifyDataSetChanged();
    }

    /** Marks the item at position as leaving: its slot shows blank until remove() takes it out. */
    public void setRemove(int position) {
        removePosition = position;
        notifyDataSetChanged();
    }

    /** Removes the item marked by setRemove(int). */
    public void remove() {
        if (removePosition >= 0 && removePosition < channelList.size()) {
            channelList.remove(removePosition);
            onListChanged();
        }
        removePosition = -1;
        notifyDataSetChanged();
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setHidePosition(int position) {
        hidePosition = position;
        notifyDataSetChanged();
    }

    protected void onListChanged() {
    }
}
