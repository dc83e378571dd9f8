package com.melnedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.fragments.POQDEventsFragment;
import com.melnedor.fragments.POQDSportsFragment;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import standin.server.StandInServer;

/** The oldest POQD screens (JOBS.md §2.C, L1-L7) on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LegacyTest {

	private static String base;

	@BeforeClass
	public static void server() {
		base = Host.server();
		// The old screens' hosts stay in their URLs as the first path part under /poqd/.
		System.setProperty("melnedor.poqd.root", base + "poqd/");
	}

	/** Hosts a channel fragment as its (missing) tab host would, and lets its list load. */
	private static WalkCloudsRefreshListView channel(Fragment fragment, int id) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		Host.run(1500);
		return (WalkCloudsRefreshListView) fragment.getView().findViewById(id);
	}

	private static ListView list(Activity a, int id) {
		return ((WalkCloudsRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	/** Clicks row position as a user would (row 0 of a refresh list is its header): the row's own view goes to the item click listener. */
	private static Intent click(ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		list.performItemClick(adapter.getView(position, null, list), position, position);
		Host.run(100);
		return Host.nextStarted();
	}

	/** Clicks the first row that shows the text. */
	private static Intent click(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (Host.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
				return click(list, i);
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	private static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.append(Host.texts(list.getAdapter().getView(i, null, list)));
		}
		return out.toString();
	}

	private static String get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}

	// L2: a channel list (events, category 675) loads its page; a topic row opens the topic list (L5), whose
	// rows open in the web screen (L4).
	@Test
	public void channelListOpensTopicAndArticle() throws Exception {
		WalkCloudsRefreshListView channel = channel(new POQDEventsFragment(), R.id.fragment_local_layout_RefreshListView);
		ListView rows = channel.getRefreshableView();
		assertEquals(4, Host.adapter(rows).getCount());
		String shown = rows(rows);
		assertTrue(shown, shown.contains("市民广场周末开放夜市") && shown.contains("地铁新线试运行"));

		Intent topic = click(rows, 3);
		assertEquals(POQDSpecialTopicsActivity.class.getName(), topic.getComponent().getClassName());
		Activity topics = Host.start(topic);
		Host.run(1500);
		ListView topicRows = list(topics, R.id.activity_special_topics_layout_refresh_list);
		Host.laidOut(topics, R.id.activity_title_layout_backimg, R.id.activity_title_layout_titlename,
				R.id.activity_special_topics_layout_refresh_list);
		String topicText = rows(topicRows);
		assertTrue(topicText, topicText.contains("老街区改造第一期完工") && topicText.contains("城市更新听证会召开"));

		Intent article = click(topicRows, 2);
		assertEquals(POQDSubscribeWebViewActivity.class.getName(), article.getComponent().getClassName());
		Activity web = Host.start(article);
		Host.run(500);
		assertTrue(shadowOf((WebView) web.findViewById(R.id.activity_subscribe_webview_layout_WebView)).getLastLoadedUrl()
				.endsWith("poqd/dy.feedhub.example/Interface/wap/tenantShow/?id=902"));
	}

	// L4: the article's comment box: typing with the keyboard up shows the send button; the comment reaches
	// the server under the article's id and the page's comment count shows it when the article opens again.
	@Test
	public void commentOnArticle() throws Exception {
		WalkCloudsRefreshListView channel = channel(new POQDEventsFragment(), R.id.fragment_local_layout_RefreshListView);
		Intent open = click(channel.getRefreshableView(), 4);
		assertEquals(POQDSubscribeWebViewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("504", POQDConstant.LoginNewsID);
		Activity web = Host.start(open);
		Host.run(800);
		String text = "地铁站台 很干净 " + System.nanoTime();
		// The soft keyboard takes 300 px of the screen.
		View root = web.findViewById(R.id.activityRoot);
		ViewGroup.LayoutParams lp = root.getLayoutParams();
		lp.height = root.getRootView().getHeight() - 300;
		root.setLayoutParams(lp);
		Host.run(100);
		View send = web.findViewById(R.id.activity_subscribe_webview_send_button);
		assertEquals(View.VISIBLE, send.getVisibility());
		((EditText) web.findViewById(R.id.activity_subscribe_webview_EditText)).setText(text);
		send.performClick();
		Host.run(800);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		String stored = get(POQDConstant.NEWSCOMMENTLISTURLString + "1&post_id=504");
		assertTrue(stored, stored.contains(text));

		Activity again = Host.start(open);
		Host.run(1500);
		String count = ((TextView) again.findViewById(R.id.activity_title_layout_comment_imageView)).getText().toString();
		assertTrue(count, count.matches("[1-9]\\d* 评论"));
	}

	// L4 rule: not logged in, putting the cursor in the comment box opens the login screen.
	@Test
	public void commentBoxNeedsLogin() throws Exception {
		POQDConstant.LoginUserID = "";
		Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), POQDSubscribeWebViewActivity.class).putExtra("urlValue", POQDConstant.POQDDetailsUrl + "501")
				.putExtra("titleName", "订阅标题").putExtra("Visibility", "false");
		Activity web = Host.start(open);
		Host.nextStarted();
		web.findViewById(R.id.activity_subscribe_webview_EditText).requestFocus();
		Host.run(100);
		Intent next = Host.nextStarted();
		assertNotNull(next);
		assertEquals(PQDLoginActivity.class.getName(), next.getComponent().getClassName());
	}

	// L2 refresh: pulling down reloads page 1 in place (no row twice); with the server unreachable a
	// channel shows no rows, hides its loading view and tells the user.
	@Test
	public void channelRefreshAndFailure() throws Exception {
		WalkCloudsRefreshListView sports = channel(new POQDSportsFragment(), R.id.fragment_local_layout_RefreshListView);
		assertEquals(1, Host.adapter(sports.getRefreshableView()).getCount());
		sports.setRefreshing();
		Host.run(1500);
		assertEquals(1, Host.adapter(sports.getRefreshableView()).getCount());
		assertEquals(Integer.valueOf(1), POQDConstant.PageHashMap.get(POQDConstant.POQDAllTitle[4]));

		String root = POQDConstant.ROOT;
		POQDConstant.ROOT = "http://127.0.0.1:1/";
		try {
			POQDEventsFragment events = new POQDEventsFragment();
			WalkCloudsRefreshListView none = channel(events, R.id.fragment_local_layout_RefreshListView);
			assertEquals(View.GONE, events.getView().findViewById(R.id.fragment_local_layout_default_process).getVisibility());
			assertEquals("网络请求失败，请检查网络是否通畅！", ShadowToast.getTextOfLatestToast());
		} finally {
			POQDConstant.ROOT = root;
		}
	}

	// L3: the subscription screen: my subscriptions (author 8, kept in the settings) load by POST; the add
	// button turns to the recommended page (every author); a heading opens the author's list screen.
	@Test
	public void subscriptions() throws Exception {
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		java.util.ArrayList<String> mine = new java.util.ArrayList<String>();
		mine.add("8");
		com.melnedor.utils.POQDPreferencesMethod.setMySubIDItem(app, mine);
		Activity subscribe = Host.start(new Intent(app, POQDSubscribeActivity.class));
		Host.run(1500);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) subscribe
				.findViewById(R.id.activity_subscribe_layout_pager);
		String page0 = "";
		for (Fragment f : ((FragmentActivity) subscribe).getSupportFragmentManager().getFragments()) {
			if (f instanceof com.melnedor.fragments.POQDMySubscribeFragment) {
				page0 = Host.texts(f.getView());
			}
		}
		assertTrue(page0, page0.contains("海边骑行社") && page0.contains("环湾骑行路线推荐") && !page0.contains("城事观察"));
		Host.laidOut(subscribe, R.id.fragment_mysubscribe_add_button, R.id.fragment_mysubscribe_layout_refresh_list);

		subscribe.findViewById(R.id.activity_subscribe_layout_add_subscribe_image).performClick();
		Host.run(1500);
		assertEquals(1, pager.getCurrentItem());
		String all = "";
		for (Fragment f : ((FragmentActivity) subscribe).getSupportFragmentManager().getFragments()) {
			if (f instanceof com.melnedor.fragments.POQDRecommendSubscriptionFragment) {
				all = Host.texts(f.getView());
			}
		}
		assertTrue(all, all.contains("城事观察") && all.contains("菜市场价格周报"));

		// a tap on a row opens that row's own item: the heading "城事观察" its author's list, an article itself
		ListView recommended = ((WalkCloudsRefreshListView) page(subscribe, com.melnedor.fragments.POQDRecommendSubscriptionFragment.class)
				.findViewById(R.id.fragment_mysubscribe_layout_refresh_list)).getRefreshableView();
		assertEquals(POQDConstant.POQDDetailsUrl + "7002", click(recommended, "菜市场价格周报").getStringExtra("urlValue"));
		// the page loaded first opens its own rows too
		ListView mySubscriptions = ((WalkCloudsRefreshListView) page(subscribe, com.melnedor.fragments.POQDMySubscribeFragment.class)
				.findViewById(R.id.fragment_mysubscribe_layout_refresh_list)).getRefreshableView();
		assertEquals(POQDConstant.POQDDetailsUrl + "8001", click(mySubscriptions, "环湾骑行路线推荐").getStringExtra("urlValue"));
		Intent author = click(recommended, "城事观察");
		assertEquals(POQDSubscribeListActivity.class.getName(), author.getComponent().getClassName());
		assertEquals("7", author.getStringExtra("urlValue"));
		Activity list = Host.start(author);
		Host.run(1500);
		ListView authorRows = list(list, R.id.activity_subscribelist_layout_refresh_list);
		String rows = rows(authorRows);
		assertTrue(rows, rows.contains("菜市场价格周报") && rows.contains("老城区图片故事"));
		assertEquals(POQDConstant.POQDDetailsUrl + "7003", click(authorRows, "老城区图片故事").getStringExtra("urlValue"));
	}

	private static View page(Activity host, Class<? extends Fragment> cls) {
		for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return f.getView();
			}
		}
		return null;
	}

	// L7: this device names the promoter who brought it (once only); the promoter, entering the phone number
	// on "my promotion", sees how many devices it brought in.
	@Test
	public void promoterRegistrationAndCount() throws Exception {
		POQDConstant.DEVICE_ID = "device-" + System.nanoTime();
		String promoter = "139" + (System.nanoTime() % 100000000L);
		Activity host = Host.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), POQDRecommendedActivity.class));
		Host.run(300);
		View promotion = page(host, com.melnedor.fragments.POQDPromotionFragment.class);
		Host.laidOut(host, R.id.fragment_promotion_layout_editText, R.id.fragment_promotion_layout_save_button);
		((EditText) promotion.findViewById(R.id.fragment_promotion_layout_editText)).setText(promoter);
		promotion.findViewById(R.id.fragment_promotion_layout_save_button).performClick();
		Host.run(800);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		promotion.findViewById(R.id.fragment_promotion_layout_save_button).performClick();
		Host.run(800);
		assertEquals("您已填写过推广员", ShadowToast.getTextOfLatestToast());

		View mine = page(host, com.melnedor.fragments.POQDMyPromotionFragment.class);
		mine.findViewById(R.id.fragment_mypromotion_layout_textView_edit_telephone_button).performClick();
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(promoter);
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		Host.run(800);
		assertEquals(promoter, ((TextView) mine.findViewById(R.id.fragment_mypromotion_layout_textView_telephone)).getText().toString());
		assertEquals("1", ((TextView) mine.findViewById(R.id.fragment_mypromotion_layout_textView_my_phone_access_num)).getText().toString());

		// an answer to the count that comes after the user left the page is dropped
		for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
			if (f instanceof com.melnedor.fragments.POQDMyPromotionFragment) {
				((com.melnedor.fragments.POQDMyPromotionFragment) f).getUserExtensionNumAsyncTask();
				((FragmentActivity) host).getSupportFragmentManager().beginTransaction().remove(f).commitNow();
			}
		}
		Host.run(800);
	}

	// L6 (its menu screens; the old "me" tab itself is PQDUserActivity's twin): the push messages list, a
	// message opening in the web screen, and feedback reaching the server.
	@Test
	public void messagesAndFeedback() throws Exception {
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		Activity messages = Host.start(new Intent(app, POQDMyInformationActivity.class));
		Host.run(1500);
		ListView rows = list(messages, R.id.activity_subscribelist_layout_refresh_list);
		assertTrue(rows(rows), rows(rows).contains("台风预警：今夜起有大风"));
		Host.laidOut(messages, R.id.activity_title_layout_backimg, R.id.activity_title_layout_titlename,
				R.id.activity_subscribelist_layout_refresh_list);
		Intent open = click(rows, 1);
		assertEquals(POQDSubscribeWebViewActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getStringExtra("urlValue"), open.getStringExtra("urlValue").endsWith("tenantShow/?id=1"));

		String text = "希望增加公交到站提醒 " + System.nanoTime();
		Activity feedback = Host.start(new Intent(app, POQDFeedBackActivity.class));
		((EditText) feedback.findViewById(R.id.activity_feedback_layout_tel)).setText("13800000000");
		((EditText) feedback.findViewById(R.id.activity_feedback_layout_content)).setText(text);
		feedback.findViewById(R.id.activity_feedback_layout_send).performClick();
		Host.run(800);
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
		String stored = get(POQDConstant.POQDFeedBackUrlStringOnePart.replace("action=add", "action=list"));
		assertTrue(stored, stored.contains(text));
	}

	private static String post(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.getOutputStream().write(form.getBytes("UTF-8"));
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}

	// L4 with the program's login: a user logged in at the program's login screen collects the article,
	// which the server keeps under that user.
	@Test
	public void loggedInUserCollectsArticle() throws Exception {
		String phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
		String api = System.getProperty("melnedor.portal.root") + "api/member/";
		String code = new org.json.JSONObject(get(api + "verifycode?phone=" + phone)).getJSONObject("data").getString("code");
		post(api + "register", "phone=" + phone + "&password=secret1&sms=" + code + "&nickname=old" + phone);
		Activity login = Host.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PQDLoginActivity.class));
		((EditText) login.findViewById(R.id.activity_login_layout_user_EditText)).setText(phone);
		((EditText) login.findViewById(R.id.activity_login_layout_password_EditText)).setText("secret1");
		login.findViewById(R.id.activity_login_layout_submit_Button).performClick();
		Host.run(1500);

		WalkCloudsRefreshListView channel = channel(new POQDEventsFragment(), R.id.fragment_local_layout_RefreshListView);
		Activity web = Host.start(click(channel.getRefreshableView(), 1));
		Host.run(300);
		String user = POQDConstant.LoginUserID;
		assertTrue(user, user.matches("\\d+"));
		web.findViewById(R.id.activity_subscribe_webview_collect_button).performClick();
		Host.run(800);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		String mine = get(POQDConstant.POQDMyCollectionUrlStringOnePart + "1" + POQDConstant.POQDMyCollectionUrlStringTwoPart + user);
		assertTrue(mine, mine.contains("\"501\""));
	}
}
