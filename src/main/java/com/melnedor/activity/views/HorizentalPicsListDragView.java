/*
 * Horizontal row of board tags: the constructor inflates a layout and keeps its
 * banbao_list_content container, and setdata fills that container with one PQDReadingBanbaoTagView
 * per list item followed by an empty spacer.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDReadingSqareRecommendModel;

import java.util.List;

public class HorizentalPicsListDragView extends LinearLayout {

    Context context;
    LinearLayout banbao_list_content;

    public HorizentalPicsListDragView(Context context) {
        this(context,null);
    }
    public HorizentalPicsListDragView(Context context,AttributeSet attrs) {
        // Both constructors end here, so a view from code or from a layout has the content
        // layout and context set.
        super(context, attrs);
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.customview_horizental_pics_list_drag_view_layout, this, true);
        this.banbao_list_content=(LinearLayout)view.findViewById(R.id.banbao_list_content);
    }


    /**
     * Null or empty lists are ignored; otherwise views are appended to whatever the container
     * already holds, since it is not cleared here.
     */
    public void setdata(List<PQDReadingSqareRecommendModel>list){
        if(list==null||list.size()==0){
            return;
        }

        // The loop runs one step past the last item so that the final pass adds the spacer instead
        // of a tag: a list of 3 gives 3 tags plus 1 spacer.
        for(int i=0;i<list.size()+1;i++){
            PQDReadingBanbaoTagView tagview=new PQDReadingBanbaoTagView(context);
            if(i!=list.size()){
                tagview.setdata(list.get(i));
                this.banbao_list_content.addView(tagview);
            }else{
                LinearLayout linearLayout=new LinearLayout(context);
                // The width of 45 is in pixels, and the height fills the parent.
                LinearLayout.LayoutParams Scrollparams = new LinearLayout.LayoutParams(45, LinearLayout.LayoutParams.FILL_PARENT);
                linearLayout.setLayoutParams(Scrollparams);
                this.banbao_list_content.addView(linearLayout);
            }
        }



    }
}
