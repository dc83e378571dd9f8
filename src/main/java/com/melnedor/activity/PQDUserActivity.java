/*
 * Shows the user's profile screen, switching between a logged-out view and a logged-in view with
 * avatar, nickname, invitation codes and a share panel. onCreate restores user info, looks up the
 * share views in initview and attaches every click handler. onResume re-reads the user info each
 * time the screen returns, redraws both views and rewrites the static share title, content, image
 * and link in PQDConstant that the copy handler reads. Binding a friend's invitation code goes
 * from BindDialog to NetworkRequest, which posts the code and, on success, saves the returned bind
 * code through the application. Create2DCode draws the QR image shown in the share panel, and
 * showsharepanel slides that panel in or out.
 */
package com.melnedor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.melnedor.activity.analytic.PQDLoginRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.logical.PQDActivityJumpLogical;
import com.melnedor.activity.logical.PQDUmengRecommendFriendShare;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.PQDCommonUtils;
import com.melnedor.activity.utils.PQDFastBlurUtil;
import com.melnedor.activity.utils.PQDImageUtil;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

/**
 * Login state is always read from application.getUserinfo(): a user counts as logged in when the
 * user token is neither null nor empty. The collection handler, the bind button handler and
 * onResume all use this same test.
 */
public class PQDUserActivity extends PQDBaseActivity {
    /**
     * Each annotated field names the id of its view in activity_user_layout, and the handlers in
     * onCreate call methods on these fields directly, so each id must be present in that layout.
     */
    @ViewInject(id = R.id.activity_user_layout_back_ImageView)
    ImageView activity_user_layout_back_ImageView;
    @ViewInject(id = R.id.activity_user_layout_unlogin_LinearLayout)
    LinearLayout activity_user_layout_unlogin_LinearLayout;
    @ViewInject(id = R.id.activity_user_layout_unlogin_TextView)
    TextView activity_user_layout_unlogin_TextView;
    @ViewInject(id = R.id.activity_user_layout_login_RelativeLayout)
    RelativeLayout activity_user_layout_login_RelativeLayout;
    @ViewInject(id = R.id.activity_user_layout_login_header_ImageView)
    ImageView activity_user_layout_login_header_ImageView;
    @ViewInject(id = R.id.activity_user_layout_login_header_all_ImageView)
    ImageView activity_user_layout_login_header_all_ImageView;
    @ViewInject(id = R.id.activity_user_layout_now_login_TextView)
    TextView activity_user_layout_now_login_TextView;
    @ViewInject(id = R.id.activity_user_layout_login_name_TextView)
    TextView activity_user_layout_login_name_TextView;
    @ViewInject(id = R.id.listview_user_item_my_invitation_code_TextView)
    TextView listview_user_item_my_invitation_code_TextView;
    @ViewInject(id = R.id.listview_user_item_my_collection_code_RelativeLayout)
    RelativeLayout listview_user_item_my_collection_code_RelativeLayout;
    @ViewInject(id = R.id.listview_user_item_my_collection_code_TextView)
    TextView listview_user_item_my_collection_code_TextView;
    @ViewInject(id = R.id.listview_user_item_my_share_code_RelativeLayout)
    RelativeLayout listview_user_item_my_share_code_RelativeLayout;
    @ViewInject(id = R.id.listview_user_item_my_share_code_name_TextView)
    TextView listview_user_item_my_share_code_name_TextView;
    @ViewInject(id = R.id.listview_user_item_my_share_code_TextView)
    TextView listview_user_item_my_share_code_TextView;
    @ViewInject(id = R.id.listview_user_item_setup_code_RelativeLayout)
    RelativeLayout listview_user_item_setup_code_RelativeLayout;
    @ViewInject(id = R.id.listview_user_item_setup_code_TextView)
    TextView listview_user_item_setup_code_TextView;
    /**
     * Although named a Button, this is a TextView whose label doubles as the binding state. The
     * click handler opens the bind dialog only while the text equals "绑定", and onResume and a
     * successful NetworkRequest switch it to "已绑定", so changing either string changes the
     * behaviour.
     */
    @ViewInject(id = R.id.listview_user_item_my_invitation_code_Button)
    TextView listview_user_item_my_invitation_code_Button;
    @ViewInject(id = R.id.share_panel_RelativeLayout)
    RelativeLayout share_panel_RelativeLayout;
    /**
     * Not annotated; initview looks it up and fills it with the QR image from Create2DCode.
     */
    ImageView share_slogon_panel_erweima;

