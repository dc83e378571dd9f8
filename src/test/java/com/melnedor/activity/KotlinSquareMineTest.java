/*
 * Robolectric tests that drive the square and mine screens against an HTTP server whose base
 * address comes from Host.server(). Most tests log in a freshly registered user through the server
 * API and store its token in Configs.SP, where the app reads it. They then start activities
 * through controllers kept in started, tap views, and pump the looper with until while a server
 * answer is pending. Each result on screen is checked against a direct post to the same server.
 * tearDown destroys every controller and finishes AppManager's activities, so no screen carries
 * over into the next test.
 */
package com.melnedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.comment.lib.common.base.AppManager;
import android.comment.lib.network.client.NetError;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.melnedor.activity.comment.Configs;
import com.melnedor.activity.comment.SharePanel;
import com.melnedor.activity.model.MineContent;
import com.melnedor.activity.tools.FileLocUploadUtils;
import com.melnedor.activity.ui.MainActivity;
import com.melnedor.activity.ui.RuleActivity;
import com.melnedor.activity.ui.WebActivity;
import com.melnedor.activity.ui.login.LoginActivity;
import com.melnedor.activity.ui.mine.CollectActivity;
import com.melnedor.activity.ui.mine.FeedbackActivity;
import com.melnedor.activity.ui.mine.MineActivity;
import com.melnedor.activity.ui.mine.ScoreCenterActivity;
import com.melnedor.activity.ui.mine.SettingActivity;
import com.melnedor.activity.ui.mine.ShareActivity;
import com.melnedor.activity.ui.mine.TaskActivity;
import com.melnedor.activity.ui.mine.UserInfoActivity;
import com.melnedor.activity.ui.square.ApplySquareActivity;
import com.melnedor.activity.ui.square.ArticleDetailActivity;
import com.melnedor.activity.ui.square.MoreArticleActivity;
import com.melnedor.activity.ui.square.MoreSquareActivity;
import com.melnedor.activity.ui.square.SquareCenterActivity;
import com.melnedor.activity.ui.square.SquareContentDetailActivity;
import com.melnedor.activity.ui.square.SquareFragment;
import com.melnedor.activity.ui.square.SquareSearchActivity;
import com.melnedor.activity.wxapi.WXEntryActivity;

import io.reactivex.subscribers.TestSubscriber;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Kotlin square (海螺号) and mine screens (K14-K28) on the stand-in server: the square tab, the square centre
 * and its more lists, account search and subscription, account page and article, applying for an account; Mine,
 * user info, collected videos, the tip-off, settings, rules, score and task centres, the share panel and card.
 */
@RunWith(RobolectricTestRunner.class)
public class KotlinSquareMineTest {

	/**
	 * Random phone numbers and file names let runs share one server without meeting users or files
	 * left by earlier tests.
	 */
	private static final Random RND = new Random();
	/**
	 * Set once for the class; fetch and status resolve their paths against it.
	 */
	private static String base;
	/**
	 * JUnit makes a new instance for each test, so this list holds only the controllers that start
	 * created in the current test.
	 */
	private final List<ActivityController<?>> started = new ArrayList<>();

