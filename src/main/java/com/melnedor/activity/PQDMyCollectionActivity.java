/*
 * Shows the user's saved favorites as a paged list fetched over HTTP, and deletes selected
 * favorites in bulk. onCreate, onResume and pull-down refresh all reset pager to 1, rebuild
 * interfaceString and call iHttpNetworkRequest, which builds a new adapter from the response.
 * Reaching the last row increments pager and calls iNextPageHttpNetworkRequest, which appends to
 * that adapter's data. Both fetch methods read the shared interfaceString field, so it must be
 * rebuilt before each call. Edit mode is a flag on the application object; leaving it posts the
 * ids held in the static PQDConstant.MyCollectionList to the delete endpoint.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.adapters.PQDMyCollectionAdapter;
import com.melnedor.activity.analytic.PQDMyCollectionRoot;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.GsonEx;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 我的收藏
 * 
 * @name PQDMyCollectionActivity
 * @package com.melnedor.activity
 * 
 */
public class PQDMyCollectionActivity extends PQDBaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>,
		PullToRefreshBase.OnLastItemVisibleListener {

	@ViewInject(id = R.id.activity_bind_phone_number_layout_back_ImageView)
	ImageView activity_bind_phone_number_layout_back_ImageView;

	@ViewInject(id = R.id.activity_bind_phone_number_layout_edit_TextView)
	TextView activity_bind_phone_number_layout_edit_TextView;

	@ViewInject(id = R.id.activity_bind_phone_number_layout_Phone_TextView)
	TextView activity_bind_phone_number_layout_Phone_TextView;

	@ViewInject(id = R.id.fragment_local_layout_RefreshListView)
	WalkCloudsRefreshListView fragment_local_layout_RefreshListView;

	@ViewInject(id = R.id.fragment_local_layout_network_toast_TextView)
	TextView fragment_local_layout_network_toast_TextView;

	@ViewInject(id = R.id.fragment_local_layout_default_process)
	RelativeLayout fragment_local_layout_default_process;

	@ViewInject(id = R.id.activity_subscribe_webview_layout_ImageView)
	ImageView dialog_process_layout_layout_ImageView;

	@ViewInject(id = R.id.fragment_local_layout_ad_default_imageView)
	ImageView fragment_local_layout_ad_default_imageView;

	@ViewInject(id = R.id.dialog_process_layout_title_TextView)
	TextView dialog_process_layout_title_TextView;

	@ViewInject(id = R.id.dialog_process_layout_desc_title_TextView)
	TextView dialog_process_layout_desc_title_TextView;

	@ViewInject(id = R.id.btn_news_loading)
	Button fragment_local_layout_default_Button;

	/**
	 * Holds the most recently parsed response only; a next-page fetch overwrites it with that
	 * single page, while the accumulated rows live in the adapter's own root object.
	 */
	PQDMyCollectionRoot myCollectionRoot;
	/**
	 * URL for the next fetch, rebuilt from pager before every request; for example pager 3 gives
	 * PQMyCollectInterface + "?page=3&pagesize=20".
	 */
	String interfaceString;
	/**
	 * One-based page number: reset to 1 on resume and pull-down, incremented when the last row
	 * becomes visible, and decremented when a next-page request fails.
	 */
	int pager = 1;
	/**
	 * Stays null until a first-page response with a status other than 450 arrives; the edit click
	 * does nothing while it is null, and the next-page callbacks use it directly, so they rely on
	 * a first page having loaded.
	 */
	PQDMyCollectionAdapter mAdapter;

	// 批量删除的收藏id
	String myCollectionArray = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection_layout);

		application = (PQDApplication) getApplicationContext();

		// Starts at page 1 with 20 items per page, the same format every later rebuild uses.
		interfaceString = PQDInterFaceConstant.PQMyCollectInterface + "?page="
				+ String.valueOf(pager) + "&pagesize=20";

		activity_bind_phone_number_layout_Phone_TextView
				.setTypeface(PQDConstant.hFontFace);

		activity_bind_phone_number_layout_edit_TextView
				.setTypeface(PQDConstant.hFontFace);

		// Only pull-down is enabled; further pages come from onLastItemVisible instead of pull-up,
		// which is why onPullUpToRefresh is empty.
		fragment_local_layout_RefreshListView
				.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		fragment_local_layout_RefreshListView.setOnRefreshListener(this);
		fragment_local_layout_RefreshListView.setOnLastItemVisibleListener(this);

		// In the Activity lifecycle onResume runs right after onCreate and also fetches page 1, so
		// on first open two page-1 requests are sent and the later response supplies the adapter.
		iHttpNetworkRequest();

		/**
		 * 编辑或完成
		 */
		activity_bind_phone_number_layout_edit_TextView
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (mAdapter != null) {

							// The label text itself is the mode state: "编辑" means not editing, so
							// tapping it enters edit mode by setting the flag to "1"; any other
							// label leaves edit mode by setting it to "" and then sends the delete
							// request.
							if ("编辑"
									.equals(activity_bind_phone_number_layout_edit_TextView
											.getText().toString())) {
								application.setiMyCollectionEdit("1");

								// Refreshing the adapter after changing the application flag makes
								// the rows redraw for the new mode.
								mAdapter.notifyDataSetChanged();

								activity_bind_phone_number_layout_edit_TextView
										.setText("完成");

							} else {
								application.setiMyCollectionEdit("");

								mAdapter.notifyDataSetChanged();

								activity_bind_phone_number_layout_edit_TextView
										.setText("编辑");

								// If the adapter's list is empty at this moment, the same
								// empty-favorites panel as for status 450 is shown and the edit
								// label is hidden so the mode cannot be re-entered.
								if (mAdapter.getPQDMyCollectionRoot().getData()
										.size() == 0) {
									fragment_local_layout_network_toast_TextView
											.setVisibility(View.GONE);

									fragment_local_layout_default_Button
											.setVisibility(View.GONE);
									fragment_local_layout_default_process
											.setVisibility(View.VISIBLE);
									dialog_process_layout_layout_ImageView
											.setBackgroundResource(R.drawable.user_collection);
									dialog_process_layout_title_TextView
											.setText("没有收藏癖的你");
									dialog_process_layout_desc_title_TextView
											.setText("去哪里找回忆");
									dialog_process_layout_title_TextView
											.setTypeface(PQDConstant.hFontFace);
									fragment_local_layout_ad_default_imageView
											.setVisibility(View.GONE);
									dialog_process_layout_desc_title_TextView
											.setTypeface(PQDConstant.hFontFace);
									activity_bind_phone_number_layout_edit_TextView
											.setVisibility(View.GONE);
								}
								// Runs on every exit from edit mode, including when no ids were
								// collected, in which case favoriteid is sent as an empty string.
								iDeteleHttpNetworkRequest();
							}
						}
					}
				});

		/**
		 * 返回
		 */
		activity_bind_phone_number_layout_back_ImageView
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	protected void iDeteleHttpNetworkRequest() {

		// Builds a comma-separated id list from PQDConstant.MyCollectionList and posts it; the
		// list is appended onto myCollectionArray, so it depends on that field being "" on entry,
		// which both callbacks restore. Example: ids 12, 7, 30 give "12,7,30".
		CommonUtils.addHttpSysHeader(PQDMyCollectionActivity.this, application,
				finalHttp);

		AjaxParams params = new AjaxParams();

		/**
		 * 批量收藏id
		 */
		for (int i = 0; i < PQDConstant.MyCollectionList.size(); i++) {

			// Only the last id is written without a trailing comma.
			if (i == PQDConstant.MyCollectionList.size() - 1) {

				myCollectionArray = myCollectionArray
						+ String.valueOf(PQDConstant.MyCollectionList.get(i));
			} else {

				myCollectionArray = myCollectionArray
						+ String.valueOf(PQDConstant.MyCollectionList.get(i))
						+ ",";
			}
		}

		params.put("favoriteid", myCollectionArray);

		finalHttp.post(PQDInterFaceConstant.PQDDeteleMyCollectionInterface,
				params, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {

						try {

							// Success is judged by status_code 200 in the JSON body, not by the
							// HTTP result; a body that is not valid JSON lands in the catch and
							// shows the deletion-error toast.
							JSONObject jo = new JSONObject(t);

							if (jo.optInt("status_code") == 200) {
								Toast.makeText(PQDMyCollectionActivity.this,
										"删除成功", Toast.LENGTH_SHORT).show();
							} else {
								// A response whose message is "缺少参数" produces no toast; every
								// other non-200 message is shown to the user as returned.
								if ("缺少参数".equals(jo.optString("message"))) {
								} else {
									Toast.makeText(PQDMyCollectionActivity.this,
											jo.optString("message"),
											Toast.LENGTH_SHORT).show();
								}
							}

						} catch (Exception e) {
							Toast.makeText(PQDMyCollectionActivity.this, "删除异常",
									Toast.LENGTH_SHORT).show();
						}

						// Cleared after every onSuccess outcome, whether status 200, another
						// status or a parse exception, and onFailure does the same, so ids are
						// never carried into the next delete request.
						PQDConstant.MyCollectionList.clear();
						myCollectionArray = "";
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						PQDConstant.MyCollectionList.clear();
						myCollectionArray = "";
						Toast.makeText(PQDMyCollectionActivity.this, "请求失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 首先请求的数据
	 */
	private void iHttpNetworkRequest() {

		// Fetches the page named by interfaceString, which every caller sets to page 1, and on a
		// normal response replaces the adapter, discarding any pages appended earlier.
		CommonUtils.addHttpSysHeader(PQDMyCollectionActivity.this, application,
				finalHttp);

		finalHttp.get(interfaceString, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {

				try {

					// A failed next-page request leaves the network notice visible; a successful
					// reload hides it and puts an existing adapter's footer back into the loading
					// state.
					if (fragment_local_layout_network_toast_TextView
							.getVisibility() == View.VISIBLE) {
						fragment_local_layout_network_toast_TextView
								.setVisibility(View.GONE);

						if (mAdapter != null) {
							mAdapter.getListview_process_loading_layout_LinearLayout()
									.setVisibility(View.VISIBLE);
							mAdapter.getlistview_process_loading_layout_TextView()
									.setText("正在加载");
							mAdapter.notifyDataSetChanged();
						}
					}

					myCollectionRoot = GsonEx.fromJson(t,
							PQDMyCollectionRoot.class);

					/**
					 * 状态码450时显示空收藏提示
					 */
					if (myCollectionRoot.getStatus_code() == 450) {

						if (mAdapter != null) {

							// The old adapter stays attached and its data is not cleared here;
							// only the list's child views are removed before the empty-favorites
							// panel is shown.
							fragment_local_layout_RefreshListView
									.removeAllViewsInLayout();

							mAdapter.notifyDataSetChanged();
						}

						fragment_local_layout_network_toast_TextView
								.setVisibility(View.GONE);

						fragment_local_layout_default_Button
								.setVisibility(View.GONE);

						fragment_local_layout_default_process
								.setVisibility(View.VISIBLE);

						dialog_process_layout_layout_ImageView
								.setBackgroundResource(R.drawable.user_collection);

						dialog_process_layout_title_TextView.setText("没有收藏癖的你");

						dialog_process_layout_desc_title_TextView
								.setText("去哪里找回忆");

						dialog_process_layout_title_TextView
								.setTypeface(PQDConstant.hFontFace);

						fragment_local_layout_ad_default_imageView
								.setVisibility(View.GONE);

						dialog_process_layout_desc_title_TextView
								.setTypeface(PQDConstant.hFontFace);

						activity_bind_phone_number_layout_edit_TextView
								.setVisibility(View.GONE);
					} else {
						/**
						 * 显示 编辑完成
						 */
						activity_bind_phone_number_layout_edit_TextView
								.setVisibility(View.VISIBLE);

						fragment_local_layout_network_toast_TextView
								.setVisibility(View.GONE);
						fragment_local_layout_default_Button
								.setVisibility(View.GONE);
						fragment_local_layout_default_process
								.setVisibility(View.GONE);

						// Any status other than 450 reaches this branch, and the parsed root is
						// handed to a new adapter as is.
						mAdapter = new PQDMyCollectionAdapter(
								PQDMyCollectionActivity.this, myCollectionRoot);
						fragment_local_layout_RefreshListView
								.setAdapter(mAdapter);

						activity_bind_phone_number_layout_edit_TextView
								.setVisibility(View.VISIBLE);
					}

				} catch (Exception e) {

					// Any exception thrown in the block above ends here and shows the no-content
					// panel with the reading image instead of the list.
					e.printStackTrace();

					fragment_local_layout_RefreshListView.onRefreshComplete();

					fragment_local_layout_default_process
							.setVisibility(View.VISIBLE);
					dialog_process_layout_layout_ImageView
							.setBackgroundResource(R.drawable.reading_user);
					dialog_process_layout_title_TextView.setText("暂无内容");
					dialog_process_layout_desc_title_TextView
							.setText("先去逛逛别的吧...");
					dialog_process_layout_title_TextView
							.setTypeface(PQDConstant.hFontFace);
					fragment_local_layout_ad_default_imageView
							.setVisibility(View.GONE);
					dialog_process_layout_desc_title_TextView
							.setTypeface(PQDConstant.hFontFace);
				}

				// Runs after both the normal and the exception path so the pull-down indicator
				// always stops.
				fragment_local_layout_RefreshListView.onRefreshComplete();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {

				fragment_local_layout_ad_default_imageView
						.setVisibility(View.GONE);

				activity_bind_phone_number_layout_edit_TextView
						.setVisibility(View.GONE);

				// When getNetworkEnvironment returns the literal string "null" the panel is made
				// visible with whatever image and texts it already holds; otherwise it is switched
				// to the no-content image and texts.
				if ("null".equals(application.getNetworkEnvironment())) {
					fragment_local_layout_default_process
							.setVisibility(View.VISIBLE);
					dialog_process_layout_title_TextView
							.setTypeface(PQDConstant.hFontFace);
					dialog_process_layout_desc_title_TextView
							.setTypeface(PQDConstant.hFontFace);
					fragment_local_layout_RefreshListView
							.onRefreshComplete();
				} else {
					fragment_local_layout_default_process
							.setVisibility(View.VISIBLE);
					dialog_process_layout_layout_ImageView
							.setBackgroundResource(R.drawable.reading_user);
					dialog_process_layout_title_TextView.setText("暂无内容");
					dialog_process_layout_desc_title_TextView
							.setText("先去逛逛别的吧...");
					dialog_process_layout_title_TextView
							.setTypeface(PQDConstant.hFontFace);
					dialog_process_layout_desc_title_TextView
							.setTypeface(PQDConstant.hFontFace);
					fragment_local_layout_RefreshListView
							.onRefreshComplete();
				}

			}
		});
	}

	/**
	 * 接下来的几页数据
	 */
	public void iNextPageHttpNetworkRequest() {

		// Requests the page named by interfaceString, which onLastItemVisible has already
		// advanced, and merges the result into the existing adapter rather than replacing it.
		CommonUtils.addHttpSysHeader(PQDMyCollectionActivity.this, application,
				finalHttp);

		finalHttp.get(interfaceString, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {

				try {

					if (fragment_local_layout_network_toast_TextView
							.getVisibility() == View.VISIBLE) {
						fragment_local_layout_network_toast_TextView
								.setVisibility(View.GONE);
					}
					myCollectionRoot = GsonEx.fromJson(t,
							PQDMyCollectionRoot.class);
					// An empty page marks the end: the loading footer is hidden and its text
					// becomes the no-more-items tip.
					if (myCollectionRoot.getData().size() == 0) {
						mAdapter.getListview_process_loading_layout_LinearLayout()
								.setVisibility(View.GONE);
						mAdapter.getlistview_process_loading_layout_TextView()
								.setText(R.string.list_no_more_tip);
						mAdapter.notifyDataSetChanged();
					} else {
						mAdapter.getListview_process_loading_layout_LinearLayout()
								.setVisibility(View.VISIBLE);
						mAdapter.getlistview_process_loading_layout_TextView()
								.setText("正在加载");
						// Appending to the adapter's own root grows the visible list; for example
						// two full pages of 20 give 40 rows.
						mAdapter.getPQDMyCollectionRoot().getData()
								.addAll(myCollectionRoot.getData());
						mAdapter.notifyDataSetChanged();
					}

					fragment_local_layout_RefreshListView.onRefreshComplete();

				} catch (Exception e) {
					// A parse error is treated like reaching the end of the list, with the same
					// no-more-items footer.
					mAdapter.getListview_process_loading_layout_LinearLayout()
							.setVisibility(View.GONE);
					mAdapter.getlistview_process_loading_layout_TextView()
							.setText(R.string.list_no_more_tip);
					mAdapter.notifyDataSetChanged();
					fragment_local_layout_RefreshListView.onRefreshComplete();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if (fragment_local_layout_network_toast_TextView
						.getVisibility() == View.GONE) {
					fragment_local_layout_network_toast_TextView
							.setVisibility(View.VISIBLE);
					fragment_local_layout_network_toast_TextView
							.setTypeface(PQDConstant.hFontFace);
				}
				// Rolling pager back makes the next onLastItemVisible ask for the same page again;
				// for example if page 3 fails, pager returns to 2 and the next scroll requests
				// page 3.
				pager--;
				fragment_local_layout_RefreshListView.onRefreshComplete();
				mAdapter.getListview_process_loading_layout_LinearLayout()
						.setVisibility(View.GONE);
				mAdapter.getlistview_process_loading_layout_TextView().setText(
						"请检查您的网络");
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		/**
		 * 友盟统计--视图开始
		 */
		MobclickAgent.onResume(this);

		// Returning to the screen always reloads from page 1, so rows appended by scrolling are
		// dropped and any deletions are reflected.
		pager = 1;

		interfaceString = PQDInterFaceConstant.PQMyCollectInterface + "?page="
				+ String.valueOf(pager) + "&pagesize=20";

		iHttpNetworkRequest();
	}

	@Override
	public void onLastItemVisible() {

		// Each time the last row becomes visible, the page number advances before the URL is
		// rebuilt, so the request asks for the page after the one last loaded.
		pager++;
		interfaceString = PQDInterFaceConstant.PQMyCollectInterface + "?page="
				+ String.valueOf(pager) + "&pagesize=20";
		iNextPageHttpNetworkRequest();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// Pull-down follows the same reset-and-reload path as onResume.
		pager = 1;
		interfaceString = PQDInterFaceConstant.PQMyCollectInterface + "?page="
				+ String.valueOf(pager) + "&pagesize=20";
		iHttpNetworkRequest();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPause() {
		super.onPause();

		/**
		 * 友盟统计--视图结束
		 */
		MobclickAgent.onPause(this);
	}
}
