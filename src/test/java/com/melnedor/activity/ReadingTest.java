package com.melnedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnedor.activity.Interface.WebReadNewspaperInterfaceforJS;
import com.melnedor.activity.adapters.PQDBoardHotAdapter;
import com.melnedor.activity.adapters.PQDReadingAddNewsAdapter;
import com.melnedor.activity.adapters.PQDReadingListAdapter;
import com.melnedor.activity.adapters.PQDReadingPlazaListAdapter;
import com.melnedor.activity.adapters.PQDReadingSearchBoardAdapter;
import com.melnedor.activity.adapters.PQDRecommendActicleAdapter;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.views.PQDReadingBanbaoTagView;
import com.melnedor.activity.views.PQDServiceIconView;
import com.pelleRio.afinal.bitmap.FinalBitmap;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The e-paper, find-service and reading tabs and the screens they open (J15-J24), on the stand-in server's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadingTest {

	/**
	 * Counter that gives each login a new phone number. It is seeded from the clock, so a new run
	 * is unlikely to reuse numbers registered by an earlier run. For example, a clock ending in
	 * 12345 makes the first login's phone "139" + "00012346". A modulus of 100000 keeps the seed
	 * within the eight padded digits.
	 */
	private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 100000));
	/**
	 * Base URL returned by Host.server(). Tests append paths to it to build the URLs they expect
	 * to see.
	 */
	private static String base;

	private PQDApplication app;

	@BeforeClass
	public static void server() {
		// Runs once before any test, so every test and the helpers below can use base.
		base = Host.server();
	}

	@Before
	public void launcherState() {
		// PQDConstant fields are static, so the values one test leaves behind would leak into the
		// next without this reset.
		app = (PQDApplication) RuntimeEnvironment.getApplication();
		// What the launcher (PQDWelcomeTestActivity) sets up before any tab runs.
		PQDConstant.finalBitmap = FinalBitmap.create(app);
		PQDConstant.ReadingRefreshValue = false;
		PQDConstant.UmengPushValue = "";
	}

	// ---------------------------------------------------------------- J15 e-paper

	@Test
	public void newspaperTabLoadsThePaperAndOpensPagesAndPictures() throws Exception {
		// Host.start launches the screen directly, without the tab host, so the screen's own setup
		// code runs alone.
		Activity tab = Host.start(new Intent(app, PQDReadNewspaperActivity.class));
		WebView web = (WebView) tab.findViewById(R.id.activity_read_newspaper_webview_layout_webview);
		String paper = shadowOf(web).getLastLoadedUrl();
		assertEquals(PQDInterFaceConstant.root + "page/newspaper", paper);
		// Fetches the page the WebView was told to load, because the shadow WebView only records
		// the URL and renders nothing.
		assertTrue(get(paper, null).contains("今日报纸"));

		// Builds the JavaScript bridge by hand and calls the methods a page script would call.
		WebReadNewspaperInterfaceforJS js = new WebReadNewspaperInterfaceforJS(tab, web);
		js.openWin(base + "page/event");
		// Host.nextStarted hands back the intent the bridge asked the system to start. Host.start
		// then runs that screen so its loaded URL can be checked.
		Intent page = Host.nextStarted();
		assertEquals(PQDReadNewspaperDetailActivity.class.getName(), page.getComponent().getClassName());
		Activity detail = Host.start(page);
		WebView detailWeb = (WebView) detail.findViewById(R.id.activity_read_newspaper_webview_layout_webview);
		assertEquals(base + "page/event", shadowOf(detailWeb).getLastLoadedUrl());

		// The image list is cleared and then filled with two pictures. Opening the second one
		// gives the zero-based position "1", which the viewer shows as page "2" of "/2".
		js.clearWebImage();
		js.addWebImage(base + "files/p1.png");
		js.addWebImage(base + "files/p2.png");
		js.openImage(base + "files/p2.png");
		Intent viewer = Host.nextStarted();
		assertEquals(PQDPicDetailActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("1", viewer.getStringExtra("imagePosition"));
		Activity pictures = Host.start(viewer);
		// Gives the picture viewer's pager time to show the requested page before its counters are
		// read.
		Host.run(300);
		assertEquals("2", ((TextView) pictures.findViewById(R.id.pic_page_now)).getText().toString());
		assertEquals("/2", ((TextView) pictures.findViewById(R.id.pic_page_all)).getText().toString());
	}

	// ---------------------------------------------------------------- J16 find service

	@Test
	public void findServiceShowsAdsAndIconsByGroupAndOpensAServiceWithShareData() throws Exception {
		Activity tab = Host.start(new Intent(app, PQDFindServiceActivity.class));
		// Waits for the ad and service-group loads to finish on the main looper.
		Host.run(1500);
		ViewPager ads = (ViewPager) tab.findViewById(R.id.ad_banner);
		assertEquals(2, ads.getAdapter().getCount());
		ViewGroup panel = (ViewGroup) tab.findViewById(R.id.service_list_panel);
		assertEquals(2, panel.getChildCount());
		String groups = Host.texts(panel);
		// The group texts are compared by position to check that the server's group order is kept
		// in the panel.
		assertTrue(groups, groups.indexOf("生活") < groups.indexOf("出行"));
		assertTrue(groups, groups.contains("水电缴费") && groups.contains("停车场"));

		// Finds the first icon view whose texts include the given name, anywhere inside the panel.
		PQDServiceIconView weather = find(panel, PQDServiceIconView.class, "天气");
		weather.findViewById(R.id.style11_icon).performClick();
		Intent open = Host.nextStarted();
		assertEquals(PQDProgressBarWebActivity.class.getName(), open.getComponent().getClassName());
		// The web screen receives the service's URL with the app query added, and the share link
		// without it.
		assertEquals(base + "page/weather?app=powerqd", open.getStringExtra("URL"));
		assertTrue(open.getBooleanExtra("CANSHARE", false));
		assertEquals("天气", open.getStringExtra("SHARE_TITLE"));
		assertEquals("今日天气", open.getStringExtra("SHARE_DES"));
		assertEquals(base + "page/weather", open.getStringExtra("SHARE_LINK"));
	}

	// ---------------------------------------------------------------- J17 reading home

	@Test
	public void readingHomeListsTheSubscribedBoardsArticlesAndOpensArticleAndBoard() throws Exception {
		// The home list depends on the logged-in user's state on the server, so a new user is
		// registered first.
		String token = login();
		get(PQDInterFaceConstant.apiRoot + "reading/2/favorite", token);
		Activity tab = Host.start(new Intent(app, PQDReadingActivity.class));
		Host.run(1500);
		WalkCloudsRefreshListView list = (WalkCloudsRefreshListView) tab.findViewById(R.id.fragment_local_layout_RefreshListView);
		// The list lives inside WalkCloudsRefreshListView, so its inner list view is what carries
		// the adapter.
		PQDReadingListAdapter adapter = (PQDReadingListAdapter) Host.adapter(list.getRefreshableView());
		assertEquals(2, adapter.getReadRootModel().getData().size());
		View first = adapter.getView(0, null, list.getRefreshableView());
		assertTrue(Host.texts(first), Host.texts(first).contains("美食地图") && Host.texts(first).contains("十家必吃海鲜馆"));
		// Both articles arrive on the first page, so the adapter already marks the list as ended.
		assertTrue(adapter.isEnd());

		// Each row has two click areas: the bottom one opens the article by READ_ID and the top
		// one opens its board by dataBoardid.
		first.findViewById(R.id.rel_reading_bottom_layout).performClick();
		Intent article = Host.nextStarted();
		assertEquals(PQDReadingArticleDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(203, article.getIntExtra("READ_ID", 0));
		first.findViewById(R.id.rel_reading_top_layout).performClick();
		Intent board = Host.nextStarted();
		assertEquals(PQDReadingListDetailActivity.class.getName(), board.getComponent().getClassName());
		assertEquals(2, board.getIntExtra("dataBoardid", 0));

		// pull to refresh reloads page 1 in place; the title buttons open the plaza and the board list
		((PQDReadingActivity) tab).onPullDownToRefresh(list);
		Host.run(1000);
		assertEquals(2, adapter.getReadRootModel().getData().size());
		// The title buttons are checked in turn. Each click's intent is taken before the next
		// click, so nextStarted returns the right screen.
		tab.findViewById(R.id.activity_title_layout_saomiao).performClick();
		assertEquals(PQDReadingPlazaActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		tab.findViewById(R.id.activity_title_layout_user).performClick();
		assertEquals(PQDAddNespagerActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
	}

	@Test
	public void readingHomeShowsTheCachedCopyWhenTheServerFails() throws Exception {
		Activity online = Host.start(new Intent(app, PQDReadingActivity.class));
		Host.run(1500);
		// This first, online start is what fills the cache that the offline start later shows.
		int shown = listAdapter(online, R.id.fragment_local_layout_RefreshListView).getCount();
		assertTrue(shown > 1);
		String url = PQDInterFaceConstant.PQDReadingInterface;
		// PQDReadingInterface is a static that other tests also read. It is replaced only inside
		// try, and the finally block always restores it.
		PQDInterFaceConstant.PQDReadingInterface = "http://127.0.0.1:1/api/reading/{type}/article";
		try {
			Activity offline = Host.start(new Intent(app, PQDReadingActivity.class));
			Host.run(1500);
			// The cached copy must show as many rows as the online list did.
			assertEquals(shown, listAdapter(offline, R.id.fragment_local_layout_RefreshListView).getCount());
		} finally {
			PQDInterFaceConstant.PQDReadingInterface = url;
		}
	}

	// ---------------------------------------------------------------- J18 plaza

	@Test
	public void plazaShowsRecommendedBoardsAndArticlesAndLinksToMore() throws Exception {
		Activity plaza = Host.start(new Intent(app, PQDReadingPlazaActivity.class));
		Host.run(1500);
		// The plaza opens a tip screen as soon as it loads. It is taken here so the later
		// started() calls see only the intents from clicks.
		assertEquals(3, started(PQDTipActivity.class).getIntExtra("TIP_ID", 0));
		ListView list = ((WalkCloudsRefreshListView) plaza.findViewById(R.id.list_reading_plaza_RefreshListView)).getRefreshableView();
		PQDReadingPlazaListAdapter adapter = (PQDReadingPlazaListAdapter) Host.adapter(list);
		// The rows are read by position: rows 0 and 2 hold the "see more" links, row 1 the board
		// strip, and row 3 an article.
		assertEquals(3 + 4, adapter.getCount());
		View strip = adapter.getView(1, null, list);
		String boards = Host.texts(strip);
		// Only the recommended boards show in the strip, so the third board's name must be absent.
		assertTrue(boards, boards.contains("城市笔记") && boards.contains("美食地图") && !boards.contains("读书会"));
		assertTrue(Host.texts(adapter.getView(3, null, list)).contains("清晨的码头"));

		// Clicks the icon inside the board tag, not the tag itself, because the icon is the view
		// that opens the board.
		find(strip, PQDReadingBanbaoTagView.class, "美食地图").findViewById(R.id.banbao_icon).performClick();
		assertEquals(2, started(PQDReadingListDetailActivity.class).getIntExtra("dataBoardid", 0));
		adapter.getView(0, null, list).findViewById(R.id.seemoretag_more).performClick();
		started(PQDRecommendBoardActivity.class);
		adapter.getView(2, null, list).findViewById(R.id.seemoretag_more).performClick();
		started(PQDRecommendArticleActivity.class);
		plaza.findViewById(R.id.edt_addnews_search).performClick();
		started(PQDSearchBoardActivity.class);
	}

	// ---------------------------------------------------------------- J19 recommended articles

	@Test
	public void recommendedArticlesListOpensAnArticle() throws Exception {
		Activity screen = Host.start(new Intent(app, PQDRecommendArticleActivity.class));
		Host.run(1500);
		ListView list = ((WalkCloudsRefreshListView) screen.findViewById(R.id.activity_recommend_article_RefreshListView)).getRefreshableView();
		PQDRecommendActicleAdapter adapter = (PQDRecommendActicleAdapter) Host.adapter(list);
		// The list holds three articles, with nothing left to load.
		assertEquals(3, adapter.getList().size());
		assertTrue(adapter.isEnd());
		View row = adapter.getView(1, null, list);
		assertTrue(Host.texts(row).contains("十家必吃海鲜馆"));
		row.findViewById(R.id.rel_reading_bottom_layout).performClick();
		assertEquals(203, started(PQDReadingArticleDetailActivity.class).getIntExtra("READ_ID", 0));
	}

	// ---------------------------------------------------------------- J20 recommended boards

	@Test
	public void recommendedBoardsListOpensABoard() throws Exception {
		Activity screen = Host.start(new Intent(app, PQDRecommendBoardActivity.class));
		Host.run(1500);
		ListView list = ((WalkCloudsRefreshListView) screen.findViewById(R.id.activity_recommend_board_RefreshListView)).getRefreshableView();
		// The recommended boards reuse the add-boards adapter. Its row content area opens the
		// board with its id.
		PQDReadingAddNewsAdapter adapter = (PQDReadingAddNewsAdapter) Host.adapter(list);
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(0, null, list);
		assertTrue(Host.texts(row).contains("城市笔记"));
		row.findViewById(R.id.banbao_htag_content).performClick();
		assertEquals(1, started(PQDReadingListDetailActivity.class).getIntExtra("dataBoardid", 0));
	}

	// ---------------------------------------------------------------- J21 add boards

	@Test
	public void addBoardsSubscribesAndUnsubscribesOnTheServer() throws Exception {
		String token = login();
		// Built with a kept ActivityController instead of Host.start, so the test can pause and
		// later resume the same reading screen.
		ActivityController<PQDReadingActivity> reading = Robolectric.buildActivity(PQDReadingActivity.class, new Intent(app, PQDReadingActivity.class)).setup();
		Host.run(1500);
		PQDReadingListAdapter home = (PQDReadingListAdapter) listAdapter(reading.get(), R.id.fragment_local_layout_RefreshListView);
		// A new user with no subscriptions sees five articles here. The subscription below changes
		// that count.
		assertEquals(5, home.getReadRootModel().getData().size());
		// Pausing the reading tab before the add-boards screen opens means the later resume runs
		// the reload path.
		reading.pause();
		Activity screen = Host.start(new Intent(app, PQDAddNespagerActivity.class));
		Host.run(1500);
		ListView list = ((WalkCloudsRefreshListView) screen.findViewById(R.id.activity_addnews_RefreshListView)).getRefreshableView();
		PQDReadingAddNewsAdapter adapter = (PQDReadingAddNewsAdapter) Host.adapter(list);
		assertEquals(3, adapter.getCount());
		View row = adapter.getView(2, null, list);
		assertTrue(Host.texts(row).contains("读书会"));
		// The third row is the board this new user has not yet subscribed to, so its subscribe
		// button shows.
		assertEquals(View.VISIBLE, row.findViewById(R.id.banbao_detial_subscribe).getVisibility());

		row.findViewById(R.id.banbao_detial_subscribe).performClick();
		Host.run(800);
		// Checks both the adapter's own model and the server, so a change made only on screen
		// would not pass.
		assertEquals(1, adapter.getBoardRootModel().getData().get(2).getSubscribe_status());
		assertEquals(1, boardStatus(3, token));
		// back on the reading tab, the home list reloads with the subscribed board's articles
		reading.resume();
		Host.run(1500);
		assertEquals(1, home.getReadRootModel().getData().size());
		assertEquals("本周书单", home.getReadRootModel().getData().get(0).getTitle());
		// Passing the old row as convertView rebinds it from the adapter's current model. The
		// second click then unsubscribes.
		adapter.getView(2, row, list).findViewById(R.id.banbao_detial_subscribe).performClick();
		Host.run(800);
		assertEquals(0, boardStatus(3, token));

		screen.findViewById(R.id.edt_addnews_search).performClick();
		started(PQDSearchBoardActivity.class);
	}

	@Test
	public void subscribingWithoutLoginOpensTheLoginScreenAndChangesNothing() throws Exception {
		// No login() call here, so the app holds no saved user when the subscribe button is
		// clicked.
		Activity screen = Host.start(new Intent(app, PQDAddNespagerActivity.class));
		Host.run(1500);
		ListView list = ((WalkCloudsRefreshListView) screen.findViewById(R.id.activity_addnews_RefreshListView)).getRefreshableView();
		PQDReadingAddNewsAdapter adapter = (PQDReadingAddNewsAdapter) Host.adapter(list);
		adapter.getView(0, null, list).findViewById(R.id.banbao_detial_subscribe).performClick();
		started(PQDLoginActivity.class);
		// The tap only opens the login screen, so the board's status stays 0.
		assertEquals(0, adapter.getBoardRootModel().getData().get(0).getSubscribe_status());
	}

	// ---------------------------------------------------------------- J22 board search

	@Test
	public void boardSearchShowsHotBoardsFindsBoardsAndKeepsTheHistory() throws Exception {
		PQDSearchBoardActivity search = (PQDSearchBoardActivity) Host.start(new Intent(app, PQDSearchBoardActivity.class));
		Host.run(1500);
		WalkCloudsRefreshListView hot = (WalkCloudsRefreshListView) search.findViewById(R.id.activity_board_top_RefreshListView);
		// Before any search, the list shows the hot-board adapter.
		ListAdapter hotAdapter = Host.adapter(hot.getRefreshableView());
		assertTrue(hotAdapter instanceof PQDBoardHotAdapter);
		assertTrue(Host.texts(hotAdapter.getView(0, null, hot.getRefreshableView())).contains("城市笔记"));

		EditText box = (EditText) search.findViewById(R.id.edt_addnews_search);
		box.setText("美食");
		search.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null);
		Host.run(1500);
		// A search replaces the adapter on the same inner list view, so it is read again from that
		// view.
		ListAdapter found = Host.adapter(hot.getRefreshableView());
		assertTrue(found instanceof PQDReadingAddNewsAdapter);
		assertEquals(1, found.getCount());
		assertTrue(Host.texts(found.getView(0, null, hot.getRefreshableView())).contains("美食地图"));
		// The hot-board label is hidden while search results show.
		assertEquals(View.GONE, search.findViewById(R.id.txt_board_hot).getVisibility());

		box.setText("读书");
		search.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null);
		Host.run(1500);
		// A second search screen is opened to check that both searches were kept. The newest
		// search comes first, at row 0.
		PQDSearchBoardActivity again = (PQDSearchBoardActivity) Host.start(new Intent(app, PQDSearchBoardActivity.class));
		ListView history = ((WalkCloudsRefreshListView) again.findViewById(R.id.activity_board_down_RefreshListView)).getRefreshableView();
		PQDReadingSearchBoardAdapter kept = (PQDReadingSearchBoardAdapter) Host.adapter(history);
		assertEquals(2, kept.getCount());
		assertTrue(Host.texts(kept.getView(0, null, history)).contains("读书"));
		assertTrue(Host.texts(kept.getView(1, null, history)).contains("美食"));
	}

	@Test
	public void boardSearchWithoutMatchShowsTheNoResultPanel() throws Exception {
		PQDSearchBoardActivity search = (PQDSearchBoardActivity) Host.start(new Intent(app, PQDSearchBoardActivity.class));
		Host.run(1000);
		EditText box = (EditText) search.findViewById(R.id.edt_addnews_search);
		box.setText("没有这个板报");
		search.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null);
		Host.run(1500);
		// With no match, the no-result panel takes the place of the list.
		assertEquals(View.VISIBLE, search.findViewById(R.id.rel_board_search_none_layout).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.activity_board_top_RefreshListView).getVisibility());
	}

	// ---------------------------------------------------------------- J23 board detail

	@Test
	public void boardDetailShowsHeaderArticlesShareDataAndTogglesTheSubscription() throws Exception {
		String token = login();
		Activity board = Host.start(new Intent(app, PQDReadingListDetailActivity.class).putExtra("dataBoardid", 1));
		Host.run(1500);
		assertEquals("城市笔记", ((TextView) board.findViewById(R.id.banbao_detial_name_txt)).getText().toString());
		// The subscriber count is read from the server, not fixed, because other tests subscribe
		// to and unsubscribe from boards on the same server.
		int subscribers = json(get(PQDInterFaceConstant.apiRoot + "reading/board/1", token)).getAsJsonObject("data").get("subscribe_count").getAsInt();
		assertEquals(subscribers + "人订阅", ((TextView) board.findViewById(R.id.banbao_detial_dingyue_number)).getText().toString());
		ListAdapter articles = ((ListView) board.findViewById(R.id.banbao_detial_article_list)).getAdapter();
		// Article rows are read at positions 1 and 2, with no parent view passed in.
		String titles = Host.texts(articles.getView(1, null, null)) + Host.texts(articles.getView(2, null, null));
		assertTrue(titles, titles.contains("清晨的码头") && titles.contains("老房子的故事"));
		// Loading the board sets the static share link and share title.
		assertEquals(base + "portal/h5/board/1", PQDConstant.ShareLinkUrl);
		assertEquals("城市笔记", PQDConstant.ShareTitleString);

		// The same button toggles the subscription. Each click is checked on the server after the
		// request has had time to finish.
		board.findViewById(R.id.banbao_detial_dingyue_btn).performClick();
		Host.run(800);
		assertEquals(1, boardStatus(1, token));
		assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
		board.findViewById(R.id.banbao_detial_dingyue_btn).performClick();
		Host.run(800);
		assertEquals(0, boardStatus(1, token));
	}

	@Test
	public void boardDetailOfflineShowsTheRetryPanelThatReloads() throws Exception {
		String url = PQDInterFaceConstant.PQDReadingDetailsInterface;
		// The URL is restored in finally as soon as the first load has run. The retry click below
		// then uses the real URL and succeeds.
		PQDInterFaceConstant.PQDReadingDetailsInterface = "http://127.0.0.1:1/api/reading/board/{boardid}";
		Activity board;
		try {
			board = Host.start(new Intent(app, PQDReadingListDetailActivity.class).putExtra("dataBoardid", 2));
			Host.run(1500);
		} finally {
			PQDInterFaceConstant.PQDReadingDetailsInterface = url;
		}
		// After the failed load, the waiting panel is gone, the error tip shows, and the list has
		// no adapter.
		assertEquals(View.GONE, board.findViewById(R.id.load_waiting_panel).getVisibility());
		assertEquals(View.VISIBLE, board.findViewById(R.id.tip_server_error).getVisibility());
		assertNull(((ListView) board.findViewById(R.id.banbao_detial_article_list)).getAdapter());
		// Clicking the error tip loads the board again, which fills the list and the header.
		board.findViewById(R.id.tip_server_error).performClick();
		Host.run(1500);
		assertNotNull(((ListView) board.findViewById(R.id.banbao_detial_article_list)).getAdapter());
		assertEquals("美食地图", ((TextView) board.findViewById(R.id.banbao_detial_name_txt)).getText().toString());
	}

	// ---------------------------------------------------------------- J24 reading article

	@Test
	public void readingArticleShowsItsBodyAndPostsAComment() throws Exception {
		// Posting a comment needs a saved user. The returned token is not needed, because the
		// comments are read back without one.
		login();
		PQDReadingArticleDetailActivity detail = (PQDReadingArticleDetailActivity) Host.start(
				new Intent(app, PQDReadingArticleDetailActivity.class).putExtra("READ_ID", 201));
		Host.run(1500);
		// READ_ID is kept as a string, although the intent carried the int 201.
		assertEquals("201", detail.READ_ID);
		assertEquals("清晨的码头", PQDConstant.ShareTitleString);
		assertEquals(base + "portal/h5/reading/201", PQDConstant.ShareLinkUrl);
		assertEquals("0", ((TextView) detail.findViewById(R.id.news_review_num)).getText().toString());

		detail.setpager(1);
		EditText edit = (EditText) detail.findViewById(R.id.comment_edit);
		edit.setText("码头的早晨真美");
		detail.findViewById(R.id.send_comment).performClick();
		Host.run(1500);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		// Reads the first comment page from the server to confirm the comment was stored there,
		// not only shown.
		String comments = get(PQDInterFaceConstant.apiRoot + "reading/201/comments?page=1&pagesize=20", null);
		assertTrue(comments, comments.contains("码头的早晨真美"));
		ListView list = ((WalkCloudsRefreshListView) detail.findViewById(R.id.comment_list)).getRefreshableView();
		assertTrue(Host.adapter(list).getCount() > 0);
	}

	// ---------------------------------------------------------------- helpers

	/** Registers a fresh user on the server and keeps the login in the app, as the login screen does. */
	private String login() throws Exception {
		// Each call takes the next counter value, zero-padded to eight digits after the prefix, so
		// no two logins in a run share a phone.
		String phone = "139" + String.format("%08d", PHONES.incrementAndGet());
		JsonObject code = json(post(PQDInterFaceConstant.PQDVerifyCodeInterface, "phone=" + phone));
		// The server's verify-code response carries the code itself, which the test passes to
		// registration.
		String sms = code.getAsJsonObject("data").get("code").getAsString();
		json(post(PQDInterFaceConstant.PQDRegisterInterface, "phone=" + phone + "&password=secret1&sms=" + sms));
		JsonObject d = json(post(PQDInterFaceConstant.PQDLoginInterface, "username=" + phone + "&password=secret1")).getAsJsonObject("data");
		// Saving the login response into the application is what makes the screens see a logged-in
		// user. The token is also returned for the test's own server calls.
		app.saveUserInfo(d.get("userid").getAsInt(), d.get("user_token").getAsString(), d.get("photo").getAsString(),
				d.get("username").getAsString(), d.get("phone").getAsString(), d.get("nickname").getAsString(),
				d.get("sex").getAsInt(), d.get("invitation_code").getAsString(), d.get("timeout").getAsInt(),
				d.get("bind_code").getAsString());
		return d.get("user_token").getAsString();
	}

	private int boardStatus(int boardid, String token) throws Exception {
		// Reads the board's subscribe_status for the given user's token. The tests expect 1 when
		// subscribed and 0 when not.
		return json(get(PQDInterFaceConstant.apiRoot + "reading/board/" + boardid, token)).getAsJsonObject("data")
				.get("subscribe_status").getAsInt();
	}

	/**
	 * Takes only the next started intent and fails if there is none or if it is for another
	 * screen. Unread intents from earlier steps would make this fail.
	 */
	private static Intent started(Class<?> screen) {
		Intent next = Host.nextStarted();
		assertNotNull(screen.getSimpleName() + " not started", next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	private static ListAdapter listAdapter(Activity a, int id) {
		return Host.adapter(((WalkCloudsRefreshListView) a.findViewById(id)).getRefreshableView());
	}

	/**
	 * Walks the tree in pre-order and returns the first view of the type whose texts include the
	 * given text. If nothing matches, it fails with all the texts under the root.
	 */
	private static <T extends View> T find(View root, Class<T> type, String text) {
		List<View> all = new ArrayList<>();
		collect(root, all);
		for (View v : all) {
			if (type.isInstance(v) && Host.texts(v).contains(text)) {
				return type.cast(v);
			}
		}
		throw new AssertionError(type.getSimpleName() + " with " + text + " not found in " + Host.texts(root));
	}

	/**
	 * Adds the view before its children, so every ancestor comes before its descendants in the
	 * list.
	 */
	private static void collect(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	private static JsonObject json(String s) {
		// Every server response used here is a JSON object at the top level. Anything else makes
		// getAsJsonObject throw.
		return JsonParser.parseString(s).getAsJsonObject();
	}

	private static String get(String url, String token) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// With a null token, the request carries no authorization header and is made as an
		// anonymous user.
		if (token != null) {
			c.setRequestProperty("authorization", token);
		}
		return read(c);
	}

	private static String post(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		// The form body is sent as given, not URL-encoded. The values used here are plain digits
		// and ASCII.
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		return read(c);
	}

	private static String read(HttpURLConnection c) throws Exception {
		// For status 400 and above, the error stream is read instead, so an error body still comes
		// back as a string rather than as an exception.
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			// Copies the stream in 8192-byte chunks until read returns -1, then decodes all the
			// bytes as UTF-8 in one step.
			for (int n; (n = in.read(buf)) > 0; ) {
				b.write(buf, 0, n);
			}
			return new String(b.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
