/*
 * Tests the user-centre screens under Robolectric against the local server from Host: login and
 * sign-up, password reset, profile and phone binding, favourites, settings, invite sharing, push
 * routing, first-use tips and the video and photo viewers. Users are created directly through the
 * server API (registered, newPhone, smsCode) and put into the app with session(). Each test then
 * drives the screens by clicking their views and checks the toasts, the stored Userinfo and what
 * the server reports back. launched() logs out before every test, and drain() empties the queue of
 * started intents, so next() sees only the screen the last click opened.
 */
package com.melnedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.mqtt.PushLinkActivity;
import com.pelleRio.afinal.bitmap.FinalBitmap;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The user centre (J29-J40): login, register, password, profile, favourites, settings, invite code, push, tips. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserTest {
	/**
	 * Portal root URL read from a system property once the server is up; every helper builds its
	 * request URLs from it.
	 */
	private static String portal;
	/**
	 * Seed for unique phone numbers: the current milliseconds modulo 10^7, multiplied by 10, then
	 * counted up for each new phone.
	 */
	private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 10000000L * 10);

	@BeforeClass
	public static void server() {
		Host.server();
		portal = System.getProperty("melnedor.portal.root");
	}

	/** What the launcher (PQDWelcomeTestActivity) sets up before the news home opens the user centre. */
	@Before
	public void launched() {
		PQDConstant.finalBitmap = FinalBitmap.create(RuntimeEnvironment.getApplication());
		PQDConstant.SlideSwitchPushValueString = "";
		// The session is kept in the application object, which persists between tests, so it is
		// cleared to start each test logged out.
		app().clearUserInfo();
	}

	// ------------------------------------------------------------ helpers

	static String http(String path, String token, String... kv) throws Exception {
		// kv holds alternating keys and values: values are URL-encoded and keys are not, and an
		// odd count throws on the missing value.
		HttpURLConnection c = (HttpURLConnection) new URL(portal + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		if (token != null) {
			// The token goes in a user_token header, unlike SurroundTest, which uses the
			// authorization header.
			c.setRequestProperty("user_token", token);
		}
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2) {
			b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		try (OutputStream out = c.getOutputStream()) {
			out.write(b.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			// The \A delimiter makes the Scanner return the whole body as one token; an empty body
			// gives "".
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}

	static String newPhone() {
		// For example, with a seed of 12345670 the next phone is "13" + "012345671" =
		// "13012345671", always eleven digits.
		return "13" + String.format("%09d", PHONES.incrementAndGet() % 1000000000L);
	}

	/** The SMS code the server holds for the phone (the stand-in returns it in data.code of verifycode). */
	static String smsCode(String phone) throws Exception {
		return new JSONObject(http("api/member/verifycode", null, "phone", phone)).getJSONObject("data").getString("code");
	}

	/** A user registered on the server, not through the app: its login data plus "password". */
	static JSONObject registered() throws Exception {
		String phone = newPhone();
		// The nickname is "N" plus the phone's last four digits; the password is added to the
		// returned data, because the server's answer does not include it.
		JSONObject d = new JSONObject(http("api/member/register", null, "username", phone, "password", "secret1",
				"nickname", "N" + phone.substring(7), "sms", smsCode(phone))).getJSONObject("data");
		d.put("password", "secret1");
		return d;
	}

	static JSONObject login(String username, String password) throws Exception {
		return new JSONObject(http("api/member/login", null, "username", username, "password", password));
	}

	/** The session as PQDLoginActivity keeps it after a login. */
	static void session(JSONObject d) throws Exception {
		// Every field is required: a data object missing any of them, or with the wrong type,
		// makes JSONObject throw before anything is saved.
		app().saveUserInfo(d.getInt("userid"), d.getString("user_token"), d.getString("photo"), d.getString("username"),
				d.getString("phone"), d.getString("nickname"), d.getInt("sex"), d.getString("invitation_code"), d.getInt("timeout"),
				d.getString("bind_code"));
	}

	static PQDApplication app() {
		return (PQDApplication) RuntimeEnvironment.getApplication();
	}

	static Intent intent(Class<?> c) {
		return new Intent(RuntimeEnvironment.getApplication(), c);
	}

	static String toast() {
		CharSequence t = ShadowToast.getTextOfLatestToast();
		// No toast shown yet yields "" so assertions compare plain strings.
		return t == null ? "" : t.toString();
	}

	static Activity next(Class<?> expected) throws Exception {
		Intent i = Host.nextStarted();
		assertNotNull("an activity was started", i);
		assertEquals(expected.getName(), i.getComponent().getClassName());
		// Checks the class of the next started intent and then actually creates that activity from
		// it.
		return Host.start(i);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		// performClick() is false when the view has no click listener, so a wrongly wired id fails
		// here.
		assertTrue(a.findViewById(id).performClick());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String clipboard() {
		ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		// Reads the first item of the primary clip; it throws if nothing was copied.
		return cm.getPrimaryClip().getItemAt(0).getText().toString();
	}

	/** The activity comes back to the front (as after the screen it started closes). */
	static void resume(Activity a) throws Exception {
		// onResume is invoked directly by reflection, without a lifecycle controller, so only that
		// method runs and onStart does not.
		java.lang.reflect.Method m = a.getClass().getDeclaredMethod("onResume");
		m.setAccessible(true);
		m.invoke(a);
	}

	static void drain() {
		while (Host.nextStarted() != null) {
		}
	}

	// ------------------------------------------------------------ J29 / J30

	/** J30: the user centre's "not logged in" header opens the login; a wrong password, then the right one. */
	@Test
	public void loginFromUserCentre() throws Exception {
		JSONObject u = registered();
		Activity user = Host.start(intent(PQDUserActivity.class));
		drain();
		click(user, R.id.activity_user_layout_unlogin_LinearLayout);
		Activity login = next(PQDLoginActivity.class);
		type(login, R.id.activity_login_layout_user_EditText, u.getString("phone"));
		type(login, R.id.activity_login_layout_password_EditText, "wrong-password");
		click(login, R.id.activity_login_layout_submit_Button);
		// The wrong-password request completes within this run, after which no token is stored and
		// the button's label is back.
		Host.run(1500);
		assertEquals("", app().getUserinfo().getUser_token());
		assertEquals("登  录", text(login, R.id.activity_login_layout_submit_Button));
		assertFalse(login.isFinishing());
		type(login, R.id.activity_login_layout_password_EditText, u.getString("password"));
		click(login, R.id.activity_login_layout_submit_Button);
		Host.run(1500);
		assertTrue(login.isFinishing());
		assertEquals("登录成功", toast());
		assertEquals(u.getString("phone"), app().getUserinfo().getPhone());
		assertEquals(u.getString("nickname"), app().getUserinfo().getNickname());
		assertTrue(app().getUserinfo().getUser_token().length() > 0);
		// back in the user centre: the logged-in header
		resume(user);
		assertEquals(View.VISIBLE, user.findViewById(R.id.activity_user_layout_login_RelativeLayout).getVisibility());
		assertEquals(u.getString("nickname"), text(user, R.id.activity_user_layout_login_name_TextView));
	}

	/** J30: WeChat login shows only where WeChat is installed and reaches the sign-in stand-in, which refuses it. */
	@Test
	public void thirdPartyLoginReachesSignInStandIn() throws Exception {
		android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// The package is registered with the shadow package manager because the login screen shows
		// that button only when the package is installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		try {
			Activity login = Host.start(intent(PQDLoginActivity.class));
			assertEquals(View.VISIBLE, login.findViewById(R.id.activity_login_layout_weixin_LinearLayout).getVisibility());
			assertEquals(View.GONE, login.findViewById(R.id.activity_login_layout_qq_LinearLayout).getVisibility());
			click(login, R.id.activity_login_layout_weixin_LinearLayout);
			Host.run(300);
			assertEquals("登录错误", toast());
			assertEquals("", app().getUserinfo().getUser_token());
			assertFalse(login.isFinishing());
		} finally {
			// The package is removed in finally, so later tests see the default set of installed
			// packages.
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mm");
		}
	}

	/** J29: the logged-in user centre binds another user's invitation code and copies its own. */
	@Test
	public void userCentreBindsAndCopiesInvitationCode() throws Exception {
		JSONObject friend = registered();
		JSONObject u = registered();
		session(u);
		Activity user = Host.start(intent(PQDUserActivity.class));
		assertEquals(u.getString("invitation_code"), text(user, R.id.listview_user_item_my_share_code_TextView));
		ImageView qr = user.findViewById(R.id.share_slogon_panel_erweima);
		assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
		click(user, R.id.listview_user_item_my_invitation_code_Button);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.getWindow().findViewById(R.id.dialog_title_editText)).setText(friend.getString("invitation_code"));
		assertTrue(dialog.getWindow().findViewById(R.id.dialog_btn_ok).performClick());
		Host.run(1500);
		assertEquals("绑定邀请码成功", toast());
		assertEquals("已绑定", text(user, R.id.listview_user_item_my_invitation_code_Button));
		assertEquals(friend.getString("invitation_code"), app().getUserinfo().getBind_code());
		// A fresh login confirms that the server, and not only the local session, stored the bound
		// code.
		assertEquals(friend.getString("invitation_code"),
				login(u.getString("phone"), "secret1").getJSONObject("data").getString("bind_code"));
		// This id is the copy button on the user centre; the user's own code must end up on the
		// clipboard.
		click(user, R.id.activity_login_layout_submit_Button);
		assertEquals(u.getString("invitation_code"), clipboard());
	}

	/** Not logged in, the favourites row opens the login screen instead. */
	@Test
	public void favouritesNeedLogin() throws Exception {
		Activity user = Host.start(intent(PQDUserActivity.class));
		drain();
		// Without a session the favourites row starts the login screen and shows a toast.
		click(user, R.id.listview_user_item_my_collection_code_RelativeLayout);
		assertEquals(PQDLoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		assertEquals("请先登录", toast());
	}

	/** An unreachable server: the login screen says so and gives the button back. */
	@Test
	public void loginWithServerDown() throws Exception {
		String saved = PQDInterFaceConstant.PQDLoginInterface;
		// Port 1 refuses connections, so the login request fails at once; the original URL is
		// restored in finally.
		PQDInterFaceConstant.PQDLoginInterface = "http://127.0.0.1:1/api/member/login";
		try {
			Activity login = Host.start(intent(PQDLoginActivity.class));
			click(login, R.id.activity_login_layout_submit_Button);
			// An empty username is refused locally before any request is made.
			assertEquals("请输入用户名", toast());
			type(login, R.id.activity_login_layout_user_EditText, "13900000000");
			type(login, R.id.activity_login_layout_password_EditText, "secret1");
			click(login, R.id.activity_login_layout_submit_Button);
			Host.run(1500);
			assertEquals("登录失败", toast());
			// After the failure the button is clickable again, so the user can retry.
			assertTrue(login.findViewById(R.id.activity_login_layout_submit_Button).isClickable());
			assertFalse(login.isFinishing());
		} finally {
			PQDInterFaceConstant.PQDLoginInterface = saved;
		}
	}

	/** A save answer that is not JSON: the complete-profile screen says so and gives the button back. */
	@Test
	public void completeProfileWithUnreadableAnswer() throws Exception {
		session(registered());
		String saved = PQDInterFaceConstant.PQDindInvitationcodeInterface;
		// The save request is sent to a content page, whose answer cannot be parsed as JSON.
		PQDInterFaceConstant.PQDindInvitationcodeInterface = portal + "h5/content/101";
		try {
			Activity complete = Host.start(intent(PQDCompleteMaterialActivity.class));
			// A head is picked first, since saving without one may not send any request.
			click(complete, R.id.head_three);
			click(complete, R.id.activity_login_layout_submit_Button);
			Host.run(1500);
			assertEquals("注册异常", toast());
			assertEquals("保存", text(complete, R.id.activity_login_layout_submit_Button));
			assertTrue(complete.findViewById(R.id.activity_login_layout_submit_Button).isClickable());
		} finally {
			PQDInterFaceConstant.PQDindInvitationcodeInterface = saved;
		}
	}

	// ------------------------------------------------------------ J31 / J32

	/** J31: login -> register (phone, SMS code) -> password and nickname -> avatar and invitation code. */
	@Test
	public void registerThenCompleteProfile() throws Exception {
		JSONObject friend = registered();
		String phone = newPhone();
		Activity login = Host.start(intent(PQDLoginActivity.class));
		click(login, R.id.activity_login_layout_register_Button);
		Activity reg = next(PQDRegisterActivity.class);
		type(reg, R.id.activity_forgot_password_layout_phone_EditText, phone);
		click(reg, R.id.activity_forgot_password_layout_verification_Button);
		Host.run(1000);
		assertEquals("验证码已发送", toast());
		// If the server's code is "000000" the test types "111111", otherwise "000000", so the
		// typed code always differs from the real one.
		type(reg, R.id.activity_forgot_password_layout_verification_EditText, "000000".equals(smsCode(phone)) ? "111111" : "000000");
		click(reg, R.id.activity_login_layout_submit_Button);
		Host.run(1000);
		assertEquals("验证码错误", toast());
		// A wrong code must not advance to the next step.
		assertNull(Host.nextStarted());
		type(reg, R.id.activity_forgot_password_layout_verification_EditText, smsCode(phone));
		click(reg, R.id.activity_login_layout_submit_Button);
		Host.run(1000);
		Activity submit = next(PQDRegisterSubmitActivity.class);
		Host.laidOut(submit, R.id.activity_forgot_password_layout_back_ImageView, R.id.activity_forgot_password_layout_Phone_TextView,
				R.id.activity_forgot_password_layout_name_EditText, R.id.activity_forgot_password_layout_password_EditText,
				R.id.activity_login_layout_password_display_ImageView, R.id.activity_login_layout_submit_Button);
		type(submit, R.id.activity_forgot_password_layout_name_EditText, "Reg" + phone.substring(8));
		type(submit, R.id.activity_forgot_password_layout_password_EditText, "secret2");
		click(submit, R.id.activity_login_layout_submit_Button);
		Host.run(1500);
		// The account exists, and the session holds its phone, right after the password step,
		// before the profile is completed.
		assertEquals(phone, app().getUserinfo().getPhone());
		Activity complete = next(PQDCompleteMaterialActivity.class);
		assertEquals("Reg" + phone.substring(8), text(complete, R.id.activity_complete_material_layout_username));
		Host.laidOut(complete, R.id.activity_forgot_password_layout_back_ImageView, R.id.activity_forgot_password_layout_Phone_TextView,
				R.id.activity_complete_material_layout_username, R.id.head_one, R.id.head_two, R.id.head_three, R.id.head_four,
				R.id.head_five, R.id.head_photo, R.id.activity_bind_phone_number_layout_verification_EditText,
				R.id.activity_login_layout_jump_over_Button, R.id.activity_login_layout_submit_Button);
		click(complete, R.id.head_three);
		// the picked head's mark shows under that head
		Host.laidOut(complete, R.id.head_three_shadow);
		View head = complete.findViewById(R.id.head_three), mark = complete.findViewById(R.id.head_three_shadow);
		assertEquals(head.getParent(), mark.getParent());
		assertTrue(mark.getLeft() >= head.getLeft() && mark.getRight() <= head.getRight() && mark.getBottom() >= head.getBottom());
		type(complete, R.id.activity_bind_phone_number_layout_verification_EditText, friend.getString("invitation_code"));
		click(complete, R.id.activity_login_layout_submit_Button);
		Host.run(1500);
		assertEquals("注册成功", toast());
		assertTrue(complete.isFinishing());
		// The picked head is stored as a server path ending in head/head003.png, both locally and
		// on the server, checked with a fresh login.
		assertTrue(app().getUserinfo().getPhoto().endsWith("head/head003.png"));
		assertEquals(friend.getString("invitation_code"), app().getUserinfo().getBind_code());
		JSONObject d = login(phone, "secret2").getJSONObject("data");
		assertTrue(d.getString("photo").endsWith("head/head003.png"));
		assertEquals("Reg" + phone.substring(8), d.getString("nickname"));
	}

	/** J32: login -> forgot password (phone, SMS code) -> new password -> back to the login. */
	@Test
	public void forgotPassword() throws Exception {
		JSONObject u = registered();
		String phone = u.getString("phone");
		Activity login = Host.start(intent(PQDLoginActivity.class));
		click(login, R.id.activity_login_layout_forget_button);
		Activity forget = next(PQDForgetActivity.class);
		type(forget, R.id.activity_forgot_password_layout_phone_EditText, phone);
		click(forget, R.id.activity_forgot_password_layout_verification_Button);
		Host.run(1000);
		type(forget, R.id.activity_forgot_password_layout_verification_EditText, smsCode(phone));
		click(forget, R.id.activity_login_layout_submit_Button);
		Host.run(1000);
		Activity submit = next(PQDForgetSubmitActivity.class);
		Host.laidOut(submit, R.id.activity_forgot_password_layout_back_ImageView, R.id.activity_forgot_password_layout_Phone_TextView,
				R.id.activity_forgot_password_layout_verification_EditText, R.id.activity_forgot_password_layout_verification_Display,
				R.id.activity_login_layout_submit_Button);
		type(submit, R.id.activity_forgot_password_layout_verification_EditText, "newpass9");
		click(submit, R.id.activity_login_layout_submit_Button);
		Host.run(1500);
		next(PQDLoginActivity.class);
		assertTrue(submit.isFinishing());
		// The server answers 500 for the old password and 200 for the new one.
		assertEquals(500, login(phone, "secret1").getInt("status_code"));
		assertEquals(200, login(phone, "newpass9").getInt("status_code"));
	}

	// ------------------------------------------------------------ J33

	/** J33: the header opens the profile: nickname and sex saved; then the phone bound. */
	@Test
	public void editProfileAndBindPhone() throws Exception {
		// A third-party login with login_type 2 creates a user with no phone, so the profile shows
		// the bind-phone button.
		JSONObject u = new JSONObject(http("api/member/thirdlogin", null, "openid", "o" + newPhone(), "login_type", "2",
				"nickname", "Wx", "photo", "")).getJSONObject("data");
		session(u);
		Activity user = Host.start(intent(PQDUserActivity.class));
		drain();
		click(user, R.id.activity_user_layout_login_header_ImageView);
		Activity profile = next(PQDUserPerfectDataActivtiy.class);
		Host.laidOut(profile, R.id.activity_user_perfectdata_layout_back_ImageView, R.id.activity_user_layout_login_header_all_ImageView,
				R.id.activity_user_perfectdata_layout_login_header_ImageView, R.id.activity_user_layout_login_name_TextView,
				R.id.activity_user_perfectdata_layout_Name_RelativeLayout_EditText, R.id.activity_user_perfectdata_layout_Gender_TextView,
				R.id.activity_user_perfectdata_layout_Gender_Secrecy_TextView, R.id.activity_user_perfectdata_layout_Gender_Male_TextView,
				R.id.activity_user_perfectdata_layout_Gender_Female_TextView, R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_TextView,
				R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_Button,
				R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton);
		assertEquals("Wx", text(profile, R.id.activity_user_perfectdata_layout_Name_RelativeLayout_EditText));
		// Eleven characters is over the nickname limit, so saving is refused with a toast and
		// nothing is sent.
		type(profile, R.id.activity_user_perfectdata_layout_Name_RelativeLayout_EditText, "ABCDEFGHIJK");
		click(profile, R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton);
		assertEquals("昵称长度应小于10个字并且大于一个字", toast());
		// a new avatar: the header's picker, a gallery pick, the crop into small.jpg
		click(profile, R.id.activity_user_perfectdata_layout_login_header_ImageView);
		assertEquals(View.VISIBLE, profile.findViewById(R.id.activity_selectimg_layout_all_RelativeLayout).getVisibility());
		android.widget.PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(picker.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick());
		Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The gallery pick returns a media URI, and the profile then asks to crop it.
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop result carries no data and the profile reads the cropped image from small.jpg
		// in external storage, so the file is written before the result is delivered.
		java.io.File small = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "small.jpg");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(small)) {
			android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
		assertEquals(View.GONE, profile.findViewById(R.id.activity_selectimg_layout_all_RelativeLayout).getVisibility());
		type(profile, R.id.activity_user_perfectdata_layout_Name_RelativeLayout_EditText, "Renamed");
		click(profile, R.id.activity_user_perfectdata_layout_Gender_Female_TextView);
		click(profile, R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_Save_Buttton);
		Host.run(1500);
		assertTrue(profile.isFinishing());
		assertEquals("Renamed", app().getUserinfo().getNickname());
		assertEquals(2, app().getUserinfo().getSex());
		// After upload the photo path ends in files/u followed by digits and .jpg.
		assertTrue(app().getUserinfo().getPhoto(), app().getUserinfo().getPhoto().matches(".*/files/u\\d+\\.jpg"));

		// A new profile instance is started, so the bind button below belongs to a screen with a
		// clean state.
		profile = Host.start(intent(PQDUserPerfectDataActivtiy.class));
		drain();
		click(profile, R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_Button);
		Activity bind = next(PQDBindPhoneNumberActivity.class);
		String phone = newPhone();
		type(bind, R.id.activity_bind_phone_number_layout_phone_EditText, phone);
		click(bind, R.id.activity_bind_phone_number_layout_verification_Button);
		Host.run(1000);
		type(bind, R.id.activity_bind_phone_number_layout_verification_EditText, smsCode(phone));
		click(bind, R.id.activity_bind_phone_number_layout_submit_Button);
		Host.run(1500);
		assertTrue(bind.isFinishing());
		assertEquals(phone, app().getUserinfo().getPhone());
		// Resuming makes the profile reread the session; the bound phone then replaces the bind
		// button, which becomes GONE.
		resume(profile);
		assertEquals(phone, text(profile, R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_TextView));
		assertEquals(View.GONE, profile.findViewById(R.id.activity_user_perfectdata_layout_Binding_RelativeLayout_Button).getVisibility());
	}

	// ------------------------------------------------------------ J34

	/** J34: my favourites lists what the user favourited, opens an item, and deletes two in edit mode. */
	@Test
	public void favouritesListOpenAndDelete() throws Exception {
		JSONObject u = registered();
		String token = u.getString("user_token");
		for (int id : new int[] {101, 109, 111}) {
			// Three items are favourited through the API with no form fields, so the list has
			// exactly three entries.
			http("api/content/" + id + "/favorite", token);
		}
		session(u);
		Activity user = Host.start(intent(PQDUserActivity.class));
		drain();
		click(user, R.id.listview_user_item_my_collection_code_RelativeLayout);
		Activity fav = next(PQDMyCollectionActivity.class);
		Host.run(1500);
		ListView list = ((com.qdxwView.listView.WalkCloudsRefreshListView) fav.findViewById(R.id.fragment_local_layout_RefreshListView))
				.getRefreshableView();
		// Without populating, the shadow list has no child rows to read or click.
		shadowOf(list).populateItems();
		String shown = Host.texts(list);
		assertTrue(shown, shown.contains("中考报名时间确定") && shown.contains("城市新区规划公布"));
		// Rows start after any header views, so getHeaderViewsCount() is the index of the first
		// item.
		View first = list.getChildAt(list.getHeaderViewsCount());
		assertTrue(first.findViewById(R.id.style2).performClick());
		assertNotNull(Host.nextStarted());
		drain();
		// edit mode on and off with nothing picked: the delete request has no ids, and the app keeps quiet about it
		click(fav, R.id.activity_bind_phone_number_layout_edit_TextView);
		click(fav, R.id.activity_bind_phone_number_layout_edit_TextView);
		ShadowToast.reset();
		Host.run(1000);
		assertEquals("", toast());
		assertEquals(3, new JSONObject(get("api/favorite?page=1&pagesize=20", token)).getJSONArray("data").length());
		click(fav, R.id.activity_bind_phone_number_layout_edit_TextView);
		assertEquals("完成", text(fav, R.id.activity_bind_phone_number_layout_edit_TextView));
		shadowOf(list).populateItems();
		// After each delete the list is repopulated, so the first row is then a different
		// favourite; two deletes leave only contentid 101.
		assertTrue(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.listview_my_collection_layout_delete).performClick());
		shadowOf(list).populateItems();
		assertTrue(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.listview_my_collection_layout_delete).performClick());
		// Leaving edit mode sends the deletes that were picked.
		click(fav, R.id.activity_bind_phone_number_layout_edit_TextView);
		Host.run(1500);
		assertEquals("删除成功", toast());
		JSONArray left = new JSONObject(get("api/favorite?page=1&pagesize=20", token)).getJSONArray("data");
		assertEquals(1, left.length());
		assertEquals(101, left.getJSONObject(0).getInt("contentid"));
	}

	/**
	 * GET with the token header; the body is read whole, or "" when empty.
	 */
	static String get(String path, String token) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(portal + path).openConnection();
		c.setRequestProperty("user_token", token);
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}

	// ------------------------------------------------------------ J35 / J36

	/** J35: settings turns push off and on, clears the image cache that it measures, shows About, logs out. */
	@Test
	public void settingsPushCacheAboutLogout() throws Exception {
		JSONObject u = registered();
		session(u);
		// the launcher configures the image loader; the surround screen's icons go through it
		Host.start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
		Host.start(intent(PQDSurroundActivity.class));
		Host.run(1500);
		drain();
		File pics = new File(CacheManager.getPicCacheFileDir(app()));
		assertTrue(pics.list().length > 0);
		Activity user = Host.start(intent(PQDUserActivity.class));
		drain();
		click(user, R.id.listview_user_item_setup_code_RelativeLayout);
		Activity setup = next(PQDSetUpActivity.class);
		// The first tap turns push off directly, while the second asks for confirmation before
		// turning it back on.
		click(setup, R.id.activity_setup_layout_message_RelativeLayout);
		assertFalse(pushEnabled());
		click(setup, R.id.activity_setup_layout_message_RelativeLayout);
		AlertDialog push = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(push.getWindow().findViewById(R.id.dialog_btn_ok).performClick());
		assertTrue(pushEnabled());
		assertFalse(text(setup, R.id.listview_user_item_my_collection_code_Button).equals("0B"));
		click(setup, R.id.listview_user_item_my_collection_code_RelativeLayout);
		AlertDialog clear = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(clear.getWindow().findViewById(R.id.dialog_btn_ok).performClick());
		// The label shows "0MB" at once, but the files are deleted in the background, hence the
		// run before counting them; a new settings screen then measures "0B".
		assertEquals("0MB", text(setup, R.id.listview_user_item_my_collection_code_Button));
		Host.run(300);
		assertEquals(0, pics.list().length);
		assertEquals("0B", text(Host.start(intent(PQDSetUpActivity.class)), R.id.listview_user_item_my_collection_code_Button));
		// This id in settings opens the About screen.
		click(setup, R.id.listview_user_item_setup_code_RelativeLayout);
		Activity about = next(PQDAboutActivity.class);
		Host.run(1000);
		Host.laidOut(about, R.id.activity_forgot_password_layout_back_ImageView);
		WebView web = about.findViewById(R.id.activity_about_layout_webView);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("掌上新闻"));
		click(setup, R.id.activity_login_layout_submit_Button);
		Host.run(1000);
		assertTrue(setup.isFinishing());
		// The stored session is reloaded to confirm the logout cleared it, and not only the copy
		// in memory.
		app().recoverUserInfo();
		assertEquals("", app().getUserinfo().getUser_token());
		// the server ended the session that the logout named
		assertEquals(400, new JSONObject(http("api/member/edit", u.getString("user_token"), "nickname", "x")).getInt("status_code"));
		resume(user);
		assertEquals(View.VISIBLE, user.findViewById(R.id.activity_user_layout_unlogin_LinearLayout).getVisibility());
	}

	static boolean pushEnabled() throws Exception {
		// Reads the push agent's private enabled flag by reflection; a rename of that field would
		// make this throw.
		Field f = PushAgent.class.getDeclaredField("enabled");
		f.setAccessible(true);
		return f.getBoolean(PushAgent.getInstance(RuntimeEnvironment.getApplication()));
	}

	/** J36: the invite row opens the share page with the user's link, its QR code and the copy buttons. */
	@Test
	public void shareCodePage() throws Exception {
		JSONObject u = registered();
		session(u);
		Activity user = Host.start(intent(PQDUserActivity.class));
		drain();
		click(user, R.id.listview_user_item_my_share_code_RelativeLayout);
		Activity share = next(PQDShareCodeActivity.class);
		assertEquals(View.GONE, share.findViewById(R.id.share_slogon_panel_logo).getVisibility());
		assertNotNull(((ImageView) share.findViewById(R.id.share_slogon_panel_erweima)).getDrawable());
		click(share, R.id.share_copy);
		// The copy button puts the full share link, the portal root plus share/ plus the code, on
		// the clipboard; the other button copies the bare code.
		assertEquals(portal + "share/" + u.getString("invitation_code"), clipboard());
		click(share, R.id.activity_login_layout_submit_Button);
		assertEquals(u.getString("invitation_code"), clipboard());
		drain();
		click(share, R.id.share_sms);
		Intent sms = Host.nextStarted();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS intent's body ends with the same share path.
		assertTrue(sms.getStringExtra("sms_body").endsWith("share/" + u.getString("invitation_code")));
		click(share, R.id.share_close);
		assertTrue(share.isFinishing());
	}

	// ------------------------------------------------------------ J37 / J38

	/** J37: a tapped notification opens the screen of its payload type; a custom message opens PushLinkActivity. */
	@Test
	public void pushRouting() throws Exception {
		PushAgent agent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
		// The push agent's click handler is taken from a private field so that notification taps
		// can be replayed without a real push.
		UmengNotificationClickHandler click = (UmengNotificationClickHandler) field(agent, "notificationClickHandler");
		// Each row holds the custom payload, the activity it must start, and the value it must
		// leave in PQDConstant.UmengPushValue; for a webview payload that value is the URL after
		// the scheme and host.
		String[][] routes = {{"zsqd://news/101", PQDNewsDetialActivity.class.getName(), "101"},
				{"zsqd://picture/103", PQDPicNewsDetialActivity.class.getName(), "103"},
				{"zsqd://video/104", PQDVideoNewsActivity.class.getName(), "104"},
				{"zsqd://live/106", PQDLiveActivity.class.getName(), "106"},
				{"zsqd://special/107", PQDNewsSpecialListActivity.class.getName(), "107"},
				{"zsqd://reading/5", PQDReadingArticleDetailActivity.class.getName(), "5"},
				{"zsqd://surround/7", PQDSurrondDetialActivity.class.getName(), "7"},
				{"zsqd://webview/" + portal + "download", PQDProgressBarWebActivity.class.getName(), portal + "download"}};
		drain();
		for (String[] r : routes) {
			UMessage m = new UMessage();
			m.custom = r[0];
			click.dealWithCustomAction(RuntimeEnvironment.getApplication(), m);
			Intent i = Host.nextStarted();
			assertNotNull(r[0], i);
			assertEquals(r[0], r[1], i.getComponent().getClassName());
			assertEquals(r[0], r[2], PQDConstant.UmengPushValue);
		}
		// A custom message goes through the message handler, not the click handler, and it opens
		// PushLinkActivity.
		UmengMessageHandler message = (UmengMessageHandler) field(agent, "messageHandler");
		UMessage m = new UMessage();
		m.custom = "hello";
		message.dealWithCustomMessage(RuntimeEnvironment.getApplication(), m);
		Host.run(100);
		// The link page reads ShareLinkUrl when it is created, which happens in next() below, so
		// setting it here decides what it loads.
		PQDConstant.ShareLinkUrl = portal + "download";
		Activity link = next(PushLinkActivity.class);
		WebView web = link.findViewById(R.id.common_webview);
		assertEquals(portal + "download", shadowOf(web).getLastLoadedUrl());
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField sees only fields of the runtime class itself, not inherited ones.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** J38: the news home's first-use tip has two pages, tap to go on, tap to close; shown only once. */
	@Test
	public void firstUseTip() throws Exception {
		Activity user = Host.start(intent(PQDUserActivity.class));
		drain();
		// The tip records what was shown in the pqd_tip_shown preferences, so clearing them makes
		// this tip appear again.
		RuntimeEnvironment.getApplication().getSharedPreferences("pqd_tip_shown", Context.MODE_PRIVATE).edit().clear().commit();
		CommonUtils.showTip(user, PQDTipActivity.TIP_PQDNewsActivity);
		Activity tip = next(PQDTipActivity.class);
		click(tip, R.id.user_tip_img);
		// The first tap turns to the second page, and only the second closes, after a delay.
		assertFalse(tip.isFinishing());
		click(tip, R.id.user_tip_img);
		Host.run(800);
		assertTrue(tip.isFinishing());
		CommonUtils.showTip(user, PQDTipActivity.TIP_PQDNewsActivity);
		// Once shown, the same tip starts nothing.
		assertNull(Host.nextStarted());
	}

	// ------------------------------------------------------------ J39 / J40

	/** J39: the stand-alone player plays the url extra; pause toggles, back closes. */
	@Test
	public void videoPlayer() throws Exception {
		String url = portal + "files/video.mp4";
		// the host's media player knows this stream as a 10 s video
		org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(url),
				new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10000, 0));
		Activity video = Host.start(intent(PQDVideoPlayActivity.class).putExtra("url", url));
		Host.run(1000);
		Host.laidOut(video, R.id.videoplay_back, R.id.btnPlayUrl, R.id.btnPause, R.id.btnStop);
		// The activity's private player field is read to inspect the underlying MediaPlayer that
		// the shadow controls.
		android.media.MediaPlayer player = ((com.melnedor.activity.logical.VideoPlayCtl) field(video, "player")).mediaPlayer;
		assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(url), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
		click(video, R.id.btnPause);
		// Pause flips the private isPlay flag and stops the player.
		assertFalse((Boolean) field(video, "isPlay"));
		assertFalse(player.isPlaying());
		click(video, R.id.videoplay_back);
		assertTrue(video.isFinishing());
	}

	/** J40: the single photo view shows the pic_url extra; back closes. */
	@Test
	public void photoDetail() throws Exception {
		String url = portal + "assets/img/head/head001.png";
		Activity photo = Host.start(intent(PhotoDetail.class).putExtra("pic_url", url));
		Host.run(1500);
		android.graphics.drawable.Drawable shown = ((ImageView) photo.findViewById(R.id.iv_photo_detail)).getDrawable();
		assertNotNull(shown);
		// A drawable created from the waiting resource would mean the image never replaced the
		// loading placeholder.
		assertTrue("not the loading image", shadowOf(shown).getCreatedFromResId() != R.drawable.waiting);
		click(photo, R.id.photo_detail_tv_back_imageView);
		assertTrue(photo.isFinishing());
	}
}
