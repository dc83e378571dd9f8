/*
 * Sends an analytics event for opening a news detail through UMADplus.track, with the news id and
 * title as event properties.
 */
package com.melnedor.activity.utils;

import android.content.Context;

import com.umeng.analytics.dplus.UMADplus;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>UMeng统计工具类</p>
 */
public class UMengStaticUtil{

    /**
     * 打开新闻详情
     */
    public static void openNewsDetial(Context context, String id, String title){


        Map<String, Object> info = new HashMap<String, Object>();
        info.put("新闻编号",id);
        info.put("新闻标题",title);
        UMADplus.track(context,"打开新闻详情",info);
    }




}
