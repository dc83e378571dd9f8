/*
 * Runs the welcome screen. doRequest fetches the startup configuration, and both its success and
 * failure paths call iTimerRun. iTimerRun loads the splash image through IPQDWelcomeImgAsyncTask
 * and schedules the exit from the activity. The delay is the splash timeout in seconds when
 * splashscreens data is present, and 3 seconds otherwise. When the delay ends, or when the welcome
 * layout is tapped first, a shared-preferences flag chooses between opening PQDGuideActivity on
 * first use and simply finishing. handler and runnable are kept in fields so that the tap can
 * cancel the pending exit.
 */
package com.melnedor.activity.http;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.Interface.IHttp;
import com.melnedor.activity.Interface.IPQDAsyncTask;
import com.melnedor.activity.Interface.PQDTimerInterface;
import com.melnedor.activity.PQDGuideActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.abstracts.PQDAsyncTask;
import com.melnedor.activity.abstracts.PQDHttpGetRequestBase;
import com.melnedor.activity.analytic.PQDStartUpRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.logical.PQDSharedPreferencesLogical;
import com.melnedor.activity.tasks.IPQDWelcomeImgAsyncTask;
import com.melnedor.activity.tasks.PQDAsyncTaskSpecific;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.LogEx;
import com.melnedor.activity.utils.PQDLocalMemory;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class IWelcomeImageHttpGet extends PQDHttpGetRequestBase implements
        IHttp, PQDTimerInterface, View.OnClickListener {

    /**
     * Handed to every IPQDWelcomeImgAsyncTask that this instance creates.
     */
    PQDLocalMemory localMemory = new PQDLocalMemory();
    /**
     * Typed as Activity rather than Context because the exit path calls finish and
     * overridePendingTransition on it.
     */
    Activity context;
    ImageView imageview;

    RelativeLayout activity_welcome_layout_welcome_RelativeLayout;

    TextView activity_welcome_layout_time_TextView;

    public IWelcomeImageHttpGet(Activity context, ImageView imageview,
                                RelativeLayout activity_welcome_layout_welcome_RelativeLayout,
                                TextView activity_welcome_layout_time_TextView) {
        application = (PQDApplication) context.getApplicationContext();
        this.context = context;
        this.imageview = imageview;
        this.activity_welcome_layout_welcome_RelativeLayout = activity_welcome_layout_welcome_RelativeLayout;
        this.activity_welcome_layout_time_TextView = activity_welcome_layout_time_TextView;
        // Headers are attached once here, so doRequest does not add them itself.
        CommonUtils.addHttpSysHeader(context, application, finalHttp);
    }

    @Override
    public void doRequest() {
        LogEx.L("在IWelcomeImageHttpGet中调用启动接口数据");
        finalHttp.get(PQDInterFaceConstant.PQDstartupInterface,
                new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        // iTimerRun treats a null pqdStartUpRoot as having no splash
                        // configuration.
                        pqdStartUpRoot = GsonEx.fromJson(t,
                                PQDStartUpRoot.class);
                        iTimerRun();
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        // A network error still proceeds to the timer, so it does not leave the
                        // user stuck on the welcome screen. pqdStartUpRoot is not assigned on this
                        // path.
                        iTimerRun();
                    }
                });
    }


    /**
     * Kept as fields so the tap listener created in iTimerRun can cancel the delayed runnable.
     */
    Handler handler;
    Runnable runnable;

    @Override
    public void iTimerRun() {
        try {
            PQDAsyncTask pqdAsyncTask = new PQDAsyncTaskSpecific();
            // String.valueOf on a null object yields "null", so this compares against that text to
            // test getSplashscreens() for null. Both branches start the same task, which receives
            // a possibly null root. A null getData() throws here, and the catch then skips the
            // task entirely.
            if (pqdStartUpRoot != null && !String.valueOf(pqdStartUpRoot.getData().getSplashscreens()).equals("null")) {
                IPQDAsyncTask iIPQDAsyncTask = new IPQDWelcomeImgAsyncTask(
                        context, imageview, pqdStartUpRoot, localMemory,
                        activity_welcome_layout_welcome_RelativeLayout);
                pqdAsyncTask.setTask(iIPQDAsyncTask);
                pqdAsyncTask.run();
            } else {
                IPQDAsyncTask iIPQDAsyncTask = new IPQDWelcomeImgAsyncTask(
                        context, imageview, pqdStartUpRoot, localMemory,
                        activity_welcome_layout_welcome_RelativeLayout);
                pqdAsyncTask.setTask(iIPQDAsyncTask);
                pqdAsyncTask.run();
            }
        } catch (Exception ignored) {
        }
        // new Handler() binds to the Looper of the thread running iTimerRun, and the delayed
        // runnable executes there.
        handler = new Handler();

        runnable = new Runnable() {
            // On first use the stored value is empty. The flag is written as "true" before
            // PQDGuideActivity starts, so later launches take the else branch and only finish this
            // activity.
            public void run() {
                // 获取应用第一次使用的标志。如果第一次使用，就跳转到指导页；如果不是，就跳转到主页

                if (PQDSharedPreferencesLogical.getSharedPreferenceData(
                        context, "PQDWelcomeHttpGetRequest", "UserFirstData")
                        .equals("")) {
                    // 加入写本地数据

                    PQDSharedPreferencesLogical.setSharedPreferenceData(context,
                            "PQDWelcomeHttpGetRequest", "UserFirstData", "true");

                    Intent intent = new Intent();
                    intent.setClass(context, PQDGuideActivity.class);
                    context.startActivity(intent);
                    context.finish();
                    context.overridePendingTransition(R.anim.my_alpha_action,
                            R.anim.my_scale_action);
                } else {

                    context.finish();
                    context.overridePendingTransition(R.anim.my_alpha_action,
                            R.anim.my_scale_action);

                }

            }
        };

        try {
            if (pqdStartUpRoot != null && !String.valueOf(pqdStartUpRoot.getData().getSplashscreens()).equals("null")) {
                // The timeout is joined to "000" as text to turn seconds into milliseconds: a
                // timeout of 5 gives "5000", which is 5000 ms. Text that is not a valid int makes
                // Integer.valueOf throw, and the catch falls back to 3000 ms. For example, 3000000
                // gives "3000000000", which exceeds the int range. A null getData() also falls
                // back to 3000 ms.
                handler.postDelayed(runnable, Integer.valueOf(pqdStartUpRoot
                        .getData().getSplashscreens().getTimeout() + "000"));
            } else {
                handler.postDelayed(runnable, Integer.valueOf("3000"));
            }
        } catch (Exception ignored) {
            handler.postDelayed(runnable, Integer.valueOf("3000"));
        }

        try {
            if (pqdStartUpRoot != null && !String.valueOf(pqdStartUpRoot.getData().getSplashscreens()).equals("null")) {
                // This listener is replaced by the anonymous one set after this block, because a
                // View holds a single OnClickListener and the later setOnClickListener call wins.
                activity_welcome_layout_welcome_RelativeLayout
                        .setOnClickListener(this);
            }

            // Without splash data the image is made non-clickable. With splash data, a URL whose
            // text is not empty makes it clickable and routes taps to onClick. A null URL reads as
            // "null" through String.valueOf and so counts as not empty.
            if (pqdStartUpRoot != null && String.valueOf(pqdStartUpRoot.getData().getSplashscreens()).equals("null")) {
                imageview.setClickable(false);

            } else if (pqdStartUpRoot != null && !String.valueOf(pqdStartUpRoot.getData().getSplashscreens().getUrl()).equals("")) {
                imageview.setClickable(true);
                imageview.setOnClickListener(this);
            }
        } catch (Exception ignored) {
        }

        // Set whatever the startup data was, including after a failed request, so the layout can
        // always be tapped to skip the wait.
        activity_welcome_layout_welcome_RelativeLayout
                .setOnClickListener(new View.OnClickListener() {

                    // Cancelling the pending runnable first stops the timer from running the same
                    // exit again after this tap has already finished the activity or opened the
                    // guide.
                    @Override
                    public void onClick(View v) {
                        // 这里直接点击直接跳转,并取消handler的延时执行
                        handler.removeCallbacks(runnable);
                        // Same first-use check as the delayed runnable, so the two blocks must be
                        // kept in step.
                        if (PQDSharedPreferencesLogical
                                .getSharedPreferenceData(context,
                                        "PQDWelcomeHttpGetRequest",
                                        "UserFirstData").equals("")) {
                            // 加入写本地数据

                            PQDSharedPreferencesLogical
                                    .setSharedPreferenceData(context,
                                            "PQDWelcomeHttpGetRequest",
                                            "UserFirstData", "true");

                            Intent intent = new Intent();
                            intent.setClass(context, PQDGuideActivity.class);
                            context.startActivity(intent);
                            context.finish();
                            context.overridePendingTransition(
                                    R.anim.my_alpha_action,
                                    R.anim.my_scale_action);
                        } else {
                            context.finish();
                            context.overridePendingTransition(
                                    R.anim.my_alpha_action,
                                    R.anim.my_scale_action);
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The switch has only a default branch, so clicks routed here from the image view return
        // without any effect.
        switch (v.getId()) {
            default:
                break;
        }
    }
}
