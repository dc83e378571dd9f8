/*
 * Builds the user's channel title list at startup by merging the channels stored in preferences
 * with the categories in the startup config. The background step first records each category's id
 * and template by name in PQDConstant maps. It then keeps the stored channels that still exist in
 * the config and places default-subscribed categories at their subscribe order or at the end.
 * Finally it publishes the result to PQDConstant.newsChannelTitleList and saves it. The task
 * starts in its constructor, and onPostExecute is empty, so callers read the results from
 * PQDConstant and preferences.
 */
package com.melnedor.activity.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.melnedor.activity.Interface.PQDAsyncTaskInterface;
import com.melnedor.activity.analytic.PQDStartUpRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.utils.PQDPreferencesMethod;

import java.util.ArrayList;

/**
 * 欢迎页处理类
 */
public class PQDWelcomeAsyncTask extends AsyncTask<Void,Void,String> implements PQDAsyncTaskInterface
{
	/**
	 * Working list; doInBackground replaces it with the list read from preferences, then grows and
	 * trims it into the final title list.
	 */
	ArrayList<String> channelList = new ArrayList<String>();
	/**
	 * Flag that is "true" once the current stored channel has been found among the config
	 * categories; any other value means not found.
	 */
	String hasMessage = "";
	/**
	 * Same kind of flag for the last loop: "true" when a config category is among the stored
	 * channels.
	 */
	String hasMoreMessage = "";
	ArrayList<String> locaLChannelList = new ArrayList<String>();
	public PQDStartUpRoot startUpRoot;
	int Subscribe_order;
	public PQDApplication application;
	Context context;
	public PQDWelcomeAsyncTask(PQDStartUpRoot iAnalyticClass, ArrayList<String> channelList, 
							   PQDApplication application, Context context)
	{
		this.startUpRoot = iAnalyticClass;
		this.channelList = channelList;
		this.application = application;
		this.context = context;
		execute();
	}
	/**
	 * 重构也无返回
	 */
	public void iPQDAsyncTaskRun() 
	{
		execute();
	}

