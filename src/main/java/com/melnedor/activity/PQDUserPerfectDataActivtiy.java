/*
 * Shows and edits the signed-in user's profile: nickname, gender, avatar and bound phone number.
 * onCreate loads the stored user info from the application object into the views and wires the
 * listeners. Gender taps are saved to the application at once, while the nickname and avatar reach
 * the server only when Save is pressed. An avatar change is a chain of activity results: the
 * chooser popup starts the camera or gallery, each result is passed into a crop request, and the
 * crop result is decoded, shown, and its path stored in PQDConstant.IMG_URl, which NetworkRequest
 * later uploads. A successful save writes the returned profile back into the application and
 * closes the screen.
 */
package com.melnedor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.analytic.PQDLoginRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.logical.PQDActivityJumpLogical;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.PQDImageUtil;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONObject;

/*
* 用户完善资料页面
* */
public class PQDUserPerfectDataActivtiy extends PQDBaseActivity {

    /**
     * The three gender views act as a radio group: each click handler and the restore in onCreate
     * give the chosen view its "_1" drawable and the other two their "_2" drawable.
     */
    @ViewInject(id = R.id.activity_user_perfectdata_layout_Gender_Secrecy_TextView)
    TextView activity_user_perfectdata_layout_Gender_Secrecy_TextView;//保密

    @ViewInject(id = R.id.activity_user_perfectdata_layout_Gender_Male_TextView)
    TextView activity_user_perfectdata_layout_Gender_Male_TextView;//男

    @ViewInject(id = R.id.activity_user_perfectdata_layout_Gender_Female_TextView)
    TextView activity_user_perfectdata_layout_Gender_Female_TextView;//女

    /**
     * The nickname field is the only user input sent as-is by NetworkRequest; it is prefilled from
     * the stored nickname.
     */
    @ViewInject(id = R.id.activity_user_perfectdata_layout_Name_RelativeLayout_EditText)
    EditText activity_user_perfectdata_layout_Name_RelativeLayout_EditText;//用户	名称

    /**
     * Disabled and relabelled while a save request is in flight; every response path except
     * success restores it, and success closes the screen.
     */
    @ViewInject(id = R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton)
    Button activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton;//保存

    @ViewInject(id = R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_Button)
    Button activity_user_perfectdata_layout_Binding_RelativeLayout_Button;//绑定手机号

    @ViewInject(id = R.id.activity_user_perfectdata_layout_login_header_ImageView)
    ImageView activity_user_perfectdata_layout_login_header_ImageView;//图像

    @ViewInject(id = R.id.activity_user_perfectdata_layout_back_ImageView)
    ImageView activity_user_perfectdata_layout_back_ImageView;//返回

    @ViewInject(id = R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_TextView)
    TextView activity_user_perfectdata_layout_Binding_RelativeLayout_TextView;//绑定手机号码布局

    @ViewInject(id = R.id.activity_user_layout_login_name_TextView)
    TextView activity_user_layout_login_name_TextView;//名称

    @ViewInject(id = R.id.activity_user_perfectdata_layout_Gender_TextView)
    TextView activity_user_perfectdata_layout_Gender_TextView;//性别

    @ViewInject(id = R.id.activity_user_layout_login_header_all_ImageView)
    ImageView activity_user_layout_login_header_all_ImageView;//模糊图片


    // 拍照
    private static final int TAKE_PICTURE = 0;
    // 选择照片
    final int CHOOSE_PICTURE = 1;


    /**
     * Set only by startTeamOnePhotoZoom and read back in the crop result (request code 2), so the
     * crop result depends on that call having run in this instance.
     */
    Uri uritempFile;
    /**
     * Holds the most recently parsed save response.
     */
    PQDLoginRoot iPQDLoginRoot;
    private PopupWindow popupWindow;


    // 点击图像弹出的选择框
    @ViewInject(id = R.id.activity_selectimg_layout_all_RelativeLayout)
    RelativeLayout activity_selectimg_layout_all_RelativeLayout;


