/*
 * Opens the right screen for a tapped advert, section icon or news item. The three showSection
 * methods pick fields from their data object and pass them to openProgressBarWebActivity, which
 * fills empty titles and share fields with defaults before starting the web activity. The three
 * showNewsDetialByType overloads switch on the item's type code 1 to 6 to choose a detail,
 * picture, video, live, special-list or web screen, then pass the content id and title to
 * UMengStaticUtil.openNewsDetial. Several paths cast the context to Activity and call getParent(),
 * so they expect an activity with a parent activity.
 */
package com.melnedor.activity.logical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melnedor.activity.PQDLiveActivity;
import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.PQDNewsSpecialListActivity;
import com.melnedor.activity.PQDPicNewsDetialActivity;
import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.PQDVideoNewsActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.NewSpecialItem;
import com.melnedor.activity.analytic.PQDMyCollectList;
import com.melnedor.activity.analytic.PQDNewSectionIcon;
import com.melnedor.activity.analytic.PQDNewsInfo;
import com.melnedor.activity.analytic.PQDNewsSourrendSersionData;
import com.melnedor.activity.utils.UMengStaticUtil;

/**
 * 各种处理事件工具类
 */
public class LogicUtil {
    /**
     * TODO 广告点击事件
     */
    public static void showSectionContent(Context ctx, PQDNewsSourrendSersionData data) {
        // The item url serves as both the page address and the share link, and the thumb as the
        // share image.
        openProgressBarWebActivity(ctx, data.getUrl(), data.getTitle(), true,
                data.getTitle(), data.getDescription(), data.getThumb(), data.getUrl());
    }

    /**
     * TODO 广告图片点击跳转连接
     */
    public static void showSectionLink(Context ctx, PQDNewSectionIcon data) {
        // Share fields come from the icon's own share getters, and its name becomes the page
        // title.
        openProgressBarWebActivity(ctx, data.getUrl(), data.getName(), true,
                data.getShare_title(), data.getShare_description(), data.getShare_image(), data.getShare_url());
    }

    /**
     * TODO 广告图片点击跳转内容
     */
    public static void showSectionImage(Context ctx, PQDNewsSourrendSersionData data) {

        // Same as showSectionContent except that the share image comes from getImage rather than
        // getThumb.
        openProgressBarWebActivity(ctx, data.getUrl(), data.getTitle(), true,
                data.getTitle(), data.getDescription(), data.getImage(), data.getUrl());
    }