	/**
	 * 根据启动配置合并用户订阅频道列表并缓存
	 */
	protected String doInBackground(Void... params) 
	{
		// Empties the list passed to the constructor, since the field holds the caller's
		// reference, before the field is pointed at the stored list.
		channelList.clear();
		locaLChannelList.clear();
		channelList = PQDPreferencesMethod.getUserChannelIDMessage(context);
		// locaLChannelList is a copy of the stored list, so adds and removes on channelList do not
		// change it or the loop bound below.
		locaLChannelList = new ArrayList<String>(channelList);
		// Maps each config category name to its id as a string and to its template code;
		// PQDNewListViewAsyncTask later reads the template by channel name.
		for (int y = 0; y < startUpRoot.getData().getNews_catgorys().size(); y++) 
		{
			PQDConstant.newsChannelCatgoryIDList.put(startUpRoot.getData().getNews_catgorys().
					get(y).getName(), startUpRoot.getData().getNews_catgorys().get(y).getCatid()+"");
			PQDConstant.newsChannelTemplateList.put(startUpRoot.getData().getNews_catgorys().
					get(y).getName(), startUpRoot.getData().getNews_catgorys().get(y).getTemplate());
		}
		//缓存用户行为
		for (int i = 0; i < locaLChannelList.size(); i++) 
    	{
			for (int y = 0; y < startUpRoot.getData().getNews_catgorys().size(); y++) 
	    	{
				// The name-to-id and name-to-template maps are also filled before the outer loop,
				// so they are set even when the user has no stored channels.
				PQDConstant.newsChannelCatgoryIDList.put(startUpRoot.getData().getNews_catgorys().
						get(y).getName(), startUpRoot.getData().getNews_catgorys().get(y).getCatid()+"");
				PQDConstant.newsChannelTemplateList.put(startUpRoot.getData().getNews_catgorys().
						get(y).getName(), startUpRoot.getData().getNews_catgorys().get(y).getTemplate());
				if (locaLChannelList.get(i).equals(startUpRoot.getData().getNews_catgorys().
						get(y).getName())) 
				{
					hasMessage = "true";
				}
				// Only default-subscribed categories with a subscribe order of 1 or more are
				// placed inside this loop.
				if (startUpRoot.getData().getNews_catgorys().get(y).getDefault_subscribe() == 1 && 
						startUpRoot.getData().getNews_catgorys().get(y).getSubscribe_order() >= 1 ) 
				{
					// An order past the end, for example order 7 on a 5-entry list, appends the
					// name, but only when getUserOneChannel returns "" for it.
					if (startUpRoot.getData().getNews_catgorys().get(y).getSubscribe_order() > channelList.size() && 
							PQDPreferencesMethod.getUserOneChannel(context,startUpRoot.getData().getNews_catgorys().
									get(y).getName()).equals("")) 
					{
						channelList.add(startUpRoot.getData().getNews_catgorys().get(y).getName());
						PQDPreferencesMethod.saveUserToCache(context, startUpRoot.getData().
								getNews_catgorys().get(y).getName());
					}else {
						// An insert here needs no "true" marker and an empty getUserOneChannel,
						// which in this path means the order was at most the list size; for
						// example, order 3 on a 5-entry list puts the name at index 3 and moves
						// the old entry there to index 4.
						if (startUpRoot.getData().getNews_catgorys().get(y).getSubscribe_order() >= 1 && 
								!PQDPreferencesMethod.getUserOneChannelIDMessage(context, startUpRoot.getData().getNews_catgorys().
										get(y).getName()).equals("true") &&
								PQDPreferencesMethod.getUserOneChannel(context,startUpRoot.getData().getNews_catgorys().
										get(y).getName()).equals("") ) 
						{
							channelList.add(startUpRoot.getData().getNews_catgorys().get(y).getSubscribe_order(), 
									startUpRoot.getData().getNews_catgorys().get(y).getName());
							PQDPreferencesMethod.saveUserToCache(context, startUpRoot.getData().getNews_catgorys().
									get(y).getName());
						}						
					}
				}
			}
			if (!hasMessage.equals("true")) 
			{
				// Drops a stored channel that is no longer in the startup config. Because inserts
				// can shift entries, it is removed by name rather than by index.
				channelList.remove(locaLChannelList.get(i));
			}
			// Reset so a match for one stored channel does not keep a later, missing channel from
			// being removed.
			hasMessage = "";
		}
		// Adds default-subscribed categories that are not among the stored channels and have
		// nothing from getUserOneChannel. This loop also runs when there are no stored channels,
		// so those defaults are added here.
		for (int i = 0; i < startUpRoot.getData().getNews_catgorys().size(); i++) 
    	{
			for (int y = 0; y < locaLChannelList.size(); y++) 
	    	{
				if (startUpRoot.getData().getNews_catgorys().get(i).getName().equals(locaLChannelList.get(y))) 
				{
					hasMoreMessage = "true";
				}
			}
			if (hasMoreMessage.equals("") && startUpRoot.getData().getNews_catgorys().get(i).getDefault_subscribe()== 1
					&& PQDPreferencesMethod.getUserOneChannel(context,startUpRoot.getData().getNews_catgorys().
							get(i).getName()).equals("")) 
			{
				// An order at or past the end is appended, for example order 0 on an empty list.
				// Only the insert path below records the name with saveUserToCache.
				if (startUpRoot.getData().getNews_catgorys().get(i).getSubscribe_order() >= channelList.size()) 
				{
					channelList.add(startUpRoot.getData().getNews_catgorys().get(i).getName());
				}else {
					channelList.add(startUpRoot.getData().getNews_catgorys().get(i).getSubscribe_order(), 
							startUpRoot.getData().getNews_catgorys().get(i).getName());
					PQDPreferencesMethod.saveUserToCache(context, startUpRoot.getData().getNews_catgorys().
							get(i).getName());
				}				
			}
			// Reset before the next category is checked.
			hasMoreMessage = "";
		}
		// The shared list is cleared and refilled rather than replaced, so code holding the same
		// list object sees the new content.
		PQDConstant.newsChannelTitleList.clear();
		Log.v("SHANG-NEWSACTIVITY","PQDWelcomeAsyncTask:clear:111");
		PQDConstant.newsChannelTitleList.addAll(channelList);
		// Saves the merged list to preferences.
		PQDPreferencesMethod.saveChannelTitleList(context, channelList);
		return null;
	}

	protected void onPostExecute(String result) 
	{
	}

}
