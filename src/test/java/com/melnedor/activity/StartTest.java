package com.melnedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TabHost;

import com.melnedor.activity.analytic.PQDNewsInfo;
import com.melnedor.activity.analytic.PQDNewsRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseFragment;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.fragments.PQDLocalFragment;
import com.melnedor.activity.fragments.PQDMattFragment;
import com.melnedor.activity.fragments.PQDWaterfallFragment;
import com.melnedor.activity.logical.ChannelInitLogical;
import com.melnedor.activity.logical.LogicUtil;
import com.melnedor.activity.service.DownADService;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.PQDPreferencesMethod;
import com.qdxwView.gridView.dgridView.WalkCloudsDragGrid;
import com.qdxwView.gridView.dgridView.WalkCloudsOtherGridView;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start of the program (J1-J6): launcher, ad splash and guide, tab host, news home, channel manager, lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = LayoutTabActivityShadow.class)
public class StartTest {

	@BeforeClass
	public static void server() {
		Host.server();
	}

	@Before
	public void freshProcess() {
		// A new process starts with no pager adapter; the JVM keeps the one of the previous test.
		ChannelInitLogical.mAdapetr = null;
	}

	/** Runs the main looper, its clock moving with real time, while background HTTP finishes. */
	private static void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static PQDApplication app() {
		return (PQDApplication) RuntimeEnvironment.getApplication();
	}

	/** Starts the launcher and follows it to the tab host. */
	private static PQDTabHostActivity launch() throws Exception {
		Host.start(new Intent(app(), PQDWelcomeTestActivity.class));
		run(1500);
		return (PQDTabHostActivity) Host.start(started(PQDTabHostActivity.class));
	}

	/** The spec of tab i (Robolectric's TabHost keeps the specs; it runs no tab content itself). */
	private static TabHost.TabSpec tab(TabActivity host, int i) {
		TabHost tabHost = host.getTabHost();
		tabHost.setCurrentTab(i);
		return ((ShadowTabHost) Shadow.extract(tabHost)).getCurrentTabSpec();
	}

	private static Intent tabIntent(TabHost.TabSpec spec) {
		return ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
	}

	/** Starts a tab's screen as the TabActivity's LocalActivityManager does: a child of the tab host. */
	@SuppressWarnings("unchecked")
	private static Activity startTab(TabActivity host, Intent intent) throws Exception {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(cls, intent).setup().visible().get();
		// Robolectric sets no parent; the tab host is the parent of its tabs' screens.
		shadowOf(screen).setParent(host);
		return screen;
	}

	/** Launcher -> tab host -> news tab, with the channel lists loaded. */
	private static PQDNewsActivity news() throws Exception {
		PQDTabHostActivity host = launch();
		PQDNewsActivity news = (PQDNewsActivity) startTab(host, tabIntent(tab(host, 0)));
		run(3000);
		return news;
	}

	/** The started intent for the class among those the program asked the host to start (all are taken). */
	private static Intent started(Class<?> cls) {
		Intent found = null;
		for (Intent i = Host.nextStarted(); i != null; i = Host.nextStarted()) {
			if (found == null && i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
				found = i;
			}
		}
		assertNotNull(cls.getSimpleName() + " started", found);
		return found;
	}

