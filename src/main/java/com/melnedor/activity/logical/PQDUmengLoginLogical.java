/*
 * Signs a user in through QQ, WeChat or Sina Weibo with the social SDK, then registers that
 * identity with the app's own server. The constructor picks the platform from loginStyle (1 QQ, 2
 * WeChat, 3 Sina) and starts that flow at once, so creating the object is what begins the login.
 * Each platform path fetches the profile map and copies the id, nickname and avatar URL into
 * shared fields. It then calls NetworkRequest, which posts those fields with loginStyle to the
 * third-party login endpoint. On a 200 reply the returned user is saved in the application object
 * and the given activity is finished.
 */
package com.melnedor.activity.logical;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.melnedor.activity.analytic.MoUserInfo;
import com.melnedor.activity.analytic.PQDLoginRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;
import java.util.Set;

public class PQDUmengLoginLogical {
    UMSocialService mController;
    Context context;
    Activity activity;
    public FinalHttp finalHttp;
    /**
     * These fields are written by whichever profile callback runs and read by NetworkRequest. A
     * field keeps its earlier value, which is null before any callback, when the profile map has
     * no matching key.
     */
    private String openid, nickname, userhead;
    /**
     * loginStyle does two jobs: it selects the platform in the constructor, and it is sent to the
     * server as login_type. The constructor's switch cases and the server's login_type codes must
     * therefore stay in step.
     */
    int loginStyle;
    /**
     * Holds the most recent parsed server reply. It is replaced on every successful HTTP response,
     * including non-200 status codes.
     */
    PQDLoginRoot iPQDLoginRoot;

    /**
     * For loginStyle 1 the context is cast to Activity in getQQLogin, so it must be one. A
     * loginStyle outside 1–3 matches no case, which means no login starts and nothing is shown.
     */
    public PQDUmengLoginLogical(UMSocialService mController, Context context, int loginStyle, FinalHttp finalHttp, Activity activity) {
        this.loginStyle = loginStyle;
        this.mController = mController;
        this.context = context;
        this.finalHttp = finalHttp;
        this.activity = activity;
        switch (loginStyle) {
            case 1://QQ
                getQQLogin(context, SHARE_MEDIA.QQ);
                break;
            case 2:// 微信
                getPowerWeiXin(context);
                break;
            case 3:// 新浪
                getPowerSina(context, SHARE_MEDIA.SINA);
                break;
        }
    }

