/*
 * Comment row: the constructor inflates listviewitem_comment_content, finds its views, and applies
 * the H font to the name and comment texts and the Y font to the time and like count. setData
 * fills the row from a PQDCommentItemInfo. It shows a guest avatar and label when there is no
 * user, and a reply line only when the comment has one.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDCommentItemInfo;
import com.melnedor.activity.utils.CommonUtils;
import com.pelleRio.afinal.bitmap.FinalBitmap;

public class PQDCommentItemView extends LinearLayout {

    Context context;
    ImageView headImg;
    TextView userName;
    TextView sendTime;

    ImageView zanImg;
    TextView zanNum;

    TextView commentFather;
    TextView commentChildren;

    public PQDCommentItemView(Context context) {
        this(context, null);
    }

    public PQDCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.listviewitem_comment_content,
                this, true);

        headImg = (ImageView) view.findViewById(R.id.headimg);
        userName = (TextView) view.findViewById(R.id.user_name);
        sendTime = (TextView) view.findViewById(R.id.send_time);

        zanImg = (ImageView) view.findViewById(R.id.zan_img);
        zanNum = (TextView) view.findViewById(R.id.zan_number);

        commentFather = (TextView) view.findViewById(R.id.comment_father);
        commentChildren = (TextView) view.findViewById(R.id.comment_children);

        CommonUtils.setHFontFace(this.userName, commentFather, commentChildren);
        CommonUtils.setYFontFace(this.sendTime, this.zanNum);
    }

    /**
     * data must not be null; each branch sets every field it touches, so calling setData again on
     * the same view shows only the new comment.
     */
    public void setData(PQDCommentItemInfo data) {
        if (data.getUser() != null) {
            FinalBitmap finalBitmap = FinalBitmap.create(context);
            finalBitmap.display(headImg, data.getUser().getUser_image());
            userName.setText(data.getUser().getUser_name());
        } else {
            headImg.setImageResource(R.drawable.login_head);
            userName.setText("游客");
        }

        sendTime.setText(CommonUtils.formatTime(data.getCreated_at()));

        // INVISIBLE hides the like icon but keeps its space in the layout; zanNum is not set here.
        zanImg.setVisibility(View.INVISIBLE);

        if (data.getReply() == null) {
            commentFather.setVisibility(View.GONE);
        } else {
            commentFather.setVisibility(View.VISIBLE);
            // The reply line reads name:content, so reply_name A with content hi shows as A:hi.
            commentFather.setText(data.getReply().getReply_name() + ":" + data.getReply().getReply_content());
        }

        commentChildren.setText(data.getContent());
    }
}
