/*
 * Board tag view: the constructor inflates a layout and keeps its icon, title and description
 * views. setdata fills them from a PQDBoardlistDataModel and makes the whole view open
 * PQDReadingListDetailActivity for that board on click.
 */
package com.melnedor.activity.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnedor.activity.PQDReadingListDetailActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDBoardlistDataModel;
import com.melnedor.activity.logical.PQDActivityJumpLogical;
import com.melnedor.activity.utils.PQDImageUtil;

public class PQDBanbaoHTagView extends LinearLayout {
    Context context;
    ImageView banbao_htag_icon;
    POQDMyTextView banbao_title;
    POQDMyTextView banbao_des;
    RelativeLayout banbao_htag_content;
    PQDBoardlistDataModel data = null;

    public PQDBanbaoHTagView(Context context) {
        this(context, null);
    }

    public PQDBanbaoHTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.customview_banbao_htag_view_layout, this, true);
        this.banbao_htag_icon = (ImageView) view.findViewById(R.id.banbao_htag_icon);
        this.banbao_title = (POQDMyTextView) view.findViewById(R.id.banbao_title);
        this.banbao_des = (POQDMyTextView) view.findViewById(R.id.banbao_des);
        this.banbao_htag_content = (RelativeLayout) view.findViewById(R.id.banbao_htag_content);
    }

    /**
     * data must not be null, since its fields are read right away; each call replaces the click
     * listener, so a click uses the last data passed in.
     */
    public void setdata(final PQDBoardlistDataModel data) {
        this.data = data;

        // returnBitMap hands back the Bitmap directly, so the image is obtained within this call
        // before it is rounded and shown.
        Bitmap bitmap = PQDActivityJumpLogical.returnBitMap(data.getBoard_image(), 258, 258);//根据尺寸放大缩小图片

        this.banbao_htag_icon.setImageBitmap(PQDImageUtil.toRoundCorner(bitmap, 20));
        this.banbao_title.setText(data.getBoard_name());
        this.banbao_des.setText(data.getDescription());

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PQDReadingListDetailActivity.class);
                // The board id travels under the extra key dataBoardid; the cast on the next line
                // needs context to be an Activity.
                intent.putExtra("dataBoardid", data.getBoardid());
                ((Activity) context).startActivity(intent);
            }
        });
    }
}
