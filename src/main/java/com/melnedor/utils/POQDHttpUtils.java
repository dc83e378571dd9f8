package com.melnedor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melnedor.adapters.POQDSubscribeListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.models.POQDSubscribeAuthListOneLayerModel;
import com.melnedor.tasks.POQDMyInformaitonAsyncTask;
import com.melnedor.tasks.POQDNewsLocalListAsyncTask;
import com.melnedor.tasks.POQDSubscribeListAsyncTask;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * Requests of the old screens. A list request hands the answer to the task of its list (the
 * author list to POQDSubscribeListAsyncTask, the push messages to POQDMyInformaitonAsyncTask, every
 * channel list to POQDNewsLocalListAsyncTask) or shows a subscription list itself; on failure the loading view is hidden and the retry button, if any, shown: a tap repeats the
 * request.
 */
public class POQDHttpUtils {

	/**
	 * One FinalHttp per instance carries both the first request and every retry.
	 */
	public FinalHttp finalHttp = new FinalHttp();
	RelativeLayout progressLayout;
	Button retryButton;

	public POQDHttpUtils() {
	}

	public POQDHttpUtils(RelativeLayout progressLayout) {
		this.progressLayout = progressLayout;
	}

	public POQDHttpUtils(RelativeLayout progressLayout, Button retryButton) {
		this.progressLayout = progressLayout;
		this.retryButton = retryButton;
	}

	public void asynGet(final Context context, final String url, final WalkCloudsRefreshListView listView,
			final String moduleName) {
		// The retry button is hidden while a request runs and shown again only by onFailure.
		if (retryButton != null) {
			retryButton.setVisibility(View.GONE);
		}
		finalHttp.get(url, listCallBack(context, url, listView, moduleName, false));
	}

	/** As asynGet, sent as a POST (my subscriptions). */
	public void asynPost(final Context context, final String url, final WalkCloudsRefreshListView listView,
			final String moduleName) {
		if (retryButton != null) {
			retryButton.setVisibility(View.GONE);
		}
		finalHttp.post(url, listCallBack(context, url, listView, moduleName, true));
	}

	/**
	 * `post` records the method, so a retry repeats a POST as a POST and a GET as a GET.
	 */
	private AjaxCallBack<String> listCallBack(final Context context, final String url,
			final WalkCloudsRefreshListView listView, final String moduleName, final boolean post) {
		return new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// moduleName must not be null, because it is the receiver of equals here. The
				// later branches compare from the constant side.
				if (moduleName.equals(POQDConstant.SubscribeListMessage[0])
						|| moduleName.equals(POQDConstant.SubscribeListMessage[1])) {
					subscribeList(context, t, listView, moduleName);
				} else if (POQDConstant.POQDMyListMessageItem[0].equals(moduleName)) {
					new POQDMyInformaitonAsyncTask(context, listView, t, moduleName, progressLayout).execute();
				} else if (POQDConstant.POQDAuthorClassificationList.equals(moduleName)) {
					new POQDSubscribeListAsyncTask(context, listView, t, moduleName, progressLayout).execute();
				} else {
					// Any other module name lands in the channel-list task. A new list kind needs
					// its own branch above this one.
					new POQDNewsLocalListAsyncTask(context, listView, t, moduleName, progressLayout).execute();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// On failure the loading view is hidden, the refresh is ended and a toast is
				// shown, whether or not a retry button exists.
				if (progressLayout != null) {
					progressLayout.setVisibility(View.GONE);
				}
				if (retryButton != null) {
					retryButton.setVisibility(View.VISIBLE);
					// Each failure sets a new listener that replaces the last one, so one tap
					// sends one request. The tap shows the loading view again, and
					// asynGet/asynPost hide the button.
					retryButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (progressLayout != null) {
								progressLayout.setVisibility(View.VISIBLE);
							}
							if (post) {
								asynPost(context, url, listView, moduleName);
							} else {
								asynGet(context, url, listView, moduleName);
							}
						}
					});
				}
				// listView must not be null, since every failure ends its refresh.
				listView.onRefreshComplete();
				Toast.makeText(context, "网络请求失败，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
			}
		};
	}

	/** A subscription list: page 1 gets a new adapter, a later page is appended to the list's one. */
	private void subscribeList(Context context, String json, WalkCloudsRefreshListView listView, String moduleName) {
		POQDSubscribeAuthListOneLayerModel model = null;
		// A body that gson cannot parse leaves model null, and the adapter is still built from
		// that null.
		try {
			model = POQDConstant.gson.fromJson(json, POQDSubscribeAuthListOneLayerModel.class);
		} catch (Exception e) {
		}
		if (progressLayout != null) {
			progressLayout.setVisibility(View.GONE);
		}
		// The page number is kept per module. A missing entry or page 1 means the first page.
		Integer page = POQDConstant.PageHashMap.get(moduleName);
		ListAdapter shown = listView.getRefreshableView().getAdapter();
		// A ListView with headers wraps its adapter in a HeaderViewListAdapter. It is unwrapped to
		// see whether a subscription adapter is already shown.
		if (shown instanceof HeaderViewListAdapter) {
			shown = ((HeaderViewListAdapter) shown).getWrappedAdapter();
		}
		// Appending needs both page > 1 and an existing POQDSubscribeListAdapter. Otherwise a new
		// adapter replaces the list: page 2 shown over another kind of adapter starts fresh.
		if (page != null && page > 1 && shown instanceof POQDSubscribeListAdapter) {
			((POQDSubscribeListAdapter) shown).add(model);
			((POQDSubscribeListAdapter) shown).notifyDataSetChanged();
		} else {
			listView.setAdapter(new POQDSubscribeListAdapter(context, model));
		}
		// The refresh is ended on success just as on failure.
		listView.onRefreshComplete();
	}

	/** Sends a comment (the whole comment is in the URL) and tells the user how it went. */
	public static void asynGet(final Activity activity, Activity owner, String url) {
		new FinalHttp().get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(activity, "评论失败，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