	private static String json(String path) throws Exception {
		try (InputStream in = new URL(PQDInterFaceConstant.root + path).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** J1 + J3: the launcher loads the startup config; the tab host has the server's tabs, each tab's screen starts. */
	@Test
	public void launcherReachesTabHostWithServerTabs() throws Exception {
		PQDTabHostActivity host = launch();
		assertEquals(Arrays.asList("头条", "本地", "图片", "教育"), PQDConstant.newsChannelTitleList);
		assertEquals("4", PQDConstant.newsChannelCatgoryIDList.get("教育"));
		assertEquals("0", PQDConstant.newsChannelTemplateList.get("教育"));
		String[] names = { "新闻", "看报纸", "找服务", "爱阅读", "寻周边" };
		Class<?>[] screens = { PQDNewsActivity.class, PQDReadNewspaperActivity.class, PQDFindServiceActivity.class,
				PQDReadingActivity.class, PQDSurroundActivity.class };
		for (int i = 0; i < names.length; i++) {
			TabHost.TabSpec spec = tab(host, i);
			assertEquals(names[i], spec.getTag());
			assertEquals(screens[i].getName(), tabIntent(spec).getComponent().getClassName());
		}
	}

	/** J1: with the startup URL dead, the launcher uses the six fixed channels, or the cached startup data. */
	@Test
	public void startupFailureFallsBackToCacheOrFixedChannels() throws Exception {
		String startup = PQDInterFaceConstant.PQDstartupInterface;
		PQDInterFaceConstant.PQDstartupInterface = "http://127.0.0.1:1/";
		try {
			launch();
			assertEquals(Arrays.asList("头条", "本地", "图片", "教育", "旅游", "热门"), PQDConstant.newsChannelTitleList);
			assertNull(app().getStartUpRoot());

			CacheManager.saveJsonData(app(), "startup", json("api/startup"));
			PQDPreferencesMethod.saveChannelTitleList(app(), new ArrayList<>(Arrays.asList("本地", "头条")));
			PQDPreferencesMethod.saveUserToCache(app(), "本地");
			PQDPreferencesMethod.saveUserToCache(app(), "头条");
			PQDTabHostActivity host = launch();
			assertEquals("4", PQDConstant.newsChannelCatgoryIDList.get("教育"));
			assertTrue(PQDConstant.iPQDAllChanelLists.contains("教育"));
			assertEquals(Arrays.asList("本地", "头条"), PQDPreferencesMethod.getUserChannelIDMessage(app()));
			assertEquals("新闻", tab(host, 0).getTag());

			// a cached startup without categories still reaches the tab host
			CacheManager.saveJsonData(app(), "startup", "{\"data\":{}}");
			launch();
		} finally {
			PQDInterFaceConstant.PQDstartupInterface = startup;
		}
	}

	/** J1 rule: on a later start the saved channels keep their order, a new default channel joins, dropped ones go. */
	@Test
	public void laterStartMergesSavedChannelsWithServerCategories() throws Exception {
		laterStart("本地", "头条", "旧频道");
		assertEquals(Arrays.asList("本地", "头条", "图片"), PQDConstant.newsChannelTitleList);
		assertEquals(Arrays.asList("本地", "头条", "图片"), PQDPreferencesMethod.getUserChannelIDMessage(app()));
		assertTrue(PQDConstant.iPQDAllChanelLists.contains("教育"));

		// two dropped channels in a row both go
		laterStart("旧频道", "旧频道2", "本地", "头条", "图片");
		assertEquals(Arrays.asList("本地", "头条", "图片"), PQDConstant.newsChannelTitleList);
	}

	/** A later start with these channels saved as the user's. */
	private static void laterStart(String... saved) throws Exception {
		PQDPreferencesMethod.saveChannelTitleList(app(), new ArrayList<>(Arrays.asList(saved)));
		for (String name : saved) {
			PQDPreferencesMethod.saveUserToCache(app(), name);
		}
		launch();
		run(500);
	}

	/** J2: the news tab opens the ad splash; first run: it pre-downloads the server's ad and opens the guide. */
	@Test
	public void newsTabShowsAdSplashThenGuide() throws Exception {
		PQDNewsActivity news = news();
		Activity welcome = Host.start(started(PQDWelcomeActivity.class));
		run(4000);
		Intent service = shadowOf(welcome).getNextStartedService();
		assertNotNull("the new ad is pre-downloaded", service);
		assertEquals(DownADService.class.getName(), service.getComponent().getClassName());
		String adUrl = app().getStartUpRoot().getData().getSplashscreens().getSrc();
		assertEquals(adUrl, service.getStringExtra("URL"));
		assertTrue(CacheManager.getJsonData(app(), "startup").contains("splash"));
		started(PQDGuideActivity.class);
		assertTrue(welcome.isFinishing());

		// Next start: the downloaded ad shows with its skip button, no guide.
		Robolectric.buildService(DownADService.class, service).create().startCommand(0, 1);
		run(1500);
		assertNotNull(CacheManager.getADRes(app(), adUrl));
		Activity again = Host.start(new Intent(app(), PQDWelcomeActivity.class));
		assertEquals(View.VISIBLE, again.findViewById(R.id.ad_img).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.ad_jump_button).getVisibility());
		again.findViewById(R.id.ad_img).performClick();
		Intent web = started(PQDProgressBarWebActivity.class);
		assertEquals(app().getStartUpRoot().getData().getSplashscreens().getUrl(), web.getStringExtra("URL"));
		run(4000);
		assertTrue(again.isFinishing());
		assertNull(Host.nextStarted());
	}

	/** J4: the news home shows the channel bar and one page per channel, the title in the server's colour. */
	@Test
	public void newsHomeShowsChannelBarAndPager() throws Exception {
		PQDNewsActivity news = news();
		LinearLayout bar = (LinearLayout) news.findViewById(R.id.linearLayoutColumnBar);
		assertEquals("头条\n本地\n图片\n教育\n", Host.texts(bar));
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) news.findViewById(R.id.viewPager);
		assertEquals(4, pager.getAdapter().getCount());
		assertTrue(PQDConstant.fragments.get(0) instanceof PQDMattFragment);
		assertTrue(PQDConstant.fragments.get(1) instanceof PQDLocalFragment);
		assertTrue(PQDConstant.fragments.get(2) instanceof PQDWaterfallFragment);
		((ViewGroup) ChannelInitLogical.channelItemLayout).getChildAt(2).performClick();
		run(300);
		assertEquals(2, pager.getCurrentItem());
	}

