/*
 * Creates one page fragment for a channel and appends it to PQDConstant.fragments, choosing the
 * fragment class from the channel's template value. ChannelInitLogical.initFragment calls it once
 * per channel in order, so fragment i lines up with tab i.
 */
package com.melnedor.activity.logical;

import android.os.Bundle;

import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.fragments.PQDLocalFragment;
import com.melnedor.activity.fragments.PQDMattFragment;
import com.melnedor.activity.fragments.PQDWaterfallFragment;

/**
 * descrption:主界面逻辑
 */
public class PQDMainActivityLogical {

    /**
     * TODO fragment初始化
     */
    public static void addChannelFragment(int i, String channelId) {
        // 根据频道模板的值创建fragment
        if (PQDConstant.newsChannelTemplateList.size() >= 1) {
            // The template is looked up with channelId: "1" gives PQDMattFragment, "2" gives
            // PQDWaterfallFragment, anything else gives PQDLocalFragment. A null lookup makes
            // equals throw, which is caught and printed, and no fragment is added for that
            // channel.
            try {
                if (PQDConstant.newsChannelTemplateList.get(channelId).equals("1")) {//新闻格式

                    Bundle data = new Bundle();
                    // The "text" argument holds userChannelList entry i, so i must be a valid
                    // index there.
                    data.putString("text", PQDConstant.userChannelList.get(i).toString());

                    PQDMattFragment newfragment = new PQDMattFragment(channelId);
                    newfragment.setArguments(data);
                    PQDConstant.fragments.add(newfragment);

                } else if (PQDConstant.newsChannelTemplateList.get(channelId).equals("2")) { //图片格式

                    Bundle data = new Bundle();
                    data.putString("text", PQDConstant.userChannelList.get(i).toString());

                    PQDWaterfallFragment newfragment = new PQDWaterfallFragment(channelId);
                    newfragment.setArguments(data);
                    PQDConstant.fragments.add(newfragment);

                } else {
                    Bundle data = new Bundle();
                    data.putString("text", PQDConstant.userChannelList.get(i).toString());

                    PQDLocalFragment newfragment = new PQDLocalFragment(channelId);
                    newfragment.setArguments(data);
                    PQDConstant.fragments.add(newfragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With an empty template list, every channel gets a PQDLocalFragment.
            Bundle data = new Bundle();
            data.putString("text", PQDConstant.userChannelList.get(i).toString());

            PQDLocalFragment newfragment = new PQDLocalFragment(channelId);
            newfragment.setArguments(data);
            PQDConstant.fragments.add(newfragment);
        }


    }
}
