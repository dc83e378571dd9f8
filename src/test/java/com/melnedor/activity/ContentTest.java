package com.melnedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnedor.activity.Interface.WebBaseInterfaceforJS;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.pelleRio.afinal.bitmap.FinalBitmap;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The content screens (J7-J14) as the news list, the JS bridge and the live room start them, on the stand-in
 * server's data; favourites, comments and likes are stored there and read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContentTest {
	/**
	 * Numbers start at 13900000000 plus a time-based offset below 90000000, so each run registers
	 * numbers unused by earlier runs on the same server. For example, an offset of 12345678 gives
	 * 13912345679 as the first number. Each login takes the next one.
	 */
	private static final AtomicLong PHONE = new AtomicLong(13900000000L + (System.nanoTime() / 1000) % 90000000L);
	private static String base;

	@BeforeClass
	public static void server() {
		// The server is set up once for the class, and every path below is appended to its base.
		base = Host.server();
	}

	/** What the launcher sets up before any content screen opens. */
	@Before
	public void launcherState() {
		// Screens read these statics. Setting them before each test gives every test the same
		// start, whatever an earlier test left behind.
		PQDConstant.finalBitmap = FinalBitmap.create(RuntimeEnvironment.getApplication());
		PQDConstant.UmengPushValue = "";
	}

	// ------------------------------------------------------------------ helpers

	private static JsonObject http(String method, String path, String token, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setRequestMethod(method);
		if (token != null) {
			c.setRequestProperty("authorization", token);
		}
		if (form != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		// At status 400 or above getInputStream throws, so the error stream is read and the error
		// body still parses. Every answer must be a JSON object.
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			in.transferTo(b);
			return JsonParser.parseString(b.toString("UTF-8")).getAsJsonObject();
		}
	}

	private static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	/** Registers a fresh user on the portal API, then logs in through the app's own login screen; returns the token. */
	private static String login() throws Exception {
		String phone = String.valueOf(PHONE.incrementAndGet());
		// The verify code is taken from the answer and fed straight into the registration.
		String code = http("POST", "portal/api/member/verifycode", null, "phone=" + phone).getAsJsonObject("data").get("code").getAsString();
		JsonObject reg = http("POST", "portal/api/member/register", null, "phone=" + phone + "&password=secret1&sms=" + code);
		// On failure the message shows the whole registration answer.
		assertEquals(reg.toString(), 200, reg.get("status_code").getAsInt());
		PQDLoginActivity login = (PQDLoginActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), PQDLoginActivity.class));
		((EditText) login.findViewById(R.id.activity_login_layout_user_EditText)).setText(phone);
		((EditText) login.findViewById(R.id.activity_login_layout_password_EditText)).setText("secret1");
		// NetworkRequest is called directly rather than tapped. The token is read only after
		// Host.run.
		login.NetworkRequest();
		Host.run(800);
		String token = app().getUserinfo().getUser_token();
		assertTrue("the app holds a token after login", token != null && !token.isEmpty());
		return token;
	}

	/** Starts the comment screen of the article, as its comment button does. */
	private static PQDCommentListActivity comments(String articleId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PQDCommentListActivity.class);
		intent.putExtra("ArticleID", articleId);
		intent.putExtra("COMMENT_TYPE", 1);
		return (PQDCommentListActivity) Host.start(intent);
	}

	private static PQDApplication app() {
		return (PQDApplication) RuntimeEnvironment.getApplication();
	}

	private static Activity open(Class<?> screen, String key, Object value) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		// Integer values go in as int extras so a screen's getIntExtra finds them. Other values
		// are cast to String, and any other type fails that cast.
		if (value instanceof Integer) {
			intent.putExtra(key, (Integer) value);
		} else if (key != null) {
			intent.putExtra(key, (String) value);
		}
		Activity a = Host.start(intent);
		Host.run(1500);
		return a;
	}

	private static String texts(Activity a) {
		return Host.texts(a.getWindow().getDecorView());
	}

	private static int favourite(int contentid, String token) throws Exception {
		// The answer is for the user the token belongs to; the tests read it as 1 after a
		// favourite and 0 after undoing it.
		return http("GET", "portal/api/content/" + contentid, token, null).getAsJsonObject("data").get("favorite").getAsInt();
	}

	// ------------------------------------------------------------------ one test a job

	/** J7: article body and title, favourite and unfavourite stored on the server, share panel, swipe to comments. */
	@Test
	public void articleDetailFavouritesSharesAndSwipesToComments() throws Exception {
		// Each test logs in a new user, so its favourites and likes start from none.
		String token = login();
		PQDNewsDetialActivity a = (PQDNewsDetialActivity) open(PQDNewsDetialActivity.class, "NEWS_ID", 101);
		assertTrue(texts(a), texts(a).contains("城市新区规划公布"));
		WebView body = (WebView) a.findViewById(R.id.news_webview);
		assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("新区"));

		// Two taps toggle the favourite: 1 after the first, 0 after the second, each read from the
		// server.
		a.findViewById(R.id.news_favrite).performClick();
		Host.run(600);
		assertEquals(1, favourite(101, token));
		a.findViewById(R.id.news_favrite).performClick();
		Host.run(600);
		assertEquals(0, favourite(101, token));

		View panel = a.findViewById(R.id.share_panel);
		assertEquals(View.INVISIBLE, panel.getVisibility());
		a.findViewById(R.id.news_share).performClick();
		Host.run(300);
		// The slide may still be running after 300 ms, so either a running animation or a visible
		// panel counts.
		assertTrue("the share panel slides in", panel.getAnimation() != null || panel.getVisibility() == View.VISIBLE);
		panel.findViewById(R.id.share_sms).performClick();
		Intent sms = Host.nextStarted();
		// The SMS body holds the title and the article's page path.
		assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("城市新区规划公布")
				&& sms.getStringExtra("sms_body").contains("portal/h5/content/101"));

		// The comment button pages the detail pager to its second page (index 1).
		a.findViewById(R.id.news_comment).performClick();
		Host.run(300);
		assertEquals(1, ((ViewPager) a.findViewById(R.id.news_detial_viewpager)).getCurrentItem());
	}

	/** J8: the picture set pages with captions, favourite stored, comments opened for the article. */
	@Test
	public void pictureSetPagesFavouritesAndOpensComments() throws Exception {
		String token = login();
		Activity a = open(PQDPicNewsDetialActivity.class, "NEWS_ID", 103);
		Host.laidOut(a, R.id.vp_picsnews, R.id.tv_save_imageView, R.id.pic_page_now, R.id.pics_des_txt, R.id.pics_back, R.id.pics_share,
				R.id.pics_favrite, R.id.pics_comment);
		String shown = texts(a);
		// "/3" is the total of three pictures. The counter is one-based, so item 1 shows "2" with
		// its own caption.
		assertTrue(shown, shown.contains("/3") && shown.contains("清晨的花田"));
		((ViewPager) a.findViewById(R.id.vp_picsnews)).setCurrentItem(1);
		Host.run(200);
		assertEquals("2", ((android.widget.TextView) a.findViewById(R.id.pic_page_now)).getText().toString());
		assertEquals("游客在花海中拍照", ((android.widget.TextView) a.findViewById(R.id.pics_des_txt)).getText().toString());
		a.findViewById(R.id.pics_favrite).performClick();
		Host.run(600);
		assertEquals(1, favourite(103, token));
		a.findViewById(R.id.pics_comment).performClick();
		Intent next = Host.nextStarted();
		assertEquals(PQDCommentListActivity.class.getName(), next.getComponent().getClassName());
		// The article id travels as the string "103", not as an int.
		assertEquals("103", next.getStringExtra("ArticleID"));
	}

	/** J9: post a comment, see it in the list and on the server, then like it (the like count is read back). */
	@Test
	public void commentListPostsAndLikes() throws Exception {
		String token = login();
		PQDCommentListActivity a = comments("102");
		Host.run(800);
		a.findViewById(R.id.btn_write_comment).performClick();
		// The nanoTime suffix keeps the text unique, because comments stay on the server from run
		// to run.
		String text = "步道真漂亮 " + System.nanoTime();
		((EditText) a.findViewById(R.id.comment_edit)).setText(text);
		a.findViewById(R.id.send_comment).performClick();
		Host.run(1200);
		assertTrue(rows(a.comment_list.getRefreshableView()), rows(a.comment_list.getRefreshableView()).contains(text));
		JsonObject list = http("GET", "portal/api/content/102/comments?page=1&pagesize=20", token, null).getAsJsonObject("data");
		// Item 0 is the newest comment, i.e. the one just posted.
		JsonObject mine = list.getAsJsonArray("list").get(0).getAsJsonObject();
		assertEquals(text, mine.get("content").getAsString());

		ListView lv = a.comment_list.getRefreshableView();
		ListAdapter ad = lv.getAdapter();
		int pos = -1;
		for (int i = 0; i < ad.getCount(); i++) {
			View row = ad.getView(i, null, lv);
			if (Host.texts(row).contains(text)) {
				pos = i;
				// Clicking the row by position selects the comment that the like button then acts
				// on.
				lv.performItemClick(row, i, ad.getItemId(i));
				break;
			}
		}
		assertTrue("the posted comment is a row", pos >= 0);
		Host.run(200);
		a.findViewById(R.id.circle_button_zan).performClick();
		Host.run(600);
		list = http("GET", "portal/api/content/102/comments?page=1&pagesize=20", token, null).getAsJsonObject("data");
		// One like from the new user gives exactly 1, shown as "1赞".
		assertEquals(1, list.getAsJsonArray("list").get(0).getAsJsonObject().get("like_count").getAsInt());
		assertEquals("1赞", ((android.widget.TextView) a.findViewById(R.id.img_zan)).getText().toString());

		// reply to it (the liked comment now also stands in the hot block above the latest ones)
		a.onPullDownToRefresh(null);
		// The refresh reloads the list. clickComment then takes the first matching row, hot or
		// latest.
		Host.run(800);
		clickComment(lv, text);
		a.findViewById(R.id.button_icon_callback).performClick();
		((EditText) a.findViewById(R.id.comment_edit)).setText("同意");
		a.findViewById(R.id.send_comment).performClick();
		Host.run(1000);
		list = http("GET", "portal/api/content/102/comments?page=1&pagesize=20", token, null).getAsJsonObject("data");
		JsonObject reply = list.getAsJsonArray("list").get(0).getAsJsonObject();
		assertEquals("同意", reply.get("content").getAsString());
		// The reply's replyid must be the id of the comment it answers.
		assertEquals(mine.get("commentid").getAsString(), reply.getAsJsonObject("reply").get("replyid").getAsString());

		// report it
		clickComment(lv, text);
		a.findViewById(R.id.button_icon_report).performClick();
		Host.run(600);
		// The report is checked only through its toast.
		assertEquals("举报成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	/** The share panel's buttons and their labels. */
	private static final int[] SHARE_BUTTONS = { R.id.share_weixin_circle, R.id.share_weixin, R.id.share_qq, R.id.share_qq_space,
			R.id.share_sina, R.id.share_copy, R.id.share_sms, R.id.share_email, R.id.share_close, R.id.share_weixin_circle_text,
			R.id.share_weixin_text, R.id.share_qq_text, R.id.share_qq_space_text, R.id.share_sina_text, R.id.share_copy_text,
			R.id.share_sms_text, R.id.share_email_text };

	/** Taps the first comment row (hot or latest) whose text holds the given text. */
	private static void clickComment(ListView lv, String text) {
		// Rows come from the adapter with getView(i, null, lv), so rows that are off screen count
		// too. No match fails the test.
		ListAdapter ad = lv.getAdapter();
		for (int i = 0; i < ad.getCount(); i++) {
			View row = ad.getView(i, null, lv);
			if (Host.texts(row).contains(text)) {
				lv.performItemClick(row, i, ad.getItemId(i));
				Host.run(100);
				return;
			}
		}
		throw new AssertionError("no row holds " + text);
	}

	/** J10: the video page shows its title and related videos; a related video opens the video screen for it. */
	@Test
	public void videoNewsShowsRelatedAndOpensOne() throws Exception {
		String token = login();
		Activity a = open(PQDVideoNewsActivity.class, "NEWS_ID", 104);
		Host.laidOut(a, R.id.jc_video_player, R.id.info_list, R.id.news_back, R.id.news_favrite, R.id.news_share, R.id.news_comment);
		a.findViewById(R.id.news_share).performClick();
		Host.run(700);
		// The share buttons are checked only after waiting out the panel's slide.
		Host.laidOut(a, SHARE_BUTTONS);
		a.findViewById(R.id.news_favrite).performClick();
		Host.run(600);
		assertEquals(1, favourite(104, token));
		a.findViewById(R.id.news_comment).performClick();
		Host.run(300);
		assertEquals(1, ((ViewPager) a.findViewById(R.id.news_detial_viewpager)).getCurrentItem());
		((PQDVideoNewsActivity) a).setpager(0);
		Host.run(300);
		String shown = texts(a);
		assertTrue(shown, shown.contains("视频：港口夜景") && shown.contains("视频：老街早市"));
		// Takes the first PQDVideoTagView in the tree; its click must open video 105 as an int
		// extra.
		View tag = find(a.getWindow().getDecorView(), com.melnedor.activity.views.PQDVideoTagView.class);
		assertNotNull(tag);
		tag.performClick();
		Intent next = Host.nextStarted();
		assertEquals(PQDVideoNewsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(105, next.getIntExtra("NEWS_ID", 0));
	}

	/** J11: the live timeline, the 45 s update poll bringing newer entries, a picture opening the viewer. */
	@Test
	public void liveRoomTimelinePollsAndOpensPicture() throws Exception {
		String token = login();
		PQDLiveActivity a = (PQDLiveActivity) open(PQDLiveActivity.class, "LIVE_ID", 106);
		a.findViewById(R.id.live_tab_liaotianshi).performClick();
		String text = "加油加油 " + System.nanoTime();
		// The check is against the server's newest comment, not the list on screen.
		assertEquals(text, writeLiveComment(a, text, token).get("content").getAsString());
		assertTrue(rows(a.Commentlistview.getListView()).contains(text));
		clickComment(a.Commentlistview.getListView(), text);
		Host.run(300);
		Host.laidOut(a, R.id.button_icon_callback, R.id.button_back_txt, R.id.button_icon_copy, R.id.button_copy_txt,
				R.id.button_icon_report, R.id.button_police_txt);
		// a reply begun and left for the write-comment button is posted as a plain comment
		a.findViewById(R.id.button_icon_callback).performClick();
		String plain = "再加油 " + System.nanoTime();
		// A reply was begun above, but a text sent through the write-comment button must carry no
		// "reply".
		JsonObject latest = writeLiveComment(a, plain, token);
		assertEquals(plain, latest.get("content").getAsString());
		assertFalse(latest.has("reply"));
		assertNotNull(a.adapter_live);
		// The timeline holds four entries before the poll.
		assertEquals(4, a.adapter_live.getList().size());
		assertTrue(rows(a.Livelistview.getListView()).contains("各位观众早上好，比赛即将开始。"));
		// the poll asks for entries newer than the top one: pretend only the two oldest were shown
		a.adapter_live.getList().subList(0, 2).clear();
		a.timestamp_live_top = "" + a.adapter_live.getList().get(0).getCreated_at();
		// Advances the main looper by 45 s so the poll's delayed post runs.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(45));
		Host.run(800);
		assertEquals(4, a.adapter_live.getList().size());

		ListView lv = a.Livelistview.getListView();
		View pictureRow = Host.row(lv, "起跑现场。");
		assertNotNull(pictureRow);
		((android.view.ViewGroup) pictureRow.findViewById(R.id.live_imgs_content)).getChildAt(0).performClick();
		Intent next = Host.nextStarted();
		assertEquals(PQDPicDetailActivity.class.getName(), next.getComponent().getClassName());
		// The viewer's images come from the application's shared list, not from an extra.
		assertTrue(app().getWebViewImageUrlList().get(0).endsWith("live_start.png"));
	}

	/** Writes and sends a comment in the live room's chat through its write-comment button; returns the server's newest comment. */
	private static JsonObject writeLiveComment(PQDLiveActivity a, String text, String token) throws Exception {
		a.Commentlistview.getBtn_write_comment().performClick();
		((EditText) a.findViewById(R.id.comment_edit)).setText(text);
		a.findViewById(R.id.send_comment).performClick();
		Host.run(1000);
		// Item 0 of article 106's comments is the newest.
		return http("GET", "portal/api/content/106/comments?page=1&pagesize=20", token, null).getAsJsonObject("data")
				.getAsJsonArray("list").get(0).getAsJsonObject();
	}

	/** J12: the special topic's header and sorted groups; an item opens its screen. */
	@Test
	public void specialTopicShowsGroupsAndOpensItem() throws Exception {
		Activity a = open(PQDNewsSpecialListActivity.class, "SPECIAL_ID", 107);
		ListView lv = (ListView) a.findViewById(R.id.activity_user_special_list_layout_list);
		assertTrue(rows(lv), rows(lv).contains("城市新区规划公布"));
		View row = Host.row(lv, "城市新区规划公布");
		View shown = null;
		// Host.row gives the adapter's row. This loop looks among the laid-out children for the
		// one actually on screen.
		for (int i = 0; i < lv.getChildCount() && shown == null; i++) {
			shown = Host.texts(lv.getChildAt(i)).contains("城市新区规划公布") ? lv.getChildAt(i) : null;
		}
		assertNotNull("the first item is laid out on the screen", shown);
		Host.onScreen(shown);
		a.findViewById(R.id.activity_user_special_list_layout_share).performClick();
		Host.run(700);
		Host.laidOut(a, SHARE_BUTTONS);
		// The tap goes to the first view with a click listener inside the row. The item must open
		// article 101 as an int extra.
		clickable(row).performClick();
		Intent next = Host.nextStarted();
		assertEquals(PQDNewsDetialActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(101, next.getIntExtra("NEWS_ID", 0));
	}

	/** J13: the web page loads the passed URL with its title; the JS bridge hands out the token and opens an article. */
	@Test
	public void webPageLoadsUrlAndBridgeWorks() throws Exception {
		String token = login();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PQDProgressBarWebActivity.class);
		intent.putExtra("URL", base + "portal/page/vote");
		intent.putExtra("TITLE", "网页：市民投票");
		intent.putExtra("CANSHARE", true);
		PQDProgressBarWebActivity a = (PQDProgressBarWebActivity) Host.start(intent);
		Host.run(300);
		assertTrue(texts(a).contains("网页：市民投票"));
		assertEquals(base + "portal/page/vote", shadowOf(a.common_webview).getLastLoadedUrl());
		// The bridge is registered as "BaseJSInterface". getToken returns the logged-in token, and
		// openNewsDetial turns "109" into the int extra 109.
		WebBaseInterfaceforJS js = (WebBaseInterfaceforJS) shadowOf(a.common_webview).getJavascriptInterface("BaseJSInterface");
		assertEquals(token, js.getToken());
		js.openNewsDetial("109");
		Intent next = Host.nextStarted();
		assertEquals(PQDNewsDetialActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(109, next.getIntExtra("NEWS_ID", 0));
	}

	/** J13: a Youzan shop page gets the Youzan bridge's User-Agent. */
	@Test
	public void youzanPageGetsBridgeUserAgent() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PQDProgressBarWebActivity.class);
		intent.putExtra("URL", base + "portal/page/koudaitong");
		intent.putExtra("TITLE", "商城");
		PQDProgressBarWebActivity a = (PQDProgressBarWebActivity) Host.start(intent);
		Host.run(300);
		assertTrue(a.common_webview.getSettings().getUserAgentString().contains(PQDConstant.YOUZAN_USERAGENT));
		// Without "CANSHARE" the share button stays INVISIBLE.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.webview_share).getVisibility());
	}

	/** J13 as a tab: the tab's web page loads its URL, and one back press only warns instead of leaving. */
	@Test
	public void tabWebPageWarnsOnFirstBack() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PQDTabModuleWebActivity.class);
		intent.putExtra("URL", base + "portal/page/vote");
		intent.putExtra("TITLE", "投票");
		PQDTabModuleWebActivity a = (PQDTabModuleWebActivity) Host.start(intent);
		Host.run(300);
		assertEquals(base + "portal/page/vote", shadowOf(a.common_webview).getLastLoadedUrl());
		// One back press leaves the screen running and only shows a toast starting "再按一次".
		a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(!a.isFinishing());
		assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("再按一次"));
	}

	/** J37 into J11: a "live" push opens the live room, which loads the pushed id (no extra). */
	@Test
	public void pushOpensLiveRoomById() throws Exception {
		// The click handler is read from PushAgent's private field by reflection and is then
		// called as a notification click would call it.
		java.lang.reflect.Field f = com.umeng.message.PushAgent.class.getDeclaredField("notificationClickHandler");
		f.setAccessible(true);
		com.umeng.message.UmengNotificationClickHandler h = (com.umeng.message.UmengNotificationClickHandler) f.get(com.umeng.message.PushAgent.getInstance(app()));
		com.umeng.message.entity.UMessage msg = new com.umeng.message.entity.UMessage();
		msg.custom = "zsqd://live/106";
		h.dealWithCustomAction(app(), msg);
		Intent next = Host.nextStarted();
		assertEquals(PQDLiveActivity.class.getName(), next.getComponent().getClassName());
		// The intent the handler started is then started for real, so the room loads the id from
		// the pushed link.
		Activity a = Host.start(next);
		Host.run(1500);
		assertTrue(texts(a), texts(a).contains("直播：马拉松赛事"));
	}

	/** J14: the picture viewer shows the position it was opened at out of the collected images. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy bitmap shadows do not decode into Fresco's reused bitmaps
	public void pictureViewerShowsPosition() throws Exception {
		ArrayList<String> urls = new ArrayList<>();
		urls.add(base + "files/c103_1.png");
		urls.add(base + "files/c103_2.png");
		app().setWebViewImageUrlList(urls);
		// Position "1" is passed as a string and shown one-based as "2/2".
		Activity a = open(PQDPicDetailActivity.class, "imagePosition", "1");
		assertTrue(texts(a), texts(a).contains("2/2"));
		Host.laidOut(a, R.id.vp_photo, R.id.tv_save_imageView, R.id.pic_page_now, R.id.pic_page_all);
		ViewPager pager = (ViewPager) a.findViewById(R.id.vp_photo);
		View page = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The current page is the child whose left edge equals the pager's scroll offset.
			page = pager.getChildAt(i).getLeft() == pager.getScrollX() ? pager.getChildAt(i) : page;
		}
		com.facebook.drawee.view.SimpleDraweeView picture = (com.facebook.drawee.view.SimpleDraweeView) find(page,
				com.facebook.drawee.view.SimpleDraweeView.class);
		Host.onScreen(picture);
		// Waits up to 30 × 100 ms = 3 s for Fresco to set the image.
		for (int i = 0; i < 30 && !picture.getHierarchy().hasImage(); i++) {
			Host.run(100);
		}
		assertTrue("Fresco shows the picture", picture.getHierarchy().hasImage());
	}

	// ------------------------------------------------------------------ faults

	/** Favouriting or writing a comment while nobody is logged in opens the login screen and stores nothing. */
	@Test
	public void actionsWithoutLoginOpenLogin() throws Exception {
		// Nobody is logged in here.
		Activity a = open(PQDNewsDetialActivity.class, "NEWS_ID", 102);
		a.findViewById(R.id.news_favrite).performClick();
		assertEquals(PQDLoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

		Activity c = comments("111");
		Host.run(500);
		c.findViewById(R.id.btn_write_comment).performClick();
		assertEquals(PQDLoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		// Read without a token, article 111's list must still be empty.
		JsonObject list = http("GET", "portal/api/content/111/comments?page=1&pagesize=20", null, null).getAsJsonObject("data");
		assertEquals(0, list.getAsJsonArray("list").size());
	}

	/** A comment screen opened before the login gate likes and reports with the new login (its requests send the token). */
	@Test
	public void likeAndReportRightAfterLoginGate() throws Exception {
		// The screen opens before the login, so its later requests must pick up the new token.
		PQDCommentListActivity a = comments("101");
		Host.run(500);
		a.findViewById(R.id.btn_write_comment).performClick();
		assertEquals(PQDLoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		String token = login();
		a.findViewById(R.id.btn_write_comment).performClick();
		String text = "门口有树 " + System.nanoTime();
		((EditText) a.findViewById(R.id.comment_edit)).setText(text);
		a.findViewById(R.id.send_comment).performClick();
		Host.run(1000);
		ListView lv = a.comment_list.getRefreshableView();
		clickComment(lv, text);
		a.findViewById(R.id.circle_button_zan).performClick();
		Host.run(600);
		JsonObject list = http("GET", "portal/api/content/101/comments?page=1&pagesize=20", token, null).getAsJsonObject("data");
		assertEquals(1, list.getAsJsonArray("list").get(0).getAsJsonObject().get("like_count").getAsInt());
		clickComment(lv, text);
		a.findViewById(R.id.button_icon_report).performClick();
		Host.run(600);
		assertEquals("举报成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	/** A server that cannot be reached shows the article's error tip instead of a body; the picture set's save does nothing. */
	@Test
	public void articleServerDownShowsErrorTip() throws Exception {
		String saved = PQDInterFaceConstant.PQDArticleContentInterface;
		// Port 1 on loopback refuses connections. The static is restored in finally because later
		// tests read it.
		PQDInterFaceConstant.PQDArticleContentInterface = "http://127.0.0.1:1/api/content/";
		try {
			Activity a = open(PQDNewsDetialActivity.class, "NEWS_ID", 101);
			Host.run(800);
			assertEquals(View.VISIBLE, a.findViewById(R.id.tip_server_error).getVisibility());
			assertTrue(!texts(a).contains("城市新区规划公布"));

			// the picture set's save button has nothing to save without its pictures
			Activity pictures = open(PQDPicNewsDetialActivity.class, "NEWS_ID", 103);
			pictures.findViewById(R.id.tv_save_imageView).performClick();
			assertFalse(pictures.isFinishing());
		} finally {
			PQDInterFaceConstant.PQDArticleContentInterface = saved;
		}
	}

	/** A comment that is too short keeps the send button disabled. */
	@Test
	public void shortCommentCannotBeSent() throws Exception {
		login();
		Activity a = comments("109");
		Host.run(500);
		a.findViewById(R.id.btn_write_comment).performClick();
		((EditText) a.findViewById(R.id.comment_edit)).setText("好");
		assertTrue(!a.findViewById(R.id.send_comment).isEnabled());
	}

	/** The texts of every row the list's adapter makes (rows exist before the list is laid out). */
	private static String rows(ListView lv) {
		StringBuilder out = new StringBuilder();
		// Adapter views are used, so rows exist before layout, and the headers of a wrapped
		// adapter are included.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			out.append(Host.texts(lv.getAdapter().getView(i, null, lv)));
		}
		return out.toString();
	}

	private static View clickable(View v) {
		// Depth-first search, the view itself before its children. Returns null if nothing in the
		// tree has a listener.
		if (v.hasOnClickListeners()) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = clickable(g.getChildAt(i));
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	private static View find(View v, Class<?> type) {
		// Depth-first search; the first match wins. Returns null if none matches.
		if (type.isInstance(v)) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = find(g.getChildAt(i), type);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}
}
