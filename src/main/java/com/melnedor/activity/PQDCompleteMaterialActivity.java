/*
 * Lets a signed-in user finish their profile and post it to the server. The user picks one of five
 * preset avatars, or a camera or gallery photo that is cropped to a small JPEG, and may enter an
 * invitation code. The field imageUrl carries the current choice between the handlers: a preset
 * click stores a preset constant, and a crop result stores the local small.jpg path. Camera and
 * gallery results both go through startTeamOnePhotoZoom, and its crop result (request code 2)
 * fills head_photo. On a 200 reply the server's user fields are written back through the
 * application object and the screen closes; any other outcome re-enables the save button.
 */
package com.melnedor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.analytic.PQDRegisterRoot;
import com.melnedor.activity.analytic.PQDUserRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.logical.PQDActivityJumpLogical;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.PQDImageUtil;
import com.melnedor.activity.views.PQDRoundImageView;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * finalHttp, used by both request methods, is not declared in this class and is inherited from
 * PQDBaseActivity; the injected view fields must already be bound when setContentView returns,
 * because onCreate uses them on the very next lines.
 */
public class PQDCompleteMaterialActivity extends PQDBaseActivity{

	/**
	 * Dimming overlay that marks the picker as open: it is shown with each popup and hidden on
	 * every popup exit, and onKeyDown reads its visibility to decide whether Back closes the
	 * screen.
	 */
	@ViewInject(id = R.id.activity_selectimg_layout_all_RelativeLayout)
	RelativeLayout							activity_selectimg_layout_all_RelativeLayout;
	@ViewInject(id = R.id.activity_forgot_password_layout_Phone_TextView)
	TextView								activity_forgot_password_layout_Phone_TextView;
	@ViewInject(id = R.id.activity_forgot_password_layout_back_ImageView)
	ImageView								activity_forgot_password_layout_back_ImageView;
	@ViewInject(id = R.id.activity_login_layout_jump_over_Button)
	Button									activity_login_layout_jump_over_Button;									// 忽略
	@ViewInject(id = R.id.activity_login_layout_submit_Button)
	Button									activity_login_layout_submit_Button;									// 保存
	@ViewInject(id = R.id.activity_complete_material_layout_username)
	TextView								activity_complete_material_layout_username;								// 用户名
	/**
	 * Invitation code input; its text is sent as invitation_code on every save, even when the
	 * field is hidden, so a hidden field sends whatever text it holds, usually empty.
	 */
	@ViewInject(id = R.id.activity_bind_phone_number_layout_verification_EditText)
	EditText								activity_bind_phone_number_layout_verification_EditText;				
	
	
	
	/**
	 * Request codes for startActivityForResult; the crop request uses the literal 2, so these
	 * three values must stay distinct for the switch in onActivityResult to route results
	 * correctly.
	 */
	final int								CHOOSE_PICTURE	= 1;
	private static final int				TAKE_PICTURE	= 0;
	
	
	/**
	 * head_one to head_five show the five preset avatars and head_photo shows the cropped custom
	 * photo; clicking any preset or completing a crop changes imageUrl.
	 */
	ImageView							head_one;					
	ImageView							head_two;					
	ImageView							head_three;					
	ImageView							head_four;					
	ImageView							head_five;					
	ImageView							head_photo;					
	PQDRegisterRoot							iPQDRegisterRoot;
	/**
	 * Selection markers, one per avatar view; each selection handler makes exactly one of the six
	 * visible and hides the rest, so the visible one always matches imageUrl.
	 */
	PQDRoundImageView						head_one_shadow;					
	PQDRoundImageView						head_two_shadow;					
	PQDRoundImageView						head_three_shadow;					
	PQDRoundImageView						head_four_shadow;					
	PQDRoundImageView						head_five_shadow;
	PQDRoundImageView						head_photo_shadow;	
	/**
	 * Target of the crop output, set in startTeamOnePhotoZoom and read back in the request-code-2
	 * branch of onActivityResult; it points at the same small.jpg file that the camera writes.
	 */
	Uri										uritempFile;
	private PopupWindow						popupWindow;

	PQDUserRoot							iPQDUserPhotoData;					// 用户头像
	PQDApplication							app;
	
