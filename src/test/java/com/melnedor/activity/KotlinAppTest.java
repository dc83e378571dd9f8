/*
 * Drives the app's login, register, forgot-password and main-tab screens under Robolectric against
 * the HTTP server that Host.server starts once per JVM. Each test checks the screens through what
 * the UI leaves behind (latest toast, latest dialog, finishing state, the next intent the program
 * asked to start), and checks the server side by posting to its API through Host.post. Accounts
 * are made over HTTP with phone numbers drawn at random, so one shared server can serve every
 * test. Activities are built only through start, which records each controller so tearDown can
 * take it down afterwards. The session lives in Configs.SP under "token", and tests that need a
 * logged-out start blank it before starting any activity.
 */
package com.melnedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.comment.lib.common.base.AppManager;
import android.comment.lib.common.event.RxUtils;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.melnedor.activity.comment.Configs;
import com.melnedor.activity.model.LoginRes;
import com.melnedor.activity.net.BaseTResult;
import com.melnedor.activity.ui.MainActivity;
import com.melnedor.activity.ui.home.HomeFragment;
import com.melnedor.activity.ui.home.LabelManagerActivity;
import com.melnedor.activity.ui.login.AuthResultSubscriber;
import com.melnedor.activity.ui.login.ForgetActivity;
import com.melnedor.activity.ui.login.LoginActivity;
import com.melnedor.activity.ui.login.RegisterActivity;
import com.melnedor.activity.ui.square.SquareFragment;
import com.melnedor.activity.ui.video.VideoFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.collection.ArrayMap;

