/*
 * Returns a per-install device code cached in Configs.SP under "key_dev_uuid". When no code is
 * stored, it hashes the Android ID, a random UUID, the brand and the model with MD5, keeps 16 hex
 * characters and saves them. Because of the random UUID, a new code differs each time, so it stays
 * stable only while the stored value survives.
 */
package com.melnedor.activity.tools;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.melnedor.activity.comment.Configs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class SystemUtils {

    public static String getUniqueIdentificationCode(Context context){
        String uuid=(String) Configs.SP.INSTANCE.get("key_dev_uuid", "");
        if (TextUtils.isEmpty(uuid)){
            String ANDROID_ID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            uuid=toMD5(ANDROID_ID+ UUID.randomUUID()+ Build.BRAND+Build.MODEL);
            Configs.SP.INSTANCE.put("key_dev_uuid",uuid);
        }
        return uuid;
    }
    private static String toMD5(String text) {
        //获取摘要器 MessageDigest
        MessageDigest messageDigest = null;
        try {
            // MD5 is a required algorithm on Java platforms, so this lookup succeeds in practice.
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        //通过摘要器对字符串的二进制字节数组进行hash计算
        byte[] digest = messageDigest.digest(text.getBytes());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            //循环每个字节 将计算结果转化为正整数;
            int digestInt = digest[i] & 0xff;
            //将10进制转化为较短的16进制
            String hexString = Integer.toHexString(digestInt);
            //转化结果如果是个位数会省略0,因此判断并补0
            if (hexString.length() < 2) {
                // Pads a single hex digit, e.g. byte 0x0a gives "a", stored as "0a", so the 16
                // bytes always make 32 characters.
                sb.append(0);
            }
            //将循环结果添加到缓冲区
            sb.append(hexString);
        }
        //截取中间16位返回
        return sb.toString().substring(8,24);
    }
}