	@BeforeClass
	public static void server() {
		base = Host.server();
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : started) {
			try {
				// Pause, stop and destroy follow the lifecycle order, so each screen gets the
				// callbacks it would get when closed.
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already finished and destroyed by the program
			}
		}
		// Also finishes activities registered with AppManager, including any the program started
		// outside these controllers.
		AppManager.INSTANCE.finishAllActivity();
	}

	// ------------------------------------------------------------------ jobs

	/** K14: the square tab lists the accounts the user subscribed to, each with its latest articles. */
	@Test
	public void squareTabListsSubscribedAccounts() throws Exception {
		String token = loginNewUser();
		// Subscribes to account 1 through the API before the screen loads, so the tab should list
		// exactly that one account.
		post("api/conch/subscription", token, "id", "1");
		MainActivity main = start(MainActivity.class);
		Host.run(1000);
		SquareFragment square = squareTab(main);
		RecyclerView list = square.getView().findViewById(R.id.dataView);
		// Waits for the real adapter with rows; before the answer arrives the list holds something
		// else or is empty.
		until(() -> list.getAdapter() instanceof BaseQuickAdapter && list.getAdapter().getItemCount() > 0, 5000);
		BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
		assertEquals(1, adapter.getData().size());
		MineContent account = (MineContent) adapter.getData().get(0);
		assertEquals("城市观察", account.getNickname());
		assertFalse(account.getArticle().isEmpty());
		assertEquals(View.GONE, square.getView().findViewById(R.id.emptyView).getVisibility());
		// Rows exist as child views only after layout, so getChildAt(0) would be null without this
		// step.
		layout(main);
		View row = list.getChildAt(0);
		assertEquals("城市观察", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
		// Looked up from the row, so this finds the row's own nested article list and not the
		// outer list with the same id.
		RecyclerView articles = row.findViewById(R.id.dataView);
		assertTrue(articles.getAdapter().getItemCount() > 0);
	}

	/** K15: the square centre (from the tab's logo) shows recommended accounts and articles, and the more lists. */
	@Test
	public void squareCentreAndMoreLists() throws Exception {
		loginNewUser();
		MainActivity main = start(MainActivity.class);
		Host.run(1000);
		SquareFragment square = squareTab(main);
		square.getView().findViewById(R.id.ivLogo).performClick();
		// next() waits, because the click may start the centre only after a server answer.
		Intent intent = next();
		assertEquals(SquareCenterActivity.class.getName(), intent.getComponent().getClassName());
		Activity centre = start(intent);
		Host.run(300);
		// The expected count comes from asking the server with the same form fields; limit 3 caps
		// the accounts section at three rows, e.g. five recommended accounts should show three.
		assertEquals(count("api/conch/getConchList", "page", "1", "limit", "3", "is_recommend", "1", "keyword", ""),
				itemCount(centre, R.id.dataView));
		assertEquals(count("api/conch/getArticleList", "page", "1", "limit", "10", "is_recommend", "1", "keyword", ""),
				itemCount(centre, R.id.dataView1));
		// Keeps the comparisons above from passing with both sides empty.
		assertTrue(itemCount(centre, R.id.dataView) > 0);
		Host.laidOut(centre, R.id.ivReturn);

		// The centre stays alive after its first child screen starts, so its second more button
		// can still be clicked below.
		centre.findViewById(R.id.btnMore1).performClick();
		Activity accounts = start(next());
		assertEquals(MoreSquareActivity.class, accounts.getClass());
		Host.laidOut(accounts, R.id.ivReturn);
		Host.run(300);
		assertEquals(count("api/conch/getConchList", "page", "1", "limit", "10", "keyword", ""), itemCount(accounts, R.id.dataView));

		centre.findViewById(R.id.btnMore2).performClick();
		Activity articles = start(next());
		assertEquals(MoreArticleActivity.class, articles.getClass());
		Host.laidOut(articles, R.id.ivReturn);
		Host.run(300);
		assertEquals(count("api/conch/getArticleList", "page", "1", "limit", "10", "keyword", ""), itemCount(articles, R.id.dataView));
	}

	/** K16: searching accounts by keyword; 订阅 subscribes and 取消订阅 unsubscribes on the server. */
	@Test
	public void searchSubscribesAndUnsubscribes() throws Exception {
		String token = loginNewUser();
		Activity search = start(SquareSearchActivity.class);
		EditText box = search.findViewById(R.id.tvSearch);
		box.setText("美食");
		Host.laidOut(search, R.id.ivReturn);
		// Only the key-down of Enter is dispatched; that is what starts the keyword search here.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Host.run(300);
		// Exactly one account matches 美食 on the server.
		assertEquals(1, itemCount(search, R.id.dataView));
		layout(search);
		TextView sub = ((RecyclerView) search.findViewById(R.id.dataView)).getChildAt(0).findViewById(R.id.tvSub);
		assertEquals("订阅", sub.getText().toString());
		sub.performClick();
		// Waits for the label to leave 订阅, then asserts the exact new text, so a wrong label fails
		// with a message and not as a timeout.
		until(() -> !"订阅".equals(sub.getText().toString()), 3000);
		assertEquals("取消订阅", sub.getText().toString());
		// Checks the server side too: the is_sub listing for this token now holds the tapped
		// account.
		assertEquals("吃在本地", subscribed(token).get(0).getAsJsonObject().get("nickname").getAsString());
		sub.performClick();
		until(() -> "订阅".equals(sub.getText().toString()), 3000);
		assertEquals("订阅", sub.getText().toString());
		// A new user had no other subscriptions, so the list is empty again after unsubscribing.
		assertEquals(0, subscribed(token).size());
	}

	/** K17: the account page shows the account and its articles; the toggle subscribes; share opens the panel. */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void accountPageSubscribesAndShares() throws Exception {
		String token = loginNewUser();
		// The account id travels as the String extra "1".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareContentDetailActivity.class).putExtra("id", "1");
		Activity page = start(intent, SquareContentDetailActivity.class);
		TextView name = page.findViewById(R.id.tvName);
		// A non-empty name means the account's answer has arrived and been bound.
		until(() -> name.getText().length() > 0, 5000);
		assertEquals("城市观察", ((TextView) page.findViewById(R.id.tvName)).getText().toString());
		assertEquals("关注城市发展", ((TextView) page.findViewById(R.id.tvInfo)).getText().toString());
		assertEquals(count("api/conch/getArticleList", "page", "1", "limit", "10", "is_recommend", "0", "keyword", "", "conch_id", "1"),
				itemCount(page, R.id.dataView));
		// the header's controls and every article row are laid out on the screen
		layout(page);
		Host.onScreen(page.findViewById(R.id.ivReturn), page.findViewById(R.id.tvRight), page.findViewById(R.id.btnShare));
		RecyclerView articles = page.findViewById(R.id.dataView);
		// At w360dp-h640dp-xhdpi the screen is 720 by 1280 px; findViewByPosition returns null for
		// a row that was not laid out, so this requires every article row to fit inside the list's
		// height.
		View last = articles.getLayoutManager().findViewByPosition(articles.getAdapter().getItemCount() - 1);
		// The message shows the list's height in px when the rows do not fit.
		assertTrue("list " + articles.getHeight() + " px high", last != null && last.getBottom() <= articles.getHeight());
		TextView toggle = page.findViewById(R.id.tvRight);
		assertEquals("订阅", toggle.getText().toString());
		toggle.performClick();
		until(() -> "取消订阅".equals(toggle.getText().toString()), 5000);
		assertEquals("取消订阅", toggle.getText().toString());
		// The new user's only subscription is this account.
		assertEquals(1, subscribed(token).size());

		page.findViewById(R.id.btnShare).performClick();
		Host.run(800);
		// The share panel is a dialog, so the latest shown dialog is taken as the panel.
		Dialog panel = ShadowDialog.getLatestDialog();
		assertTrue(panel instanceof SharePanel);
		assertTrue(panel.isShowing());
		assertTrue(((RecyclerView) panel.findViewById(R.id.dataView)).getAdapter().getItemCount() > 0);
	}

	/** K18: an account article shows its title, time and HTML body. */
	@Test
	public void accountArticleShowsItsBody() throws Exception {
		loginNewUser();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", "1");
		Activity article = start(intent, ArticleDetailActivity.class);
		until(() -> ((TextView) article.findViewById(R.id.tvName)).getText().length() > 0, 5000);
		assertEquals("新区规划解读", ((TextView) article.findViewById(R.id.tvName)).getText().toString());
		Host.laidOut(article, R.id.ivReturn);
		assertFalse(((TextView) article.findViewById(R.id.tvTime)).getText().toString().isEmpty());
		WebView web = article.findViewById(R.id.mWebView);
		// The shadow records the last loadDataWithBaseURL call; the article body HTML must contain
		// its known phrase.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("一文读懂新区规划"));
	}

	/**
	 * K19: 申号 in the square centre opens the form; 申号必读 opens the notice page; the avatar is picked, cropped
	 * and uploaded; the application is stored on the server.
	 */
	@Test
	public void applyForAnAccount() throws Exception {
		String token = loginNewUser();
		// Granted before the form opens so the image pick below isn't stopped by a permission
		// request.
		grantStorage();
		Activity centre = start(SquareCenterActivity.class);
		Host.run(1000);
		// tvRight in the square centre is the 申号 entry that opens the form.
		centre.findViewById(R.id.tvRight).performClick();
		Host.run(300);
		Intent intent = next();
		assertEquals(ApplySquareActivity.class.getName(), intent.getComponent().getClassName());
		Activity apply = start(intent);
		Host.laidOut(apply, R.id.ivReturn);

		apply.findViewById(R.id.tvRight).performClick();
		Host.run(300);
		Intent web = next();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		// The notice page is opened by path, so only the path's end is checked.
		assertTrue(web.getStringExtra("path").endsWith("page/shenhao"));

		// The avatar is picked, which also runs the crop, before the text fields are filled.
		pickImage(apply, R.id.ivImage);
		type(apply, R.id.tvSquareName, "河岸新闻");
		type(apply, R.id.tvName, "张三");
		type(apply, R.id.tvTel, "13800001111");
		type(apply, R.id.tvIDCard, "11010119900101123X");
		apply.findViewById(R.id.btnSubmit).performClick();
		// The form finishes itself only after the upload and the submission succeed; 8 s leaves
		// room for both.
		until(apply::isFinishing, 8000);

		// checkSub reports this user's stored application under data.info.
		JsonObject check = post("api/conch/checkSub", token);
		JsonObject info = check.getAsJsonObject("data").getAsJsonObject("info");
		assertEquals("河岸新闻", info.get("name").getAsString());
		assertEquals("13800001111", info.get("charge_tel").getAsString());
		// Fetching the stored avatar URL proves the uploaded image is served back.
		assertTrue(fetch(info.get("avatar").getAsString()).length > 0);
		assertTrue(apply.isFinishing());
	}

	/** K20: Mine shows the profile; a referrer's invite code binds; sharing the app offers the download link. */
	@Test
	public void mineBindsInviteCodeAndSharesDownloadLink() throws Exception {
		loginNewUser();
		// The first login stored the first user's invite code in Configs.SP; it is read here
		// before the second login overwrites it.
		String referrerCode = (String) Configs.SP.get("invite_code", "");
		// The second user, whose token is now in Configs.SP, is the one who binds the first user's
		// code as referrer.
		String token = loginNewUser();
		MineActivity mine = start(MineActivity.class);
		until(() -> ((TextView) mine.findViewById(R.id.tvName)).getText().length() > 0, 5000);
		JsonObject user = post("api/user/getUserInfo", token).getAsJsonObject("data");
		assertEquals(user.get("nickname").getAsString(), ((TextView) mine.findViewById(R.id.tvName)).getText().toString());
		// The invite line holds the user's own code among other text, so only containment is
		// checked.
		assertTrue(((TextView) mine.findViewById(R.id.tvInvite)).getText().toString().contains(user.get("invite_code").getAsString()));
		Host.laidOut(mine, R.id.ivReturn);

		mine.findViewById(R.id.btnBind).performClick();
		// The bind button opens a dialog whose description field takes the code.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.description)).setText(referrerCode);
		dialog.findViewById(R.id.btnOk).performClick();
		// Success shows btnHasBind and hides btnBind.
		until(() -> mine.findViewById(R.id.btnHasBind).getVisibility() == View.VISIBLE, 5000);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.btnHasBind).getVisibility());
		assertEquals(View.GONE, mine.findViewById(R.id.btnBind).getVisibility());
		// A non-zero pid on the server means the referrer was bound.
		assertNotEquals(0, post("api/user/getUserInfo", token).getAsJsonObject("data").get("pid").getAsInt());

		mine.findViewById(R.id.btnShare).performClick();
		until(() -> ShadowDialog.getLatestDialog() instanceof SharePanel, 5000);
		SharePanel panel = (SharePanel) ShadowDialog.getLatestDialog();
		assertTrue(panel.isShowing());
		// The app share panel offers four entries.
		assertEquals(4, ((RecyclerView) panel.findViewById(R.id.dataView)).getAdapter().getItemCount());
		clickPlugin(panel, "微信");
		// Robolectric has no WeChat client installed, so that entry reports 未安装客户端 and the panel
		// closes.
		assertEquals("未安装客户端", ShadowToast.getTextOfLatestToast());
		assertFalse(panel.isShowing());
	}

	/** K21: user info: the nickname and a cropped, uploaded avatar are saved to the profile. */
	@Test
	public void editUserInfo() throws Exception {
		String token = loginNewUser();
		grantStorage();
		Activity info = start(UserInfoActivity.class);
		// Waits for the loaded name so the typed nickname comes after it and is not replaced by
		// the profile load.
		until(() -> ((TextView) info.findViewById(R.id.tvName)).getText().length() > 0, 5000);
		pickImage(info, R.id.ivImage);
		Host.laidOut(info, R.id.ivReturn);
		type(info, R.id.tvName, "新昵称");
		info.findViewById(R.id.btnSubmit).performClick();
		until(info::isFinishing, 8000);
		JsonObject user = post("api/user/getUserInfo", token).getAsJsonObject("data");
		assertEquals("新昵称", user.get("nickname").getAsString());
		// The saved avatar is a path or URL, not an empty or bare value.
		assertTrue(user.get("avatar").getAsString().contains("/"));
		assertTrue(fetch(user.get("avatar").getAsString()).length > 0);
	}

	/** K22: the collected videos list holds what the user collected. */
	@Test
	public void collectedVideos() throws Exception {
		String token = loginNewUser();
		// The first video of page 1 is collected through the API before the screen opens.
		JsonArray videos = post("api/conch_video/getVideoList", token, "page", "1", "limit", "10").getAsJsonArray("data");
		String id = videos.get(0).getAsJsonObject().get("id").getAsString();
		post("api/conch_video/videoCollet", token, "id", id);
		Activity collect = start(CollectActivity.class);
		Host.run(300);
		// A new user has collected only that video, so the list holds one row.
		assertEquals(1, itemCount(collect, R.id.dataView));
		Host.laidOut(collect, R.id.ivReturn);
	}

	/** K23: the tip-off uploads its image, then sends the JSON feedback; the screen closes on success. */
	@Test
	public void newsTipOffWithImage() throws Exception {
		loginNewUser();
		grantStorage();
		Activity feedback = start(FeedbackActivity.class);
		Host.run(500);
		layout(feedback);
		Host.laidOut(feedback, R.id.ivReturn);
		RecyclerView images = feedback.findViewById(R.id.resourcesView);
		// Tapping the first row's image opens the album for result, which deliverPhoto answers.
		images.getChildAt(0).findViewById(R.id.imageViewPost).performClick();
		deliverPhoto(feedback);
		// After one picked photo the list holds two rows.
		assertEquals(2, images.getAdapter().getItemCount());
		type(feedback, R.id.tvContent, "河边有人钓到大鱼");
		type(feedback, R.id.tvTel, "13800002222");
		feedback.findViewById(R.id.btnSubmit).performClick();
		// The screen finishes only after the image upload and the feedback both succeed.
		until(feedback::isFinishing, 8000);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
	}

	/** K23 rule: an upload that fails ends the tip-off's batch with its error, so the screen hears of it. */
	@Test
	public void tipOffUploadFailureEndsTheBatch() throws Exception {
		loginNewUser();
		// A random name in the cache directory that is never created, so the upload must fail
		// reading it.
		String gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone" + RND.nextInt(100000) + ".png").getAbsolutePath();
		// test() subscribes at once; the batch must end, within 5 s, with a NetError and not with
		// a list.
		TestSubscriber<List<String>> upload = FileLocUploadUtils.INSTANCE.bathUploadFile(java.util.Collections.singletonList(gone)).test();
		// Returns false on timeout, so a batch that never ends fails here.
		assertTrue(upload.awaitTerminalEvent(5, TimeUnit.SECONDS));
		upload.assertError(NetError.class);
	}

	/** K24: settings show and clear the cache, open the agreements, and delete the account on the server. */
	@Test
	public void settingsClearCacheAndDeleteAccount() throws Exception {
		String token = loginNewUser();
		SettingActivity settings = start(SettingActivity.class);
		TextView size = settings.findViewById(R.id.tvSize);
		// A cache size is shown before clearing.
		assertFalse(size.getText().toString().isEmpty());
		Host.laidOut(settings, R.id.ivReturn);
		settings.findViewById(R.id.btnClear).performClick();
		// Clearing empties the size label.
		assertEquals("", size.getText().toString());

		settings.findViewById(R.id.btnPrivacy).performClick();
		Intent rule = next();
		assertEquals(RuleActivity.class.getName(), rule.getComponent().getClassName());
		// The privacy entry opens the rules page with the privacy_agreement key.
		assertEquals("privacy_agreement", rule.getStringExtra("key"));

		settings.findViewById(R.id.btnUnRegister).performClick();
		// btnOk confirms the deletion in the latest dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		// Deletion clears the login state, after which the login screen starts.
		until(Configs.SP::needsLogin, 5000);
		assertTrue(Configs.SP.needsLogin());
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
		// The old token is now refused with 401; status reads only the code, so the refusal does
		// not throw.
		assertEquals(401, status("api/user/getUserInfo", token));
	}

	/** K25: a rules page fetches its HTML by key. */
	@Test
	public void rulesPageShowsTheAgreement() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RuleActivity.class)
				.putExtra("key", "user_agreement").putExtra("name", "用户协议");
		Activity rule = start(intent, RuleActivity.class);
		// Waits until the page loaded its HTML into the web view.
		until(() -> shadowOf((WebView) rule.findViewById(R.id.mWebView)).getLastLoadDataWithBaseURL() != null, 5000);
		assertEquals("用户协议", ((TextView) rule.findViewById(R.id.tvTitle)).getText().toString());
		Host.laidOut(rule, R.id.ivReturn);
		WebView web = rule.findViewById(R.id.mWebView);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("使用本应用即表示同意本协议"));
	}

	/** K26: the score centre shows the score and its log; 规则 opens the score rules. */
	@Test
	public void scoreCentreShowsScoreAndLog() throws Exception {
		String token = loginNewUser();
		// One sign-in first, so the score log holds exactly one entry.
		post("api/sundry/signIn", token);
		Activity score = start(ScoreCenterActivity.class);
		until(() -> ((TextView) score.findViewById(R.id.tvScore)).getText().length() > 0, 5000);
		// Compared as the server's string, the same text the screen should show.
		String expected = post("api/user/getUserInfo", token).getAsJsonObject("data").get("score").getAsString();
		assertEquals(expected, ((TextView) score.findViewById(R.id.tvScore)).getText().toString());
		assertEquals(1, itemCount(score, R.id.dataView));
		Host.laidOut(score, R.id.ivReturn);
		score.findViewById(R.id.tvRight).performClick();
		Intent rule = next();
		assertEquals("score_rule", rule.getStringExtra("key"));
	}

	/** K27: the task list; tapping the daily sign-in signs in once; a second tap tells it is done. */
	@Test
	public void taskCentreSignsInOnce() throws Exception {
		String token = loginNewUser();
		Activity tasks = start(TaskActivity.class);
		Host.run(300);
		// One row per mission in the server's list.
		assertEquals(post("api/sundry/getMissionList", token).getAsJsonArray("data").size(), itemCount(tasks, R.id.dataView));
		layout(tasks);
		Host.laidOut(tasks, R.id.ivReturn);
		// The first row is the daily sign-in, matching mission 0 on the server.
		View signIn = ((RecyclerView) tasks.findViewById(R.id.dataView)).getChildAt(0);
		signIn.performClick();
		until(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		// is_finish of mission 0 becomes 1 after the first tap.
		assertEquals(1, post("api/sundry/getMissionList", token).getAsJsonArray("data").get(0).getAsJsonObject().get("is_finish").getAsInt());
		signIn.performClick();
		until(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * K28: an article's share panel copies the link and builds the cover card; the card is saved to the album;
	 * sharing the card to WeChat without the app says so; the WeChat callback activity starts.
	 */
	@Test
	public void shareCardSavedToAlbum() throws Exception {
		String token = loginNewUser();
		grantStorage();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", "1");
		Activity article = start(intent, ArticleDetailActivity.class);
		until(() -> ((TextView) article.findViewById(R.id.tvName)).getText().length() > 0, 5000);
		// The share link the server gives for article 1; the copied text must equal it.
		String url = post("api/conch/getArticlenfo", token, "id", "1").getAsJsonObject("data").get("share_url").getAsString();
		article.findViewById(R.id.btnShare).performClick();
		// The share button opens a new panel each time, so the latest dialog is the current one.
		clickPlugin((SharePanel) ShadowDialog.getLatestDialog(), "复制连接");
		ClipboardManager clip = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());

		// The panel closed after copying, so share is tapped again for the card entry.
		article.findViewById(R.id.btnShare).performClick();
		clickPlugin((SharePanel) ShadowDialog.getLatestDialog(), "生成封面卡片");
		Intent next = next();
		assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
		Activity card = start(next);
		Host.run(500);
		// Laid out before reading the card's title, which is filled after start.
		layout(card);
		assertEquals("新区规划解读", ((TextView) card.findViewById(R.id.tvName)).getText().toString());
		Host.laidOut(card, R.id.ivReturn);
		// A device's media store takes the album entry's MIME type "image/*"; Robolectric's fake one asks the MIME
		// map for an extension of it, so the map gets one for the save.
		Class<?> mimeMap = Class.forName("libcore.content.type.MimeMap");
		// MimeMap is reached by reflection because libcore's class is not public API; defaults
		// keeps the original map for restoring.
		Object defaults = mimeMap.getMethod("getDefault").invoke(null);
		Object builder = mimeMap.getMethod("buildUpon").invoke(defaults);
		builder.getClass().getMethod("addMimeMapping", String.class, List.class)
				.invoke(builder, "image/*", java.util.Collections.singletonList("?png"));
		Object withAlbum = builder.getClass().getMethod("build").invoke(builder);
		java.lang.reflect.Method setDefault = mimeMap.getMethod("setDefaultSupplier", java.util.function.Supplier.class);
		// From here the MIME lookups during the save use the extended map.
		setDefault.invoke(null, (java.util.function.Supplier<Object>) () -> withAlbum);
		try {
			card.findViewById(R.id.btnSave).performClick();
			Host.run(500);
		} finally {
			// Restored in finally so later tests, and a failing save, leave the default map in
			// place.
			setDefault.invoke(null, (java.util.function.Supplier<Object>) () -> defaults);
		}
		assertEquals("保存至相册成功", ShadowToast.getTextOfLatestToast());
		// The saved card must now appear in the external images collection.
		android.database.Cursor album = card.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				null, null, null, null);
		assertTrue(album.getCount() > 0);
		// Closed so the query's cursor is not left open.
		album.close();

		card.findViewById(R.id.btnShare).performClick();
		Host.run(500);
		SharePanel imagePanel = (SharePanel) ShadowDialog.getLatestDialog();
		assertTrue(imagePanel.isShowing());
		clickPlugin(imagePanel, "微信");
		// Sharing the card image hits the same missing WeChat client as sharing text.
		assertEquals("未安装客户端", ShadowToast.getTextOfLatestToast());

		Activity wx = start(WXEntryActivity.class);
		// The WeChat callback activity can be built and set up with a plain intent.
		assertNotNull(wx);
	}

	// ------------------------------------------------------------------ faults

	/** Not logged in: Mine's entries and the search's subscribe button lead to the login screen, nothing is sent. */
	@Test
	public void withoutLoginTheGatesOpenTheLoginScreen() throws Exception {
		// An empty token is the logged-out state.
		Configs.SP.put("token", "");
		MineActivity mine = start(MineActivity.class);
		Host.run(300);
		// The collect entry is gated; it shows the login prompt instead of opening.
		mine.findViewById(R.id.btnCollect).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("需登录后查看，是否登录", ((TextView) dialog.findViewById(R.id.description)).getText().toString());
		dialog.findViewById(R.id.btnOk).performClick();
		// Confirming the prompt starts the login screen.
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

		Activity search = start(SquareSearchActivity.class);
		// Logged out, the search still lists accounts.
		assertTrue(itemCount(search, R.id.dataView) > 0);
		layout(search);
		TextView sub = ((RecyclerView) search.findViewById(R.id.dataView)).getChildAt(0).findViewById(R.id.tvSub);
		sub.performClick();
		Host.run(500);
		Dialog gate = ShadowDialog.getLatestDialog();
		assertTrue(gate.isShowing());
		assertEquals("需登录后查看，是否登录", ((TextView) gate.findViewById(R.id.description)).getText().toString());
		// The label stays 订阅, so no subscription was made.
		assertEquals("订阅", sub.getText().toString());
	}

	/** Refusals keep the screen and show the server's message: a wrong invite code, a malformed ID card. */
	@Test
	public void refusalsShowTheServersMessage() throws Exception {
		String token = loginNewUser();
		MineActivity mine = start(MineActivity.class);
		Host.run(300);
		mine.findViewById(R.id.btnBind).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.description)).setText("NOSUCH");
		dialog.findViewById(R.id.btnOk).performClick();
		until(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
		// Bind stays visible because nothing was bound.
		assertEquals(View.VISIBLE, mine.findViewById(R.id.btnBind).getVisibility());

		ApplySquareActivity apply = start(ApplySquareActivity.class);
		type(apply, R.id.tvSquareName, "错号");
		type(apply, R.id.tvName, "李四");
		type(apply, R.id.tvTel, "13800003333");
		// Five digits is not a valid ID card number.
		type(apply, R.id.tvIDCard, "12345");
		// Granted just before the pick, which is all the pick needs.
		grantStorage();
		pickImage(apply, R.id.ivImage);
		apply.findViewById(R.id.btnSubmit).performClick();
		until(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()), 8000);
		assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
		// The form stays open after the refusal.
		assertFalse(apply.isFinishing());
		// statsu is read as a string, so "1" and 1 from the server both match.
		assertEquals("1", post("api/conch/checkSub", token).getAsJsonObject("data").get("statsu").getAsString());
	}

	/** An account the server doesn't know: the account page tells so and closes itself. */
	@Test
	public void unknownAccountPageTellsAndCloses() throws Exception {
		loginNewUser();
		// An account id the server has no record of.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareContentDetailActivity.class).putExtra("id", "999");
		Activity page = start(intent, SquareContentDetailActivity.class);
		until(page::isFinishing, 5000);
		assertTrue(page.isFinishing());
		assertEquals("海螺号不存在", ShadowToast.getTextOfLatestToast());
	}

	// ------------------------------------------------------------------ helpers

	private String loginNewUser() throws Exception {
		// "13" plus nine zero-padded digits always makes 11 digits: nextInt gives e.g. 4567, which
		// becomes 13000004567.
		String phone = "13" + String.format("%09d", RND.nextInt(1_000_000_000));
		// The send answer carries the code in data.code, which registration takes directly.
		JsonObject code = post("api/sms/send", null, "mobile", phone, "event", "register");
		JsonObject res = post("api/user/register", null, "mobile", phone, "code",
				code.getAsJsonObject("data").get("code").getAsString(), "password", "secret1", "re_password", "secret1");
		// A code other than 1 fails with the whole answer as the message.
		assertEquals(res.toString(), 1, res.get("code").getAsInt());
		JsonObject login = post("api/user/login", null, "account", phone, "password", "secret1").getAsJsonObject("data");
		String token = login.get("token").getAsString();
		// The app reads the token from Configs.SP, and count uses it too, so this user is the one
		// logged in afterwards.
		Configs.SP.put("token", token);
		// Kept so a later login can use this user as referrer.
		Configs.SP.put("invite_code", login.get("invite_code").getAsString());
		return token;
	}

	private static void grantStorage() {
		// Granted on the application, so every activity of the test has storage and camera access.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
	}

	/** Taps the image view, answers the album (EasyPhotos) with a fresh PNG and lets the crop run. */
	private void pickImage(Activity activity, int id) throws Exception {
		activity.findViewById(id).performClick();
		// Lets the tap start the album before its intent is read.
		Host.run(300);
		deliverPhoto(activity);
	}

	private void deliverPhoto(Activity activity) throws Exception {
		// The album intent is the one the activity started for result; the answer below must match
		// it.
		Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertNotNull(album);
		File file = new File(activity.getCacheDir(), "pick" + RND.nextInt(100000) + ".png");
		// A 100 by 80 px blue image is enough for crop and upload; PNG ignores the quality 100.
		Bitmap bmp = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.BLUE);
		// The stream is closed before the path is handed over, so the file is complete when read.
		try (FileOutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ArrayList<Photo> photos = new ArrayList<>();
		photos.add(new Photo(file.getAbsolutePath()));
		// Answers the album intent with RESULT_OK and the photo list under
		// EasyPhotos.RESULT_PHOTOS.
		shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
				new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
		// Lets the crop and any following upload run.
		Host.run(500);
	}

	private static void clickPlugin(SharePanel panel, String name) {
		RecyclerView plugins = panel.findViewById(R.id.dataView);
		View root = panel.getWindow().getDecorView();
		// A dialog's rows are not laid out on their own here; measuring 720 px wide and at most
		// 1280 high and laying out creates the child rows the loop below needs.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
		root.layout(0, 0, 720, root.getMeasuredHeight());
		// Only laid-out children are searched, so an entry outside the layout is not found.
		for (int i = 0; i < plugins.getChildCount(); i++) {
			View child = plugins.getChildAt(i);
			if (name.equals(((TextView) child.findViewById(R.id.pluginName)).getText().toString())) {
				child.performClick();
				Host.run(300);
				return;
			}
		}
		// The failure lists the entry names that were found.
		throw new AssertionError("no share entry " + name + " in " + Host.texts(plugins));
	}

	/** The next activity the program started, waiting up to 5 s for it (some start after a server answer). */
	private static Intent next() {
		// peek does not take the intent, so the wait leaves it for the call below.
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
		return Host.nextStarted();
	}

	/** Runs the looper until the condition holds or the time is up. */
	private static void until(java.util.function.BooleanSupplier condition, long maxMillis) {
		// Wall-clock deadline; on timeout the method returns quietly and the caller's next
		// assertion reports the failure.
		long end = System.currentTimeMillis() + maxMillis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			// Each round advances the looper so pending answers and posts can run before the next
			// check.
			Host.run(50);
		}
	}

	/** Switches the main screen to its third tab (海螺号) and returns the square fragment. */
	private static SquareFragment squareTab(MainActivity main) {
		// The tab layout's first child holds the tab views; child 2 is the third tab.
		CommonTabLayout nav = main.findViewById(R.id.mNavView);
		((ViewGroup) nav.getChildAt(0)).getChildAt(2).performClick();
		Host.run(1500);
		ViewPager pager = main.findViewById(R.id.mViewPager);
		// FragmentPagerAdapter tags its fragments android:switcher:pagerId:position, so position 2
		// finds the third tab's fragment.
		return (SquareFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":2");
	}

	private <T extends Activity> T start(Class<T> cls) {
		// A plain intent for the class; the overload below does the start.
		return start(new Intent(RuntimeEnvironment.getApplication(), cls), cls);
	}

	private Activity start(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's component, so intents the program started can be run
		// as they are.
		return start(intent, Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class));
	}

	private <T extends Activity> T start(Intent intent, Class<T> cls) {
		// setup runs the create-to-resume steps and visible attaches the window, so views can be
		// laid out and clicked.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup().visible();
		// Recorded so tearDown can destroy it.
		started.add(c);
		return c.get();
	}

	/** The rows of a list, once it has some (waits up to 5 s for the server's answer). */
	private static int itemCount(Activity activity, int id) {
		RecyclerView list = activity.findViewById(id);
		// a loading skeleton stands in for the list's adapter until the answer is there
		until(() -> list.getAdapter() instanceof BaseQuickAdapter && list.getAdapter().getItemCount() > 0, 5000);
		// After a timeout this may be 0 or the placeholder's count, and the caller's assertion
		// then fails.
		return list.getAdapter().getItemCount();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Lets the frames run, so lists that got their data lay out their rows. */
	private static void layout(Activity activity) {
		// Advances the main looper 200 ms so posted frame work runs before layout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Host.layout(activity);
	}

	private static int count(String path, String... form) throws Exception {
		// Uses the token stored by the latest login, so counts are taken as the screen's user.
		return post(path, (String) Configs.SP.get("token", ""), form).getAsJsonArray("data").size();
	}

	private static JsonArray subscribed(String token) throws Exception {
		// Page 1 with limit 10 of the token's subscriptions (is_sub 1), across all keywords.
		return post("api/conch/getConchList", token, "page", "1", "limit", "10", "is_sub", "1", "keyword", "").getAsJsonArray("data");
	}

	private static byte[] fetch(String url) throws Exception {
		// Resolving against base accepts both relative paths and absolute URLs, since an absolute
		// url replaces the base.
		HttpURLConnection c = (HttpURLConnection) new URL(new URL(base), url).openConnection();
		// Any status other than 200 fails before the body is read.
		assertEquals(200, c.getResponseCode());
		return read(c.getInputStream());
	}

	private static int status(String path, String token) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(new URL(base), path).openConnection();
		// POST with the token header and no body.
		c.setRequestMethod("POST");
		c.setRequestProperty("token", token);
		// Only the status is read, so a 401 is returned and not thrown as reading the body would.
		return c.getResponseCode();
	}

	private static JsonObject post(String path, String token, String... form) throws Exception {
		return Host.post(path, token, form);
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// Stops at end of stream, when read returns -1; each pass copies the n bytes just read.
		for (int n; (n = in.read(b)) > 0; ) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}
}