	/**
	 * Current avatar choice sent as the photo field; it starts at the first preset, which is why
	 * head_one_shadow is made visible in onCreate.
	 */
	String									imageUrl=PQDInterFaceConstant.USER_HEAD_001;
	
	private String							path			="";
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_material_layout);
		activity_forgot_password_layout_Phone_TextView.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_jump_over_Button.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_submit_Button.setTypeface(PQDConstant.hFontFace);
		activity_complete_material_layout_username.setTypeface(PQDConstant.hFontFace);
		activity_bind_phone_number_layout_verification_EditText.setTypeface(PQDConstant.hFontFace);
		// app starts out null, so it is taken from the application context on first use; the back
		// and success handlers repeat this guard before touching it.
		if (app == null)
		{
			app = (PQDApplication) getApplicationContext();
		}
		// Each block in this class calls recoverUserInfo before reading getUserinfo, and passes
		// the stored fields back unchanged except for the ones it means to replace.
		app.recoverUserInfo();
		activity_complete_material_layout_username.setText(app.getUserinfo().getNickname());
		// 以默认头像保存用户信息
		app.saveUserInfo(app.getUserinfo().getUserid(), app.getUserinfo().getUser_token(), imageUrl, 
				app.getUserinfo().getUsername(),app.getUserinfo().getPhone(), app.getUserinfo().getNickname(), 
				app.getUserinfo().getSex(), app.getUserinfo().getInvitation_code(), 
				app.getUserinfo().getTimeout(), app.getUserinfo().getBind_code());
		
		
		head_one = (ImageView) findViewById(R.id.head_one);				
		head_two = (ImageView) findViewById(R.id.head_two);				
		head_three = (ImageView) findViewById(R.id.head_three);				
		head_four = (ImageView) findViewById(R.id.head_four);				
		head_five = (ImageView) findViewById(R.id.head_five);
		head_one_shadow = (PQDRoundImageView) findViewById(R.id.head_one_shadow);
		// Marks the first preset as selected so that the highlight agrees with the initial
		// imageUrl.
		head_one_shadow.setVisibility(View.VISIBLE);		
		head_two_shadow = (PQDRoundImageView) findViewById(R.id.head_two_shadow);
		head_three_shadow = (PQDRoundImageView) findViewById(R.id.head_three_shadow);
		head_four_shadow = (PQDRoundImageView) findViewById(R.id.head_four_shadow);
		head_five_shadow = (PQDRoundImageView) findViewById(R.id.head_five_shadow);
		head_photo_shadow =(PQDRoundImageView) findViewById(R.id.head_photo_shadow);
		head_photo = (ImageView) findViewById(R.id.head_photo);
	
		// Each preset constant is loaded through returnBitMap at 234 by 234, then passed to
		// toRoundCorner with 200 before display; the same pattern repeats for all five presets.
		Bitmap bitmap = PQDActivityJumpLogical.returnBitMap(PQDInterFaceConstant.USER_HEAD_001,234,234);
		head_one.setImageBitmap(PQDImageUtil.toRoundCorner(bitmap,200));				
		
		Bitmap bitmapOne = PQDActivityJumpLogical.returnBitMap(PQDInterFaceConstant.USER_HEAD_002,234,234);
		head_two.setImageBitmap(PQDImageUtil.toRoundCorner(bitmapOne,200));				
		
		Bitmap bitmapTwo = PQDActivityJumpLogical.returnBitMap(PQDInterFaceConstant.USER_HEAD_003,234,234);
		head_three.setImageBitmap(PQDImageUtil.toRoundCorner(bitmapTwo,200));				

		Bitmap bitmapThree = PQDActivityJumpLogical.returnBitMap(PQDInterFaceConstant.USER_HEAD_004,234,234);
		head_four.setImageBitmap(PQDImageUtil.toRoundCorner(bitmapThree,200));				

		Bitmap bitmapFour = PQDActivityJumpLogical.returnBitMap(PQDInterFaceConstant.USER_HEAD_005,234,234);
		head_five.setImageBitmap(PQDImageUtil.toRoundCorner(bitmapFour,200));				
		
		// The invitation field is hidden only when the shared registration message equals the
		// fixed registered-user text; any other value, including null, shows it.
		if ("用户已注册".equals(PQDConstant.PQDRegisteredMessage))
		{
			activity_bind_phone_number_layout_verification_EditText.setVisibility(View.GONE);
		}
		else
		{
			activity_bind_phone_number_layout_verification_EditText.setVisibility(View.VISIBLE);
		}

		// Skip closes the screen without a network call, so the stored profile keeps the default
		// avatar that onCreate just saved.
		activity_login_layout_jump_over_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish(); 
			}
		});
		
		// The PopupWindows constructor shows itself, so creating it is enough; head_one only
		// supplies the window token, because the popup is placed at the bottom of the screen.
		head_photo.setOnClickListener(new OnClickListener() {						// 显示pop、
			@Override
			public void onClick(View v) {
				new PopupWindows(PQDCompleteMaterialActivity.this, head_one);
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.VISIBLE);
			}
		});	
		
		// Back saves the current imageUrl locally, which may be a preset or the cropped file path,
		// and closes the screen without posting anything to the server.
		activity_forgot_password_layout_back_ImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (app == null)
				{
					app = (PQDApplication) getApplicationContext();
				}
				app.recoverUserInfo();
				app.saveUserInfo(app.getUserinfo().getUserid(), app.getUserinfo().getUser_token(), imageUrl, app.getUserinfo().getUsername(),
						app.getUserinfo().getPhone(), app.getUserinfo().getNickname(), app.getUserinfo().getSex(), app.getUserinfo().getInvitation_code(),
						app.getUserinfo().getTimeout(), app.getUserinfo().getBind_code());
				finish();
			}
		});
		
		// The five preset handlers differ only in which marker they show and which preset constant
		// they store; a new preset needs its own shadow line in every handler and in the crop
		// branch.
		head_one.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				head_one_shadow.setVisibility(View.VISIBLE);
				head_two_shadow.setVisibility(View.GONE);
				head_three_shadow.setVisibility(View.GONE);
				head_four_shadow.setVisibility(View.GONE);
				head_five_shadow.setVisibility(View.GONE);
				head_photo_shadow.setVisibility(View.GONE);
				
				imageUrl=PQDInterFaceConstant.USER_HEAD_001;
			}
		});		

		head_two.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				head_one_shadow.setVisibility(View.GONE);
				head_two_shadow.setVisibility(View.VISIBLE);
				head_three_shadow.setVisibility(View.GONE);
				head_four_shadow.setVisibility(View.GONE);
				head_five_shadow.setVisibility(View.GONE);
				head_photo_shadow.setVisibility(View.GONE);
				
				imageUrl=PQDInterFaceConstant.USER_HEAD_002;
			}
		});		

		head_three.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				head_one_shadow.setVisibility(View.GONE);
				head_two_shadow.setVisibility(View.GONE);
				head_three_shadow.setVisibility(View.VISIBLE);
				head_four_shadow.setVisibility(View.GONE);
				head_five_shadow.setVisibility(View.GONE);
				head_photo_shadow.setVisibility(View.GONE);
				imageUrl=PQDInterFaceConstant.USER_HEAD_003;
			}
		});		

		head_four.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				head_one_shadow.setVisibility(View.GONE);
				head_two_shadow.setVisibility(View.GONE);
				head_three_shadow.setVisibility(View.GONE);
				head_four_shadow.setVisibility(View.VISIBLE);
				head_five_shadow.setVisibility(View.GONE);
				head_photo_shadow.setVisibility(View.GONE);
				imageUrl=PQDInterFaceConstant.USER_HEAD_004;
			}
		});		

		head_five.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				head_one_shadow.setVisibility(View.GONE);
				head_two_shadow.setVisibility(View.GONE);
				head_three_shadow.setVisibility(View.GONE);
				head_four_shadow.setVisibility(View.GONE);
				head_five_shadow.setVisibility(View.VISIBLE);
				head_photo_shadow.setVisibility(View.GONE);
				imageUrl=PQDInterFaceConstant.USER_HEAD_005;
			}
		});		
		
		// Disabling the button blocks double submission while the post is in flight; every branch
		// of the callbacks in NetworkRequest re-enables it, including parse failures and network
		// errors.
		activity_login_layout_submit_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				activity_login_layout_submit_Button.setClickable(false);									//设置为不可用。防止用户错误操作
				activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
				activity_login_layout_submit_Button.setText("正在保存");
				
				NetworkRequest();
			}
		});
		
		
	}
	
	/**
	 * @描述：设置选择头像
	 */
	private void GetPhotoNetworkRequest()
	{
		CommonUtils.addHttpSysHeader(PQDCompleteMaterialActivity.this, app, finalHttp);
		// Expects the reply's data list to hold at least five entries, one per preset view; a
		// shorter list or a parse failure throws into the catch below and shows a toast, leaving
		// the earlier images in place.
		finalHttp.get(PQDInterFaceConstant.PQDUserPhotoInterface,new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try
				{
					iPQDUserPhotoData = GsonEx.fromJson(t, PQDUserRoot.class);
					
					// Replaces the rounded bitmaps set in onCreate with the server images, but
					// imageUrl still holds the preset constants, so clicks keep sending those
					// constants.
					PQDConstant.finalBitmap.display(head_one,iPQDUserPhotoData.getData().get(0).getImage());				
					PQDConstant.finalBitmap.display(head_two,iPQDUserPhotoData.getData().get(1).getImage());
					PQDConstant.finalBitmap.display(head_three,iPQDUserPhotoData.getData().get(2).getImage());
					PQDConstant.finalBitmap.display(head_four,iPQDUserPhotoData.getData().get(3).getImage());
					PQDConstant.finalBitmap.display(head_five,iPQDUserPhotoData.getData().get(4).getImage());
				}
				catch (Exception e)
				{
					Toast.makeText(PQDCompleteMaterialActivity.this, "头像接口异常", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(PQDCompleteMaterialActivity.this, "请求数据失败。请检查网络是否通畅", Toast.LENGTH_SHORT) .show();
			}
		});
	}
	
	/**
	 * Posts the invitation code and the avatar choice. The test is a plain substring match: a
	 * preset value containing "http" is sent as text, while a crop path such as <external
	 * storage>/small.jpg has no "http" and is uploaded as a file. A local path that happened to
	 * contain "http" would be sent as text.
	 */
	protected void NetworkRequest()
	{
		CommonUtils.addHttpSysHeader(PQDCompleteMaterialActivity.this,app,finalHttp);
		AjaxParams params = new AjaxParams();
		params.put("invitation_code", activity_bind_phone_number_layout_verification_EditText.getText().toString());
		try
		{
			if (imageUrl.contains("http"))
				params.put("photo", imageUrl);
			else
				params.put("photo", new File(imageUrl));
		}
		catch (FileNotFoundException e1)
		{
			// The exception is only printed, so the post below still runs whether or not the file
			// could be attached.
			e1.printStackTrace();
		}
		finalHttp.post(PQDInterFaceConstant.PQDindInvitationcodeInterface, params, new AjaxCallBack<String>()
		{
			@Override
			public void onSuccess(String t)
			{
				try
				{
					// A malformed body fails here and the catch below restores the button.
					iPQDRegisterRoot = GsonEx.fromJson(t, PQDRegisterRoot.class);
					// The success branch copies every user field from the reply except the token,
					// which keeps its locally stored value, and then closes the screen.
					if (iPQDRegisterRoot.getStatus_code() == 200)
					{														// 修改头像成功
						activity_login_layout_submit_Button.setClickable(true);
						activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
						activity_login_layout_submit_Button.setText("保存成功");
						if (app == null)
						{
							app = (PQDApplication) getApplicationContext();
						}
						app.recoverUserInfo();
						app.saveUserInfo(iPQDRegisterRoot.getData().getUserid(), app.getUserinfo().getUser_token(), iPQDRegisterRoot.getData().getPhoto(), iPQDRegisterRoot.getData().getUsername(),
								iPQDRegisterRoot.getData().getPhone(), iPQDRegisterRoot.getData().getNickname(), iPQDRegisterRoot.getData().getSex(), iPQDRegisterRoot.getData().getInvitation_code(),
								iPQDRegisterRoot.getData().getTimeout(), iPQDRegisterRoot.getData().getBind_code());
						Toast.makeText(PQDCompleteMaterialActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
						finish();
					}
					else if (iPQDRegisterRoot.getStatus_code() == 500)
					{														// 修改头像失败
						// A 500 reply and every other status code are handled the same way: the
						// button goes back to its idle label and the server's message is shown.
						activity_login_layout_submit_Button.setClickable(true);
						activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
						activity_login_layout_submit_Button.setText("保存");
						Toast.makeText(PQDCompleteMaterialActivity.this, iPQDRegisterRoot.getMessage(), Toast.LENGTH_SHORT).show();
					}
					else
					{
						activity_login_layout_submit_Button.setClickable(true);
						activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
						activity_login_layout_submit_Button.setText("保存");
						Toast.makeText(PQDCompleteMaterialActivity.this, iPQDRegisterRoot.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
				catch (Exception e)
				{
					// Also catches failures in the success branch after the button has changed,
					// such as a missing data object, and resets the button to its idle state.
					Toast.makeText(PQDCompleteMaterialActivity.this, "注册异常", Toast.LENGTH_SHORT).show();
					activity_login_layout_submit_Button.setClickable(true);
					activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
					activity_login_layout_submit_Button.setText("保存");
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg)
			{
				// Transport failures leave the stored profile untouched and only restore the
				// button, so the user can retry.
				Toast.makeText(PQDCompleteMaterialActivity.this, "请求数据失败。请检查网络是否通畅", Toast.LENGTH_SHORT) .show();
				activity_login_layout_submit_Button.setClickable(true);
				activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
				activity_login_layout_submit_Button.setText("保存");
			}
		});
	}
	
    /**
	 * 拍照
	 */
	public void photo() {
		// The camera is told to write a full-size image to small.jpg at the root of external
		// storage; the TAKE_PICTURE branch below rebuilds that same path to find it.
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri imageUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "small.jpg"));
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The overlay is hidden for every result, cancelled ones included, because the camera and
		// gallery buttons dismiss the popup but leave the overlay showing.
		activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
		// -1 is Activity.RESULT_OK; a cancelled or failed result skips every branch and also skips
		// the call to super.
		if (resultCode == -1) {
			switch (requestCode) {
			case TAKE_PICTURE:
				File picture = new File(Environment.getExternalStorageDirectory()
						+ "/small.jpg");
				startTeamOnePhotoZoom(Uri.fromFile(picture));
				break;
			case CHOOSE_PICTURE:
				// A gallery pick returns the chosen image's content URI in data, and this is
				// handed straight to the crop step.
				startTeamOnePhotoZoom(data.getData());
				break;

			// The crop result is decoded from uritempFile, that is small.jpg, which the crop step
			// wrote over any camera capture. imageUrl then becomes that file path, so the next
			// save uploads it as a file, and only head_photo_shadow stays visible.
			case 2:
				Bitmap bitmap = null;
				try {
					bitmap = BitmapFactory
							.decodeStream(getContentResolver()
									.openInputStream(uritempFile));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				head_photo.setImageBitmap(PQDImageUtil.toRoundCorner(bitmap,200));		
				
				head_one_shadow.setVisibility(View.VISIBLE);
				// The same path is also published through PQDConstant.IMG_URl for code outside
				// this activity.
				PQDConstant.IMG_URl=Environment.getExternalStorageDirectory()+ "/small.jpg";
				imageUrl=Environment.getExternalStorageDirectory()+ "/small.jpg";

				imageUrl=Environment.getExternalStorageDirectory()+ "/small.jpg";
				
				head_one_shadow.setVisibility(View.GONE);
				head_two_shadow.setVisibility(View.GONE);
				head_three_shadow.setVisibility(View.GONE);
				head_four_shadow.setVisibility(View.GONE);
				head_five_shadow.setVisibility(View.GONE);
				head_photo_shadow.setVisibility(View.VISIBLE);
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
				break;
			}
	
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	

	/**
	 * Builds a focusable wrap-content popup shown at the top of head_one together with the
	 * overlay; all four of its items simply hide the overlay and dismiss it.
	 */
	private void initPopupWindow() {
		View popupWindow_view = getLayoutInflater().inflate(R.layout.popupwindow_surround_publish_layout, null, false);

		popupWindow = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.showAtLocation(head_one, Gravity.TOP, 0, 0);
		
		activity_selectimg_layout_all_RelativeLayout.setVisibility(View.VISIBLE);
		popupWindow.setOnDismissListener(new popupDismissListener());

		// Returning false leaves touches on the popup content to the normal view handling.
		popupWindow_view.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		ImageView popupwindow_surround_layout_four_button_One_ImageView = (ImageView) popupWindow_view.findViewById(R.id.listview_surround_layout_four_button_One_ImageView);
		ImageView popupwindow_surround_layout_four_button_Two_ImageView = (ImageView) popupWindow_view.findViewById(R.id.listview_surround_layout_four_button_Two_ImageView);
		ImageView popupwindow_surround_layout_four_button_Three_ImageView = (ImageView) popupWindow_view.findViewById(R.id.listview_surround_layout_four_button_Three_ImageView);
		ImageView popupwindow_surround_layout_four_button_Four_ImageView = (ImageView) popupWindow_view.findViewById(R.id.listview_surround_layout_four_button_Four_ImageView);

		popupwindow_surround_layout_four_button_One_ImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
				popupWindow.dismiss();
			}
		});
		popupwindow_surround_layout_four_button_Two_ImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
				popupWindow.dismiss();
			}
		});
		popupwindow_surround_layout_four_button_Three_ImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
				popupWindow.dismiss();
			}
		});
		popupwindow_surround_layout_four_button_Four_ImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Hides the overlay however the initPopupWindow popup closes, so the Back handling in
	 * onKeyDown works again.
	 */
	class popupDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Asks the crop activity for a 50 by 50 circular JPEG written to small.jpg; its result comes
	 * back with request code 2, which the matching branch in onActivityResult handles.
	 */
	public void startTeamOnePhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("outputX", 50);														//输出结果的宽高
		intent.putExtra("outputY", 50);
		intent.putExtra("circleCrop", true);

		uritempFile = Uri.parse("file:///"
				+ Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);

		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, 2);
	}

    
    /**
     * Full-screen picker with camera, gallery and cancel buttons, built and shown by its
     * constructor; it has no dismiss listener, so only the cancel button, or onActivityResult
     * after camera or gallery, hides the overlay.
     */
    public class PopupWindows extends PopupWindow {
    	public PopupWindows(Context mContext, View parent) {

    	View view = View.inflate(mContext, R.layout.item_popupwindows, null);
    	view.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.fade_ins));
    	LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
    	ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.push_bottom_in_2));
    	
    	setWidth(LayoutParams.FILL_PARENT);

    	setHeight(LayoutParams.FILL_PARENT);

    	setOutsideTouchable(true);
    	setContentView(view);

    	// The window is shown before the animation style is set, and update() then applies that
    	// style to the window already on screen.
    	showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    	setAnimationStyle(R.style.AnimationBottomFade);
    	update();

    	Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
    	Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
    	Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
    	bt1.setTypeface(PQDConstant.hFontFace);
		bt2.setTypeface(PQDConstant.hFontFace);
		bt3.setTypeface(PQDConstant.hFontFace);
    	bt1.setOnClickListener(new OnClickListener() {
    	@Override
    	public void onClick(View v) {
    		photo();
    		dismiss();
    	}
    	});
        bt2.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Opens the system image picker; the chosen image comes back under CHOOSE_PICTURE and
        	// goes on to cropping.
        	Intent intent = new Intent(Intent.ACTION_PICK,
	                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, CHOOSE_PICTURE);
    		dismiss();
    	}
    	});
    	bt3.setOnClickListener(new OnClickListener() {
    	@Override
    	public void onClick(View v) {
    		activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
    		dismiss();
    	}
    	});
    }
}
    /**
     * Back is always consumed. When the overlay is not visible (0 is View.VISIBLE) the screen
     * closes without saving imageUrl; while the picker is open, the key does nothing.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isFlag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (activity_selectimg_layout_all_RelativeLayout.getVisibility() != 0)
			{
				finish();
			}
			isFlag = true;
			break;
		default:
			isFlag = super.onKeyDown(keyCode, event);
			break;
		}
		return isFlag;
	}
    /**
     * Umeng session tracking needs onResume and onPause to be reported in pairs from each
     * activity.
     */
    @Override
    public void onResume() {
    		super.onResume();
    		MobclickAgent.onResume(this);
    }  

    @Override
    public void onPause() {
    		super.onPause();
    		MobclickAgent.onPause(this);
    }  
	
}
