/*
 * Fills one row of the saved-items list with the item at a given position, and does all of it
 * inside the constructor. The constructor shows or hides the row's delete control from the
 * application's edit flag. A position equal to the data size becomes a loading row; any other
 * position goes to DisplayItem. DisplayItem switches on the item's style number, makes one
 * matching layout visible, hides the rest, and fills in text, thumbnails, a badge and a tap
 * handler. The data list inside newsRoot is used directly: the delete handler removes from it,
 * appends the favorite id to the static PQDConstant.MyCollectionList, and asks the adapter to
 * redraw.
 */
package com.melnedor.activity.logical;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.melnedor.activity.adapters.PQDMyCollectionAdapter;
import com.melnedor.activity.analytic.PQDMyCollectList;
import com.melnedor.activity.analytic.PQDMyCollectionRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.parameters.NormalNewsItemViews;

/**
 * 我的收藏的adapter
 */
public class PQDMyCollectionAdapterBusinessLogic {
    /**
     * Application object, read only for its edit flag. The constructor is the only place it is
     * assigned, and the field starts as null, so the assignment below runs on every construction.
     */
    PQDApplication application;
    /**
     * Holds the model whose data list is read by index everywhere in this class and changed by the
     * delete handler. Only the reference passed in is stored, so a removal made here changes the
     * list for every other holder of that same object.
     */
    PQDMyCollectionRoot newsRoot;