/**
 * The Kotlin screens' foundation (K2-K5) on the stand-in server: login, register, forgot password, the main
 * tabs with double back to exit; and the login refusals, the bind panel of an unbound third-party account and a
 * 401 leading to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class KotlinAppTest {

	/**
	 * Unseeded, so each run draws new phone numbers in phone().
	 */
	private static final Random RND = new Random();
	private static String base;
	/**
	 * Controllers built by start during the current test, in build order; tearDown walks this
	 * list.
	 */
	private final List<ActivityController<?>> started = new ArrayList<>();

	@BeforeClass
	public static void server() {
		// Only the first call in the JVM starts the server and sets the URL system properties;
		// later test classes get the same base URL back.
		base = Host.server();
	}

	@After
	public void tearDown() {
		// Takes each built activity through pause, stop and destroy; a RuntimeException from one
		// controller is swallowed so the loop still reaches the rest.
		for (ActivityController<?> c : started) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already finished and destroyed by the program
			}
		}
		// The app's own AppManager then finishes every activity it holds, including ones the
		// program started outside started.
		AppManager.INSTANCE.finishAllActivity();
	}

	// ------------------------------------------------------------------ jobs

	/** K2: account and password log in; the session is stored and works; back to the main tabs. */
	@Test
	public void loginWithPasswordStoresTheSession() throws Exception {
		String phone = phone();
		// The account is made over HTTP so the login screen has a real account to log into.
		registerByHttp(phone, "secret1");
		// Blanking the token makes the activity start logged out, so a non-empty token afterwards
		// can only come from this login.
		Configs.SP.put("token", "");
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.tvAccount, phone);
		type(login, R.id.tvPassword, "secret1");
		// The agreement must be ticked first; without it the login button only shows the agreement
		// toast, as loginRefusalsKeepTheLoginScreen checks.
		login.findViewById(R.id.btnAgree).performClick();
		login.findViewById(R.id.btnLogin).performClick();
		Host.run(1500);

		String token = (String) Configs.SP.get("token", "");
		assertFalse(token.isEmpty());
		assertFalse(Configs.SP.needsLogin());
		assertTrue(login.isFinishing());
		// The stored token must work on the server: getUserInfo with it answers code 1 with the
		// same mobile, and the stored invite_code matches the server's.
		JsonObject user = post("api/user/getUserInfo", token);
		assertEquals(1, user.get("code").getAsInt());
		assertEquals(phone, user.getAsJsonObject("data").get("mobile").getAsString());
		assertEquals(user.getAsJsonObject("data").get("invite_code").getAsString(), Configs.SP.get("invite_code", ""));
		// After finishing, the login screen asked the host to start MainActivity.
		Intent next = Host.nextStarted();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	/** K3: from the login screen to register: SMS code, password twice, the account exists afterwards. */
	@Test
	public void registerFromTheLoginScreen() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		login.findViewById(R.id.btnRegister).performClick();
		// Under Robolectric a click only records the intent; the test starts the register screen
		// from it itself.
		Intent intent = Host.nextStarted();
		assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
		Activity register = start(intent);

		String phone = phone();
		type(register, R.id.tvAccount, phone);
		register.findViewById(R.id.codeBtn).performClick();
		Host.run(1000);
		assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
		// smsCode asks the server for a register code for the same phone and reads it from the
		// reply, which is what gets typed.
		type(register, R.id.tvCode, smsCode(phone, "register"));
		type(register, R.id.tvPassword, "secret2");
		type(register, R.id.tvPassword1, "secret2");
		// Submitting before ticking the agreement must be refused with the agreement toast, so the
		// check comes before any registration.
		register.findViewById(R.id.btnSubmit).performClick();
		Host.run(300);
		assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
		register.findViewById(R.id.btnAgree).performClick();
		register.findViewById(R.id.btnSubmit).performClick();
		Host.run(1500);

		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(register.isFinishing());
		// The account now exists: an HTTP login with the new password answers code 1.
		assertEquals(1, login(phone, "secret2").get("code").getAsInt());
	}

	/** K4: from the login screen to forgot password: SMS code (changepwd), new password; only it logs in. */
	@Test
	public void forgotPasswordSetsANewOne() throws Exception {
		String phone = phone();
		registerByHttp(phone, "oldpass");
		LoginActivity login = start(LoginActivity.class);
		login.findViewById(R.id.btnForget).performClick();
		Intent intent = Host.nextStarted();
		assertEquals(ForgetActivity.class.getName(), intent.getComponent().getClassName());
		Activity forget = start(intent);

		type(forget, R.id.tvAccount, phone);
		forget.findViewById(R.id.codeBtn).performClick();
		Host.run(1000);
		assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
		// The code is requested with event "changepwd", the one the reset form uses, not
		// "register".
		type(forget, R.id.tvCode, smsCode(phone, "changepwd"));
		type(forget, R.id.tvPassword, "newpass");
		type(forget, R.id.tvPassword1, "newpass");
		forget.findViewById(R.id.btnSubmit).performClick();
		Host.run(1500);

		assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
		assertTrue(forget.isFinishing());
		// The new password logs in (code 1) and the old one is refused (code 0).
		assertEquals(1, login(phone, "newpass").get("code").getAsInt());
		assertEquals(0, login(phone, "oldpass").get("code").getAsInt());
	}

	/** K5: three tabs (Home, Video, Square) switch the pages; back once warns, back twice leaves. */
	@Test
	public void mainTabsAndDoubleBackToExit() throws Exception {
		MainActivity main = start(MainActivity.class);
		Host.run(1500);
		CommonTabLayout nav = main.findViewById(R.id.mNavView);
		ViewPager pager = main.findViewById(R.id.mViewPager);
		// The bottom bar has exactly three tabs, and page 0 of the pager is the home fragment.
		assertEquals(3, nav.getTabCount());
		assertEquals("首页", nav.getTitleView(0).getText().toString());
		assertEquals("海螺视频", nav.getTitleView(1).getText().toString());
		assertEquals("海螺号", nav.getTitleView(2).getText().toString());
		assertTrue(fragmentAt(main, pager, 0) instanceof HomeFragment);

		// tab() reaches the tab view inside CommonTabLayout so the click goes where a finger
		// would.
		tab(nav, 1).performClick();
		Host.run(500);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(fragmentAt(main, pager, 1) instanceof VideoFragment);
		tab(nav, 2).performClick();
		Host.run(500);
		assertEquals(2, pager.getCurrentItem());
		assertTrue(fragmentAt(main, pager, 2) instanceof SquareFragment);

		// Both back presses are sent without running the looper in between; the first only toasts
		// and keeps the activity, the second finishes it.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("双击退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	// ------------------------------------------------------------------ faults

	/** A wrong password and a third-party sign-in without the app keep the user on the login screen. */
	@Test
	public void loginRefusalsKeepTheLoginScreen() throws Exception {
		String phone = phone();
		registerByHttp(phone, "rightpw");
		Configs.SP.put("token", "");
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.tvAccount, phone);
		type(login, R.id.tvPassword, "wrongpw");
		// The first login is sent without the agreement, so the credentials are not judged yet and
		// only the agreement toast comes.
		login.findViewById(R.id.btnLogin).performClick();
		Host.run(300);
		assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());

		login.findViewById(R.id.btnAgree).performClick();
		// With the agreement ticked the wrong password reaches the server and is refused: error
		// toast, still logged out, screen kept open.
		login.findViewById(R.id.btnLogin).performClick();
		Host.run(1500);
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(Configs.SP.needsLogin());
		assertFalse(login.isFinishing());

		// The third-party button shows the install toast and leaves the session and the screen as
		// they were.
		login.findViewById(R.id.btnWxLogin).performClick();
		Host.run(300);
		assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
		assertTrue(Configs.SP.needsLogin());
		assertFalse(login.isFinishing());
	}

	/**
	 * A third-party identity that no account is bound to (4001) opens the bind panel; logging into an existing
	 * account there binds it and logs in; the next third-party sign-in goes straight through.
	 */
	@Test
	public void unboundThirdPartyAccountBindsThroughThePanel() throws Exception {
		String phone = phone();
		registerByHttp(phone, "bindpw1");
		Configs.SP.put("token", "");
		LoginActivity login = start(LoginActivity.class);
		// what the platform's profile gives LoginActivity, sent as it sends it
		ArrayMap<String, Object> params = Configs.Http.params();
		params.put("platform", "weixin");
		// The openid is built from the random phone, so each run presents an identity no account
		// is bound to yet.
		params.put("openid", "wx" + phone);
		params.put("nickname", "微信用户");
		params.put("avatar", "");
		// The call goes through the app's own API, schedulers and AuthResultSubscriber with the
		// login screen as its activity, as a third-party sign-in in LoginActivity would.
		Configs.Http.api.loginThird(params).compose(RxUtils.INSTANCE.<BaseTResult<LoginRes>>applySchedulers())
				.subscribe(new AuthResultSubscriber(login, params));
		Host.run(1500);

		// The 4001 answer shows the bind dialog; with codeView gone it asks only for account and
		// password.
		Dialog panel = ShadowDialog.getLatestDialog();
		assertNotNull(panel);
		assertTrue(panel.isShowing());
		assertEquals(View.GONE, panel.findViewById(R.id.codeView).getVisibility());
		((EditText) panel.findViewById(R.id.tvAccount)).setText(phone);
		((EditText) panel.findViewById(R.id.tvPassword)).setText("bindpw1");
		// Submitting binds the identity to the account and logs in.
		panel.findViewById(R.id.btnSubmit).performClick();
		Host.run(1500);

		// Afterwards the panel is closed, a session is stored, the login screen finishes, and
		// isBind for the same platform and openid answers code 1.
		assertFalse(panel.isShowing());
		assertFalse(Configs.SP.needsLogin());
		assertTrue(login.isFinishing());
		JsonObject again = post("api/user/isBind", null, "platform", "weixin", "openid", "wx" + phone);
		assertEquals(1, again.get("code").getAsInt());
	}

	/** Not logged in: a gate ("需登录后查看" dialog, here the home tab's category manager) leads to the login screen. */
	@Test
	public void gateWithoutLoginOpensTheLoginScreen() throws Exception {
		Configs.SP.put("token", "");
		MainActivity main = start(MainActivity.class);
		Host.run(1000);
		// With no token, the category button shows the login-required dialog instead of opening
		// the manager.
		main.findViewById(R.id.btnLabel).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("需登录后查看，是否登录", ((android.widget.TextView) dialog.findViewById(R.id.description)).getText().toString());
		// Its OK button asks for LoginActivity, which the test then starts to see its account
		// field on screen.
		dialog.findViewById(R.id.btnOk).performClick();
		Intent next = Host.nextStarted();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		LoginActivity login = start(next, LoginActivity.class);
		assertTrue(login.findViewById(R.id.tvAccount).isShown());
	}

	/** An expired session: the server answers 401, AppSubscriber clears the token and opens the login screen. */
	@Test
	public void expiredSessionLeadsToLogin() throws Exception {
		// A token the server refuses, so the next authenticated call gets a 401.
		Configs.SP.put("token", "expired-token");
		MainActivity main = start(MainActivity.class);
		Host.run(1500);
		// the category manager opens for a stored token (HomeFragment's gate)
		main.findViewById(R.id.btnLabel).performClick();
		// The gate only looks at whether a token is stored, so the manager opens even with this
		// one.
		Intent intent = Host.nextStarted();
		assertEquals(LabelManagerActivity.class.getName(), intent.getComponent().getClassName());
		Activity labels = start(intent);
		Host.run(1500);
		RecyclerView chosen = labels.findViewById(R.id.labelView);
		// layout() lets frames run so the chosen list has child views to click.
		layout(labels);
		assertTrue(chosen.getChildCount() > 0);
		// Changing the choice and leaving makes the manager save it on the server with the refused
		// token.
		chosen.getChildAt(0).performClick();
		labels.onBackPressed();
		Host.run(1500);

		// The default "x" tells an absent key from a blank one; the 401 must leave the token
		// stored as "".
		assertEquals("", Configs.SP.get("token", "x"));
		Intent next = Host.nextStarted();
		assertNotNull(next);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The login intent carries FLAG_ACTIVITY_NEW_TASK.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	// ------------------------------------------------------------------ helpers

	private <T extends Activity> T start(Class<T> cls) {
		return start(new Intent(RuntimeEnvironment.getApplication(), cls), cls);
	}

	private Activity start(Intent intent) throws ClassNotFoundException {
		// Resolves the activity class from the intent's component, e.g. one taken from
		// Host.nextStarted.
		return start(intent, Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class));
	}

	private <T extends Activity> T start(Intent intent, Class<T> cls) {
		// setup() creates, starts and resumes; visible() attaches the window; the controller is
		// kept for tearDown.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup().visible();
		started.add(c);
		return c.get();
	}

	private static androidx.fragment.app.Fragment fragmentAt(MainActivity main, ViewPager pager, int position) {
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
		// position 1 finds the video page.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
	}

	/** The tab view of the bottom bar (CommonTabLayout keeps its tabs in its first child). */
	private static View tab(CommonTabLayout nav, int position) {
		return ((ViewGroup) nav.getChildAt(0)).getChildAt(position);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Lets the frames run, so lists that got their data lay out their rows. */
	private static void layout(Activity activity) {
		// Advancing the main looper by 200 ms runs posted and delayed frames, then Host.layout
		// measures the window at 720x1280 px.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Host.layout(activity);
	}

	private static String phone() {
		// "13" plus nine zero-padded digits, always 11 characters; a draw of 4521 gives
		// "13000004521".
		return "13" + String.format("%09d", RND.nextInt(1_000_000_000));
	}

	private static String smsCode(String phone, String event) throws Exception {
		// The server returns the sent code in data.code; the whole reply is the assertion message
		// when code is not 1.
		JsonObject res = post("api/sms/send", null, "mobile", phone, "event", event);
		assertEquals(res.toString(), 1, res.get("code").getAsInt());
		return res.getAsJsonObject("data").get("code").getAsString();
	}

	private static void registerByHttp(String phone, String password) throws Exception {
		// Registers with a fresh register code and the password twice; fails the test unless code
		// is 1.
		JsonObject res = post("api/user/register", null, "mobile", phone, "code", smsCode(phone, "register"),
				"password", password, "re_password", password);
		assertEquals(res.toString(), 1, res.get("code").getAsInt());
	}

	private static JsonObject login(String phone, String password) throws Exception {
		// The reply is returned unchecked so callers can expect success (code 1) or refusal (code
		// 0).
		return post("api/user/login", null, "account", phone, "password", password);
	}

	private static JsonObject post(String path, String token, String... form) throws Exception {
		return Host.post(path, token, form);
	}
}