    /***
     * * 微信
     *
     * @param context
     */
    private void getPowerWeiXin(Context context) {
        String appId = "YOUR_WEIXIN_APP_ID";
        String appSec = "YOUR_WEIXIN_APP_SECRET";
        UMWXHandler wxHandler = new UMWXHandler(context, appId, appSec);
        // The WeChat handler is added to the SDK before doOauthVerify, so the platform is
        // registered when authorization starts.
        wxHandler.addToSocialSDK();

        mController.doOauthVerify(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                Toast.makeText(context, "开始登录", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                e.printStackTrace();
                Toast.makeText(context, "登录错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                Toast.makeText(context, "登录完成", Toast.LENGTH_SHORT).show();
                // The profile is requested only after authorization completes, and it is fetched
                // for the same WEIXIN platform.
                mController.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        // Only status 200 with a non-null map goes on to the server request. Any
                        // other result only logs the status, and the user gets no further message.
                        if (status == 200 && info != null) {
                            StringBuilder sb = new StringBuilder();
                            Set<String> keys = info.keySet();
                            // Keys are visited in the map's iteration order. The nickname can come
                            // from either nickname or screen_name, and whichever is visited last
                            // wins; the unionid key is matched but ignored.
                            for (String key : keys) {
                                sb.append(key + "=" + info.get(key).toString() + "\r\n");
                                if (key.equals("openid")) {
                                    openid = info.get(key).toString();
                                } else if (key.equals("unionid")) {
                                } else if (key.equals("nickname")) {
                                    nickname = info.get(key).toString();
                                } else if (key.equals("headimgurl")) {
                                    userhead = info.get(key).toString();
                                } else if (key.equals("screen_name")) {
                                    nickname = info.get(key).toString();
                                }
                            }
                            // The server request runs once for each successful profile fetch,
                            // using whatever the loop has stored.
                            NetworkRequest();
                        } else {
                            Log.d("TestData", "发生错误：" + status);
                        }
                    }
                });
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(context, "登录取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /***
     * qq登录
     *
     * @param context
     * @param shareMedia
     */
    public void getQQLogin(Context context, SHARE_MEDIA shareMedia) {
        // Authorization runs against QZONE whatever shareMedia is passed. The profile below is
        // then fetched for the platform that the callback reports.
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler((Activity) context, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qZoneSsoHandler.addToSocialSDK();
        mController.doOauthVerify(context, SHARE_MEDIA.QZONE, new SocializeListeners.UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                Toast.makeText(context, "开始登录", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                Toast.makeText(context, "登录错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                Toast.makeText(context, "登录完成", Toast.LENGTH_SHORT).show();
                mController.getPlatformInfo(context, platform, new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        if (status == 200 && info != null) {
                            StringBuilder sb = new StringBuilder();
                            Set<String> keys = info.keySet();
                            for (String key : keys) {
                                sb.append(key + "=" + info.get(key).toString() + "\r\n");
                                // For this platform the avatar is read from profile_image_url and
                                // the name from screen_name. The access_token and description keys
                                // are matched but ignored.
                                if (key.equals("openid")) {
                                    openid = info.get(key).toString();
                                } else if (key.equals("access_token")) {
                                } else if (key.equals("description")) {
                                } else if (key.equals("profile_image_url")) {
                                    userhead = info.get(key).toString();
                                } else if (key.equals("screen_name")) {
                                    nickname = info.get(key).toString();
                                }
                            }
                            NetworkRequest();
                        } else {
                            Log.d("TestData", "发生错误：" + status);
                        }
                    }
                });
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(context, "登录取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /***
     * sina
     *
     * @param context
     * @param shareMedia
     */
    public void getPowerSina(Context context, final SHARE_MEDIA shareMedia) {
        // Sina's SSO handler is set on the controller config, unlike QQ and WeChat, which add
        // their handlers to the SDK.
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        mController.doOauthVerify(context, SHARE_MEDIA.SINA, new SocializeListeners.UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                // The Sina profile fetch starts from onStart, when authorization begins, not from
                // onComplete. The shareMedia argument is only passed through here.
                getUserInfoSina(shareMedia);
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // A non-empty uid in the result needs no further action on this path. A missing
                // bundle or an empty uid shows the failure toast.
                if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {

                } else {
                    Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        });
    }

    /****
     * 获取的个人信息
     *
     * @param shareMedia
     */
    public void getUserInfoSina(final SHARE_MEDIA shareMedia) {
        // The profile is always fetched for SINA, whatever shareMedia is passed.
        mController.getPlatformInfo(context, SHARE_MEDIA.SINA, new SocializeListeners.UMDataListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(int status, Map<String, Object> info) {
                // This branch has no else: a non-200 status or a null map produces no log and no
                // message.
                if (status == 200 && info != null) {

                    StringBuilder sb = new StringBuilder();
                    Set<String> keys = info.keySet();
                    for (String key : keys) {
                        sb.append(key + "=" + info.get(key).toString() + "\r\n");
                        // Both uid and openid fill openid. If the map has both keys, the one
                        // visited last wins.
                        if (key.equals("uid") || key.equals("openid")) {
                            openid = info.get(key).toString();
                        } else if (key.equals("access_token")) {
                        } else if (key.equals("description")) {
                        } else if (key.equals("profile_image_url")) {
                            userhead = info.get(key).toString();
                        } else if (key.equals("screen_name")) {
                            nickname = info.get(key).toString();
                        }
                    }
                    NetworkRequest();

                }
            }
        });
    }

    /**
     * 联网请求
     */
    private void NetworkRequest() {

        // Builds the form body: openid, login_type as the decimal string of loginStyle (for
        // example "2" for WeChat), nickname, and photo holding the avatar URL.
        AjaxParams params = new AjaxParams();
        params.put("openid", openid);//openid
        params.put("login_type", String.valueOf(loginStyle));//三方登录标识  qq,1  微信,2  新浪,3
        params.put("nickname", nickname);//昵称
        params.put("photo", userhead);//头像
        finalHttp.post(PQDInterFaceConstant.PQDThirdLoginInterface, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    // A malformed body, or a reply whose data object is null, throws inside this
                    // try block. That case is reported as a data error rather than crashing.
                    iPQDLoginRoot = GsonEx.fromJson(t, PQDLoginRoot.class);
                    if (iPQDLoginRoot.getStatus_code() == 200) {
                        // The application object must be a PQDApplication, or this cast throws and
                        // is reported as a data error.
                        PQDApplication app = (PQDApplication) context.getApplicationContext();
                        MoUserInfo ldata = iPQDLoginRoot.getData();
                        app.saveUserInfo(ldata.getUserid(), ldata.getUser_token(), ldata.getPhoto(), ldata.getUsername(), ldata.getPhone(), ldata.getNickname(), ldata.getSex(), ldata.getInvitation_code(), ldata.getTimeout(), ldata.getBind_code());
                        Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                        // Finishing the activity passed to the constructor closes the login
                        // screen, and this happens only after the user has been saved.
                        activity.finish();
                    } else if (iPQDLoginRoot.getStatus_code() == 500) {
                        Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, iPQDLoginRoot.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Called for transport-level failures, which are reported to the user as a network
                // problem.
                Toast.makeText(context, "请求数据失败。请检查网络是否通畅", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
