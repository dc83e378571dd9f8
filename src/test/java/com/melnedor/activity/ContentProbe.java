package com.melnedor.activity;

import android.app.Activity;
import android.content.Intent;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContentProbe {
	@BeforeClass
	public static void server() { Host.server(); }

	private void probe(Class<?> c, Object... kv) {
		System.out.println("==== " + c.getSimpleName());
		try {
			Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
			for (int k = 0; k < kv.length; k += 2) {
				if (kv[k + 1] instanceof Integer) i.putExtra((String) kv[k], (Integer) kv[k + 1]);
				else if (kv[k + 1] instanceof Boolean) i.putExtra((String) kv[k], (Boolean) kv[k + 1]);
				else i.putExtra((String) kv[k], (String) kv[k + 1]);
			}
			Activity a = Host.start(i);
			Host.run(2500);
			System.out.println(Host.texts(a.getWindow().getDecorView()).replace('\n', '|'));
		} catch (Throwable t) {
			t.printStackTrace(System.out);
		}
	}

	@Test public void j7() { probe(PQDNewsDetialActivity.class, "NEWS_ID", 101); }
	@Test public void j8() { probe(PQDPicNewsDetialActivity.class, "NEWS_ID", 103); }
	@Test public void j9() { probe(PQDCommentListActivity.class, "ArticleID", "101", "COMMENT_TYPE", 1); }
	@Test public void j10() { probe(PQDVideoNewsActivity.class, "NEWS_ID", 104); }
	@Test public void j11() { probe(PQDLiveActivity.class, "LIVE_ID", 106); }
	@Test public void j12() { probe(PQDNewsSpecialListActivity.class, "SPECIAL_ID", 107); }
	@Test public void j13() { probe(PQDProgressBarWebActivity.class, "URL", System.getProperty("melnedor.api.url") + "portal/page/vote", "TITLE", "网页", "CANSHARE", true); }
	@Test public void j13b() { probe(PQDTabModuleWebActivity.class, "URL", System.getProperty("melnedor.api.url") + "portal/page/vote", "TITLE", "网页"); }
	@Test public void j14() {
		java.util.ArrayList<String> l = new java.util.ArrayList<>();
		l.add(System.getProperty("melnedor.api.url") + "files/c103_1.png"); l.add(System.getProperty("melnedor.api.url") + "files/c103_2.png");
		((com.melnedor.activity.application.PQDApplication) RuntimeEnvironment.getApplication()).setWebViewImageUrlList(l);
		probe(PQDPicDetailActivity.class, "imagePosition", "1"); }
}
