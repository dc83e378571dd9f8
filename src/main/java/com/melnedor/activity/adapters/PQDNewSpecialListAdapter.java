/*
 * Adapts a special-news data tree to an Android list, one row per group title, one per entry
 * inside each group, and one extra row counted for the abstract. getCount walks the groups of
 * newsSpecialRoot to size the list. getView inflates a single row layout that contains every
 * display style, caches its child views in a SpecialNewsViews holder, and stores that holder in
 * the shared field sv. It then calls BusinessLogicMethod, which hands context, position, sv and
 * newsSpecialRoot to NewsSpecialLogic. Because sv is an adapter-wide field, it must be refreshed
 * for the current row before the logic runs.
 */
package com.melnedor.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.PQDListViewAdapterInterface;
import com.melnedor.activity.R;
import com.melnedor.activity.abstracts.PQDListViewAdapterAbstract;
import com.melnedor.activity.analytic.PQDNewSpecialRoot;
import com.melnedor.activity.analytic.PQDNewSpecialSorts;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.logical.NewsSpecialLogic;
import com.melnedor.activity.parameters.SpecialNewsViews;
import com.melnedor.activity.views.SimpleDraweeViewEx;

/**
 * Assigns fields such as context, newsSpecialRoot, newsRoot and sv without declaring them, so they
 * are inherited from PQDListViewAdapterAbstract and shared across all rows.
 */
public class PQDNewSpecialListAdapter extends PQDListViewAdapterAbstract implements PQDListViewAdapterInterface{
    /**
     * Keeps only references; getCount reads newsSpecialRoot on every call, so later changes to
     * that tree change the row count without rebuilding the adapter.
     */
    public PQDNewSpecialListAdapter(Context context, PQDNewSpecialRoot newsSpecialRoot){
        this.context = context;
        this.newsSpecialRoot = newsSpecialRoot;
    }

    /**
     * newsRoot is not read anywhere else in this class; it is only stored and returned through
     * this getter and the setter below.
     */
    public PQDNewsRoot getPQDNewsRoot() {
        return newsRoot;
    }

    public void setPQDNewsRoot(PQDNewsRoot newsRoot) {
        this.newsRoot = newsRoot;
    }

    /**
     * Called once per getView with the holder just bound to sv, so it always receives the views of
     * the row being drawn.
     */
    @Override
    public void BusinessLogicMethod(int position) {
        // The new NewsSpecialLogic instance is not kept, so whatever it does to the row has to
        // happen inside its constructor, using the sv passed at this moment.
        new NewsSpecialLogic(context, position, sv, newsSpecialRoot);
    }

    @Override
    public int getCount() {
        // Row layout: for each group, one title row followed by one row per entry, then one
        // trailing abstract row. Example: groups of 3 and 0 entries give (1+3)+(1+0)+1 = 6.
        int count = 0;
        // If the data or its group list is null, the loops are skipped and the list still has one
        // row, for the abstract.
        if(newsSpecialRoot.getData() != null && newsSpecialRoot.getData().getSorts() != null){
            for(int i=0; i<newsSpecialRoot.getData().getSorts().size(); i++){
                // Counted before the null check below, so a null group still takes a title row
                // even though it has no entries.
                count ++;//sort的标题

                // Only a non-null group with a non-null, non-empty entry list adds entry rows; an
                // empty list adds nothing beyond its title.
                if(newsSpecialRoot.getData().getSorts().get(i) != null && ((PQDNewSpecialSorts) newsSpecialRoot.getData().getSorts().get(i)).getList() != null
                        && ((PQDNewSpecialSorts) newsSpecialRoot.getData().getSorts().get(i)).getList().size() > 0){
                    // Adds one per entry, so this loop just adds the list's size to count.
                    for(int j=0; j<((PQDNewSpecialSorts) newsSpecialRoot.getData().getSorts().get(i)).getList().size(); j++){
                        count ++;//sort下面的list内容
                    }
                }
            }
        }
        // For an empty or missing group list this returns 1, never 0, so getView is called at
        // least once.
        return count + 1; //+1表示abstract（摘要写在返回项）
    }


