/*
 * Drives the surround screens end to end under Robolectric against a local HTTP server from Host:
 * the home list and its paging, a category list, a post's detail and comments, publishing with an
 * album picture, and the login gates and failure panels. Each test builds activities, clicks real
 * views, and waits with until() while Host.run advances the looper and background work. It then
 * checks the UI and also asks the server over plain HttpURLConnection (post, portal, get) what was
 * stored. Static app state (Bimp, PQDConstant) and the queue of started intents are cleared before
 * every test, because they outlive a single test.
 */
package com.melnedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnedor.activity.adapters.PQDSurroundListAdapter;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.Bimp;
import com.pelleRio.afinal.bitmap.FinalBitmap;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The surround tab (J25-J28) against the stand-in server: the home list the tab host starts, the category list,
 * the post detail with its comments, and publishing a post with a picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SurroundTest {
	/**
	 * Counter that makes file names, titles and phone numbers unique within a run; it is shared by
	 * every test and never reset.
	 */
	private static final AtomicInteger SEQ = new AtomicInteger();

	@BeforeClass
	public static void server() {
		// The server must be up before any activity or helper builds a URL from Host.server().
		Host.server();
	}

	@Before
	public void reset() {
		// Bimp's picture lists and count are static, so pictures picked in one test would
		// otherwise still count in the next; albumTakesAtMostNinePictures and the publish test
		// assert exact sizes.
		Bimp.bmp.clear();
		Bimp.drr.clear();
		Bimp.max = 0;
		PQDConstant.iPQDPublishedActivity = 0;
		PQDConstant.UmengPushValue = "";
		// as the start screen (PQDWelcomeTestActivity) does before the tab host
		PQDConstant.finalBitmap = FinalBitmap.create(RuntimeEnvironment.getApplication());
		// Without this, Host.nextStarted() in a test could return an intent started by an earlier
		// test instead of the one the click just started.
		drain();
	}

	// ---------------------------------------------------------------- J25-J28

	/** J25: the tab's home shows the category shortcuts, the link section and the latest posts; a shortcut opens J26. */
	@Test
	public void homeShowsShortcutsSectionAndLatestPosts() throws Exception {
		// The server's first page is fetched first, so the assertions below compare the UI with
		// what the server returns and not with fixed values.
		JsonArray latest = portal("surround?page=1&pagesize=20").getAsJsonObject("data").getAsJsonArray("list");
		PQDSurroundActivity home = home();
		String shown = Host.texts(home.getWindow().getDecorView());
		assertTrue(shown, shown.contains("寻周边"));
		assertTrue(shown, shown.contains("新闻爆料") && shown.contains("求助帮办"));
		assertTrue(shown, shown.contains("找停车") && shown.contains("问路况"));
		assertTrue(shown, shown.contains(latest.get(0).getAsJsonObject().get("title").getAsString()));
		// The adapter's parsed list must hold exactly as many posts as the server's first page, so
		// no row is dropped or duplicated during parsing.
		assertEquals(latest.size(), adapter(home).getAnalyticClassSurroundRootMethod().getData().getList().size());
		// the three-picture post's comment count is its reply count, not its author
		ListView list = ((WalkCloudsRefreshListView) home.findViewById(R.id.activity_surround_layout_RefreshListView)).getRefreshableView();
		String count = ((TextView) Host.row(list, "出闲置自行车")
				.findViewById(R.id.listview_surround_layout_three_pic_comment_layout_comment_TextView)).getText().toString();
		// Only the entry with contentid 303 is checked, so if the server's first page does not
		// contain it this loop asserts nothing.
		for (int i = 0; i < latest.size(); i++) {
			if (latest.get(i).getAsJsonObject().get("contentid").getAsInt() == 303) {
				assertEquals(latest.get(i).getAsJsonObject().get("reply_count").getAsString(), count);
			}
		}

		// Intents started while the home loaded are dropped, so the nextStarted() below is the one
		// the shortcut click started.
		drain();
		row(home, R.id.listview_surround_layout_four_button_Three_ImageView).performClick();
		Intent next = Host.nextStarted();
		assertEquals(PQDSurroundDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("channelName"));
	}

	/** J25: load more appends the next page to the list, pull-down refresh starts again from page 1. */
	@Test
	public void homeLoadsMoreAndRefreshes() throws Exception {
		String token = register();
		// Twenty-one posts guarantee the data set exceeds one page of 20, so load-more has a
		// second page to append even on an empty server.
		for (int i = 0; i < 21; i++) {
			post(token, "portal/api/surround/post", "catid=2&title=" + enc("邻里消息" + i) + "&body=" + enc("内容" + i));
		}
		PQDSurroundActivity home = home();
		assertEquals(20, adapter(home).getAnalyticClassSurroundRootMethod().getData().getList().size());
		int total = portal("surround?page=1&pagesize=1000").getAsJsonObject("data").getAsJsonArray("list").size();

		home.onLastItemVisible();
		until(() -> adapter(home).getAnalyticClassSurroundRootMethod().getData().getList().size() > 20);
		// Two pages hold at most 40 rows; with 23 posts in total the expected size is min(40, 23)
		// = 23.
		assertEquals(Math.min(40, total), adapter(home).getAnalyticClassSurroundRootMethod().getData().getList().size());

		home.onPullDownToRefresh(null);
		// A refresh replaces the list with page 1 rather than appending to it, so the size falls
		// back to 20.
		until(() -> adapter(home).getAnalyticClassSurroundRootMethod().getData().getList().size() == 20);
		assertEquals(20, adapter(home).getAnalyticClassSurroundRootMethod().getData().getList().size());
	}

	/** J26: a category list shows that category's posts under its name; its post button opens J28 for it. */
	@Test
	public void categoryListShowsItsPostsAndPostsIntoIt() throws Exception {
		// The post button in the title bar needs a logged-in session; without it the click leads
		// to the login screen instead of PQDPublishedActivity.
		login(register());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PQDSurroundDetailsActivity.class).putExtra("channelName", "3");
		Activity details = Host.start(intent);
		until(() -> Host.texts(details.getWindow().getDecorView()).contains("出闲置自行车"));
		String shown = Host.texts(details.getWindow().getDecorView());
		assertTrue(shown, shown.contains("便民信息"));
		assertTrue(shown, shown.contains("出闲置自行车"));
		// A post that exists on the server but belongs to another category must not appear in
		// category 3's list.
		assertFalse(shown, shown.contains("求推荐靠谱的修车店"));

		drain();
		details.findViewById(R.id.activity_surrounddetails_layout_title_add).performClick();
		Intent next = Host.nextStarted();
		assertEquals(PQDPublishedActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("channelName"));
	}

	/** J27: a post opened from the home list shows its body; a logged-in user comments, replies, likes and reports; share opens the panel. */
	@Test
	public void postDetailShowsBodyAndTakesComments() throws Exception {
		String token = register();
		PQDSurroundActivity home = home();
		// Login happens after the home is built, so the home loaded its list while logged out.
		login(token);
		drain();
		// The row view id selects the layout for posts without pictures; row() picks the first
		// such row that is visible.
		row(home, R.id.listview_surround_layout_no_imageview_style_layout_RelativeLayout).performClick();
		Intent open = Host.nextStarted();
		assertEquals(PQDSurrondDetialActivity.class.getName(), open.getComponent().getClassName());
		int id = open.getIntExtra("SURROND_ID", 0);
		JsonObject post = portal("surround/" + id).getAsJsonObject("data");

		PQDSurrondDetialActivity detail = (PQDSurrondDetialActivity) Host.start(open);
		View root = detail.getWindow().getDecorView();
		ShadowWebView web = shadowOf((android.webkit.WebView) root.findViewById(R.id.news_webview));
		until(() -> web.getLastLoadDataWithBaseURL() != null);
		// The web view's loaded data begins with the post body; anything appended after the body
		// is not checked.
		assertTrue(web.getLastLoadDataWithBaseURL().data.startsWith(post.get("body").getAsString()));
		root.findViewById(R.id.news_share_s).performClick();
		// The share panel appears only after this delay; the later waits of 300 and 700 ms serve
		// the same purpose for the comment view and the item menu.
		Host.run(700);
		assertEquals(View.VISIBLE, root.findViewById(R.id.share_panel).getVisibility());

		root.findViewById(R.id.news_comment_s).performClick();
		Host.run(300);
		root.findViewById(R.id.btn_write_comment).performClick();
		((EditText) root.findViewById(R.id.comment_edit)).setText("这家店我也去过，不错");
		root.findViewById(R.id.send_comment).performClick();
		WalkCloudsRefreshListView comments = (WalkCloudsRefreshListView) root.findViewById(R.id.comment_list);
		ListView list = comments.getRefreshableView();
		until(() -> Host.texts(list).contains("这家店我也去过，不错"));
		// Tapping a comment row opens that comment's action buttons; the like, reply and report
		// buttons below act on the comment last tapped.
		clickItemWithText(list, "这家店我也去过，不错");
		root.findViewById(R.id.circle_button_zan).performClick();
		until(() -> "1赞".equals(((TextView) root.findViewById(R.id.img_zan)).getText().toString()));
		assertEquals("1赞", ((TextView) root.findViewById(R.id.img_zan)).getText().toString());
		root.findViewById(R.id.button_icon_callback).performClick();
		((EditText) root.findViewById(R.id.comment_edit)).setText("谢谢推荐");
		root.findViewById(R.id.send_comment).performClick();
		until(() -> Host.texts(list).contains("谢谢推荐"));
		// The original comment is tapped again because the reply has now been inserted into the
		// list and the report must target the first comment.
		clickItemWithText(list, "这家店我也去过，不错");
		root.findViewById(R.id.button_icon_report).performClick();
		until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

		// Comments come back newest first: index 0 is the reply, which carries the quoted
		// original, and index 1 is the original with the single like.
		JsonObject stored = portal("surround/" + id + "/comments?page=1&pagesize=20").getAsJsonObject("data");
		assertEquals("2", stored.get("comment_count").getAsString());
		JsonObject reply = stored.getAsJsonArray("list").get(0).getAsJsonObject();
		assertEquals("谢谢推荐", reply.get("content").getAsString());
		assertEquals("这家店我也去过，不错", reply.getAsJsonObject("reply").get("reply_content").getAsString());
		assertEquals("1", stored.getAsJsonArray("list").get(1).getAsJsonObject().get("like_count").getAsString());
	}

	/** J28: a logged-in user picks a picture from the album, writes a post and sends it; the server keeps it with its picture and lists it. */
	@Test
	public void publishesPostWithAlbumPicture() throws Exception {
		// The controller is kept so the home can be paused and resumed later, which makes it
		// reload and show the new post.
		ActivityController<PQDSurroundActivity> tab = homeController();
		PQDSurroundActivity home = tab.get();
		login(register());
		drain();
		home.findViewById(R.id.activity_title_layout_user).performClick();
		Host.run(300);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.popupwindow_surround_layout_four_button_Three_ImageView).performClick();
		// First-use tip screens may be started before the publish screen, so they are skipped.
		Intent open = nextNot(PQDTipActivity.class);
		assertEquals("13", open.getStringExtra("channelName"));
		ActivityController<PQDPublishedActivity> publishing = Robolectric.buildActivity(PQDPublishedActivity.class, open).setup().visible();
		PQDPublishedActivity publish = publishing.get();
		drain();

		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album-" + SEQ.incrementAndGet() + ".png");
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff2e7d32);
		// The picture is written as a PNG to the cache dir and handed back as a file URI, the same
		// way a gallery picker returns a content result.
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		publish.findViewById(R.id.activity_selectimg_photo_RelativeLayout_img).performClick();
		Intent album = Host.nextStarted();
		assertEquals(PQDTestPicActivity.class.getName(), album.getComponent().getClassName());
		Activity picker = Robolectric.buildActivity(PQDTestPicActivity.class, album).setup().get();
		// The picker starts the system chooser for a result as soon as it is set up; the test then
		// answers with RESULT_OK in its place.
		Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
		shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		until(picker::isFinishing);
		assertEquals(1, Bimp.drr.size());
		// On resume the publish screen decodes the paths in Bimp.drr into Bimp.bmp in the
		// background.
		publishing.pause().resume();
		// a second return while the first loader still decodes adds the picture once
		publishing.pause().resume();
		until(() -> Bimp.bmp.size() == 1);
		Host.run(500);
		// The extra 500 ms lets a late second decode finish, so a size of 1 here rules out a
		// duplicate and not just a slow one.
		assertEquals(1, Bimp.bmp.size());


		String title = "楼下花园开花了" + SEQ.incrementAndGet();
		((EditText) publish.findViewById(R.id.activity_selectimg_type_title_content_EditText)).setText(title);
		((EditText) publish.findViewById(R.id.activity_selectimg_type_content_EditText)).setText("一片粉色，很好看");
		publish.findViewById(R.id.activity_selectimg_title_send).performClick();
		// The send result is shown in the most recent alert dialog; the test waits until its text
		// shows success.
		View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		until(() -> Host.texts(dialog).contains("发布成功"));
		assertTrue(Host.texts(dialog), Host.texts(dialog).contains("管理员正在审核"));

		// Pausing and resuming the home tab makes it reload, and the new title must then appear in
		// its list.
		tab.pause().resume();
		until(() -> Host.texts(home.getWindow().getDecorView()).contains(title));
		JsonObject listed = null;
		// The whole category-3 list is scanned for the unique title, because its position in the
		// list is not fixed.
		for (JsonElement e : portal("surround/category/3?page=1&pagesize=1000").getAsJsonObject("data").getAsJsonArray("list")) {
			if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
				listed = e.getAsJsonObject();
			}
		}
		assertNotNull(listed);
		assertEquals(1, listed.get("thumbs_num").getAsInt());
		byte[] stored = get(listed.getAsJsonArray("thumbs").get(0).getAsString());
		// The server stores the picture as a JPEG: the bytes start with the JPEG start marker 0xFF
		// 0xD8, even though a PNG was uploaded, and 100 bytes is a floor that excludes an empty or
		// stub file.
		assertTrue(stored.length > 100 && (stored[0] & 0xff) == 0xff && (stored[1] & 0xff) == 0xd8);
	}

	// ---------------------------------------------------------------- faults

	/** The post buttons need a token: the first asks in a dialog whose yes opens the login, the others open it at once. */
	@Test
	public void postButtonsWithoutTokenOpenLogin() throws Exception {
		PQDSurroundActivity home = home();
		home.findViewById(R.id.activity_title_layout_user).performClick();
		Host.run(300);
		// The popup menu's content view is kept because its buttons are clicked repeatedly, after
		// the menu's own opening intents have been drained.
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		drain();
		menu.findViewById(R.id.popupwindow_surround_layout_four_button_One_ImageView).performClick();
		// The first button shows a confirm dialog rather than starting anything; only the dialog's
		// yes leads to the login.
		assertEquals(null, Host.nextStarted());
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.dialog_yes).performClick();
		assertEquals(PQDLoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		menu.findViewById(R.id.popupwindow_surround_layout_four_button_Four_ImageView).performClick();
		assertEquals(PQDLoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
	}

	/** With the server unreachable and nothing cached the home shows its empty panel; a tap on it retries. */
	@Test
	public void homeShowsEmptyPanelWhenServerFails() throws Exception {
		String saved = PQDInterFaceConstant.PQDSurroundHomePageInterface;
		// Port 1 on the loopback address refuses connections, so the first load fails immediately.
		PQDInterFaceConstant.PQDSurroundHomePageInterface = "http://127.0.0.1:1/surround";
		PQDSurroundActivity home;
		try {
			home = home();
		} finally {
			// The URL is restored as soon as the home is built, so the retry tap below reaches the
			// real server and the panel can disappear.
			PQDInterFaceConstant.PQDSurroundHomePageInterface = saved;
		}
		View panel = home.findViewById(R.id.fragment_local_layout_default_process);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertTrue(Host.texts(panel).contains("还没有内容"));
		panel.performClick();
		until(() -> panel.getVisibility() == View.GONE);
		assertTrue(adapter(home).getAnalyticClassSurroundRootMethod().getData().getList().size() > 0);
	}

	/** A title under two characters is refused before anything is sent. */
	@Test
	public void publishRefusesShortTitle() throws Exception {
		String token = register();
		login(token);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PQDPublishedActivity.class).putExtra("channelName", "1");
		Activity publish = Host.start(intent);
		// The category's size is read before sending, so any growth would reveal that the refused
		// post was sent anyway.
		int before = portal("surround/category/1?page=1&pagesize=1000").getAsJsonObject("data").getAsJsonArray("list").size();
		((EditText) publish.findViewById(R.id.activity_selectimg_type_title_content_EditText)).setText("短");
		((EditText) publish.findViewById(R.id.activity_selectimg_type_content_EditText)).setText("正文");
		publish.findViewById(R.id.activity_selectimg_title_send).performClick();
		Host.run(300);
		// The refusal is a toast shown locally; after the short run the server list still has the
		// same length.
		assertEquals("标题和内容不少于5个字", ShadowToast.getTextOfLatestToast());
		assertEquals(before, portal("surround/category/1?page=1&pagesize=1000").getAsJsonObject("data").getAsJsonArray("list").size());
	}

	/** The album keeps a post to nine pictures: of ten chosen at once nine are taken, with a notice. */
	@Test
	public void albumTakesAtMostNinePictures() throws Exception {
		Intent album = new Intent(RuntimeEnvironment.getApplication(), PQDTestPicActivity.class);
		Activity picker = Robolectric.buildActivity(PQDTestPicActivity.class, album).setup().get();
		Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
		ClipData clip = null;
		for (int i = 0; i < 10; i++) {
			File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "many-" + i + ".jpg");
			try (FileOutputStream out = new FileOutputStream(f)) {
				// Each file holds three bytes that start with the JPEG marker, with i as the third
				// byte, so the ten files differ from each other.
				out.write(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) i});
			}
			ClipData.Item item = new ClipData.Item(Uri.fromFile(f));
			// ClipData needs its first item in the constructor; later items are appended, giving
			// one result that carries ten URIs.
			if (clip == null) {
				clip = new ClipData("pictures", new String[] {"image/jpeg"}, item);
			} else {
				clip.addItem(item);
			}
		}
		Intent result = new Intent();
		result.setClipData(clip);
		shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, result);
		until(picker::isFinishing);
		// Of the ten URIs the picker keeps nine and shows the limit toast.
		assertEquals(9, Bimp.drr.size());
		assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
	}

	/** Writing a comment without a token opens the login screen instead of the editor. */
	@Test
	public void commentWithoutTokenOpensLogin() throws Exception {
		// Post 302 is opened directly with no session; the extra RMOVE_HEAD_IMG is passed as the
		// post detail expects it.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PQDSurrondDetialActivity.class).putExtra("SURROND_ID", 302).putExtra("RMOVE_HEAD_IMG", true);
		Activity detail = Host.start(open);
		Host.run(300);
		drain();
		View root = detail.getWindow().getDecorView();
		root.findViewById(R.id.btn_write_comment).performClick();
		assertEquals(PQDLoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		// The comment editor panel stays invisible because the click went to the login screen
		// instead.
		assertEquals(View.INVISIBLE, root.findViewById(R.id.edit_send_panel).getVisibility());
	}

	// ---------------------------------------------------------------- helpers

	/** The home as the tab host starts it: inside the tab activity, with no extras. */
	private static PQDSurroundActivity home() throws Exception {
		return homeController().get();
	}

	/**
	 * A plain Activity is set as parent so the home runs as if embedded in the tab host, with no
	 * intent extras.
	 */
	private static ActivityController<PQDSurroundActivity> homeController() throws Exception {
		Activity tabs = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityController<PQDSurroundActivity> home = Robolectric.buildActivity(PQDSurroundActivity.class, new Intent(tabs, PQDSurroundActivity.class)).setup().visible();
		shadowOf(home.get()).setParent(tabs);
		// Loading has ended either when the empty panel is visible or when the adapter holds
		// parsed data; either state counts, so failure tests return too.
		until(() -> adapter(home.get()) != null && home.get().findViewById(R.id.fragment_local_layout_default_process).getVisibility() == View.VISIBLE
				|| adapter(home.get()) != null && adapter(home.get()).getAnalyticClassSurroundRootMethod() != null);
		return home;
	}

	private static PQDSurroundListAdapter adapter(PQDSurroundActivity home) {
		WalkCloudsRefreshListView list = (WalkCloudsRefreshListView) home.findViewById(R.id.activity_surround_layout_RefreshListView);
		ListAdapter a = list.getRefreshableView().getAdapter();
		// A list with header or footer views wraps its adapter, so wrappers are peeled until the
		// app's adapter is reached.
		while (a instanceof android.widget.WrapperListAdapter) {
			a = ((android.widget.WrapperListAdapter) a).getWrappedAdapter();
		}
		return (PQDSurroundListAdapter) a;
	}

	/** The first visible view with the id in the home list's rows. */
	private static View row(PQDSurroundActivity home, int id) {
		ListView list = ((WalkCloudsRefreshListView) home.findViewById(R.id.activity_surround_layout_RefreshListView)).getRefreshableView();
		// Only attached children are searched, so the wanted row must be on screen.
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i).findViewById(id);
			// Rows of other layouts may contain the id but hidden, so only a shown view counts.
			if (v != null && v.isShown()) {
				return v;
			}
		}
		throw new AssertionError("no visible row view " + id);
	}

	private static void clickItemWithText(ListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			if (Host.texts(child).contains(text)) {
				// Child indexes count from the first visible row, so the adapter position adds
				// getFirstVisiblePosition(); for example child 2 with row 5 first visible is
				// position 7.
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(child, position, list.getAdapter().getItemId(position));
				// The item click opens the comment's action buttons after a delay, so the looper
				// is run before returning.
				Host.run(700);
				return;
			}
		}
		throw new AssertionError("no row with " + text + " in " + Host.texts(list));
	}

	/** Logs the user in through the login screen (J30), as the post buttons' gate leads there. */
	private static void login(String phone) throws Exception {
		Activity login = Host.start(new Intent(RuntimeEnvironment.getApplication(), PQDLoginActivity.class));
		((EditText) login.findViewById(R.id.activity_login_layout_user_EditText)).setText(phone);
		((EditText) login.findViewById(R.id.activity_login_layout_password_EditText)).setText("secret1");
		login.findViewById(R.id.activity_login_layout_submit_Button).performClick();
		// The login screen finishes itself on success, and that is the signal that the session is
		// stored.
		until(login::isFinishing);
	}

	/** Registers a fresh user on the server and returns the phone number (its username); the token stays server-side. */
	private static String register() throws Exception {
		// The phone is "139" plus eight digits taken from a microsecond clock plus the counter,
		// modulo 10^8; for example 1234567890123 gives 67890123 and the phone 13967890123.
		String phone = "139" + String.format("%08d", (System.nanoTime() / 1000 + SEQ.incrementAndGet()) % 100000000L);
		// The verify-code response returns the SMS code in data.code, and that code is passed to
		// register.
		String code = post(null, "portal/api/member/verifycode", "phone=" + phone).getAsJsonObject("data").get("code").getAsString();
		JsonObject reg = post(null, "portal/api/member/register", "username=" + phone + "&password=secret1&nickname=" + enc("邻居" + SEQ.get()) + "&sms=" + code);
		assertEquals(reg.toString(), 200, reg.get("status_code").getAsInt());
		// The token is stored in a static field for post(), which sends it on later calls;
		// register() itself returns only the phone.
		lastToken = reg.getAsJsonObject("data").get("user_token").getAsString();
		return phone;
	}

	private static String lastToken;

	/**
	 * When phoneOrNull is non-null, the token from the latest register() call is sent as the
	 * authorization header; the argument itself is only checked against null.
	 */
	private static JsonObject post(String phoneOrNull, String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(Host.server() + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		if (phoneOrNull != null) {
			c.setRequestProperty("authorization", lastToken);
		}
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		return JsonParser.parseString(new String(read(c), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	private static JsonObject portal(String path) throws Exception {
		// Paths are relative to the portal API root under the server's base URL; the response must
		// be a JSON object or parsing throws.
		return JsonParser.parseString(new String(get(Host.server() + "portal/api/" + path), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	private static byte[] get(String url) throws Exception {
		return read((HttpURLConnection) new URL(url).openConnection());
	}

	private static byte[] read(HttpURLConnection c) throws Exception {
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			// read() returns -1 at end of stream; the loop also stops on 0, which does not happen
			// with a non-empty buffer.
			for (int n; (n = in.read(buf)) > 0; ) {
				b.write(buf, 0, n);
			}
			return b.toByteArray();
		}
	}

	/** Runs the looper and background work until the condition holds (at most ten seconds). */
	private static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked before any run, so one that already holds returns at once;
		// otherwise the loop advances 50 ms per pass until the ten-second deadline fails the test.
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Host.run(50);
		}
	}

	private static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}

	/** The next started activity that is not of the given class (first-use tips come in between). */
	private static Intent nextNot(Class<?> skip) {
		// nextStarted() removes each intent it returns, so skipped intents are consumed and lost.
		for (Intent i = Host.nextStarted(); i != null; i = Host.nextStarted()) {
			if (!skip.getName().equals(i.getComponent().getClassName())) {
				return i;
			}
		}
		throw new AssertionError("nothing started");
	}

	private static void drain() {
		// Each call removes one intent, so the loop ends when the queue of started activities is
		// empty.
		while (Host.nextStarted() != null) {
			// drops what earlier steps started
		}
	}
}
