/*
 * Downloads an advertisement resource in the background each time the service is started with an
 * intent carrying a URL under AD_URL, handing that URL to CacheManager.saveAdRes for saving.
 * Binding is not supported.
 */
package com.melnedor.activity.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.LogEx;

public class DownADService extends Service {

    public static final String AD_URL = "URL";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogEx.L("进入服务");
        // A service restarted by the system can receive a null intent, so the download only starts
        // when an intent is present.
        if (intent != null) {
            LogEx.L("进入服务 intent 不为null");
            String url = intent.getStringExtra(AD_URL);
            LogEx.L("进入服务 url " + url);

            downloadAD(url);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void downloadAD(String url) {
        // onStartCommand runs on the main thread, so the save call is moved onto an AsyncTask
        // worker thread.
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... params) {
                String url = params[0];
                LogEx.L("进入服务 异步下载中 url "+url);
                CacheManager.saveAdRes(DownADService.this , url);
                return null;
            }
        }.execute(url);
    }

    @Override
    public void onDestroy() {
        LogEx.L("服务 onDestroy");
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
