/*
 * Merges the user's saved channel list with the channel categories from the startup response on a
 * background thread. It then publishes the result to PQDConstant.newsChannelTitleList and saves it
 * through PQDPreferencesMethod. Saved channels the server no longer lists are dropped, and
 * default-subscribed categories are inserted at their subscribe order or appended. The constructor
 * starts the task immediately, and doInBackground also fills the name-to-id and name-to-template
 * maps in PQDConstant.
 */
package com.melnedor.activity.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.melnedor.activity.Interface.IPQDAsyncTask;
import com.melnedor.activity.analytic.PQDStartUpRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.utils.PQDPreferencesMethod;

import java.util.ArrayList;

public class IPQDWelcomeAsyncTask extends AsyncTask<Void, Void, String>
		implements IPQDAsyncTask {
	public PQDApplication application;
	public PQDStartUpRoot startUpRoot;
	Context context;
	ArrayList<String> channelList = new ArrayList<String>();
	ArrayList<String> locaLChannelList = new ArrayList<String>();
	String hasMessage = "";
	String hasMoreMessage = "";

	public IPQDWelcomeAsyncTask(PQDStartUpRoot startUpRoot,
								ArrayList<String> channelList, PQDApplication application,Context context) {
		this.startUpRoot = startUpRoot;
		this.channelList = channelList;
		this.application = application;
		this.context = context;
		this.execute();
	}

	@Override
	public void run() {
		// 执行 AsyncTask的 this.execute/ 或者用下边一句
		execute();
	}

	// 后台要执行的代码，子线程
	@Override
	protected String doInBackground(Void... params) {
		// 这边是其他线程
		channelList.clear();
		locaLChannelList.clear();
		channelList = PQDPreferencesMethod.getUserChannelIDMessage(context);
		// Both fields now refer to the same list object, so names added to channelList inside the
		// loops also lengthen the list being iterated.
		locaLChannelList = channelList;
		// Records each category name against its catid, converted to a string, and against its
		// template.
		for (int i = 0; i < startUpRoot.getData().getNews_catgorys().size(); i++) {
			PQDConstant.newsChannelCatgoryIDList.put(startUpRoot.getData()
							.getNews_catgorys().get(i).getName(),
					String.valueOf(startUpRoot.getData()
							.getNews_catgorys().get(i).getCatid()));
			PQDConstant.newsChannelTemplateList.put(startUpRoot.getData().getNews_catgorys().get(i).getName(),startUpRoot.getData()
					.getNews_catgorys().get(i).getTemplate());
		}
		for (int x = 0; x < locaLChannelList.size(); x++) {
			String current = locaLChannelList.get(x);
			for (int i = 0; i < startUpRoot.getData().getNews_catgorys().size(); i++) {
				if (current.equals(startUpRoot.getData().getNews_catgorys().get(i).getName())){
					hasMessage = "true";
				}

				if (startUpRoot.getData().getNews_catgorys().get(i).getDefault_subscribe() == 1
						&& startUpRoot.getData().getNews_catgorys().get(i)
								.getSubscribe_order() >= 1) {

					// An order past the current list length can't be used as an index, so such a
					// category is appended; otherwise it is inserted at its order. Both branches
					// require that no value is stored for the channel. Example: with 5 saved
					// channels, order 7 appends at index 5, while order 3 inserts at index 3 and
					// shifts the later names right.
					if (startUpRoot.getData().getNews_catgorys().get(i)
							.getSubscribe_order() > locaLChannelList.size()
							&& PQDPreferencesMethod.getUserOneChannel(context,
									startUpRoot.getData().getNews_catgorys()
											.get(i).getName()).equals("")) {

						channelList.add(startUpRoot.getData()
								.getNews_catgorys().get(i).getName());
						PQDPreferencesMethod.saveUserToCache(context,startUpRoot
								.getData().getNews_catgorys().get(i).getName());

					} else if (startUpRoot.getData().getNews_catgorys()
							.get(i).getSubscribe_order() >= 1
							&& !PQDPreferencesMethod.getUserOneChannelIDMessage(
									context,
									startUpRoot.getData().getNews_catgorys()
											.get(i).getName()).equals("true")
							&& PQDPreferencesMethod.getUserOneChannel(context,
									startUpRoot.getData().getNews_catgorys()
											.get(i).getName()).equals("")) {

						channelList.add(startUpRoot.getData()
                                .getNews_catgorys().get(i)
                                .getSubscribe_order(), startUpRoot.getData()
                                .getNews_catgorys().get(i).getName());
						PQDPreferencesMethod
								.saveUserToCache(context, startUpRoot
										.getData().getNews_catgorys().get(i)
										.getName());
					}
				}
			}
			// A saved name that matched no server category is removed, and x is stepped back so
			// the loop's x++ lands on the element that moved into its place.
			if (!hasMessage.equals("true")) {
				x = channelList.indexOf(current);
				channelList.remove(x--);
			}
			hasMessage = "";
		}

		// Second pass over the server categories. A category that is default-subscribed, absent
		// from the list and has no stored value is appended when its order is at least the list
		// size, and inserted at that order otherwise. Only the inserted case saves it to the user
		// cache.
		for (int i = 0; i < startUpRoot.getData().getNews_catgorys().size(); i++) {
			for (int x = 0; x < locaLChannelList.size(); x++) {
				if (startUpRoot.getData().getNews_catgorys().get(i).getName()
						.equals(locaLChannelList.get(x))) {
					hasMoreMessage = "true";
				}
			}

			if (hasMoreMessage.equals("")
					&& startUpRoot.getData().getNews_catgorys().get(i)
							.getDefault_subscribe() == 1
					&& PQDPreferencesMethod
							.getUserOneChannel(context, startUpRoot.getData()
									.getNews_catgorys().get(i).getName())
							.equals("")) {
				if (startUpRoot.getData().getNews_catgorys().get(i)
						.getSubscribe_order() >= channelList.size()) {
					channelList.add(startUpRoot.getData().getNews_catgorys()
                            .get(i).getName());
				} else {
					channelList.add(startUpRoot.getData().getNews_catgorys()
                            .get(i).getSubscribe_order(), startUpRoot.getData()
                            .getNews_catgorys().get(i).getName());
					PQDPreferencesMethod.saveUserToCache(context,startUpRoot
							.getData().getNews_catgorys().get(i).getName());
				}
			}
			hasMoreMessage = "";
		}

		// 给用户存缓存的频道，保存清除后再保存
		PQDConstant.newsChannelTitleList.clear();
		Log.v("SHANG-NEWSACTIVITY","PQDWelcomeAsyncTask:clear:111");
		PQDConstant.newsChannelTitleList.addAll(channelList);
		// The same merged list becomes both the in-memory title list and the saved one, so the two
		// agree once the task finishes.
		PQDPreferencesMethod.saveChannelTitleList(context, channelList);
		return null;
	}

	// 在主线程执行，当执行完毕该方法自动回调
	@Override
	protected void onPostExecute(String result) {

	}

}