    /**
     * Views are injected by the ViewInject annotations once setContentView runs, so every use of
     * the fields must come after that call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_perfectdata_layout);

        //字体
        activity_user_layout_login_name_TextView.setTypeface(PQDConstant.hFontFace);
        activity_user_perfectdata_layout_Gender_TextView.setTypeface(PQDConstant.hFontFace);
        activity_user_perfectdata_layout_Name_RelativeLayout_EditText.setTypeface(PQDConstant.hFontFace);
        activity_user_perfectdata_layout_Binding_RelativeLayout_TextView.setTypeface(PQDConstant.hFontFace);
        activity_user_perfectdata_layout_Binding_RelativeLayout_Button.setTypeface(PQDConstant.hFontFace);
        activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setTypeface(PQDConstant.hFontFace);

        //  信息
        if (application == null) {
            // The application object may not have been set by the base class yet, so it is fetched
            // here before the user info is read.
            application = (PQDApplication) getApplicationContext(); // 获取应用
        }
        application.recoverUserInfo(); // 恢复用户信息
        // The sex value is compared as text, so a 1 stored as a number matches "1". Any value
        // other than 0, 1 or 2 leaves the layout's default drawables and gender text.
        if ("0".equals(String.valueOf(application.getUserinfo().getSex()))) {
            activity_user_perfectdata_layout_Gender_Secrecy_TextView.setBackgroundResource(R.drawable.user_secrecy_1);
            activity_user_perfectdata_layout_Gender_Male_TextView.setBackgroundResource(R.drawable.user_boy_2);
            activity_user_perfectdata_layout_Gender_Female_TextView.setBackgroundResource(R.drawable.user_girl_2);
            activity_user_perfectdata_layout_Gender_TextView.setText("保密");
        } else if ("1".equals(String.valueOf(application.getUserinfo().getSex()))) {
            activity_user_perfectdata_layout_Gender_Secrecy_TextView.setBackgroundResource(R.drawable.user_secrecy_2);
            activity_user_perfectdata_layout_Gender_Male_TextView.setBackgroundResource(R.drawable.user_boy_1);
            activity_user_perfectdata_layout_Gender_Female_TextView.setBackgroundResource(R.drawable.user_girl_2);
            activity_user_perfectdata_layout_Gender_TextView.setText("男生");
        } else if ("2".equals(String.valueOf(application.getUserinfo().getSex()))) {
            activity_user_perfectdata_layout_Gender_Secrecy_TextView.setBackgroundResource(R.drawable.user_secrecy_2);
            activity_user_perfectdata_layout_Gender_Male_TextView.setBackgroundResource(R.drawable.user_boy_2);
            activity_user_perfectdata_layout_Gender_Female_TextView.setBackgroundResource(R.drawable.user_girl_1);
            activity_user_perfectdata_layout_Gender_TextView.setText("女生");
        }
        activity_user_perfectdata_layout_Name_RelativeLayout_EditText.setText(application.getUserinfo().getNickname());

        activity_user_layout_login_name_TextView.setText(application.getUserinfo().getNickname());//名称

        //设置模糊图片
        GetUrlBitmap(application.getUserinfo().getPhoto(), activity_user_layout_login_header_all_ImageView, "5");


        // The photo is loaded synchronously here and then rounded before it is shown in the header
        // view further down.
        Bitmap bitmap = PQDActivityJumpLogical.returnBitMap(application.getUserinfo().getPhoto(), 258, 258);
        // A non-empty phone number means one is already bound, so it is displayed and the bind
        // button is hidden. An empty string keeps the button.
        if (!"".equals(application.getUserinfo().getPhone())) {
            activity_user_perfectdata_layout_Binding_RelativeLayout_TextView.setText(application.getUserinfo().getPhone()); //显示手机号码
            activity_user_perfectdata_layout_Binding_RelativeLayout_Button.setVisibility(View.GONE);//隐藏绑定手机号码
        }
        activity_user_perfectdata_layout_login_header_ImageView.setImageBitmap(PQDImageUtil.toRoundCorner(bitmap, 200));

        //保密
        activity_user_perfectdata_layout_Gender_Secrecy_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_user_perfectdata_layout_Gender_Secrecy_TextView.setBackgroundResource(R.drawable.user_secrecy_1);
                activity_user_perfectdata_layout_Gender_Male_TextView.setBackgroundResource(R.drawable.user_boy_2);
                activity_user_perfectdata_layout_Gender_Female_TextView.setBackgroundResource(R.drawable.user_girl_2);
                activity_user_perfectdata_layout_Gender_TextView.setText("保密");
                // Gender is stored as 0, 1 or 2. NetworkRequest sends the sex from
                // application.getUserinfo() rather than from these views.
                application.saveUserInfoSex(0);
            }
        });
        //男
        activity_user_perfectdata_layout_Gender_Male_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_user_perfectdata_layout_Gender_Secrecy_TextView.setBackgroundResource(R.drawable.user_secrecy_2);
                activity_user_perfectdata_layout_Gender_Male_TextView.setBackgroundResource(R.drawable.user_boy_1);
                activity_user_perfectdata_layout_Gender_Female_TextView.setBackgroundResource(R.drawable.user_girl_2);
                activity_user_perfectdata_layout_Gender_TextView.setText("男生");
                application.saveUserInfoSex(1);

            }
        });

        //女
        activity_user_perfectdata_layout_Gender_Female_TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_user_perfectdata_layout_Gender_Secrecy_TextView.setBackgroundResource(R.drawable.user_secrecy_2);
                activity_user_perfectdata_layout_Gender_Male_TextView.setBackgroundResource(R.drawable.user_boy_2);
                activity_user_perfectdata_layout_Gender_Female_TextView.setBackgroundResource(R.drawable.user_girl_1);
                activity_user_perfectdata_layout_Gender_TextView.setText("女生");
                application.saveUserInfoSex(2);

            }
        });

        //绑定手机号码
        activity_user_perfectdata_layout_Binding_RelativeLayout_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PQDActivityJumpLogical.startActivity(PQDUserPerfectDataActivtiy.this, PQDBindPhoneNumberActivity.class);
            }
        });


        // A later setOnClickListener call on this same view replaces this listener, so taps on the
        // avatar open the upload chooser instead.
        activity_user_perfectdata_layout_login_header_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //返回
        activity_user_perfectdata_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ///保存按钮
        activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The empty check uses the text length and the upper bound uses the view's length.
                // For example, "" and an 11-character name show the toast, while "abc" proceeds.
                if (activity_user_perfectdata_layout_Name_RelativeLayout_EditText.getText().toString().length() < 1
                        || activity_user_perfectdata_layout_Name_RelativeLayout_EditText.length() > 10) {
                    Toast.makeText(PQDUserPerfectDataActivtiy.this, "昵称长度应小于10个字并且大于一个字", Toast.LENGTH_SHORT).show();
                } else {
                    // Blocking further clicks before the request starts keeps one tap from sending
                    // several saves.
                    activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setClickable(false);
                    activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setBackgroundResource(R.drawable.button_low_bule_bg);
                    activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setText("正在保存");
                    NetworkRequest();
                }


            }
        });


        //头像上传
        activity_user_perfectdata_layout_login_header_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not cover the chooser popup.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity_user_perfectdata_layout_Name_RelativeLayout_EditText.getWindowToken(), 0);  //强制隐藏键盘
                new PopupWindows(PQDUserPerfectDataActivtiy.this, activity_user_perfectdata_layout_login_header_ImageView);
                // The popup shows itself in its constructor. This overlay stays visible until
                // onActivityResult or the cancel button hides it, and while it is visible the back
                // key does nothing.
                activity_selectimg_layout_all_RelativeLayout.setVisibility(View.VISIBLE);
            }
        });


    }


    /**
     * Sends the nickname, the sex held by the application and the avatar file at
     * PQDConstant.IMG_URl in one multipart post, then updates the Save button from the response.
     */
    protected void NetworkRequest() {

        // The common system headers are added to the shared finalHttp client before each post.
        CommonUtils.addHttpSysHeader(this, application, finalHttp);

        AjaxParams params = new AjaxParams();
        params.put("nickname", activity_user_perfectdata_layout_Name_RelativeLayout_EditText.getText().toString());
        params.put("sex", String.valueOf(application.getUserinfo().getSex()));
        // If no file exists at IMG_URl, the FileNotFoundException is only logged and the post
        // still goes out with the other fields.
        try {
            params.put("photo", new File(PQDConstant.IMG_URl));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }


        finalHttp.post(PQDInterFaceConstant.PQDMemberEditInterface, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {

                try {
                    // The body is parsed twice: into PQDLoginRoot for the success path and into a
                    // JSONObject for the error code and message. A parse failure in either goes to
                    // the catch block below.
                    iPQDLoginRoot = GsonEx.fromJson(t, PQDLoginRoot.class);
                    JSONObject jo = new JSONObject(t);
                    // On status 200 the server's profile fields replace the stored ones, but the
                    // user token is carried over from the local user info rather than taken from
                    // the response.
                    if (iPQDLoginRoot.getStatus_code() == 200) {

                        //保存用户信息
                        application.saveUserInfo(iPQDLoginRoot.getData().getUserid(),
                                application.getUserinfo().getUser_token(),
                                iPQDLoginRoot.getData().getPhoto(),
                                iPQDLoginRoot.getData().getUsername(),
                                iPQDLoginRoot.getData().getPhone(),
                                iPQDLoginRoot.getData().getNickname(),
                                iPQDLoginRoot.getData().getSex(),
                                iPQDLoginRoot.getData().getInvitation_code(),
                                iPQDLoginRoot.getData().getTimeout(),
                                iPQDLoginRoot.getData().getBind_code());


                        // Restores the button before finish so it is not left disabled.
                        activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setClickable(true);
                        activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setBackgroundResource(R.drawable.button_bule_bg);
                        activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setText("保存成功");

                        finish();
                    } else {
                        // A 500 status shows the server's own message field. Any other non-200
                        // status shows a generic failure toast.
                        if (jo.optInt("status_code") == 500) {

                            activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setClickable(true);
                            activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setBackgroundResource(R.drawable.button_bule_bg);
                            activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setText("保  存");

                            Toast.makeText(PQDUserPerfectDataActivtiy.this, jo.optString("message"), Toast.LENGTH_SHORT).show();
                        } else {

                            activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setClickable(true);
                            activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setBackgroundResource(R.drawable.button_bule_bg);
                            activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setText("保  存");

                            Toast.makeText(PQDUserPerfectDataActivtiy.this, "保存失效", Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (Exception e) {

                    // Reached by any exception in handling the response, such as malformed JSON or
                    // a null data object. The button is restored so the user can retry.
                    activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setClickable(true);
                    activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setBackgroundResource(R.drawable.button_bule_bg);
                    activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setText("保  存");

                    Toast.makeText(PQDUserPerfectDataActivtiy.this, "保存异常", Toast.LENGTH_SHORT).show();

                }

            }

            // Network or HTTP errors land here and restore the Save button the same way as the
            // error paths in onSuccess.
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(PQDUserPerfectDataActivtiy.this, "上传失败", Toast.LENGTH_SHORT).show();
                activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setClickable(true);
                activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setBackgroundResource(R.drawable.button_bule_bg);
                activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton.setText("保  存");
            }


        });
    }


    /**
     * 拍照获取图片
     */
    public void photo() {
        // 调用系统的拍照功能
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                "small.jpg"));
        // The camera writes the full photo to small.jpg on external storage. The TAKE_PICTURE
        // result reads that same path, since no data Uri is relied on.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The chooser overlay is hidden on every result, including cancelled ones, because the
        // popup's camera and gallery buttons leave it showing.
        activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Camera and gallery results are not used directly. Each is passed to the crop
                // step, whose result arrives under request code 2.
                case TAKE_PICTURE:
                    File picture = new File(Environment
                            .getExternalStorageDirectory() + "/small.jpg");
                    startTeamOnePhotoZoom(Uri.fromFile(picture));
                    break;
                case CHOOSE_PICTURE:
                    // For a gallery pick, the chosen image's content Uri comes back in the result
                    // intent's data.
                    startTeamOnePhotoZoom(data.getData());
                    break;
                // 处理结果
                case 2:
                    // Reads the cropped image from uritempFile. If the file is missing, the
                    // exception is logged and bitmap stays null.
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uritempFile));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Any exception while setting the images is swallowed. Because IMG_URl is
                    // assigned after the first setImageBitmap, a failure there leaves the upload
                    // path unchanged.
                    try {
                        activity_user_perfectdata_layout_login_header_ImageView.setImageBitmap(PQDImageUtil.toRoundCorner(bitmap, 200)); //设置图片
                        // The crop output path is now the file NetworkRequest will upload when
                        // Save is pressed.
                        PQDConstant.IMG_URl = Environment.getExternalStorageDirectory() + "/small.jpg"; //上传路径
                        activity_user_layout_login_header_all_ImageView.setImageBitmap(blurBitmap(bitmap)); //设置模糊值
                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }

            // The superclass only sees results whose resultCode is RESULT_OK.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * 剪切图片
     *
     * @throws android.content.ActivityNotFoundException
     */
    public void startTeamOnePhotoZoom(Uri uri) {
        // Requests a square crop with a circular frame and a 100 by 100 output, written as JPEG to
        // small.jpg. This overwrites the camera photo at the same path.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("circleCrop", true);

        //裁剪后图片的保存地址
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath()
                + "/small.jpg");
        // The crop result is read from this Uri rather than from the returned intent, which is why
        // it is stored in a field.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        // Request code 2 is the crop result and must stay distinct from TAKE_PICTURE (0) and
        // CHOOSE_PICTURE (1).
        startActivityForResult(intent, 2);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The user info is re-read on every resume, so changes made while another screen was on
        // top, such as a newly bound phone number, are shown here.
        if (application == null) {
            application = (PQDApplication) getApplicationContext();
        }
        application.recoverUserInfo();

        if (!"".equals(application.getUserinfo().getPhone())) {
            activity_user_perfectdata_layout_Binding_RelativeLayout_TextView.setText(application.getUserinfo().getPhone()); //显示手机号码
            activity_user_perfectdata_layout_Binding_RelativeLayout_Button.setVisibility(View.GONE);//隐藏绑定手机号码
        }

        // Umeng session tracking: each onResume call is paired with onPause below.
        MobclickAgent.onResume(this);
    }


    /*
    * 按下键盘的后退键
    * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. It closes the screen only while the chooser overlay is
        // hidden, and otherwise does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (activity_selectimg_layout_all_RelativeLayout.getVisibility() != View.VISIBLE) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * An inner (non-static) class, so its buttons can call the activity's photo and
     * startActivityForResult and reach the overlay field directly.
     */
    public class PopupWindows extends PopupWindow {

        public PopupWindows(Context mContext, View parent) {

            View view = View
                    .inflate(mContext, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view
                    .findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_bottom_in_2));

            // The popup fills the screen and is shown at the bottom from its constructor. The
            // animation style is applied after showing, and update() makes the window pick up the
            // changes.
            setWidth(LayoutParams.FILL_PARENT);
            setHeight(LayoutParams.FILL_PARENT);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            setAnimationStyle(R.style.AnimationBottomFade);
            update();


            Button bt1 = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);

            bt1.setTypeface(PQDConstant.hFontFace);
            bt2.setTypeface(PQDConstant.hFontFace);
            bt3.setTypeface(PQDConstant.hFontFace);

            // Camera: starts the capture with TAKE_PICTURE and closes the popup. The overlay is
            // hidden later by onActivityResult.
            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //调用系统的拍照功能
                    photo();
                    PopupWindows.this.dismiss();
                }
            });
            // Gallery: picks from external image media with CHOOSE_PICTURE, and the picked Uri
            // goes to the crop step.
            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, CHOOSE_PICTURE);
                    PopupWindows.this.dismiss();
                }
            });
            // Cancel has no activity result to hide the overlay, so it hides it here before
            // dismissing.
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
                    PopupWindows.this.dismiss();
                }
            });

        }
    }


}
