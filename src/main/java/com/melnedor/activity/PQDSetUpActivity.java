/*
 * Runs the settings screen, which has a local cache size, a push-notification switch, an about
 * page and logout. The view fields carry ViewInject annotations and are used right after
 * setContentView in onCreate. Push state is kept in PQDConstant.SlideSwitchPushValueString, and
 * each change updates that string, the PQDApplication push agent and the on-screen switch
 * together. The settings row and PushDialog each flip that state. ClearDialog empties the image
 * disk cache and resets the size label. Logout sends NetworkRequest before the local user info is
 * cleared.
 */
package com.melnedor.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.logical.PQDActivityJumpLogical;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDFileSizeUtil;
import com.melnedor.activity.views.PQDSlideSwitch;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.umeng.analytics.MobclickAgent;
import com.youzan.sdk.YouzanSDK;

import java.io.File;

/*
 * 设置界面
 */
public class PQDSetUpActivity extends PQDBaseActivity {

	@ViewInject(id = R.id.activity_forgot_password_layout_back_ImageView)
	ImageView activity_forgot_password_layout_back_ImageView;// 返回

	@ViewInject(id = R.id.activity_forgot_password_layout_Phone_TextView)
	TextView activity_forgot_password_layout_Phone_TextView;// 标题

	@ViewInject(id = R.id.activity_setup_layout_message_TextView)
	TextView activity_setup_layout_message_TextView;// 开启消息通知

	@ViewInject(id = R.id.listview_user_item_my_collection_code_TextView)
	TextView listview_user_item_my_collection_code_TextView;// 清空

	@ViewInject(id = R.id.listview_user_item_my_collection_code_Button)
	TextView listview_user_item_my_collection_code_Button;// 本地缓存

	@ViewInject(id = R.id.listview_user_item_setup_code_TextView)
	TextView listview_user_item_setup_code_TextView;// 关于母鸡

	@ViewInject(id = R.id.activity_login_layout_submit_Button)
	Button activity_login_layout_submit_Button;// 退出登录

	@ViewInject(id = R.id.listview_user_item_setup_code_RelativeLayout)
	RelativeLayout listview_user_item_setup_code_RelativeLayout;// 关于母鸡

	@ViewInject(id = R.id.listview_user_item_my_collection_code_RelativeLayout)
	RelativeLayout listview_user_item_my_collection_code_RelativeLayout;// 本地缓存

	@ViewInject(id = R.id.activity_setup_layout_message_RelativeLayout)
	RelativeLayout activity_setup_layout_message_RelativeLayout;// 消息通知