    @Override
    public Object getItem(int i) {
        // Rows are resolved only by position; callers get no item object here, and row content
        // comes from newsSpecialRoot through BusinessLogicMethod.
        return null;

    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, so ids cannot tell rows apart; position is the only key.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Holder pattern: child lookups run only when a fresh row is inflated, and recycled rows
        // reuse the holder stored in their tag.
        if (convertView == null) {
            // Reassigning the shared sv here is what makes BusinessLogicMethod work on this row
            // and not on the previously drawn one.
            sv = new SpecialNewsViews();
            // Inflated with a null parent, so layout params of the root element are not taken from
            // the list; the single layout holds every style block plus the title and abstract
            // blocks.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_special_news_layout, null);

            // Tagging before the lookups is fine, because the same holder object is filled in
            // afterwards and the tag keeps a reference to it.
            convertView.setTag(sv);

            // Each style block is found as a container plus its child views; every findViewById
            // cast must match the widget type declared in the layout, or it throws
            // ClassCastException when the row is inflated.
            sv.s9 = (RelativeLayout) convertView.findViewById(R.id.style9);
            sv.s9_firstIcon = (ImageView) convertView.findViewById(R.id.style9_first_icon);
            sv.s9_secondIcon = (ImageView) convertView.findViewById(R.id.style9_second_icon);
            sv.s9_thirdIcon = (ImageView) convertView.findViewById(R.id.style9_third_icon);
            sv.s9_forthIcon = (ImageView) convertView.findViewById(R.id.style9_forth_icon);
            sv.s9_title = (TextView) convertView.findViewById(R.id.style9_title);
            sv.s9_uptTime = (TextView) convertView.findViewById(R.id.style9_upt_time);
            // This id is named like an image but is cast to TextView, so the layout must declare
            // it as a TextView or subclass.
            sv.listview_four_pic_layout_comment_ImageView = (TextView) convertView.findViewById(R.id.listview_four_pic_layout_comment_ImageView);
            sv.s9_comment = (TextView) convertView.findViewById(R.id.style9_comment);


            sv.s1 = (RelativeLayout) convertView.findViewById(R.id.style1);
            sv.s1_leftIcon = (ImageView) convertView.findViewById(R.id.style1_left_icon);
            sv.s1_title = (TextView) convertView.findViewById(R.id.style1_title);
            sv.s1_desc = (TextView) convertView.findViewById(R.id.style1_desc);
            sv.s1_badge = (TextView) convertView.findViewById(R.id.style1_badge);

            sv.s3 = (RelativeLayout) convertView.findViewById(R.id.style3);
            sv.s3_icon = (ImageView) convertView.findViewById(R.id.style3_icon);
            sv.s3_title = (TextView) convertView.findViewById(R.id.style3_title);
            sv.s3_uptTime = (TextView) convertView.findViewById(R.id.style3_upttime);
            sv.s3_commentIcon = (TextView) convertView.findViewById(R.id.style3_comment_icon);
            sv.s3_commentNum = (TextView) convertView.findViewById(R.id.style3_comment_num);
            sv.s3_badge = (TextView) convertView.findViewById(R.id.style3_badge);

            sv.s2 = (RelativeLayout) convertView.findViewById(R.id.style2);
            sv.s2_title = (TextView) convertView.findViewById(R.id.style2_title);
            sv.s2_des = (TextView) convertView.findViewById(R.id.style2_des);
            sv.s2_badge = (TextView) convertView.findViewById(R.id.style2_badge);

            // Some blocks are stored under fields sn1 and sn2, not numbered styles; their children
            // use the long layout-style field names.
            sv.sn1 = (RelativeLayout) convertView.findViewById(R.id.style_unknown1);
            sv.listview_one_pic_title_bottom_layout_ImageView = (ImageView) convertView.findViewById(R.id.listview_one_pic_title_bottom_layout_ImageView);
            sv.listview_one_pic_title_bottom_layout_title_TextView = (TextView) convertView.findViewById(R.id.listview_one_pic_title_bottom_layout_title_TextView);
            sv.listview_one_pic_title_bottom_layout_updatetime_TextView = (TextView) convertView.findViewById(R.id.listview_one_pic_title_bottom_layout_updatetime_TextView);
            sv.listview_one_pic_title_bottom_layout_comment_ImageView = (TextView) convertView.findViewById(R.id.listview_one_pic_title_bottom_layout_comment_ImageView);
            sv.listview_one_pic_title_bottom_layout_comment_TextView = (TextView) convertView.findViewById(R.id.listview_one_pic_title_bottom_layout_comment_TextView);
            sv.listview_one_pic_title_bottom_layout_type_TextView = (TextView) convertView.findViewById(R.id.listview_one_pic_title_bottom_layout_type_TextView);

            sv.s10 = (RelativeLayout) convertView.findViewById(R.id.style10);
            sv.s10_icon = (ImageView) convertView.findViewById(R.id.style10_icon);
            sv.s10_title = (TextView) convertView.findViewById(R.id.style10_title);
            sv.s10_uptTime = (TextView) convertView.findViewById(R.id.style10_upttime);
            sv.s10_commentIcon = (TextView) convertView.findViewById(R.id.style10_comment_icon);
            sv.s10_commentNum = (TextView) convertView.findViewById(R.id.style10_comment_num);
            sv.s10_badge = (TextView) convertView.findViewById(R.id.style10_badge);

            sv.s5 = (RelativeLayout) convertView.findViewById(R.id.style5);
            sv.s5_leftIcon = (ImageView) convertView.findViewById(R.id.style5_left_icon);
            sv.s5_middleIcon = (ImageView) convertView.findViewById(R.id.style5_middle_icon);
            sv.s5_rightIcon = (ImageView) convertView.findViewById(R.id.style5_right_icon);
            sv.s5_title = (TextView) convertView.findViewById(R.id.style5_title);
            sv.s5_uptTime = (TextView) convertView.findViewById(R.id.style5_upt_time);
            sv.listview_three_pic_comment_layout_comment_ImageView = (TextView) convertView.findViewById(R.id.listview_three_pic_comment_layout_comment_ImageView);
            sv.s5_commentNum = (TextView) convertView.findViewById(R.id.style5_comment_num);
            sv.s5_picNum = (TextView) convertView.findViewById(R.id.style5_pic_num);
            sv.s5_picCount = (TextView) convertView.findViewById(R.id.style5_pic_count);

            sv.sn2 = (RelativeLayout) convertView.findViewById(R.id.style_nuknown2);
            sv.listview_three_pic_no_comment_layout_left_ImageView = (ImageView) convertView.findViewById(R.id.listview_three_pic_no_comment_layout_left_ImageView);
            sv.listview_three_pic_no_comment_layout_middle_ImageView = (ImageView) convertView.findViewById(R.id.listview_three_pic_no_comment_layout_middle_ImageView);
            sv.listview_three_pic_no_comment_layout_right_ImageView = (ImageView) convertView.findViewById(R.id.listview_three_pic_no_comment_layout_right_ImageView);
            sv.listview_three_pic_no_comment_layout_title_TextView = (TextView) convertView.findViewById(R.id.listview_three_pic_no_comment_layout_title_TextView);

            sv.s8 = (RelativeLayout) convertView.findViewById(R.id.style8);
            sv.s8_leftIcon = (ImageView) convertView.findViewById(R.id.style8_left_icon);
            sv.s8_topIcon = (ImageView) convertView.findViewById(R.id.style8_top_icon);
            sv.s8_bottomIcon = (ImageView) convertView.findViewById(R.id.style8_bottom_icon);
            sv.s8_title = (TextView) convertView.findViewById(R.id.style8_title);
            sv.s8_uptTime = (TextView) convertView.findViewById(R.id.style8_upt_time);
            sv.listview_three_pic_vertical_layout_comment_ImageView = (TextView) convertView.findViewById(R.id.listview_three_pic_vertical_layout_comment_ImageView);
            sv.s8_comment = (TextView) convertView.findViewById(R.id.style8_comment);

            sv.s7 = (RelativeLayout) convertView.findViewById(R.id.style7);
            sv.s7_topIcon = (ImageView) convertView.findViewById(R.id.style7_top_icon);
            sv.s7_leftIcon = (ImageView) convertView.findViewById(R.id.style7_left_icon);
            sv.s7_rightIcon = (ImageView) convertView.findViewById(R.id.style7_right_icon);
            sv.s7_title = (TextView) convertView.findViewById(R.id.style7_title);
            sv.s7_uptTime = (TextView) convertView.findViewById(R.id.style7_upt_time);
            // The comment-icon and count views of styles 7, 6 and 4 come from ids with other
            // naming schemes, so a layout rename must be mirrored here.
            sv.s7_commentIcon = (TextView) convertView.findViewById(R.id.listview_three_pic_landscape_layout_comment_ImageView);
            sv.s7_commentNum = (TextView) convertView.findViewById(R.id.style7_comment);

            sv.s6 = (RelativeLayout) convertView.findViewById(R.id.style6);
            sv.s6_leftIcon = (ImageView) convertView.findViewById(R.id.style6_left_icon);
            sv.s6_rightIcon = (ImageView) convertView.findViewById(R.id.style6_right_icon);
            sv.s6_title = (TextView) convertView.findViewById(R.id.style6_title);
            sv.s6_uptTime = (TextView) convertView.findViewById(R.id.style6_upt_time);
            sv.s6_commentIcon = (TextView) convertView.findViewById(R.id.listview_two_pic_comment_layout_comment_ImageView);
            sv.s6_commentNum = (TextView) convertView.findViewById(R.id.style6_comment);


            sv.s4 = (RelativeLayout) convertView.findViewById(R.id.style4);
            sv.s4_title = (TextView) convertView.findViewById(R.id.style4_title);
            sv.s4_uptTime = (TextView) convertView.findViewById(R.id.style4_upt_time);
            sv.s4_commentIcon = (TextView) convertView.findViewById(R.id.listview_no_imageview_updatetime_style_layout_comment_ImageView);
            sv.s4_commentNum = (TextView) convertView.findViewById(R.id.style4_comment_num);
            sv.s4_badge = (TextView) convertView.findViewById(R.id.style4_badge);

            // The picture-count views of several styles are collected after the style blocks; they
            // belong to the same single layout, so the order of lookup does not matter.
            sv.s11_picCountIcon = (TextView) convertView.findViewById(R.id.style11_pic_count_icon);
            sv.s11_picCount = (TextView) convertView.findViewById(R.id.style11_pic_count);
            sv.listview_three_pic_landscape_layout_pic_count_ImageView = (TextView) convertView.findViewById(R.id.listview_three_pic_landscape_layout_pic_count_ImageView);
            sv.s7_picNum = (TextView) convertView.findViewById(R.id.style7_pic_num);
            sv.listview_three_pic_vertical_layout_pic_count_ImageView = (TextView) convertView.findViewById(R.id.listview_three_pic_vertical_layout_pic_count_ImageView);
            sv.s8_picCount = (TextView) convertView.findViewById(R.id.style8_pic_count);
            sv.listview_four_pic_layout_pic_count_ImageView = (TextView) convertView.findViewById(R.id.listview_four_pic_layout_pic_count_ImageView);
            sv.s9_picNum = (TextView) convertView.findViewById(R.id.style9_pic_num);
            sv.listview_two_pic_comment_layout_pic_count_ImageView = (TextView) convertView.findViewById(R.id.listview_two_pic_comment_layout_pic_count_ImageView);
            sv.listview_two_pic_comment_layout_pic_count_TextView = (TextView) convertView.findViewById(R.id.listview_two_pic_comment_layout_pic_count_TextView);

            // Views for the abstract row that getCount adds at the end of the list.
            sv.listview_abstract_news_layout_LinearLayout = (LinearLayout) convertView.findViewById(R.id.listview_abstract_news_layout_LinearLayout);
            sv.listview_abstract_news_layout_TextView = (TextView) convertView.findViewById(R.id.listview_abstract_news_layout_TextView);

            // Views for a group title row; getCount allots one of these before each group's
            // entries.
            sv.listview_special_news_title_layout_RelativeLayout = (RelativeLayout) convertView.findViewById(R.id.listview_special_news_title_layout_RelativeLayout);
            sv.listview_special_news_title_layout_TextView = (TextView) convertView.findViewById(R.id.listview_special_news_title_layout_TextView);

            // Styles 11 and 12 use SimpleDraweeViewEx for their image, so those ids must be
            // declared with that view class in the layout.
            sv.s11 = (RelativeLayout) convertView.findViewById(R.id.style11);
            sv.s11_icon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style11_icon);
            sv.s11_title = (TextView) convertView.findViewById(R.id.style11_title);
            sv.s11_uptTime = (TextView) convertView.findViewById(R.id.style11_upttime);
            sv.s11_comment = (TextView) convertView.findViewById(R.id.style11_comment_num);
            sv.s11_badge = (TextView) convertView.findViewById(R.id.style11_badge);

            sv.s12 = (RelativeLayout) convertView.findViewById(R.id.style12);
            sv.s12_leftIcon = (SimpleDraweeViewEx) convertView.findViewById(R.id.style12_icon);
            sv.s12_title = (TextView) convertView.findViewById(R.id.style12_title);
            sv.s12_uptTime = (TextView) convertView.findViewById(R.id.style12_upttime);
            sv.s12_commentNum = (TextView) convertView.findViewById(R.id.style12_comment_num);
            sv.s12_badge = (TextView) convertView.findViewById(R.id.style12_badge);
        }else{
            // A recycled row already carries its filled holder, so only the shared sv field needs
            // updating before the logic call.
            sv = (SpecialNewsViews)convertView.getTag();
        }
        // Must run after sv is set on either branch; calling it earlier would pass the holder of
        // whatever row was drawn last.
        BusinessLogicMethod(position);
        // The same view is returned whether new or recycled; any content change made by the logic
        // is already applied to it.
        return convertView;
    }

}