    /**
     * Does the whole bind at construction, so the instance exists for its effects on
     * iNormalNewsItemViews. position must lie in 0..size of the data list. Values below size draw
     * an item, exactly size draws the loading row, and a larger value reaches DisplayItem, where
     * get throws IndexOutOfBoundsException. adapter and context are kept by the tap handlers and
     * used later, when the user taps.
     */
    public PQDMyCollectionAdapterBusinessLogic(final PQDMyCollectionAdapter adapter, final Context context, final int position, NormalNewsItemViews iNormalNewsItemViews, PQDMyCollectionRoot newsRoot) {
        this.newsRoot = newsRoot;
        if(application == null){
            // The cast needs the application object behind context to be a PQDApplication; any
            // other Application class throws ClassCastException here, before any view is touched.
            application = (PQDApplication) context.getApplicationContext();
        }

        //编辑显示
        if(application.getiMyCollectionEdit().equals("")){
            // An empty edit flag hides the per-row delete control, and any other string shows it.
            // A null flag would throw NullPointerException from equals before either branch runs.
            // This is decided per row, so each row reflects the flag as it stood when that row was
            // last bound.
            iNormalNewsItemViews.listview_my_collection_layout_delete.setVisibility(View.GONE);
        }else{
            iNormalNewsItemViews.listview_my_collection_layout_delete.setVisibility(View.VISIBLE);
        }
        //上拉加载
        if (position == newsRoot.getData().size()) {
            iNormalNewsItemViews.style9.setVisibility(View.GONE);
            iNormalNewsItemViews.custom.setVisibility(View.GONE);
            iNormalNewsItemViews.style1.setVisibility(View.GONE);
            iNormalNewsItemViews.style3.setVisibility(View.GONE);
            iNormalNewsItemViews.style2.setVisibility(View.GONE);
            iNormalNewsItemViews.styleUnknown1.setVisibility(View.GONE);
            iNormalNewsItemViews.style10.setVisibility(View.GONE);
            iNormalNewsItemViews.style5.setVisibility(View.GONE);
            iNormalNewsItemViews.styleUnknown2.setVisibility(View.GONE);
            iNormalNewsItemViews.style8.setVisibility(View.GONE);
            iNormalNewsItemViews.style6.setVisibility(View.GONE);
            iNormalNewsItemViews.style7.setVisibility(View.GONE);
            iNormalNewsItemViews.style4.setVisibility(View.GONE);
            iNormalNewsItemViews.picPagerLin.setVisibility(View.GONE);

            iNormalNewsItemViews.loading.setVisibility(View.VISIBLE);
            // Uses the same static typeface that the titles and badges in DisplayItem use.
            iNormalNewsItemViews.loading_name.setTypeface(PQDConstant.hFontFace);
        } else {
            // Every lower position is a real item; DisplayItem picks its layout and also hides the
            // loading view that an earlier load-more bind may have left visible.
            DisplayItem(position, iNormalNewsItemViews, context);
        }
        // The handler is attached on every row, including the loading row, where the guard below
        // makes it do nothing. position is fixed at bind time and not looked up again, so it stays
        // correct only if rows are rebound after each change to the list.
        iNormalNewsItemViews.listview_my_collection_layout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the loading row (position equal to size) and at any index made stale by
                // an earlier removal. Example: with 3 items, if item 0 is removed and a row still
                // bound at position 2 is tapped before a redraw, size is now 2, so the tap is
                // ignored.
                if (position >= newsRoot.getData().size()) {
                    return;
                }
                //加入列表
                PQDConstant.MyCollectionList.add(newsRoot.getData().get(position).getFavoriteid());
                // remove(int) deletes by index and shifts later items down by one. Removing index
                // 1 from [a, b, c] leaves [a, c], so c now sits at index 1, and any row still
                // bound to position 2 is out of range until redrawn.
                newsRoot.getData().remove(position);
                // notifyDataSetChanged makes the list view rebuild its rows, so each row binds
                // again with a fresh position. Without it, the remaining rows would keep content
                // and handlers that point at the indices from before the removal.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Draws the item at position, which must be a valid index into newsRoot's data. The style
     * number picks a layout. Each branch sets the visibility of all fifteen containers (fourteen
     * content groups plus the loading view), so exactly one is visible when the method returns.
     * custom, styleUnknown1, styleUnknown2 and picPagerLin are set to GONE in every branch and are
     * never shown anywhere in this class.
     */
    private void DisplayItem(final int position, final NormalNewsItemViews iNormalNewsItemViews, final Context context) {
        // The item is read once here for its style. Each field below reads it again through
        // get(position); all those reads return the same element as long as the list does not
        // change during the bind.
        switch (newsRoot.getData().get(position).getStyle()) {
            case 1:

                // Style 1: a single thumbnail with title and description. Hiding every other
                // container, including loading, keeps this layout as the only one visible.
                iNormalNewsItemViews.style1.setVisibility(View.VISIBLE);
                iNormalNewsItemViews.style9.setVisibility(View.GONE);
                iNormalNewsItemViews.custom.setVisibility(View.GONE);
                iNormalNewsItemViews.loading.setVisibility(View.GONE);
                iNormalNewsItemViews.style3.setVisibility(View.GONE);
                iNormalNewsItemViews.style2.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown1.setVisibility(View.GONE);
                iNormalNewsItemViews.style10.setVisibility(View.GONE);
                iNormalNewsItemViews.style5.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown2.setVisibility(View.GONE);
                iNormalNewsItemViews.style8.setVisibility(View.GONE);
                iNormalNewsItemViews.style6.setVisibility(View.GONE);
                iNormalNewsItemViews.style7.setVisibility(View.GONE);
                iNormalNewsItemViews.style4.setVisibility(View.GONE);
                iNormalNewsItemViews.picPagerLin.setVisibility(View.GONE);

                /**显示图片*/
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style1_leftIcon, newsRoot.getData().get(position).getThumb());
                /**显示新闻标题*/
                iNormalNewsItemViews.style1_title.setText(newsRoot.getData().get(position).getTitle());
                // Titles, descriptions and badges use hFontFace, while comment counts and times in
                // the other styles use yFontFace.
                iNormalNewsItemViews.style1_title.setTypeface(PQDConstant.hFontFace);
                /**显示新闻内容*/
                iNormalNewsItemViews.style1_desc.setText(newsRoot.getData().get(position).getDescription());
                iNormalNewsItemViews.style1_desc.setTypeface(PQDConstant.hFontFace);
                /**
                 * 显示角标
                 * */
                int r = 5;
                //设置徽章
                if (!String.valueOf(newsRoot.getData().get(position).getBadge()).equals("null")) {
                    // String.valueOf turns a null badge into the text "null", so the test above is
                    // in effect a null check on getBadge(). A present badge is shown as a label on
                    // a colored, rounded background.
                    iNormalNewsItemViews.style1_badge.setVisibility(View.VISIBLE);
                    // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and some color
                    // names. An unrecognized string throws IllegalArgumentException, which ends
                    // the bind here with the tap handler not yet attached. Example: "#FF0000"
                    // gives 0xFFFF0000, opaque red.
                    int color = Color.parseColor(newsRoot.getData().get(position).getBadge().getBadge_color());
                    // A new drawable is built on every bind, so no two badge views share one
                    // mutable background.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(color);
                    // GradientDrawable takes the radius in pixels, so r of 5 is not scaled by
                    // screen density and looks smaller on denser screens.
                    drawable.setCornerRadius(r);
                    // The new background replaces whatever an earlier bind set on this same badge
                    // view.
                    iNormalNewsItemViews.style1_badge.setBackgroundDrawable(drawable);
                    iNormalNewsItemViews.style1_badge.setText(newsRoot.getData().get(position).getBadge().getBadge_name());
                    iNormalNewsItemViews.style1_badge.setTypeface(PQDConstant.hFontFace);
                } else {
                    // Hiding the badge is needed so that a badge from the item previously bound to
                    // this view does not stay on screen.
                    iNormalNewsItemViews.style1_badge.setVisibility(View.GONE);
                }
                // The handler reads the item again when tapped, so it opens whatever element sits
                // at position at that moment, and passes it to LogicUtil.showNewsDetialByType.
                iNormalNewsItemViews.style1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //调用分发
                        LogicUtil.showNewsDetialByType(context, newsRoot.getData().get(position));
                    }
                });
                break;
            case 2:
                // Style 2 is text only: title, description and optional badge, with no thumbnail
                // to load.
                iNormalNewsItemViews.style1.setVisibility(View.GONE);
                iNormalNewsItemViews.style9.setVisibility(View.GONE);
                iNormalNewsItemViews.loading.setVisibility(View.GONE);
                iNormalNewsItemViews.custom.setVisibility(View.GONE);
                iNormalNewsItemViews.style3.setVisibility(View.GONE);
                iNormalNewsItemViews.style2.setVisibility(View.VISIBLE);
                iNormalNewsItemViews.styleUnknown1.setVisibility(View.GONE);
                iNormalNewsItemViews.style10.setVisibility(View.GONE);
                iNormalNewsItemViews.style5.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown2.setVisibility(View.GONE);
                iNormalNewsItemViews.style8.setVisibility(View.GONE);
                iNormalNewsItemViews.style6.setVisibility(View.GONE);
                iNormalNewsItemViews.style7.setVisibility(View.GONE);
                iNormalNewsItemViews.style4.setVisibility(View.GONE);
                iNormalNewsItemViews.picPagerLin.setVisibility(View.GONE);

                /**显示新闻标题*/
                iNormalNewsItemViews.style2_title.setText(newsRoot.getData().get(position).getTitle());
                // Same font split as style 1: hFontFace on both the title and the description.
                iNormalNewsItemViews.style2_title.setTypeface(PQDConstant.hFontFace);
                /**显示新闻内容*/
                iNormalNewsItemViews.style2_des.setText(newsRoot.getData().get(position).getDescription());
                iNormalNewsItemViews.style2_des.setTypeface(PQDConstant.hFontFace);
                /**
                 * 显示角标
                 * */
                int r2 = 5;
                //设置徽章
                if (!String.valueOf(newsRoot.getData().get(position).getBadge()).equals("null")) {
                    // Same null-badge rule and 5-pixel rounded background as style 1, applied to
                    // style2_badge.
                    iNormalNewsItemViews.style2_badge.setVisibility(View.VISIBLE);
                    int color = Color.parseColor(newsRoot.getData().get(position).getBadge().getBadge_color());
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(color);
                    drawable.setCornerRadius(r2);
                    iNormalNewsItemViews.style2_badge.setBackgroundDrawable(drawable);
                    iNormalNewsItemViews.style2_badge.setText(newsRoot.getData().get(position).getBadge().getBadge_name());
                    iNormalNewsItemViews.style2_badge.setTypeface(PQDConstant.hFontFace);
                } else {
                    iNormalNewsItemViews.style2_badge.setVisibility(View.GONE);
                }
                iNormalNewsItemViews.style2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //调用分发
                        LogicUtil.showNewsDetialByType(context, newsRoot.getData().get(position));
                    }
                });
                break;
            case 3:
                iNormalNewsItemViews.style1.setVisibility(View.GONE);
                iNormalNewsItemViews.style9.setVisibility(View.GONE);
                iNormalNewsItemViews.custom.setVisibility(View.GONE);
                // Style 3: one icon with title, comment count and publish time, but no
                // description.
                iNormalNewsItemViews.style3.setVisibility(View.VISIBLE);
                iNormalNewsItemViews.style2.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown1.setVisibility(View.GONE);
                iNormalNewsItemViews.style10.setVisibility(View.GONE);
                iNormalNewsItemViews.style5.setVisibility(View.GONE);
                iNormalNewsItemViews.loading.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown2.setVisibility(View.GONE);
                iNormalNewsItemViews.style8.setVisibility(View.GONE);
                iNormalNewsItemViews.style6.setVisibility(View.GONE);
                iNormalNewsItemViews.style7.setVisibility(View.GONE);
                iNormalNewsItemViews.style4.setVisibility(View.GONE);
                iNormalNewsItemViews.picPagerLin.setVisibility(View.GONE);




                /**显示图片*/
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style3_icon, newsRoot.getData().get(position).getThumb());
                /**显示新闻标题*/
                iNormalNewsItemViews.style3_title.setText(newsRoot.getData().get(position).getTitle());
                // The title keeps hFontFace, while the count and time below switch to yFontFace.
                iNormalNewsItemViews.style3_title.setTypeface(PQDConstant.hFontFace);
                /**显示评论数量*/
                iNormalNewsItemViews.style3_commentNum.setText(newsRoot.getData().get(position).getComment_count());
                // Comment count and publish time are passed to setText exactly as the item returns
                // them, with no formatting here.
                iNormalNewsItemViews.style3_commentNum.setTypeface(PQDConstant.yFontFace);
                /**显示发布时间*/
                iNormalNewsItemViews.style3_uptTime.setText(newsRoot.getData().get(position).getPublished());
                iNormalNewsItemViews.style3_uptTime.setTypeface(PQDConstant.yFontFace);
                /**
                 * 显示角标
                 * */
                int r3 = 5;
                //设置徽章
                if (!String.valueOf(newsRoot.getData().get(position).getBadge()).equals("null")) {
                    iNormalNewsItemViews.style3_badge.setVisibility(View.VISIBLE);
                    int color = Color.parseColor(newsRoot.getData().get(position).getBadge().getBadge_color());
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(color);
                    drawable.setCornerRadius(r3);
                    iNormalNewsItemViews.style3_badge.setBackgroundDrawable(drawable);
                    iNormalNewsItemViews.style3_badge.setText(newsRoot.getData().get(position).getBadge().getBadge_name());
                    iNormalNewsItemViews.style3_badge.setTypeface(PQDConstant.hFontFace);
                } else {
                    iNormalNewsItemViews.style3_badge.setVisibility(View.GONE);
                }
                iNormalNewsItemViews.style3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //调用分发
                        LogicUtil.showNewsDetialByType(context, newsRoot.getData().get(position));
                    }
                });
                break;
            case 4:
                iNormalNewsItemViews.style1.setVisibility(View.GONE);
                iNormalNewsItemViews.style9.setVisibility(View.GONE);
                iNormalNewsItemViews.custom.setVisibility(View.GONE);
                iNormalNewsItemViews.style3.setVisibility(View.GONE);
                iNormalNewsItemViews.style2.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown1.setVisibility(View.GONE);
                iNormalNewsItemViews.style10.setVisibility(View.GONE);
                iNormalNewsItemViews.loading.setVisibility(View.GONE);
                iNormalNewsItemViews.style5.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown2.setVisibility(View.GONE);
                iNormalNewsItemViews.style8.setVisibility(View.GONE);
                iNormalNewsItemViews.style6.setVisibility(View.GONE);
                iNormalNewsItemViews.style7.setVisibility(View.GONE);
                // Style 4 carries the same fields as style 3 minus the image, so it needs no
                // thumbnail at all.
                iNormalNewsItemViews.style4.setVisibility(View.VISIBLE);
                iNormalNewsItemViews.picPagerLin.setVisibility(View.GONE);

                /**显示新闻标题*/
                iNormalNewsItemViews.style4_title.setText(newsRoot.getData().get(position).getTitle());
                // Title in hFontFace; comment count and time below in yFontFace, as in style 3.
                iNormalNewsItemViews.style4_title.setTypeface(PQDConstant.hFontFace);
                /**显示评论数量*/
                iNormalNewsItemViews.style4_commentNum.setText(newsRoot.getData().get(position).getComment_count());
                iNormalNewsItemViews.style4_commentNum.setTypeface(PQDConstant.yFontFace);
                /**显示发布时间*/
                iNormalNewsItemViews.style4_uptTime.setText(newsRoot.getData().get(position).getPublished());
                iNormalNewsItemViews.style4_uptTime.setTypeface(PQDConstant.yFontFace);
                /**
                 * 显示角标
                 * */
                int r4 = 5;
                //设置徽章
                if (!String.valueOf(newsRoot.getData().get(position).getBadge()).equals("null")) {
                    iNormalNewsItemViews.style4_badge.setVisibility(View.VISIBLE);
                    int color = Color.parseColor(newsRoot.getData().get(position).getBadge().getBadge_color());
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(color);
                    drawable.setCornerRadius(r4);
                    iNormalNewsItemViews.style4_badge.setBackgroundDrawable(drawable);
                    iNormalNewsItemViews.style4_badge.setText(newsRoot.getData().get(position).getBadge().getBadge_name());
                    iNormalNewsItemViews.style4_badge.setTypeface(PQDConstant.hFontFace);
                } else {
                    iNormalNewsItemViews.style4_badge.setVisibility(View.GONE);
                }
                iNormalNewsItemViews.style4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //调用分发
                        LogicUtil.showNewsDetialByType(context, newsRoot.getData().get(position));
                    }
                });
                break;
            case 5:
                iNormalNewsItemViews.style1.setVisibility(View.GONE);
                iNormalNewsItemViews.style9.setVisibility(View.GONE);
                iNormalNewsItemViews.custom.setVisibility(View.GONE);
                iNormalNewsItemViews.style3.setVisibility(View.GONE);
                iNormalNewsItemViews.style2.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown1.setVisibility(View.GONE);
                iNormalNewsItemViews.style10.setVisibility(View.GONE);
                iNormalNewsItemViews.loading.setVisibility(View.GONE);
                // Style 5: three thumbnails side by side, plus title, comment count, time and
                // picture count.
                iNormalNewsItemViews.style5.setVisibility(View.VISIBLE);
                iNormalNewsItemViews.styleUnknown2.setVisibility(View.GONE);
                iNormalNewsItemViews.style8.setVisibility(View.GONE);
                iNormalNewsItemViews.style6.setVisibility(View.GONE);
                iNormalNewsItemViews.style7.setVisibility(View.GONE);
                iNormalNewsItemViews.style4.setVisibility(View.GONE);
                iNormalNewsItemViews.picPagerLin.setVisibility(View.GONE);

                /**显示图片*/
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style5_leftIcon, newsRoot.getData().get(position).getThumbs().get(0));
                // Indices 0 to 2 of getThumbs() are read, so a style 5 item needs at least three
                // entries. With fewer, IndexOutOfBoundsException is thrown after the layout has
                // already been switched to style5, leaving it only partly filled.
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style5_middleIcon, newsRoot.getData().get(position).getThumbs().get(1));
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style5_rightIcon, newsRoot.getData().get(position).getThumbs().get(2));
                /**显示新闻标题*/
                iNormalNewsItemViews.style5_title.setText(newsRoot.getData().get(position).getTitle());
                iNormalNewsItemViews.style5_title.setTypeface(PQDConstant.hFontFace);
                /**显示评论数量*/
                iNormalNewsItemViews.style5_commentNum.setText(newsRoot.getData().get(position).getComment_count());
                iNormalNewsItemViews.style5_commentNum.setTypeface(PQDConstant.yFontFace);
                /**显示发布时间*/
                iNormalNewsItemViews.style5_uptTime.setText(newsRoot.getData().get(position).getPublished());
                iNormalNewsItemViews.style5_uptTime.setTypeface(PQDConstant.yFontFace);
                /**显示图片数量*/
                iNormalNewsItemViews.style5_picCount.setText(String.valueOf(newsRoot.getData().get(position).getThumbs_num()));
                // The shown picture count comes from getThumbs_num, not from the size of
                // getThumbs(), so the two can differ. An item with thumbs_num 12 and three
                // thumbnails shows 12.
                iNormalNewsItemViews.style5_picCount.setTypeface(PQDConstant.yFontFace);
                /**
                 * 显示角标
                 * */
                int r5 = 5;
                //设置徽章
                if (!String.valueOf(newsRoot.getData().get(position).getBadge()).equals("null")) {
                    iNormalNewsItemViews.style5_badge.setVisibility(View.VISIBLE);
                    int color = Color.parseColor(newsRoot.getData().get(position).getBadge().getBadge_color());
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(color);
                    drawable.setCornerRadius(r5);
                    iNormalNewsItemViews.style5_badge.setBackgroundDrawable(drawable);
                    iNormalNewsItemViews.style5_badge.setText(newsRoot.getData().get(position).getBadge().getBadge_name());
                    iNormalNewsItemViews.style5_badge.setTypeface(PQDConstant.hFontFace);
                } else {
                    iNormalNewsItemViews.style5_badge.setVisibility(View.GONE);
                }
                iNormalNewsItemViews.style5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //调用分发
                        LogicUtil.showNewsDetialByType(context, newsRoot.getData().get(position));
                    }
                });
                break;
            case 6:
                iNormalNewsItemViews.style1.setVisibility(View.GONE);
                iNormalNewsItemViews.style9.setVisibility(View.GONE);
                iNormalNewsItemViews.custom.setVisibility(View.GONE);
                iNormalNewsItemViews.style3.setVisibility(View.GONE);
                iNormalNewsItemViews.style2.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown1.setVisibility(View.GONE);
                iNormalNewsItemViews.style10.setVisibility(View.GONE);
                iNormalNewsItemViews.loading.setVisibility(View.GONE);
                iNormalNewsItemViews.style5.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown2.setVisibility(View.GONE);
                iNormalNewsItemViews.style8.setVisibility(View.GONE);
                // Style 6: two thumbnails, title, comment count, time and picture count.
                iNormalNewsItemViews.style6.setVisibility(View.VISIBLE);
                iNormalNewsItemViews.style7.setVisibility(View.GONE);
                iNormalNewsItemViews.style4.setVisibility(View.GONE);
                iNormalNewsItemViews.picPagerLin.setVisibility(View.GONE);

                /**显示图片*/
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style6_leftIcon, newsRoot.getData().get(position).getThumbs().get(0));
                // Only indices 0 and 1 are read, so a style 6 item needs at least two thumbnails;
                // any extra entries are ignored.
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style6_rightIcon, newsRoot.getData().get(position).getThumbs().get(1));
                /**显示新闻标题*/
                iNormalNewsItemViews.style6_title.setText(newsRoot.getData().get(position).getTitle());
                iNormalNewsItemViews.style6_title.setTypeface(PQDConstant.hFontFace);
                /**显示评论数量*/
                iNormalNewsItemViews.style6_comment.setText(newsRoot.getData().get(position).getComment_count());
                iNormalNewsItemViews.style6_comment.setTypeface(PQDConstant.yFontFace);
                /**显示发布时间*/
                iNormalNewsItemViews.style6_uptTime.setText(newsRoot.getData().get(position).getPublished());
                iNormalNewsItemViews.style6_uptTime.setTypeface(PQDConstant.yFontFace);
                /**显示图片数量*/
                iNormalNewsItemViews.style6_picCount.setText(String.valueOf(newsRoot.getData().get(position).getThumbs_num()));
                iNormalNewsItemViews.style6_picCount.setTypeface(PQDConstant.yFontFace);
                /**
                 * 显示角标
                 * */
                int r6 = 5;
                //设置徽章
                if (!String.valueOf(newsRoot.getData().get(position).getBadge()).equals("null")) {
                    iNormalNewsItemViews.style6_badge.setVisibility(View.VISIBLE);
                    int color = Color.parseColor(newsRoot.getData().get(position).getBadge().getBadge_color());
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(color);
                    drawable.setCornerRadius(r6);
                    iNormalNewsItemViews.style6_badge.setBackgroundDrawable(drawable);
                    iNormalNewsItemViews.style6_badge.setText(newsRoot.getData().get(position).getBadge().getBadge_name());
                    iNormalNewsItemViews.style6_badge.setTypeface(PQDConstant.hFontFace);
                } else {
                    iNormalNewsItemViews.style6_badge.setVisibility(View.GONE);
                }
                iNormalNewsItemViews.style6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //调用分发
                        LogicUtil.showNewsDetialByType(context, newsRoot.getData().get(position));
                    }
                });
                break;
            case 7:
                iNormalNewsItemViews.style1.setVisibility(View.GONE);
                iNormalNewsItemViews.style9.setVisibility(View.GONE);
                iNormalNewsItemViews.custom.setVisibility(View.GONE);
                iNormalNewsItemViews.style3.setVisibility(View.GONE);
                iNormalNewsItemViews.style2.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown1.setVisibility(View.GONE);
                iNormalNewsItemViews.style10.setVisibility(View.GONE);
                iNormalNewsItemViews.style5.setVisibility(View.GONE);
                iNormalNewsItemViews.loading.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown2.setVisibility(View.GONE);
                iNormalNewsItemViews.style8.setVisibility(View.GONE);
                iNormalNewsItemViews.style6.setVisibility(View.GONE);
                // Style 7: a top image above left and right images, plus the usual text fields.
                iNormalNewsItemViews.style7.setVisibility(View.VISIBLE);
                iNormalNewsItemViews.style4.setVisibility(View.GONE);
                iNormalNewsItemViews.picPagerLin.setVisibility(View.GONE);

                /**显示图片*/
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style7_topIcon, newsRoot.getData().get(position).getThumbs().get(0));
                // Indices 0, 1 and 2 map to the top, left and right icons in that order, so at
                // least three thumbnails are required.
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style7_leftIcon, newsRoot.getData().get(position).getThumbs().get(1));
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style7_rightIcon, newsRoot.getData().get(position).getThumbs().get(2));
                /**显示新闻标题*/
                iNormalNewsItemViews.style7_title.setText(newsRoot.getData().get(position).getTitle());
                iNormalNewsItemViews.style7_title.setTypeface(PQDConstant.hFontFace);
                /**显示评论数量*/
                iNormalNewsItemViews.style7_comment.setText(newsRoot.getData().get(position).getComment_count());
                iNormalNewsItemViews.style7_comment.setTypeface(PQDConstant.yFontFace);
                /**显示发布时间*/
                iNormalNewsItemViews.style7_uptTime.setText(newsRoot.getData().get(position).getPublished());
                iNormalNewsItemViews.style7_uptTime.setTypeface(PQDConstant.yFontFace);
                /**显示图片数量*/
                iNormalNewsItemViews.style7_picCount.setText(String.valueOf(newsRoot.getData().get(position).getThumbs_num()));
                // This picture count is set in hFontFace, while styles 5, 6, 8, 9 and 10 set
                // yFontFace on theirs.
                iNormalNewsItemViews.style7_picCount.setTypeface(PQDConstant.hFontFace);
                /**
                 * 显示角标
                 * */
                int r7 = 5;
                //设置徽章
                if (!String.valueOf(newsRoot.getData().get(position).getBadge()).equals("null")) {
                    iNormalNewsItemViews.style7_badge.setVisibility(View.VISIBLE);
                    int color = Color.parseColor(newsRoot.getData().get(position).getBadge().getBadge_color());
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(color);
                    drawable.setCornerRadius(r7);
                    iNormalNewsItemViews.style7_badge.setBackgroundDrawable(drawable);
                    iNormalNewsItemViews.style7_badge.setText(newsRoot.getData().get(position).getBadge().getBadge_name());
                    iNormalNewsItemViews.style7_badge.setTypeface(PQDConstant.hFontFace);
                } else {
                    iNormalNewsItemViews.style7_badge.setVisibility(View.GONE);
                }
                iNormalNewsItemViews.style7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //调用分发
                        LogicUtil.showNewsDetialByType(context, newsRoot.getData().get(position));
                    }
                });
                break;
            case 8:
                iNormalNewsItemViews.style1.setVisibility(View.GONE);
                iNormalNewsItemViews.style9.setVisibility(View.GONE);
                iNormalNewsItemViews.custom.setVisibility(View.GONE);
                iNormalNewsItemViews.style3.setVisibility(View.GONE);
                iNormalNewsItemViews.style2.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown1.setVisibility(View.GONE);
                iNormalNewsItemViews.loading.setVisibility(View.GONE);
                iNormalNewsItemViews.style10.setVisibility(View.GONE);
                iNormalNewsItemViews.style5.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown2.setVisibility(View.GONE);
                // Style 8: a left image with top and bottom images beside it, plus the text
                // fields.
                iNormalNewsItemViews.style8.setVisibility(View.VISIBLE);
                iNormalNewsItemViews.style6.setVisibility(View.GONE);
                iNormalNewsItemViews.style7.setVisibility(View.GONE);
                iNormalNewsItemViews.style4.setVisibility(View.GONE);
                iNormalNewsItemViews.picPagerLin.setVisibility(View.GONE);

                /**显示图片*/
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style8_leftIcon, newsRoot.getData().get(position).getThumbs().get(0));
                // Thumbnail order is left, top, bottom for indices 0, 1 and 2, so three entries
                // are needed.
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style8_topIcon, newsRoot.getData().get(position).getThumbs().get(1));
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style8_bottomIcon, newsRoot.getData().get(position).getThumbs().get(2));
                /**显示新闻标题*/
                iNormalNewsItemViews.style8_title.setText(newsRoot.getData().get(position).getTitle());
                iNormalNewsItemViews.style8_title.setTypeface(PQDConstant.hFontFace);
                /**显示评论数量*/
                iNormalNewsItemViews.style8_comment.setText(newsRoot.getData().get(position).getComment_count());
                iNormalNewsItemViews.style8_comment.setTypeface(PQDConstant.yFontFace);
                /**显示发布时间*/
                iNormalNewsItemViews.style8_uptTime.setText(newsRoot.getData().get(position).getPublished());
                iNormalNewsItemViews.style8_uptTime.setTypeface(PQDConstant.yFontFace);
                /**显示图片数量*/
                iNormalNewsItemViews.style8_picCount.setText(String.valueOf(newsRoot.getData().get(position).getThumbs_num()));
                iNormalNewsItemViews.style8_picCount.setTypeface(PQDConstant.yFontFace);
                /**
                 * 显示角标
                 * */
                int r8 = 5;
                //设置徽章
                if (!String.valueOf(newsRoot.getData().get(position).getBadge()).equals("null")) {
                    iNormalNewsItemViews.style8_badge.setVisibility(View.VISIBLE);
                    int color = Color.parseColor(newsRoot.getData().get(position).getBadge().getBadge_color());
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(color);
                    drawable.setCornerRadius(r8);
                    iNormalNewsItemViews.style8_badge.setBackgroundDrawable(drawable);
                    iNormalNewsItemViews.style8_badge.setText(newsRoot.getData().get(position).getBadge().getBadge_name());
                    iNormalNewsItemViews.style8_badge.setTypeface(PQDConstant.hFontFace);
                } else {
                    iNormalNewsItemViews.style8_badge.setVisibility(View.GONE);
                }
                iNormalNewsItemViews.style8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //调用分发
                        LogicUtil.showNewsDetialByType(context, newsRoot.getData().get(position));
                    }
                });
                break;
            case 9:
                iNormalNewsItemViews.style1.setVisibility(View.GONE);
                // Style 9: four thumbnails, title, comment count, time and picture count.
                iNormalNewsItemViews.style9.setVisibility(View.VISIBLE);
                iNormalNewsItemViews.custom.setVisibility(View.GONE);
                iNormalNewsItemViews.style3.setVisibility(View.GONE);
                iNormalNewsItemViews.style2.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown1.setVisibility(View.GONE);
                iNormalNewsItemViews.loading.setVisibility(View.GONE);
                iNormalNewsItemViews.style10.setVisibility(View.GONE);
                iNormalNewsItemViews.style5.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown2.setVisibility(View.GONE);
                iNormalNewsItemViews.style8.setVisibility(View.GONE);
                iNormalNewsItemViews.style6.setVisibility(View.GONE);
                iNormalNewsItemViews.style7.setVisibility(View.GONE);
                iNormalNewsItemViews.style4.setVisibility(View.GONE);
                iNormalNewsItemViews.picPagerLin.setVisibility(View.GONE);

                /**显示图片*/
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style9_firstIcon, newsRoot.getData().get(position).getThumbs().get(0));
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style9_secondIcon, newsRoot.getData().get(position).getThumbs().get(1));
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style9_thirdIcon, newsRoot.getData().get(position).getThumbs().get(2));
                // Index 3 is the highest read in any branch, so style 9 needs at least four
                // thumbnails, the most of any style.
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style9_forthIcon, newsRoot.getData().get(position).getThumbs().get(3));
                /**显示新闻标题*/
                iNormalNewsItemViews.style9_title.setText(newsRoot.getData().get(position).getTitle());
                iNormalNewsItemViews.style9_title.setTypeface(PQDConstant.hFontFace);
                /**显示评论数量*/
                iNormalNewsItemViews.style9_comment.setText(newsRoot.getData().get(position).getComment_count());
                iNormalNewsItemViews.style9_comment.setTypeface(PQDConstant.yFontFace);
                /**显示发布时间*/
                iNormalNewsItemViews.style9_uptTime.setText(newsRoot.getData().get(position).getPublished());
                iNormalNewsItemViews.style9_uptTime.setTypeface(PQDConstant.yFontFace);
                /**显示图片数量*/
                iNormalNewsItemViews.style9_picCount.setText(String.valueOf(newsRoot.getData().get(position).getThumbs_num()));
                iNormalNewsItemViews.style9_picCount.setTypeface(PQDConstant.yFontFace);
                /**
                 * 显示角标
                 * */
                int r9 = 5;
                //设置徽章
                if (!String.valueOf(newsRoot.getData().get(position).getBadge()).equals("null")) {
                    iNormalNewsItemViews.style9_badge.setVisibility(View.VISIBLE);
                    int color = Color.parseColor(newsRoot.getData().get(position).getBadge().getBadge_color());
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(color);
                    drawable.setCornerRadius(r9);
                    iNormalNewsItemViews.style9_badge.setBackgroundDrawable(drawable);
                    iNormalNewsItemViews.style9_badge.setText(newsRoot.getData().get(position).getBadge().getBadge_name());
                    iNormalNewsItemViews.style9_badge.setTypeface(PQDConstant.hFontFace);
                } else {
                    iNormalNewsItemViews.style9_badge.setVisibility(View.GONE);
                }
                iNormalNewsItemViews.style9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //调用分发
                        LogicUtil.showNewsDetialByType(context, newsRoot.getData().get(position));
                    }
                });
                break;
            case 10:
                iNormalNewsItemViews.style1.setVisibility(View.GONE);
                iNormalNewsItemViews.style9.setVisibility(View.GONE);
                iNormalNewsItemViews.custom.setVisibility(View.GONE);
                iNormalNewsItemViews.style3.setVisibility(View.GONE);
                iNormalNewsItemViews.style2.setVisibility(View.GONE);
                iNormalNewsItemViews.loading.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown1.setVisibility(View.GONE);
                // Style 10: a single icon from getThumb() with comment count, time and picture
                // count.
                iNormalNewsItemViews.style10.setVisibility(View.VISIBLE);
                iNormalNewsItemViews.style5.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown2.setVisibility(View.GONE);
                iNormalNewsItemViews.style8.setVisibility(View.GONE);
                iNormalNewsItemViews.style6.setVisibility(View.GONE);
                iNormalNewsItemViews.style7.setVisibility(View.GONE);
                iNormalNewsItemViews.style4.setVisibility(View.GONE);
                iNormalNewsItemViews.picPagerLin.setVisibility(View.GONE);

                /**显示图片*/
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style10_icon, newsRoot.getData().get(position).getThumb());
                /**显示新闻标题*/
                iNormalNewsItemViews.style10_title.setText(newsRoot.getData().get(position).getTitle());
                // hFontFace for the title, and yFontFace for the count, time and picture count
                // below.
                iNormalNewsItemViews.style10_title.setTypeface(PQDConstant.hFontFace);
                /**显示评论数量*/
                iNormalNewsItemViews.style10_comment.setText(newsRoot.getData().get(position).getComment_count());
                iNormalNewsItemViews.style10_comment.setTypeface(PQDConstant.yFontFace);
                /**显示发布时间*/
                iNormalNewsItemViews.style10_uptTime.setText(newsRoot.getData().get(position).getPublished());
                iNormalNewsItemViews.style10_uptTime.setTypeface(PQDConstant.yFontFace);
                /**显示图片数量*/
                iNormalNewsItemViews.style10_picCount.setText(String.valueOf(newsRoot.getData().get(position).getThumbs_num()));
                iNormalNewsItemViews.style10_picCount.setTypeface(PQDConstant.yFontFace);
                /**
                 * 显示角标
                 * */
                int r10 = 5;
                //设置徽章
                if (!String.valueOf(newsRoot.getData().get(position).getBadge()).equals("null")) {
                    iNormalNewsItemViews.style10_badge.setVisibility(View.VISIBLE);
                    int color = Color.parseColor(newsRoot.getData().get(position).getBadge().getBadge_color());
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(color);
                    drawable.setCornerRadius(r10);
                    iNormalNewsItemViews.style10_badge.setBackgroundDrawable(drawable);
                    iNormalNewsItemViews.style10_badge.setText(newsRoot.getData().get(position).getBadge().getBadge_name());
                    iNormalNewsItemViews.style10_badge.setTypeface(PQDConstant.hFontFace);
                } else {
                    iNormalNewsItemViews.style10_badge.setVisibility(View.GONE);
                }
                iNormalNewsItemViews.style10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //调用分发
                        LogicUtil.showNewsDetialByType(context, newsRoot.getData().get(position));
                    }
                });
                break;
            // Any style number not listed, such as 0, 11 or a negative value, falls here and is
            // drawn exactly as style 1. Unknown styles therefore still get a visible row, a badge
            // check and a tap handler.
            default:
                iNormalNewsItemViews.style1.setVisibility(View.VISIBLE);
                iNormalNewsItemViews.style9.setVisibility(View.GONE);
                iNormalNewsItemViews.custom.setVisibility(View.GONE);
                iNormalNewsItemViews.loading.setVisibility(View.GONE);
                iNormalNewsItemViews.style3.setVisibility(View.GONE);
                iNormalNewsItemViews.style2.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown1.setVisibility(View.GONE);
                iNormalNewsItemViews.style10.setVisibility(View.GONE);
                iNormalNewsItemViews.style5.setVisibility(View.GONE);
                iNormalNewsItemViews.styleUnknown2.setVisibility(View.GONE);
                iNormalNewsItemViews.style8.setVisibility(View.GONE);
                iNormalNewsItemViews.style6.setVisibility(View.GONE);
                iNormalNewsItemViews.style7.setVisibility(View.GONE);
                iNormalNewsItemViews.style4.setVisibility(View.GONE);
                iNormalNewsItemViews.picPagerLin.setVisibility(View.GONE);

                /**显示图片*/
                PQDConstant.finalBitmap.display(iNormalNewsItemViews.style1_leftIcon, newsRoot.getData().get(position).getThumb());
                /**显示新闻标题*/
                iNormalNewsItemViews.style1_title.setText(newsRoot.getData().get(position).getTitle());
                iNormalNewsItemViews.style1_title.setTypeface(PQDConstant.hFontFace);
                /**显示新闻内容*/
                iNormalNewsItemViews.style1_desc.setText(newsRoot.getData().get(position).getDescription());
                iNormalNewsItemViews.style1_desc.setTypeface(PQDConstant.hFontFace);
                /**
                 * 显示角标
                 * */
                int r11 = 5;
                //设置徽章
                if (!String.valueOf(newsRoot.getData().get(position).getBadge()).equals("null")) {
                    iNormalNewsItemViews.style1_badge.setVisibility(View.VISIBLE);
                    int color = Color.parseColor(newsRoot.getData().get(position).getBadge().getBadge_color());
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(color);
                    drawable.setCornerRadius(r11);
                    iNormalNewsItemViews.style1_badge.setBackgroundDrawable(drawable);
                    iNormalNewsItemViews.style1_badge.setText(newsRoot.getData().get(position).getBadge().getBadge_name());
                    iNormalNewsItemViews.style1_badge.setTypeface(PQDConstant.hFontFace);
                } else {
                    iNormalNewsItemViews.style1_badge.setVisibility(View.GONE);
                }
                // As in every branch, the tap reads the element at position when it happens. After
                // a deletion and redraw, that is the item then bound to this row.
                iNormalNewsItemViews.style1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //调用分发
                        LogicUtil.showNewsDetialByType(context, newsRoot.getData().get(position));
                    }
                });
                // Each branch ends in break. Without it, the next branch would also run, reset the
                // visibilities and leave a different layout showing than the one the style asked
                // for.
                break;
        }
    }
}