	PQDSlideSwitch iPQDSlideSwitch;
	String sizeString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_layout);
		if (application == null) {
			// Falls back to the application context when the base class left application null, so
			// the user-info calls below have an object to use.
			application = (PQDApplication)getApplicationContext();
		}
		// User info is restored before the token check; an empty token means no one is logged in,
		// so the logout button is hidden.
		application.recoverUserInfo();
		if("".equals(application.getUserinfo().getUser_token())){
			activity_login_layout_submit_Button.setVisibility(View.GONE);
		}
		// 获取缓存大小
		sizeString = PQDFileSizeUtil.getAutoFileOrFilesSize(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PowerQ");
		listview_user_item_my_collection_code_Button.setText(sizeString);
		listview_user_item_my_collection_code_Button.setTypeface(PQDConstant.yFontFace);
		activity_forgot_password_layout_Phone_TextView.setTypeface(PQDConstant.hFontFace);
		listview_user_item_my_collection_code_TextView.setTypeface(PQDConstant.hFontFace);
		activity_setup_layout_message_TextView.setTypeface(PQDConstant.hFontFace);
		listview_user_item_setup_code_TextView.setTypeface(PQDConstant.hFontFace);
		activity_login_layout_submit_Button.setTypeface(PQDConstant.hFontFace);
		
		iPQDSlideSwitch = ((PQDSlideSwitch) findViewById(R.id.listview_setup_layout_push_slideSwitch));
		iPQDSlideSwitch.setVisibility(View.VISIBLE);
		// An empty value counts as on, so a fresh install shows push enabled. "1" means on, and
		// any other value, such as "0", means off.
		if (!"".equals(PQDConstant.SlideSwitchPushValueString)) {
			if ("1".equals(PQDConstant.SlideSwitchPushValueString)) {
				iPQDSlideSwitch.setState(true);
			}else {
				iPQDSlideSwitch.setState(false);
			}
		} else {
			iPQDSlideSwitch.setState(true);
		}
		activity_forgot_password_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {// 返回

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		activity_login_layout_submit_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The logout request takes the session's headers before the user info is cleared.
				// Its result is ignored either way, so local logout stands even if the server call
				// fails.
				NetworkRequest();
				application.clearUserInfo();
				finish();
				YouzanSDK.userLogout(PQDSetUpActivity.this);
			}
		});

		listview_user_item_setup_code_RelativeLayout.setOnClickListener(new View.OnClickListener() {// 关于母鸡

					@Override
					public void onClick(View v) {
						PQDActivityJumpLogical.startActivity(PQDSetUpActivity.this, PQDAboutActivity.class);
					}
				});

		listview_user_item_my_collection_code_RelativeLayout.setOnClickListener(new View.OnClickListener() {// 本地缓存

					@Override
					public void onClick(View v) {
						ClearDialog();
					}
				});

		activity_setup_layout_message_RelativeLayout.setOnClickListener(new View.OnClickListener() {// 消息通知

					@Override
					public void onClick(View v) {
						// Acts as a toggle. With a value like "0", push is off, so the user is
						// asked before enabling it. With "" or "1", push counts as on and is
						// turned off at once, with no dialog.
						if (!"".equals(PQDConstant.SlideSwitchPushValueString)
								&& !"1".equals(PQDConstant.SlideSwitchPushValueString)) {
							// 当前不接收，询问是否开启
							PushDialog();
						} else {// 关闭推送
							PQDConstant.SlideSwitchPushValueString = "0";
							PQDApplication.mPushAgent.disable();
							iPQDSlideSwitch.setState(false);
						}
					}
				});

	}

	/**
	 * 清空本地缓存dialog
	 */
	public void ClearDialog() {
		// The dialog is shown before its window gets the custom layout. AlertDialog installs its
		// own content when first shown, which would replace a layout set earlier.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setGravity(Gravity.CENTER_HORIZONTAL);
		window.setContentView(R.layout.dialog_clear_layout);
		// 标题
		TextView dialog_title_texview = (TextView) window.findViewById(R.id.dialog_title_texview);
		TextView dialog_desc_title_TextVeiw = (TextView) window.findViewById(R.id.dialog_desc_title_TextVeiw);
		dialog_desc_title_TextVeiw.setTypeface(PQDConstant.hFontFace);
		dialog_title_texview.setTypeface(PQDConstant.hFontFace);
		// 确定按钮
		Button OkButton = (Button) window.findViewById(R.id.dialog_btn_ok);
		OkButton.setTypeface(PQDConstant.hFontFace);
		OkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
				// Only the finalBitmap disk cache is cleared, and only when that shared instance
				// exists.
				if (PQDConstant.finalBitmap != null) {
					PQDConstant.finalBitmap.clearDiskCache(); //清除磁盘缓存
				}
				// The label is set to a fixed "0MB" rather than measured again after the clear.
				listview_user_item_my_collection_code_Button.setText("0MB");
			}
		});
		// 取消
		Button cancelButton = (Button) window.findViewById(R.id.dialog_btn_cancel);
		cancelButton.setTypeface(PQDConstant.hFontFace);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}

	/**
	 * 递归删除文件（目录本身保留）
	 * 
	 * @param file
	 */
	public static void delete(File file) {
		// Deletes plain files and walks directories, but keeps every directory. For dir/a.txt and
		// dir/sub/b.txt, both files go while dir and sub stay. A directory that is empty or cannot
		// be listed (listFiles returns null) ends the walk at once.
		if (file.isFile()) {
			file.delete();
			return;
		}

		if (file.isDirectory()) {
			File[] childFiles = file.listFiles();
			if (childFiles == null || childFiles.length == 0) {
				return;
			}

			for (int i = 0; i < childFiles.length; i++) {
				delete(childFiles[i]);
			}
		}
	}

	/**
	 * 开启消息通知dialog
	 */
	public void PushDialog() {
		// Both buttons write the push value, the push agent and the switch together, so the three
		// stay in step. Confirm stores "1", and cancel stores "0" even if push was already off.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
		Window window = dlg.getWindow();
		window.setGravity(Gravity.CENTER_HORIZONTAL);
		window.setContentView(R.layout.dialog_push_layout);
		// 标题
		TextView dialog_title_texview = (TextView) window.findViewById(R.id.dialog_title_texview);
		dialog_title_texview.setTypeface(PQDConstant.hFontFace);
		// 确定按钮
		Button OkButton = (Button) window.findViewById(R.id.dialog_btn_ok);
		OkButton.setTypeface(PQDConstant.hFontFace);
		OkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
				PQDConstant.SlideSwitchPushValueString = "1";
				PQDApplication.mPushAgent.enable();
				iPQDSlideSwitch.setState(true);
			}
		});
		// 取消
		Button cancelButton = (Button) window.findViewById(R.id.dialog_btn_cancel);
		cancelButton.setTypeface(PQDConstant.hFontFace);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
				PQDConstant.SlideSwitchPushValueString = "0";
				PQDApplication.mPushAgent.disable();
				iPQDSlideSwitch.setState(false);
			}
		});
	}

	protected void NetworkRequest() {
		// System headers are added to the shared finalHttp on each call before the GET, so the
		// request carries the current session's values.
		CommonUtils.addHttpSysHeader(this, application, finalHttp);
		finalHttp.get(PQDInterFaceConstant.PQDExitLoginInterface, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
			}
		});
	};

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with MobclickAgent.onPause so the analytics session covers exactly the time the
		// settings screen is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
