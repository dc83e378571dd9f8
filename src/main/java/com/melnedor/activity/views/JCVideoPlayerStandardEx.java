/*
 * Video player that replaces the library's Wi-Fi warning with the app's NoWifiDialog. When the
 * user confirms, it starts playback by calling the base class's declared method startPlayLocic
 * through reflection on this same player. It then sets the library's static WIFI_TIP_DIALOG_SHOWED
 * flag.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;

import com.melnedor.activity.dialogs.NoWifiDialog;
import com.melnedor.activity.utils.LogEx;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JCVideoPlayerStandardEx extends JCVideoPlayerStandard {
    Context context;
    /**
     * Always this instance; it is the receiver of the reflective call made inside the dialog's
     * anonymous listener.
     */
    JCVideoPlayerStandard jcVideoPlayerStandard;

    public JCVideoPlayerStandardEx(Context context) {
        super(context);
        this.context = context;
        jcVideoPlayerStandard = this;
    }

    public JCVideoPlayerStandardEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        jcVideoPlayerStandard = this;
    }

    @Override
    public boolean setUp(String url, Object... objects) {
        return super.setUp(url, objects);
    }

    @Override
    public void showWifiDialog() {

        final NoWifiDialog dialog = new NoWifiDialog(context);
        dialog.setClicklistener(new NoWifiDialog.ClickListenerInterface() {
            @Override
            public void doYes() {
                dialog.dismiss();

                try {
                    Class myClass = Class.forName("fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard");// 路径+类名
                    // getDeclaredMethod looks only at methods declared in JCVideoPlayerStandard
                    // itself, and setAccessible lets invoke reach the method even when it is not
                    // public.
                    Method myMethod = myClass.getDeclaredMethod("startPlayLocic");//方法名称
                    myMethod.setAccessible(true);
                    myMethod.invoke(jcVideoPlayerStandard);
                    LogEx.L("映射调用成功");

                } catch (NoSuchMethodException e) {
                    LogEx.L("映射未找到方法");
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    LogEx.L("映射未找到类");
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    LogEx.L("映射InvocationTargetException");
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    LogEx.L("映射IllegalAccessException");
                    e.printStackTrace();
                }
                // Each failure above is only logged and printed, so this flag is set to true
                // whether or not playback started.
                JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
            }

            @Override
            public void doNo() {

            }
        });
        dialog.show();

    }

}
