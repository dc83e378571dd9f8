package com.melnedor.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Not a test: starts the program under Robolectric, its host here (mvn -B test -Dtest=ProgramStart).
 * Starts the stand-in server, launches the manifest's launcher (or -Dactivity=<class name> with -Dextras=k=v,...),
 * follows the activities that the program starts, prints the visible screen's views and texts and writes
 * target/program-start.png. Robolectric's TabHost runs no tab content: at a TabActivity it starts the screen of
 * tab -Dtab=<index> (default 0) as the tab host's child, follows what that screen starts (the main looper's clock
 * moves with real time here), and prints and writes (target/program-start-tab.png) the tab's screen too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = LayoutTabActivityShadow.class)
public class ProgramStart {

	@BeforeClass
	public static void server() {
		System.out.println("stand-in server: " + Host.server());
	}

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent;
		String name = System.getProperty("activity");
		if (name == null || name.isEmpty()) {
			intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		} else {
			// A name starting with "." is taken as relative to the app package, so ".Foo" in
			// package com.x gives "com.x.Foo".
			intent = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
			String extras = System.getProperty("extras", "");
			// Only the first '=' splits a pair, so a value may itself contain '='. Pairs with no
			// '=' or an empty key are skipped, and so is the single empty pair from an unset
			// property. Values are always put as strings.
			for (String pair : extras.split(",")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		System.out.println("start: " + intent);
		long settle = Long.getLong("settle", 3000L);
		int limit = Integer.getInteger("follow", 5);
		Activity activity = follow(Host.start(intent), settle, limit);
		Activity tab = null;
		if (activity instanceof TabActivity) {
			TabActivity host = (TabActivity) activity;
			host.getTabHost().setCurrentTab(Integer.getInteger("tab", 0));
			TabHost.TabSpec spec = ((ShadowTabHost) Shadow.extract(host.getTabHost())).getCurrentTabSpec();
			if (spec != null) {
				Intent content = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
				System.out.println("tab " + spec.getTag() + ": " + content);
				tab = startChild(host, content);
				activity = follow(tab, settle, limit);
			}
		}
		run(1000);
		show(activity, "visible", "target/program-start.png");
		// If the tab's screen started nothing, follow returned that same screen, so it is shown
		// only once.
		if (tab != null && tab != activity) {
			show(tab, "tab screen", "target/program-start-tab.png");
		}
	}

	private static void show(Activity activity, String what, String file) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println(what + ": " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
		dump(root, "  ");
		// Uses the decor view's laid-out size; createBitmap throws if either side is 0.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// a second frame, as the device draws more: fades (Fresco's image fade-in) start at the first draw
		root.draw(new Canvas(bitmap));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Clears the first frame so that translucent pixels of the second frame are not drawn over
		// it.
		bitmap.eraseColor(0);
		root.draw(new Canvas(bitmap));
		File png = new File(file);
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png.getAbsolutePath());
	}

	/** Starts a tab's screen as the TabActivity's LocalActivityManager does: with the tab host as its parent. */
	@SuppressWarnings("unchecked")
	private static Activity startChild(TabActivity host, Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity child = Robolectric.buildActivity(cls, intent).setup().visible().get();
		// Makes getParent() return the tab host, as it would for a child run by the host.
		shadowOf(child).setParent(host);
		return child;
	}

	/** Host.follow with the main looper's clock moving with real time (countdowns, delayed loads). */
	private static Activity follow(Activity current, long settleMillis, int limit) throws ClassNotFoundException {
		// Makes at most limit hops. It stops early when nothing was started or the intent names no
		// component, and returns the last screen started, or current if none was.
		for (int i = 0; i < limit; i++) {
			run(settleMillis);
			Intent next = Host.nextStarted();
			if (next == null || next.getComponent() == null) {
				break;
			}
			System.out.println("started: " + next.getComponent().getClassName());
			current = Host.start(next);
		}
		return current;
	}

	/**
	 * Steps the main looper in 20 ms slices and sleeps 20 ms after each, so posted delays fire
	 * roughly in step with the wall clock. At least one slice runs even for 0 ms. An interrupt
	 * stops early and keeps the interrupt flag. The final idle runs whatever is due at that point.
	 */
	private static void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void dump(View view, String indent) {
		// Views that are invisible or gone are skipped together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = "";
		if (view.getId() != View.NO_ID) {
			try {
				id = " #" + view.getResources().getResourceEntryName(view.getId());
			} catch (RuntimeException e) {
				id = " #" + Integer.toHexString(view.getId());
			}
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text + " [" + view.getWidth() + "x" + view.getHeight() + "]");
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				dump(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
