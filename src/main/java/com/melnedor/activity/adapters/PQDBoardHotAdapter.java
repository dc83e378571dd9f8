/*
 * Shows the first two boards of a PQDBoardlistRootModel as list rows with an icon, name and
 * description. Tapping a row opens PQDReadingListDetailActivity with that board's id. getView
 * inflates or reuses a row, caches its views in a ViewHolder tag, and fills the row from getData()
 * at its position.
 */
package com.melnedor.activity.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.PQDReadingListDetailActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDBoardlistDataModel;
import com.melnedor.activity.analytic.PQDBoardlistRootModel;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.views.POQDMyTextView;

public class PQDBoardHotAdapter extends BaseAdapter {
    private Context context;
    PQDBoardlistRootModel boardRootModel;

    /**
     * Shared across calls and overwritten by each getView, so it only ever holds the holder of the
     * row being bound.
     */
    private ViewHolder holder;

    public PQDBoardHotAdapter(Context context,
            PQDBoardlistRootModel boardRootModel) {
        this.context = context;
        this.boardRootModel = boardRootModel;
    }

    @Override
    public int getCount() {
        // Always two rows, so getData() must hold at least two entries or getView throws
        // IndexOutOfBoundsException.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; rows read their data from boardRootModel instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the inflater does not apply the layout params from the
            // row's root XML element.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_boardhot_item_layout, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.img_addnews_item_icon = (ImageView) convertView
                    .findViewById(R.id.img_addnews_item_icon);//订阅图标
            holder.txt_addnews_title = (POQDMyTextView) convertView
                    .findViewById(R.id.txt_addnews_title);//标题
            holder.img_addnews_item_line = (TextView) convertView
                    .findViewById(R.id.img_addnews_item_line);//分割线
            holder.banbao_des = (POQDMyTextView) convertView
                    .findViewById(R.id.banbao_des);//板报描述

            holder.rel_hot_board_layout = (RelativeLayout)convertView.findViewById(R.id.rel_hot_board_layout);

        } else {
            // A reused row carries the holder that was set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        // The icon is reloaded on every bind, because a recycled row may still show another
        // board's image.
        PQDConstant.finalBitmap.display(
                holder.img_addnews_item_icon,
                boardRootModel.getData().get(position).getBoard_image());

        holder.txt_addnews_title.setText(boardRootModel.getData()
                .get(position).getBoard_name());
        holder.banbao_des.setText(boardRootModel.getData().get(position)
                .getDescription());
        // Position 1 is the last of the two rows, so its divider is hidden. Visibility is set in
        // both branches because recycled rows keep their previous state.
        if (position == 1) {
            holder.img_addnews_item_line.setVisibility(View.GONE);
        } else {
            holder.img_addnews_item_line.setVisibility(View.VISIBLE);
        }

        // A new listener replaces the old one on every bind, so a recycled row opens the board at
        // its current position. The context must be an Activity, or the cast throws
        // ClassCastException.
        holder.rel_hot_board_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,PQDReadingListDetailActivity.class);
                intent.putExtra("dataBoardid", boardRootModel.getData()
                        .get(position).getBoardid());
                ((Activity)context).startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * Non-static inner class that holds one row's views and is stored as that row's tag.
     */
    class ViewHolder {
        private RelativeLayout rel_hot_board_layout;
        private ImageView img_addnews_item_icon;
        private POQDMyTextView txt_addnews_title;
        private TextView img_addnews_item_line;
        private POQDMyTextView banbao_des;

    }

}
