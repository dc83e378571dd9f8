/*
 * Runs the storage permission flow. The first call shows the explanation dialog, clears a stored
 * flag and requests the permission through RxPermissions. Later calls request it only if it is
 * already granted, and otherwise go straight to a prompt that opens the app's system settings
 * page. A denied request also ends at that prompt. The listener is only ever called with true.
 */
package com.melnedor.activity.tools;

import android.Manifest;
import android.app.Activity;
import android.comment.lib.XConf;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.melnedor.activity.R;
import com.melnedor.activity.comment.MessageDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionsUtils {
    /**
     * Name of the shared preferences file that holds the flags.
     */
    public static String SP_NAME="'SP_PERMISSION";
    public static String APP_WRITE_EXTERNAL="APP_WRITE_EXTERNAL";
    public static void save(String key, boolean value){
        SharedPreferences sharedPreferences = XConf.INSTANCE.getContext().getSharedPreferences(
                SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    public static boolean take(String key){
        SharedPreferences sharedPreferences =XConf.INSTANCE.getContext().getSharedPreferences(
                SP_NAME, Context.MODE_PRIVATE);
        // A missing key reads as true, so the first call counts as a first request.
        boolean value = sharedPreferences.getBoolean(key,true);
       return value;
    }
    /**
     * Returns true either on the first request or when the permission is already granted.
     */
    public static boolean lacksPermissionNew(Context context, String permission) {
        boolean wState=PermissionsUtils.take(APP_WRITE_EXTERNAL);
        if (wState) {
            PermissionsDescriptionDialog.getInstance().setTitle("存储权限使用说明").setContent(context.getString(R.string.app_name) + "正在申请读取您的存储权限同时保障服务流畅,拒绝或取消不影响您使用其他服务").show(context);
            // Clearing the flag means the explanation dialog shows only while it is unset in
            // preferences.
            save(APP_WRITE_EXTERNAL,false);
            return true;
        }else{
          // Not DENIED means GRANTED, so this is true only when the permission is held.
          return   ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_DENIED;
        }
    }
    public static void storagePermissions(Context context, PermissionsListener listener) {
        boolean state = PermissionsUtils.lacksPermissionNew(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (state) {
            // The context must be an Activity for RxPermissions.
            new RxPermissions((Activity) context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // The explanation dialog is hidden whatever the result.
                    PermissionsDescriptionDialog.getInstance().hide();
                    if (aBoolean) {
                        listener.onPermissions(true);
                    } else {
                        PermissionsUtils.storagePermissions(context);
                    }
                }
            });
        } else {
            PermissionsUtils.storagePermissions(context);
        }
    }
    public static void storagePermissions(Context context) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setLabel(context.getString(R.string.app_name) + "需要申请存储权限").setMessage("正在申请读取您的存储权限同时保障服务流畅,拒绝或取消不影响您使用其他服务").setLeftBtn("取消").setRightBtn("去设置").setEvent(new MessageDialog.Event() {
            @Override
            public void onTrue() {
                Intent it=new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Opens the details page of the package named by this literal.
                it.setData(Uri.fromParts("package","com.melnedor.activity", null));
                context.startActivity(it);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }
    public interface PermissionsListener {
        void onPermissions(boolean is);
    }
}
