package com.melnedor.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * What the Android host does for the program under Robolectric: the stand-in server (started once per JVM,
 * with the settings that point the app at it), starting activities from intents, following the ones that an
 * activity starts, and letting the main looper and the background work run.
 */
public final class Host {
	private static StandInServer server;

	private Host() {
	}

	/** Starts the stand-in server once and points the app at it (before the app's URL constants load). */
	public static synchronized String server() {
		// The property is the only started flag. Once it is set, by this method or from outside,
		// no server starts and the value already set is returned, so every test class in the JVM
		// shares one server and its accounts.
		if (System.getProperty("melnedor.portal.root") == null) {
			server = StandInServer.start(0);
			System.setProperty("melnedor.portal.root", server.portalRoot());
			System.setProperty("melnedor.api.url", server.baseUrl());
		}
		return System.getProperty("melnedor.api.url");
	}

	/** Runs the main looper and waits for background work (HTTP, AsyncTask) for about the given time. */
	public static void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		// The do-while idles at least once even for zero millis. Each 20 ms sleep gives background
		// threads time to post results, so run(1500) makes about 75 rounds.
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and ends the wait early instead of swallowing it.
				Thread.currentThread().interrupt();
				return;
			}
		} while (System.currentTimeMillis() < end);
		// One more idle runs what the background posted during the last sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts (creates, starts, resumes, shows) the activity that the intent names. */
	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().visible().get();
	}

	/** The next activity that the program asked the host to start, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts what the program asks for, as the host would, until it asks for nothing more or the limit. */
	public static Activity follow(Activity current, long settleMillis, int limit) throws ClassNotFoundException {
		for (int i = 0; i < limit; i++) {
			run(settleMillis);
			Intent next = nextStarted();
			// An implicit intent, such as a browser view, has no component and cannot be started
			// here (start would fail on it), so following stops at it.
			if (next == null || next.getComponent() == null) {
				break;
			}
			current = start(next);
		}
		return current;
	}

	/** A form POST to the Kotlin API of the stand-in server, with the token header when given. */
	public static JsonObject post(String path, String token, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		// Reads name, value pairs; an odd last element is dropped, so ("a", "1", "b") sends "a=1".
		for (int i = 0; i + 1 < form.length; i += 2) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(form[i], "UTF-8")).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
		}
		// The path is resolved against the base URL, so callers pass it without a leading slash; a
		// leading slash would replace the base URL's own path.
		HttpURLConnection c = (HttpURLConnection) new URL(new URL(server()), path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		if (token != null) {
			c.setRequestProperty("token", token);
		}
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		// From status 400 up the body comes from the error stream, so a refusal's JSON still
		// reaches the caller.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0; ) {
			buf.write(b, 0, n);
		}
		return JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
	}

	/** The list's own adapter (a refresh list wraps it, its row 0 being the refresh header). */
	public static ListAdapter adapter(ListView list) {
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/**
	 * Lays the activity out in the 720x1280 px window and draws a frame, as the device does (a view animation starts,
	 * and its listener runs, when it is first drawn), lays it out again and checks that each view is shown inside it
	 * with a size, and says something: a text or hint for a TextView, an image or background for an ImageView.
	 */
	public static void laidOut(Activity activity, int... ids) {
		layout(activity);
		activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
		layout(activity);
		for (int id : ids) {
			View v = activity.findViewById(id);
			String name = activity.getResources().getResourceEntryName(id);
			onScreen(v);
			if (v instanceof TextView) {
				TextView t = (TextView) v;
				// Text and hint lengths are added, so an empty field passes when it has a hint.
				assertTrue(name + " says something", t.getText().length() + (t.getHint() == null ? 0 : t.getHint().length()) > 0);
			} else if (v instanceof ImageView) {
				assertTrue(name + " has an image", ((ImageView) v).getDrawable() != null || v.getBackground() != null);
			}
		}
	}

	/** Measures and lays the activity's window out at 720x1280 px. */
	public static void layout(Activity activity) {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
	}

	/** Checks that each view is shown inside the 720x1280 px window with a size. */
	public static void onScreen(View... views) {
		for (View v : views) {
			int[] at = new int[2];
			v.getLocationInWindow(at);
			String where = v + " at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight();
			// The whole view must lie inside the window; a view partly off the edge fails even
			// when shown.
			assertTrue(where, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
					&& at[0] + v.getWidth() <= 720 && at[1] + v.getHeight() <= 1280);
		}
	}

	/** The first row that the list's adapter makes whose text holds the given text, or null. */
	public static View row(ListView lv, String text) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// A fresh row is made from the full adapter for each position, header rows included.
			View row = lv.getAdapter().getView(i, null, lv);
			if (texts(row).contains(text)) {
				return row;
			}
		}
		return null;
	}

	/** The text of every TextView under the view, in order. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// Only VISIBLE text views count, but groups are walked whatever their visibility, so a
		// visible text inside a hidden group is still taken.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
