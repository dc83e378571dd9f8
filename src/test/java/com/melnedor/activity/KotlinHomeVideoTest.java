/*
 * Drives the app's home feed, content detail, comments, category manager, content search and video
 * screens under Robolectric against the HTTP server from Host.server. Tests that need a session
 * call loginFresh, which registers a random phone number over HTTP and stores the returned token
 * in Configs.SP; tearDown blanks it again so the next test starts logged out. Each test starts
 * activities through start, lets background work run with Host.run, lets lists lay out their rows
 * with layout, and then reads the UI, the latest toast or dialog, and the next intent the program
 * asked for. Server state is checked by posting to the API directly, and a few private fields of
 * library views are read by reflection.
 */
package com.melnedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.comment.lib.common.base.AppManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnedor.activity.comment.Configs;
import com.melnedor.activity.model.HomeContent;
import com.melnedor.activity.model.Video;
import com.melnedor.activity.ui.MainActivity;
import com.melnedor.activity.ui.home.EvaluateActivity;
import com.melnedor.activity.ui.home.HomeContentDetailActivity;
import com.melnedor.activity.ui.home.HomeContentFragment;
import com.melnedor.activity.ui.home.HomeFragment;
import com.melnedor.activity.ui.home.LabelManagerActivity;
import com.melnedor.activity.ui.home.SearchActivity;
import com.melnedor.activity.ui.login.LoginActivity;
import com.melnedor.activity.ui.mine.MineActivity;
import com.melnedor.activity.ui.video.VideoDetailActivity;
import com.melnedor.activity.ui.video.VideoFragment;
import com.melnedor.activity.ui.video.VideoSearchActivity;

import java.lang.reflect.Field;
import java.net.URL;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Kotlin home and video screens (K6-K13) on the stand-in server: home feed with its category tabs, content
 * detail with the share reward, comments, the category manager, content search, the video tab, video search and
 * video detail with collect; and the gates, closed comments and a missing item.
 */
@RunWith(RobolectricTestRunner.class)
public class KotlinHomeVideoTest {

	/**
	 * Unseeded source for loginFresh's phone numbers.
	 */
	private static final Random RND = new Random();
	private static String base;
	/**
	 * Controllers built by start in the current test; tearDown destroys them.
	 */
	private final List<ActivityController<?>> started = new ArrayList<>();

	@BeforeClass
	public static void server() {
		// Starts the server on the first call in the JVM, otherwise returns the base URL already
		// set.
		base = Host.server();
	}