    /**
     * Fills gaps before building the intent: e.g. title "", share title null, description null and
     * share url "" become the fixed default title, the same default, that default again and the
     * page url. When canshare is false, the share fields pass through as given; every caller here
     * passes true.
     */
    private static void openProgressBarWebActivity(Context ctx, String url, String title, boolean canshare,
                                                   String stitle, String sdes, String simg, String surl) {
        // A null or empty page title is replaced by a fixed default title.
        if (title == null || "".equals(title)) { //如果标题为空，使用默认标题
            title = "掌上青岛";
        }

        if (canshare) {
            if (stitle == null || "".equals(stitle)) {
                stitle = "掌上青岛";
            }
            if (sdes == null || "".equals(sdes)) {
                // Runs after the share title default, so with sharing on the description is never
                // null or empty.
                sdes = stitle;
            }
            if (surl == null || "".equals(surl)) {
                surl = url;
            }
        }

        // Each extra is stored under a fixed string key, and the receiving activity must read the
        // same key names.
        Intent intent = new Intent(ctx, PQDProgressBarWebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("CANSHARE", canshare);
        intent.putExtra("SHARE_TITLE", stitle);
        intent.putExtra("SHARE_DES", sdes);
        intent.putExtra("SHARE_IMAGE", simg);
        intent.putExtra("SHARE_LINK", surl);
        // After starting, the slide transition is set on the parent activity, so ctx must be an
        // Activity whose getParent() is not null.
        ctx.startActivity(intent);
        ((Activity) ctx).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 根据新闻类型跳转到详情
     */
    public static void showNewsDetialByType(Context context, PQDNewsInfo data) {
        // Null data does nothing, not even the openNewsDetial call.
        if (data != null) {

            // A type outside 1 to 6 opens no screen but still reaches the openNewsDetial call
            // below.
            switch (data.getType()) {
                case 1:
                    Intent intent = new Intent();
                    // Types 1, 2 and 3 pass the content id under NEWS_ID, type 4 under LIVE_ID and
                    // type 5 under SPECIAL_ID.
                    intent.putExtra("NEWS_ID", data.getContentid());
                    intent.setClass(context, PQDNewsDetialActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                    break;
                case 2:
                    Intent intentNEWS_ID = new Intent();
                    intentNEWS_ID.putExtra("NEWS_ID", data.getContentid());
                    intentNEWS_ID.setClass(context, PQDPicNewsDetialActivity.class);
                    context.startActivity(intentNEWS_ID);
                    ((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case 3:
                    // The video path sets no parent transition, unlike the other branches in this
                    // overload.
                    openVideoNewsActivity(context, data.getContentid());
                    break;
                case 4:
                    Intent intentLIVE_ID = new Intent();
                    intentLIVE_ID.putExtra("LIVE_ID", data.getContentid());
                    intentLIVE_ID.setClass(context, PQDLiveActivity.class);
                    context.startActivity(intentLIVE_ID);
                    ((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case 5:
                    Intent intentSPECIAL_ID = new Intent();
                    intentSPECIAL_ID.putExtra("SPECIAL_ID", data.getContentid());
                    intentSPECIAL_ID.setClass(context, PQDNewsSpecialListActivity.class);
                    context.startActivity(intentSPECIAL_ID);
                    ((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                // Unlike openProgressBarWebActivity, this branch has no default title; only a null
                // description falls back to the title, while an empty one is passed on as is.
                case 6:
                    Intent intent_link = new Intent(context, PQDProgressBarWebActivity.class);
                    intent_link.putExtra("URL", data.getUrl());
                    intent_link.putExtra("TITLE", data.getTitle());
                    intent_link.putExtra("CANSHARE", true);
                    intent_link.putExtra("SHARE_TITLE", data.getTitle());
                    if (data.getDescription() == null) {
                        intent_link.putExtra("SHARE_DES", data.getTitle());
                    } else {
                        intent_link.putExtra("SHARE_DES", data.getDescription());
                    }
                    intent_link.putExtra("SHARE_IMAGE", data.getThumb());
                    intent_link.putExtra("SHARE_LINK", data.getUrl());

                    context.startActivity(intent_link);
                    ((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;

            }
            // Adding "" turns the numeric content id into a string.
            UMengStaticUtil.openNewsDetial(context, data.getContentid() + "", data.getTitle());
        }
    }

    /**
     * 根据新闻类型跳转到详情
     */
    public static void showNewsDetialByType(Context context, PQDMyCollectList data) {
        // Same type dispatch for saved items, but only the web link branch casts to Activity and
        // sets the parent transition.
        if (data != null) {

            switch (data.getType()) {
                case 1:
                    Intent intent = new Intent();
                    intent.putExtra("NEWS_ID", data.getContentid());
                    intent.setClass(context, PQDNewsDetialActivity.class);
                    context.startActivity(intent);
                    break;
                case 2:
                    Intent intentNEWS_ID = new Intent();
                    intentNEWS_ID.putExtra("NEWS_ID", data.getContentid());
                    intentNEWS_ID.setClass(context, PQDPicNewsDetialActivity.class);
                    context.startActivity(intentNEWS_ID);
                    break;
                case 3:
                    openVideoNewsActivity(context, data.getContentid());
                    break;
                case 4:
                    Intent intentLIVE_ID = new Intent();
                    intentLIVE_ID.putExtra("LIVE_ID", data.getContentid());
                    intentLIVE_ID.setClass(context, PQDLiveActivity.class);
                    context.startActivity(intentLIVE_ID);
                    break;
                case 5:
                    Intent intentSPECIAL_ID = new Intent();
                    intentSPECIAL_ID.putExtra("SPECIAL_ID", data.getContentid());
                    intentSPECIAL_ID.setClass(context, PQDNewsSpecialListActivity.class);
                    context.startActivity(intentSPECIAL_ID);
                    break;
                case 6:
                    Intent intent_link = new Intent(context, PQDProgressBarWebActivity.class);
                    intent_link.putExtra("URL", data.getUrl());
                    intent_link.putExtra("TITLE", data.getTitle());
                    intent_link.putExtra("CANSHARE", true);
                    intent_link.putExtra("SHARE_TITLE", data.getTitle());
                    if (data.getDescription() == null) {
                        intent_link.putExtra("SHARE_DES", data.getTitle());
                    } else {
                        intent_link.putExtra("SHARE_DES", data.getDescription());
                    }
                    intent_link.putExtra("SHARE_IMAGE", data.getThumb());
                    intent_link.putExtra("SHARE_LINK", data.getUrl());

                    context.startActivity(intent_link);
                    ((Activity) context).getParent().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;

            }
            UMengStaticUtil.openNewsDetial(context, data.getContentid() + "", data.getTitle());
        }
    }

    /**
     * 根据新闻类型跳转到详情
     */
    public static void showNewsDetialByType(Context context, NewSpecialItem data) {
        if (data != null) {

            // Same dispatch for special-list items; no branch here casts the context or sets a
            // transition.
            switch (data.getType()) {
                case 1:
                    Intent intent = new Intent();
                    intent.putExtra("NEWS_ID", data.getContentid());
                    intent.setClass(context, PQDNewsDetialActivity.class);
                    context.startActivity(intent);
                    break;
                case 2:
                    Intent intentNEWS_ID = new Intent();
                    intentNEWS_ID.putExtra("NEWS_ID", data.getContentid());
                    intentNEWS_ID.setClass(context, PQDPicNewsDetialActivity.class);
                    context.startActivity(intentNEWS_ID);
                    break;
                case 3:
                    openVideoNewsActivity(context, data.getContentid());
                    break;
                case 4:
                    Intent intentLIVE_ID = new Intent();
                    intentLIVE_ID.putExtra("LIVE_ID", data.getContentid());
                    intentLIVE_ID.setClass(context, PQDLiveActivity.class);
                    context.startActivity(intentLIVE_ID);

                    break;
                case 5:
                    Intent intentSPECIAL_ID = new Intent();
                    intentSPECIAL_ID.putExtra("SPECIAL_ID", data.getContentid());
                    intentSPECIAL_ID.setClass(context, PQDNewsSpecialListActivity.class);
                    context.startActivity(intentSPECIAL_ID);
                    break;
                case 6:
                    Intent intent_link = new Intent(context, PQDProgressBarWebActivity.class);
                    intent_link.putExtra("URL", data.getUrl());
                    intent_link.putExtra("TITLE", data.getTitle());
                    intent_link.putExtra("CANSHARE", true);
                    intent_link.putExtra("SHARE_TITLE", data.getTitle());
                    if (data.getDescription() == null) {
                        intent_link.putExtra("SHARE_DES", data.getTitle());
                    } else {
                        intent_link.putExtra("SHARE_DES", data.getDescription());
                    }
                    intent_link.putExtra("SHARE_IMAGE", data.getThumb());
                    intent_link.putExtra("SHARE_LINK", data.getUrl());

                    context.startActivity(intent_link);

                    break;

            }
            UMengStaticUtil.openNewsDetial(context, data.getContentid() + "", data.getTitle());
        }
    }

    /**
     * TODO 打开视频新闻
     */
    public static void openVideoNewsActivity(final Context ctx, final int id) {
        // Sends the id as an int under NEWS_ID and sets no transition animation.
        Intent intent = new Intent();
        intent.setClass(ctx, PQDVideoNewsActivity.class);
        intent.putExtra("NEWS_ID", id);
        ctx.startActivity(intent);
    }

}