    /**
     * Order matters here. application is obtained and recoverUserInfo is called before initview,
     * because initview reads the invitation code from getUserinfo(). initview must then run before
     * the listeners below, because it assigns the share icons and the copy button those listeners
     * are attached to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_layout);
        if (application == null) {
            application = (PQDApplication) getApplicationContext();
        }
        application.recoverUserInfo();
        initview();
        listview_user_item_my_invitation_code_TextView.setTypeface(PQDConstant.hFontFace);
        activity_user_layout_unlogin_TextView.setTypeface(PQDConstant.hFontFace);
        activity_user_layout_now_login_TextView.setTypeface(PQDConstant.hFontFace);
        listview_user_item_my_collection_code_TextView.setTypeface(PQDConstant.hFontFace);
        listview_user_item_my_share_code_name_TextView.setTypeface(PQDConstant.hFontFace);
        listview_user_item_setup_code_TextView.setTypeface(PQDConstant.hFontFace);
        listview_user_item_my_invitation_code_Button.setTypeface(PQDConstant.hFontFace);
        activity_user_layout_login_name_TextView.setTypeface(PQDConstant.hFontFace);
        // The logged-out area opens the login screen with the same push-up transition used by the
        // other login redirects here.
        activity_user_layout_unlogin_LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PQDUserActivity.this, PQDLoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        });
        // Opens PQDUserPerfectDataActivtiy through PQDActivityJumpLogical, with no login check in
        // this handler.
        activity_user_layout_login_header_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PQDActivityJumpLogical.startActivity(PQDUserActivity.this, PQDUserPerfectDataActivtiy.class);
            }
        });
        listview_user_item_my_collection_code_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are redirected to login with a "log in first" toast instead of
                // reaching the collection list.
                if ((application.getUserinfo().getUser_token() != null) && !"".equals(application.getUserinfo().getUser_token())) {
                    PQDActivityJumpLogical.startActivity(PQDUserActivity.this, PQDMyCollectionActivity.class);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(PQDUserActivity.this, PQDLoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    Toast.makeText(PQDUserActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                }
            }
        });
        listview_user_item_my_invitation_code_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is the only bound/unbound flag checked; for "已绑定" or any other text, a
                // toast says a code is already bound and nothing is sent.
                if (listview_user_item_my_invitation_code_Button.getText().toString().equals("绑定")) {
                    // Binding requires a login token; without one the user is sent to login with
                    // no toast, unlike the collection handler.
                    if ((application.getUserinfo().getUser_token() != null) && !"".equals(application.getUserinfo().getUser_token())) {
                        BindDialog();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(PQDUserActivity.this, PQDLoginActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    }
                } else {
                    Toast.makeText(PQDUserActivity.this, "已绑定邀请码", Toast.LENGTH_SHORT).show();
                }
            }
        });
        listview_user_item_my_share_code_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PQDUserActivity.this, PQDShareCodeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        });
        listview_user_item_setup_code_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PQDActivityJumpLogical.startActivity(PQDUserActivity.this, PQDSetUpActivity.class);
            }
        });
        activity_user_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each share icon constructs a PQDUmengRecommendFriendShare for one platform; the new
        // object is not stored, so its constructor is the only call made.
        share_weixin_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PQDUmengRecommendFriendShare(PQDUserActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PQDUmengRecommendFriendShare(PQDUserActivity.this, SHARE_MEDIA.WEIXIN);
            }
        });
        share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PQDUmengRecommendFriendShare(PQDUserActivity.this, SHARE_MEDIA.QQ);
            }
        });
        share_qq_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PQDUmengRecommendFriendShare(PQDUserActivity.this, SHARE_MEDIA.QZONE);
            }
        });
        share_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PQDUmengRecommendFriendShare(PQDUserActivity.this, SHARE_MEDIA.SINA);
            }
        });
        // Copies the static PQDConstant.ShareLinkUrl. When logged in, onResume sets it to the
        // share interface plus the invitation code; otherwise it is the logged-out share link.
        share_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PQDCommonUtils.copytoClipBoard(PQDUserActivity.this, PQDConstant.ShareLinkUrl);
            }
        });
        // SMS uses the constructor without a platform argument.
        share_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PQDUmengRecommendFriendShare(PQDUserActivity.this);
            }
        });
        share_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PQDUmengRecommendFriendShare(PQDUserActivity.this, SHARE_MEDIA.EMAIL);
            }
        });
        // This is the only caller of showsharepanel in this file, and it always passes false, so
        // from here the panel is only ever hidden.
        share_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showsharepanel(false);
            }
        });
        // Copies the current invitation code; the button is hidden whenever that code is null or
        // empty, so it can only be tapped when there is a code to copy.
        activity_login_layout_submit_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PQDCommonUtils.copytoClipBoard(PQDUserActivity.this, application.getUserinfo().getInvitation_code());
            }
        });
    }

    /**
     * Finds the share panel views by id, sets up the copy button and renders the QR code. It
     * relies on application already being set, which onCreate ensures.
     */
    private void initview() {
        share_weixin_circle = (ImageView) findViewById(R.id.share_weixin_circle);
        share_weixin = (ImageView) findViewById(R.id.share_weixin);
        share_qq = (ImageView) findViewById(R.id.share_qq);
        share_qq_space = (ImageView) findViewById(R.id.share_qq_space);
        share_sina = (ImageView) findViewById(R.id.share_sina);
        share_copy = (ImageView) findViewById(R.id.share_copy);
        share_sms = (ImageView) findViewById(R.id.share_sms);
        share_email = (ImageView) findViewById(R.id.share_email);
        share_close = (ImageView) findViewById(R.id.share_close);
        share_weixin_circle_text = (TextView) findViewById(R.id.share_weixin_circle_text);
        share_weixin_text = (TextView) findViewById(R.id.share_weixin_text);
        share_qq_text = (TextView) findViewById(R.id.share_qq_text);
        share_qq_space_text = (TextView) findViewById(R.id.share_qq_space_text);
        share_sina_text = (TextView) findViewById(R.id.share_sina_text);
        share_copy_text = (TextView) findViewById(R.id.share_copy_text);
        share_sms_text = (TextView) findViewById(R.id.share_sms_text);
        share_email_text = (TextView) findViewById(R.id.share_email_text);
        activity_login_layout_submit_Button = (Button) findViewById(R.id.activity_login_layout_submit_Button);

        // The copy button is shown only for a non-empty invitation code, whose value is embedded
        // in its label; onResume repeats the same decision on every return.
        if ((application.getUserinfo().getInvitation_code() != null) && !"".equals(application.getUserinfo().getInvitation_code())) {
            activity_login_layout_submit_Button.setVisibility(View.VISIBLE);
            activity_login_layout_submit_Button.setText("复制邀请码 "+application.getUserinfo().getInvitation_code()+" 给好友");
        } else {
            activity_login_layout_submit_Button.setVisibility(View.GONE);
        }
        share_slogon_panel_erweima = (ImageView) findViewById(R.id.share_slogon_panel_erweima);
        // 设置内容字符串
        String content = PQDInterFaceConstant.PQDShareInterface;

        // 生成二维码图片，并且将它显示到ImageView上
        try {
            // The QR encodes PQDShareInterface alone, without the invitation code that onResume
            // appends to ShareLinkUrl.
            share_slogon_panel_erweima.setImageBitmap(Create2DCode(content));
        } catch (WriterException e1) {
            // On an encoding failure the stack trace is printed, the image view stays empty and
            // the rest of setup continues.
            e1.printStackTrace();
        }

        share_weixin_circle_text.setTypeface(PQDConstant.hFontFace);
        share_weixin_text.setTypeface(PQDConstant.hFontFace);
        share_qq_text.setTypeface(PQDConstant.hFontFace);
        share_qq_space_text.setTypeface(PQDConstant.hFontFace);
        share_sina_text.setTypeface(PQDConstant.hFontFace);
        share_copy_text.setTypeface(PQDConstant.hFontFace);
        share_sms_text.setTypeface(PQDConstant.hFontFace);
        share_email_text.setTypeface(PQDConstant.hFontFace);
        activity_login_layout_submit_Button.setTypeface(PQDConstant.hFontFace);
    }