	/** J5: the channel manager moves a channel out of the user's channels; closing saves and rebuilds the bar. */
	@Test
	public void channelManagerRemovesChannel() throws Exception {
		PQDNewsActivity news = news();
		news.findViewById(R.id.btn_open_channel_manager).performClick();
		assertEquals(View.VISIBLE, news.findViewById(R.id.news_channel_manager_panel).getVisibility());
		WalkCloudsDragGrid user = (WalkCloudsDragGrid) news.findViewById(R.id.user_channel_grid);
		WalkCloudsOtherGridView other = (WalkCloudsOtherGridView) news.findViewById(R.id.other_channel_grid);
		assertEquals(4, user.getAdapter().getCount());
		assertEquals(0, other.getAdapter().getCount());
		run(200);
		user.performItemClick(user.getChildAt(0), 0, 0);
		run(300);
		assertEquals("the first channel stays", 4, user.getAdapter().getCount());
		user.performItemClick(user.getChildAt(1), 1, 0);
		run(1500);
		assertEquals(3, user.getAdapter().getCount());
		assertEquals(1, other.getAdapter().getCount());
		news.findViewById(R.id.open_close_btn).performClick();
		run(2500);
		assertEquals(Arrays.asList("头条", "图片", "教育"), PQDConstant.newsChannelTitleList);
		assertEquals(Arrays.asList("头条", "图片", "教育"), PQDPreferencesMethod.getUserChannelIDMessage(app()));
		assertEquals("头条\n图片\n教育\n", Host.texts(ChannelInitLogical.channelItemLayout));
		assertEquals(3, PQDConstant.fragments.size());
		assertEquals(View.INVISIBLE, news.findViewById(R.id.news_channel_manager_panel).getVisibility());
	}