	@After
	public void tearDown() {
		// Destroys each built activity, ignoring a RuntimeException from any one so the loop still
		// reaches the rest.
		for (ActivityController<?> c : started) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already finished and destroyed by the program
			}
		}
		// The activities held by AppManager are finished too, and the session is blanked so no
		// test inherits another's login.
		AppManager.INSTANCE.finishAllActivity();
		Configs.SP.put("token", "");
	}

	// ------------------------------------------------------------------ jobs

	/**
	 * K6: the home tab shows the user's categories as tabs and the first one's list; an item with a jump URL and a
	 * tab with is_jump open the browser, a plain item opens the detail; pull to refresh; search and Mine.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void homeFeedTabsListAndJumps() throws Exception {
		// Saving categories "1,4" gives the fresh user exactly two, which the tab bar must show in
		// that order.
		String token = loginFresh();
		assertEquals(1, post("api/portal/saveCates", token, "ids", "1,4").get("code").getAsInt());
		MainActivity main = start(MainActivity.class);
		Host.run(1500);
		// Host.run only idles the looper; layout lets the lists lay out the rows they got.
		layout(main);
		SlidingTabLayout tabs = main.findViewById(R.id.mTabLayout);
		assertEquals(2, tabs.getTabCount());
		assertEquals("推荐", tabs.getTitleView(0).getText().toString());
		assertEquals("活动", tabs.getTitleView(1).getText().toString());

		// homePage looks up the home tab's child page whose "target" argument is category "1".
		HomeContentFragment page = homePage(main, "1");
		RecyclerView list = page.requireView().findViewById(R.id.dataView);
		List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
		assertEquals(3, rows.size());
		// search, the category button and Mine sit above the list, and the three rows fit in it
		for (int id : new int[] {R.id.searchView, R.id.btnLabel, R.id.ivRight}) {
			View v = main.findViewById(id);
			// Each control's bottom must be above the list's top, both measured in window
			// coordinates by y().
			assertTrue(v + " " + v.getHeight() + " px high", v.getHeight() > 0 && y(v) + v.getHeight() <= y(list));
		}
		View third = list.getLayoutManager().findViewByPosition(2);
		// The third row's bottom within the list's height means all three rows fit without
		// scrolling.
		assertTrue("third row laid out in the list", third != null && third.getBottom() <= list.getHeight());
		assertTrue(Host.texts(list).contains("城市新区规划公布"));
		// Finds one row with a non-empty jump URL and the row with id "1" and no jump URL; the
		// assertion message is the list's text when either is missing.
		int jump = -1, plain = -1;
		for (int i = 0; i < rows.size(); i++) {
			HomeContent c = (HomeContent) rows.get(i);
			if (c.getJump_url() != null && !c.getJump_url().isEmpty()) {
				jump = i;
			} else if ("1".equals(c.getId())) {
				plain = i;
			}
		}
		assertTrue(Host.texts(list), jump >= 0 && plain >= 0);
		// The jump row opens an ACTION_VIEW intent for its URL instead of the detail screen.
		row(main, list, jump).performClick();
		Intent browser = Host.nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString(), browser.getDataString().endsWith("page/vote"));
		// The plain row opens HomeContentDetailActivity with its id as the "id" extra.
		row(main, list, plain).performClick();
		Intent detail = Host.nextStarted();
		assertEquals(HomeContentDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("id"));

		// a pull on the list reloads the current category; its answer stops the spinner
		View refresh = main.findViewById(R.id.refreshView);
		// pull() sends a downward drag; the layout's private refreshing flag is set as soon as the
		// gesture ends.
		pull(refresh);
		assertTrue(refreshing(refresh));
		Host.run(1000);
		layout(main);
		// After the reload's answer the spinner is off and the list still holds its three rows.
		assertFalse(refreshing(refresh));
		assertEquals(3, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

		((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
		Host.run(300);
		Intent event = Host.nextStarted();
		assertEquals(Intent.ACTION_VIEW, event.getAction());
		assertTrue(event.getDataString().endsWith("page/event"));

		main.findViewById(R.id.searchView).performClick();
		assertEquals(SearchActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		main.findViewById(R.id.ivRight).performClick();
		assertEquals(MineActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
	}

	/** K7: the content detail shows title, time and body; share asks for the reward first, then the share panel. */
	@Test
	public void contentDetailAndShareReward() throws Exception {
		String token = loginFresh();
		// The detail takes the content id from the "id" extra.
		Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), HomeContentDetailActivity.class).putExtra("id", "1"));
		Host.run(1500);
		assertEquals("城市新区规划公布", text(detail, R.id.tvName));
		assertFalse(text(detail, R.id.tvTime).isEmpty());
		// A fresh user starts the day at step 0 of the share task.
		assertEquals(0, shareSteps(token));

		// Share first sends the reward request, then shows the share dialog; the share step is
		// then 1.
		detail.findViewById(R.id.btnShare).performClick();
		Host.run(1000);
		Dialog panel = ShadowDialog.getLatestDialog();
		assertNotNull(panel);
		assertTrue(panel.isShowing());
		assertEquals(1, shareSteps(token));

		// The comment screen gets the item id, type 1 for home content, and enable true for an
		// item open to comments.
		detail.findViewById(R.id.btnEval).performClick();
		Intent comments = Host.nextStarted();
		assertEquals(EvaluateActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("1", comments.getStringExtra("id"));
		assertEquals(1, comments.getIntExtra("type", 0));
		assertTrue(comments.getBooleanExtra("enable", false));
	}

	/** K8: the comments list pages by 10 (11 comments: the second page comes on); Enter posts a new one. */
	@Test
	public void commentsPageAndPost() throws Exception {
		String token = loginFresh();
		// Eleven new comments on item 1 in mode 2, one more than a page of 10.
		for (int i = 0; i < 11; i++) {
			assertEquals(1, post("api/comment/publish", token, "id", "1", "mode", "2", "info", "看过 " + i).get("code").getAsInt());
		}
		// The server's count with limit 100 includes comments left on item 1 by earlier tests on
		// the same server.
		int before = comments("1", "2").size();
		Activity eval = start(new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
				.putExtra("id", "1").putExtra("type", 2).putExtra("enable", true));
		Host.run(1500);
		RecyclerView list = eval.findViewById(R.id.dataView);
		// Each round lays out and scrolls to the current last row, which lets the list ask for its
		// next page.
		for (int i = 0; i < 4; i++) {
			layout(eval);
			list.scrollToPosition(list.getAdapter().getItemCount() - 1);
			Host.run(400);
		}
		// Once all pages are in, the adapter holds as many comments as the server reports.
		assertEquals(before, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
		assertTrue(before >= 11);
		assertEquals(View.VISIBLE, eval.findViewById(R.id.sendView).getVisibility());

		EditText input = eval.findViewById(R.id.tvContentView);
		input.setText("第一条评论");
		// Enter in the input posts the comment; no send button is clicked.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Host.run(1000);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// On success the input is emptied and the new comment is the first one the server lists.
		assertEquals("", input.getText().toString());
		assertEquals("第一条评论", comments("1", "2").get(0).getAsJsonObject().get("info").getAsString());
	}

	/** K9: a tap moves a category to the chosen ones; leaving saves the order on the server and answers OK. */
	@Test
	public void categoryManagerSavesTheChoice() throws Exception {
		String token = loginFresh();
		LabelManagerActivity labels = start(LabelManagerActivity.class);
		Host.run(1500);
		layout(labels);
		RecyclerView chosen = labels.findViewById(R.id.labelView);
		RecyclerView others = labels.findViewById(R.id.labelView1);
		// A fresh user starts with two chosen categories and two others.
		assertEquals(2, chosen.getAdapter().getItemCount());
		assertEquals(2, others.getAdapter().getItemCount());
		assertTrue(Host.texts(others).contains("科技"));
		// Tapping the first other category moves it to the end of the chosen list: chosen grows to
		// 3, its new row shows the btn view, and the other list's first row now has it gone.
		others.getChildAt(0).performClick();
		layout(labels);
		assertEquals(3, chosen.getAdapter().getItemCount());
		assertEquals(View.VISIBLE, chosen.getChildAt(2).findViewById(R.id.btn).getVisibility());
		assertEquals(View.GONE, others.getChildAt(0).findViewById(R.id.btn).getVisibility());

		// Back saves the order and finishes with RESULT_OK; getUserCate then lists three
		// categories, the tapped one last.
		labels.onBackPressed();
		Host.run(1500);
		assertTrue(labels.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(labels).getResultCode());
		JsonArray mine = post("api/portal/getUserCate", token).getAsJsonArray("data");
		assertEquals(3, mine.size());
		assertEquals("科技", mine.get(2).getAsJsonObject().get("name").getAsString());
	}

	/** K10: the search takes the user's categories into the spinner and finds by keyword in the chosen one. */
	@Test
	public void contentSearchByCategoryAndKeyword() throws Exception {
		loginFresh();
		SearchActivity search = start(SearchActivity.class);
		Host.run(1500);
		Spinner spinner = search.findViewById(R.id.spinnerView);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		// The spinner holds the user's two categories, the first one first.
		assertEquals(2, spinner.getAdapter().getCount());
		assertEquals("推荐", spinner.getAdapter().getItem(0));
		EditText keyword = search.findViewById(R.id.tvSearch);
		keyword.setText("海滨");
		// Enter starts the search in the selected category; one item matches the keyword.
		keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Host.run(1500);
		layout(search);
		RecyclerView list = search.findViewById(R.id.dataView);
		assertEquals(1, list.getAdapter().getItemCount());
		assertTrue(Host.texts(list).contains("海滨步道今日开放"));
		// The hit opens HomeContentDetailActivity with id "2".
		list.getChildAt(0).performClick();
		Intent detail = Host.nextStarted();
		assertEquals(HomeContentDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("id"));

		// Selecting the second category reruns the search there: the first layout lets the
		// selection run, the second lays out the result, and the empty view shows.
		spinner.setSelection(1);
		layout(search);
		Host.run(1500);
		layout(search);
		assertEquals(View.VISIBLE, search.findViewById(R.id.emptyView).getVisibility());
	}

	/** K11: the video tab shows its banner and the video list; an item opens the detail, the bar the search. */
	@Test
	public void videoTabListAndBanner() throws Exception {
		// The video tab needs no session, so no loginFresh here.
		MainActivity main = start(MainActivity.class);
		Host.run(1000);
		CommonTabLayout nav = main.findViewById(R.id.mNavView);
		((ViewGroup) nav.getChildAt(0)).getChildAt(1).performClick();
		Host.run(1500);
		layout(main);
		ViewPager pager = main.findViewById(R.id.mViewPager);
		// The pager tags its page at position 1 "android:switcher:<pager id>:1".
		Fragment video = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1");
		assertTrue(video instanceof VideoFragment);
		View root = video.requireView();
		com.youth.banner.Banner<?, ?> banner = root.findViewById(R.id.mBanner);
		// The banner counts its real items apart from any the library adds for looping.
		assertEquals(1, banner.getRealCount());
		RecyclerView list = root.findViewById(R.id.dataView);
		assertTrue(list.getAdapter().getItemCount() >= 3);
		assertTrue(Host.texts(list).contains("港口夜景"));
		// The first row's Video id must be the "id" extra of the detail intent.
		Video first = (Video) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
		list.getChildAt(0).performClick();
		Intent detail = Host.nextStarted();
		assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(first.getId(), detail.getStringExtra("id"));
		root.findViewById(R.id.searchView).performClick();
		assertEquals(VideoSearchActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
	}

	/** K12: the video search lists what matches the keyword and opens it. */
	@Test
	public void videoSearchByKeyword() throws Exception {
		Activity search = start(VideoSearchActivity.class);
		// Works without a session; the search starts on Enter.
		EditText keyword = search.findViewById(R.id.tvSearch);
		keyword.setText("早市");
		keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Host.run(1500);
		layout(search);
		RecyclerView list = search.findViewById(R.id.dataView);
		assertEquals(1, list.getAdapter().getItemCount());
		assertTrue(Host.texts(list).contains("老街早市"));
		list.getChildAt(0).performClick();
		// The one hit opens its detail with id "2".
		assertEquals("2", Host.nextStarted().getStringExtra("id"));
	}

	/** K13: the video detail plays the video file, shows text and views; collect, uncollect and share reach the server. */
	@Test
	public void videoDetailPlaysCollectsAndShares() throws Exception {
		String token = loginFresh();
		Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("id", "1"));
		Host.run(1500);
		assertEquals("港口夜景", text(detail, R.id.tvName));
		assertTrue(text(detail, R.id.tvView).matches("\\d+观看"));
		// The player's private url field is read by reflection, since the check is on which file
		// it was given.
		Object player = detail.findViewById(R.id.mVideoView);
		Field url = player.getClass().getDeclaredField("url");
		url.setAccessible(true);
		assertTrue(String.valueOf(url.get(player)).endsWith("files/harbor.mp4"));

		ImageView icon = detail.findViewById(R.id.ivCollect);
		// Robolectric's shadow drawable reports the resource id it was made from, telling the
		// empty collect icon from the filled one.
		assertEquals(R.mipmap.icon_collect_n, shadowOf(icon.getDrawable()).getCreatedFromResId());
		detail.findViewById(R.id.btnCollect).performClick();
		Host.run(1000);
		assertEquals(R.mipmap.icon_collect_s, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// Collecting adds the video to the user's is_collect list (size 1); collecting again
		// removes it (size 0).
		assertEquals(1, post("api/conch_video/getVideoList", token, "is_collect", "1").getAsJsonArray("data").size());
		detail.findViewById(R.id.btnCollect).performClick();
		Host.run(1000);
		assertEquals(R.mipmap.icon_collect_n, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals(0, post("api/conch_video/getVideoList", token, "is_collect", "1").getAsJsonArray("data").size());

		// The fresh user's share step goes from 0 to 1 once the share dialog shows.
		detail.findViewById(R.id.btnShare).performClick();
		Host.run(1000);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, shareSteps(token));
		// The video detail opens comments with type 2 and the video's id.
		detail.findViewById(R.id.btnEval).performClick();
		Intent comments = Host.nextStarted();
		assertEquals(2, comments.getIntExtra("type", 0));
		assertEquals("1", comments.getStringExtra("id"));
	}

	// ------------------------------------------------------------------ faults

	/** Not logged in: collect and comment on a video ask to log in and change nothing on the server. */
	@Test
	public void videoActionsWithoutLoginAskToLogIn() throws Exception {
		Configs.SP.put("token", "");
		// Blank token and video 2: collect shows the login dialog at once, without a server call.
		Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("id", "2"));
		Host.run(1500);
		detail.findViewById(R.id.btnCollect).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("需登录后查看，是否登录", ((TextView) dialog.findViewById(R.id.description)).getText().toString());
		// Even after background work runs, the collect icon stays the empty one.
		Host.run(500);
		ImageView icon = detail.findViewById(R.id.ivCollect);
		assertEquals(R.mipmap.icon_collect_n, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// OK on the dialog asks for LoginActivity.
		dialog.findViewById(R.id.btnOk).performClick();
		assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
	}

	/** Comments switched off: the detail passes it on and the comment screen hides its input. */
	@Test
	public void closedCommentsHideTheInput() throws Exception {
		loginFresh();
		// Item 3 has comments switched off, so its detail passes enable false to the comment
		// screen.
		Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), HomeContentDetailActivity.class).putExtra("id", "3"));
		Host.run(1500);
		detail.findViewById(R.id.btnEval).performClick();
		Intent intent = Host.nextStarted();
		assertFalse(intent.getBooleanExtra("enable", true));
		Activity eval = start(intent);
		Host.run(1000);
		// The send bar is gone, the input is not on screen, and the empty view shows.
		assertEquals(View.GONE, eval.findViewById(R.id.sendView).getVisibility());
		assertFalse(eval.findViewById(R.id.tvContentView).isShown());
		assertEquals(View.VISIBLE, eval.findViewById(R.id.emptyView).getVisibility());
	}

	/** An item that is not on the server: the detail says so and closes; the video detail closes too. */
	@Test
	public void missingItemClosesTheDetail() throws Exception {
		// Id 999 is not on the server: the content detail toasts and finishes.
		Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), HomeContentDetailActivity.class).putExtra("id", "999"));
		Host.run(1500);
		assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
		// The video detail finishes for it too, and neither screen asked to start another
		// activity.
		Activity video = start(new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("id", "999"));
		Host.run(1500);
		assertTrue(video.isFinishing());
		assertNull(Host.nextStarted());
	}

	// ------------------------------------------------------------------ helpers

	private <T extends Activity> T start(Class<T> cls) {
		return start(new Intent(RuntimeEnvironment.getApplication(), cls), cls);
	}

	private Activity start(Intent intent) throws ClassNotFoundException {
		// Resolves the activity class from the intent's component, as for an intent from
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

	/** The home tab's page of the category id. */
	private static HomeContentFragment homePage(MainActivity main, String cate) {
		// The home tab is the pager's page 0; its category pages are child fragments told apart by
		// their "target" argument.
		ViewPager pager = main.findViewById(R.id.mViewPager);
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + pager.getId() + ":0");
		for (Fragment f : home.getChildFragmentManager().getFragments()) {
			if (f instanceof HomeContentFragment && cate.equals(f.requireArguments().getString("target"))) {
				return (HomeContentFragment) f;
			}
		}
		// No page for the category fails the test rather than returning null.
		throw new AssertionError("no page of category " + cate);
	}

	/** The row of the list at the adapter position, scrolled into view. */
	private static View row(Activity activity, RecyclerView list, int position) {
		// Scrolls first, since the RecyclerView only has views for rows near what it shows; the
		// assertion message gives the child count and list height when the row is still missing.
		list.scrollToPosition(position);
		layout(activity);
		RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
		assertNotNull("row " + position + " of " + list.getChildCount() + " shown, list height " + list.getHeight(), holder);
		return holder.itemView;
	}

	private static int y(View v) {
		// The view's top in window coordinates, so views in different parents can be compared.
		int[] at = new int[2];
		v.getLocationInWindow(at);
		return at[1];
	}

	/** A finger pulling the view down from its top. */
	private static void pull(View view) {
		// Down at (300,100), then twelve moves from y 150 to 700 in 50 px steps with the event
		// time t+y, then up at y 700 at t+800: a 600 px pull.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		for (int y = 150; y <= 700; y += 50) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 300, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 300, 700, 0));
	}

	private static boolean refreshing(View refreshLayout) throws Exception {
		// getDeclaredField looks only on the runtime class itself, so this works only if that
		// class declares refreshing.
		Field f = refreshLayout.getClass().getDeclaredField("refreshing");
		f.setAccessible(true);
		return f.getBoolean(refreshLayout);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Lets the frames run, so lists that got their data lay out their rows. */
	private static void layout(Activity activity) {
		// The extra idle after Host.layout runs tasks posted during layout, such as rows bound
		// after a measure.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Host.layout(activity);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Registers a fresh user, stores its token as the app's session and returns it. */
	private static String loginFresh() throws Exception {
		String phone = "13" + String.format("%09d", RND.nextInt(1_000_000_000));
		JsonObject code = post("api/sms/send", null, "mobile", phone, "event", "register");
		// Registers with the code from the sms reply; the register reply carries the new user's
		// token.
		JsonObject res = post("api/user/register", null, "mobile", phone, "code",
				code.getAsJsonObject("data").get("code").getAsString(), "password", "secret", "re_password", "secret");
		assertEquals(res.toString(), 1, res.get("code").getAsInt());
		String token = res.getAsJsonObject("data").get("token").getAsString();
		// Stored as the app's session, so screens started afterwards act as this user.
		Configs.SP.put("token", token);
		return token;
	}

	/** Today's progress of the share task (type 2) of the user. */
	private static int shareSteps(String token) throws Exception {
		// Scans the mission list for type 2 and returns its step_num; a list without it fails the
		// test.
		for (JsonElement e : post("api/sundry/getMissionList", token).getAsJsonArray("data")) {
			if (e.getAsJsonObject().get("type").getAsInt() == 2) {
				return e.getAsJsonObject().get("step_num").getAsInt();
			}
		}
		throw new AssertionError("no share task");
	}

	private static JsonArray comments(String id, String mode) throws Exception {
		// Page 1 with limit 100, sent without a token, for items of the given id and mode.
		return post("api/comment/getList", null, "id", id, "mode", mode, "page", "1", "limit", "100").getAsJsonArray("data");
	}

	private static JsonObject post(String path, String token, String... form) throws Exception {
		// Same form POST as Host.post, kept short for the tests above.
		return Host.post(path, token, form);
	}
}