    /**
     * 绑定提示窗口
     */

    public void BindDialog() {
        // Tapping outside does not close this dialog. Its window is customised only after show(),
        // and setContentView on the window supplies the layout holding the input field and both
        // buttons.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window window = dlg.getWindow();
        // 让对话框中的输入框可以弹出软键盘
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_inviting_layout);
        TextView dialog_title_texview = (TextView) window.findViewById(R.id.dialog_title_texview);
        final EditText dialog_title_editText = (EditText) window.findViewById(R.id.dialog_title_editText);
        Button ok = (Button) window.findViewById(R.id.dialog_btn_ok);
        dialog_title_texview.setTypeface(PQDConstant.hFontFace);
        ok.setTypeface(PQDConstant.hFontFace);
        dialog_title_editText.setTypeface(PQDConstant.hFontFace);
        // 为确认按钮添加事件,提交邀请码
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is cancelled before the input is checked, so an empty entry closes it
                // with a toast and the user must tap the bind button again.
                dlg.cancel();
                if (dialog_title_editText.getText().toString().length() > 0) {
                    // The EditText itself is passed on so NetworkRequest can read the code and
                    // clear the field after a successful bind.
                    NetworkRequest(dialog_title_editText);
                } else {
                    Toast.makeText(PQDUserActivity.this, "请输入正确的邀请码", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button cancel = (Button) window.findViewById(R.id.dialog_btn_cancel);
        cancel.setTypeface(PQDConstant.hFontFace);
        // 关闭alert对话框架
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();
            }
        });
    }

    protected void NetworkRequest(final EditText dialog_title_editText) {
        // Headers are added to the shared finalHttp client through CommonUtils.addHttpSysHeader
        // before posting; invitation_code is the only form field sent.
        CommonUtils.addHttpSysHeader(PQDUserActivity.this, application, finalHttp);
        AjaxParams params = new AjaxParams();
        params.put("invitation_code", dialog_title_editText.getText().toString());
        finalHttp.post(PQDInterFaceConstant.PQDindInvitationcodeInterface, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject jo = new JSONObject(t);
                    // optInt returns 0 when status_code is missing, so such a reply falls to the
                    // last branch and shows the message field, or an empty toast if that is absent
                    // too.
                    if (jo.optInt("status_code") == 200) {
                        // On 200 the whole body is parsed again into PQDLoginRoot, only to read
                        // data.bind_code for saving.
                        PQDLoginRoot iPqdLoginActivity = GsonEx.fromJson(t, PQDLoginRoot.class);
                        listview_user_item_my_invitation_code_Button.setText("已绑定");
                        ColorStateList whiteColor = getResources().getColorStateList(R.color.gray);
                        listview_user_item_my_invitation_code_Button.setBackgroundResource(R.color.white);
                        listview_user_item_my_invitation_code_Button.setTextColor(whiteColor);
                        // saveUserInfo receives every current user field unchanged plus the new
                        // bind code, so the next onResume reads a non-empty bind code and keeps
                        // the button in its bound state.
                        application.saveUserInfo(application.getUserinfo().getUserid(), application.getUserinfo().getUser_token(),
                                                 application.getUserinfo().getPhoto(), application.getUserinfo().getUsername(), application.getUserinfo()
                                                     .getPhone(), application.getUserinfo()
                                                                             .getNickname(),
                                                 application.getUserinfo().getSex(), application.getUserinfo().getInvitation_code(), application.getUserinfo()
                                                     .getTimeout(),
                                                 iPqdLoginActivity.getData().getBind_code());
                        // The input field is cleared only on success, after the dialog has already
                        // closed.
                        dialog_title_editText.setText("");
                        Toast.makeText(PQDUserActivity.this, "绑定邀请码成功", Toast.LENGTH_SHORT).show();
                    } else if (jo.optInt("status_code") == 500) {
                        Toast.makeText(PQDUserActivity.this, jo.optString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PQDUserActivity.this, jo.optString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(PQDUserActivity.this, "验证码认证异常", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(PQDUserActivity.this, "请求数据失败。请检查网络是否通畅", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Slides the share panel by its own height over 500 ms. Showing moves it up from one height
     * below its place; hiding moves it down by one height and then sets it GONE.
     */
    private void showsharepanel(boolean show) {
        if (show) {
            TranslateAnimation tani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                                                             Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            tani.setDuration(500);
            share_panel_RelativeLayout.startAnimation(tani);
            tani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Visibility is switched on at animation start, so the panel is drawn while it
                    // slides in.
                    share_panel_RelativeLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the slide-in, the animation is cleared and the panel is laid out again
                    // at its current bounds, so it rests at its layout position.
                    int left = share_panel_RelativeLayout.getLeft();
                    int top = share_panel_RelativeLayout.getTop();
                    int width = share_panel_RelativeLayout.getWidth();
                    int height = share_panel_RelativeLayout.getHeight();
                    share_panel_RelativeLayout.clearAnimation();
                    share_panel_RelativeLayout.layout(left, top, left + width, top + height);
                }
            });
        } else {
            TranslateAnimation tani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                                                             Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
            tani.setDuration(500);
            share_panel_RelativeLayout.startAnimation(tani);
            tani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE is set only at the end, so the panel stays visible while sliding out;
                    // without it, the panel would return to its place once the animation finishes.
                    share_panel_RelativeLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Runs on every return to the screen, and after onCreate the first time, so changes to the
     * saved user info made elsewhere show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause for the Umeng session statistics.
        MobclickAgent.onResume(this);
        if (application == null) {
            application = (PQDApplication) getApplicationContext();
        }
        application.recoverUserInfo();
        if ((application.getUserinfo().getUser_token() != null) && !"".equals(application.getUserinfo().getUser_token())) {
            // The back icon uses its white variant when logged in and the plain one in the
            // logged-out branch.
            activity_user_layout_back_ImageView.setBackgroundResource(R.drawable.bottom_back_white);
            // 分享链接
            PQDConstant.ShareLinkUrl = PQDInterFaceConstant.PQDShareInterface + application.getUserinfo().getInvitation_code();
            PQDConstant.ShareImageUrl = application.getUserinfo().getPhoto();
            PQDConstant.ShareTitleString = "我在『掌上青岛』，等你来！";
            PQDConstant.ShareContent = "【邀请码：" + application.getUserinfo().getInvitation_code() + "】向你推荐『掌上青岛』客户端，乐享本地化新闻资讯、生活服务！";
            activity_user_layout_unlogin_LinearLayout.setVisibility(View.GONE);
            activity_user_layout_login_RelativeLayout.setVisibility(View.VISIBLE);
            // The avatar is fetched at 258 by 258 and rounded with 200 before display; the same
            // photo is also passed to GetUrlBitmap with "5" for the header_all image view.
            Bitmap bitmap = PQDActivityJumpLogical.returnBitMap(application.getUserinfo().getPhoto(), 258, 258);
            activity_user_layout_login_header_ImageView.setImageBitmap(PQDImageUtil.toRoundCorner(bitmap, 200));
            GetUrlBitmap(application.getUserinfo().getPhoto(), activity_user_layout_login_header_all_ImageView, "5");
            activity_user_layout_login_name_TextView.setText(application.getUserinfo().getNickname());
            // 邀请我的好友显示
            listview_user_item_my_share_code_TextView.setText(application.getUserinfo().getInvitation_code());
            listview_user_item_my_share_code_TextView.setTypeface(PQDConstant.hFontFace);
            activity_login_layout_submit_Button.setText("复制邀请码 "+application.getUserinfo().getInvitation_code()+" 给好友");
            // TextUtils.isEmpty hides the copy button for a null or empty code, matching the check
            // in initview.
            activity_login_layout_submit_Button.setVisibility(TextUtils.isEmpty(application.getUserinfo().getInvitation_code()) ? View.GONE : View.VISIBLE);
            // 我的邀请码显示
            if (!"".equals(application.getUserinfo().getBind_code())) {
                listview_user_item_my_invitation_code_Button.setText("已绑定");
                ColorStateList whiteColor = getResources().getColorStateList(R.color.gray);
                listview_user_item_my_invitation_code_Button.setBackgroundResource(R.color.white);
                listview_user_item_my_invitation_code_Button.setTextColor(whiteColor);
            } else {
                // Unbound state: yellow background, white text and the "绑定" label that the click
                // handler checks for.
                ColorStateList whiteColor = getResources().getColorStateList(R.color.white);
                listview_user_item_my_invitation_code_Button.setBackgroundResource(R.drawable.button_yellow_bg);
                listview_user_item_my_invitation_code_Button.setText("绑定");
                listview_user_item_my_invitation_code_Button.setTextColor(whiteColor);
            }
        } else {
            // When logged out, the share values fall back to the generic title, content, logo
            // image and logged-out link, and all per-user text and the copy button are cleared or
            // hidden.
            activity_user_layout_back_ImageView.setBackgroundResource(R.drawable.bottom_back);
            PQDConstant.ShareImageUrl = "http://img.example:82/img/app_logo.jpg";
            PQDConstant.ShareTitleString = "青岛人必备的神器『掌上青岛』，快来下载吧！";
            PQDConstant.ShareContent = "『掌上青岛』专注于本地化新闻资讯与生活服务。大家都在用，你还等什么？";
            PQDConstant.ShareLinkUrl = PQDInterFaceConstant.PQDUnLoginShareInterface;
            activity_user_layout_unlogin_LinearLayout.setVisibility(View.VISIBLE);
            activity_user_layout_login_RelativeLayout.setVisibility(View.GONE);
            ColorStateList whiteColor = getResources().getColorStateList(R.color.white);
            listview_user_item_my_invitation_code_Button.setBackgroundResource(R.drawable.button_yellow_bg);
            listview_user_item_my_invitation_code_Button.setText("绑定");
            listview_user_item_my_invitation_code_Button.setTextColor(whiteColor);
            activity_user_layout_login_name_TextView.setText("");
            listview_user_item_my_share_code_TextView.setText("");
            activity_login_layout_submit_Button.setVisibility(View.GONE);
        }
        // Runs after the login branch, so when getNetworkEnvironment() returns the string "null",
        // the default head drawable replaces any avatar set above, both rounded and as a blurred
        // header image.
        if ("null".equals(application.getNetworkEnvironment())) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.head);
            activity_user_layout_login_header_ImageView.setImageBitmap(PQDImageUtil.toRoundCorner(bitmap, 200));
            // The pattern "10" is not empty and scaleRatio starts at 0, so the last branch runs
            // and parses it, passing a ratio of 10 to toBlur.
            String pattern = "10";
            int scaleRatio = 0;
            if (TextUtils.isEmpty(pattern)) {
                scaleRatio = 0;
            } else if (scaleRatio < 0) {
                scaleRatio = 10;
            } else {
                scaleRatio = Integer.parseInt(pattern);
            }
            Bitmap scaledBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.head);
            Bitmap blurBitmap = PQDFastBlurUtil.toBlur(scaledBitmap, scaleRatio);
            activity_user_layout_login_header_all_ImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            activity_user_layout_login_header_all_ImageView.setImageBitmap(blurBitmap);
        }
    }

    /**
     * 生成二维码
     *
     * @throws WriterException
     */
    public static Bitmap Create2DCode(String str) throws WriterException {
        // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 300, 300);
        // Width and height come from the returned matrix rather than the 300 passed in, so the
        // pixel array always matches what the writer produced.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // 二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black, 0xff000000. Unset ones stay 0, which in
                // ARGB_8888 is fully transparent, so whatever lies behind the image view shows
                // through as the light colour.
                if (matrix.get(x, y)) {
                    // Row-major index: with width 300, the module at x 5, y 2 goes to 2 * 300 + 5
                    // = 605.
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Offset 0 and stride width copy the array row by row into the whole bitmap.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Ends the Umeng page session begun in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
};