	/** J6: the 头条 list shows the server's first page, loads the next, and a tap opens the article's detail screen. */
	@Test
	public void channelListLoadsPagesAndOpensArticle() throws Exception {
		news();
		PQDMattFragment first = (PQDMattFragment) PQDConstant.fragments.get(0);
		run(2000);
		WalkCloudsRefreshListView list = (WalkCloudsRefreshListView) first.getView().findViewById(R.id.fragment_local_layout_RefreshListView);
		String shown = Host.texts(list);
		assertTrue(shown, shown.contains("城市新区规划公布"));
		assertTrue(shown, shown.contains("海滨步道今日开放"));
		first.onLastItemVisible();
		run(1500);
		assertEquals("2", PQDConstant.iTitleMessageHashMap.get("头条"));
		assertTrue(Host.texts(list).contains(app().getString(R.string.list_no_more_tip)));
		while (Host.nextStarted() != null) { }
		View row = findText(list, "城市新区规划公布");
		while (!row.isClickable() || !row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		Intent detail = started(PQDNewsDetialActivity.class);
		assertEquals(101, detail.getIntExtra("NEWS_ID", -1));

		PQDLocalFragment local = (PQDLocalFragment) PQDConstant.fragments.get(1);
		local.setUserVisibleHint(true);
		run(2500);
		String localShown = Host.texts(local.getView());
		assertTrue(localShown, localShown.contains("本地交通新规下月实施"));
		assertTrue(localShown, localShown.contains("视频：老街早市"));

		PQDWaterfallFragment pictures = (PQDWaterfallFragment) PQDConstant.fragments.get(2);
		pictures.setUserVisibleHint(true);
		run(2500);
		String picturesShown = Host.texts(pictures.getView());
		assertTrue(picturesShown, picturesShown.contains("图集：春日花海"));
	}

	/**
	 * J6 rules: a refresh is decided on the page just received, even after an answer without a list; an
	 * empty page is kept as such; a headline page that the system rebuilds loads its channel again.
	 */
	@Test
	public void headlinePageRules() throws Exception {
		PQDNewsActivity news = news();
		PQDMattFragment first = (PQDMattFragment) PQDConstant.fragments.get(0);
		run(2000);
		View empty = first.getView().findViewById(R.id.fragment_local_layout_default_process);
		Field root = PQDBaseFragment.class.getDeclaredField("newsRoot");
		root.setAccessible(true);
		root.set(first, new PQDNewsRoot());
		first.onPullDownToRefresh(null);
		run(2000);
		assertEquals(View.GONE, empty.getVisibility());

		Field url = PQDBaseFragment.class.getDeclaredField("interfaceString");
		url.setAccessible(true);
		url.set(first, PQDInterFaceConstant.PQDNewsCatgoryInterface + "1?page=9&pagesize=20");
		first.iHttpNetworkRequest();
		run(2000);
		assertEquals("[]", PQDPreferencesMethod.getSaveListData(app(), "头条"));

		Fragment rebuilt = Fragment.instantiate(news, PQDMattFragment.class.getName(), first.getArguments());
		news.getSupportFragmentManager().beginTransaction().add(rebuilt, "rebuilt").commit();
		news.getSupportFragmentManager().executePendingTransactions();
		run(3000);
		WalkCloudsRefreshListView list = (WalkCloudsRefreshListView) rebuilt.getView().findViewById(R.id.fragment_local_layout_RefreshListView);
		assertNotNull(Host.row(list.getRefreshableView(), "城市新区规划公布"));
	}

	/** J6 rule: offline, a channel whose page fails shows its cached page under the network toast. */
	@Test
	public void offlineChannelShowsCachedPage() throws Exception {
		news();
		PQDLocalFragment local = (PQDLocalFragment) PQDConstant.fragments.get(1);
		local.setUserVisibleHint(true);
		run(2500);
		View toast = local.getView().findViewById(R.id.fragment_local_layout_network_toast_TextView);
		assertEquals(View.GONE, toast.getVisibility());
		String category = PQDInterFaceConstant.PQDNewsCatgoryInterface;
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		PQDInterFaceConstant.PQDNewsCatgoryInterface = "http://127.0.0.1:1/";
		shadowOf(cm).setActiveNetworkInfo(null);
		try {
			local.onPullDownToRefresh(null);
			run(2000);
			assertEquals(View.VISIBLE, toast.getVisibility());
			String shown = Host.texts(local.getView());
			assertTrue(shown, shown.contains("本地交通新规下月实施"));
		} finally {
			PQDInterFaceConstant.PQDNewsCatgoryInterface = category;
			shadowOf(cm).setActiveNetworkInfo(network);
		}
	}

	/** J6 rule: an item opens the screen of its type with its id. */
	@Test
	public void itemOpensScreenByType() throws Exception {
		PQDNewsActivity news = news();
		Object[][] cases = { { 2, PQDPicNewsDetialActivity.class, "NEWS_ID" }, { 4, PQDLiveActivity.class, "LIVE_ID" },
				{ 5, PQDNewsSpecialListActivity.class, "SPECIAL_ID" } };
		while (Host.nextStarted() != null) { }
		for (Object[] c : cases) {
			PQDNewsInfo info = new com.google.gson.Gson().fromJson("{\"type\":" + c[0] + ",\"contentid\":77,\"title\":\"t\"}", PQDNewsInfo.class);
			LogicUtil.showNewsDetialByType(news, info);
			Intent intent = started((Class<?>) c[1]);
			assertEquals(77, intent.getIntExtra((String) c[2], -1));
		}
		PQDNewsInfo link = new com.google.gson.Gson().fromJson("{\"type\":6,\"contentid\":78,\"title\":\"投票\",\"url\":\"http://127.0.0.1/page/vote\"}", PQDNewsInfo.class);
		LogicUtil.showNewsDetialByType(news, link);
		Intent web = started(PQDProgressBarWebActivity.class);
		assertEquals("http://127.0.0.1/page/vote", web.getStringExtra("URL"));
		assertEquals("投票", web.getStringExtra("SHARE_DES"));
	}

	private static View findText(View v, String text) {
		if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = findText(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}
}
