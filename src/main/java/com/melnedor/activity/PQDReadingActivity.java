/*
 * Displays a paged list of reading items in a pull-to-refresh list, fetched with
 * PQDReadingHGetRequest and merged into one PQDReadingListAdapter by uptdata. TASK_READ_IS_RUNING
 * is set whenever a request starts and cleared in every reply callback. While it is set, taps,
 * scroll-to-end and board checks start nothing, but a pull-down is remembered through
 * REFRESH_PENDING and replayed as a page-1 request. pageindex is the page to ask for next and
 * advances after each non-empty page. The title bar's text and colour come from the application's
 * startup configuration and tab name map.
 */
package com.melnedor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.adapters.PQDReadingListAdapter;
import com.melnedor.activity.analytic.POQDReadingListDataModel;
import com.melnedor.activity.analytic.POQDReadingListRootModel;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDTabhostBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.http.PQDReadingHGetRequest;
import com.melnedor.activity.utils.GsonEx;
import com.melnedor.activity.utils.PQDPreferencesMethod;
import com.melnedor.activity.views.PQDTypefaceFontTextView;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.umeng.message.PushAgent;

/***
 * 爱阅读
 * ***/
public class PQDReadingActivity extends PQDTabhostBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	PQDApplication application;
	private PQDTypefaceFontTextView activity_title_layout_titlename;
	private ImageView activity_title_layout_saomiao; //广场
	private ImageView activity_title_layout_user; //创建爱阅读
	@ViewInject(id = R.id.fragment_local_layout_default_process)
	RelativeLayout fragment_local_layout_default_process;
	RelativeLayout activity_title_layout_RelativeLayout;
	@ViewInject(id = R.id.fragment_local_layout_network_toast_TextView)
	TextView fragment_local_layout_network_toast_TextView;
	@ViewInject(id = R.id.dialog_process_layout_title_TextView)
	TextView dialog_process_layout_title_TextView;// 标题
	@ViewInject(id = R.id.dialog_process_layout_desc_title_TextView)
    TextView dialog_process_layout_desc_title_TextView;// 内容
    @ViewInject(id = R.id.activity_subscribe_webview_layout_ImageView)
    ImageView dialog_process_layout_layout_ImageView;
	private WalkCloudsRefreshListView reading_RefreshListView;

	PQDReadingListAdapter adapter = null;

	PQDReadingHGetRequest task_read;
	PQDReadingHGetRequest task_reads;

	/**
	 * True from the moment any request starts until its onsucess or onfault runs; both task
	 * objects share it.
	 */
	boolean TASK_READ_IS_RUNING = false;
	/**
	 * Set when pull-down refresh happens while another request is running; that request's reply is
	 * dropped and page 1 is requested instead.
	 */
	boolean REFRESH_PENDING = false;

	/**
	 * Page number the next request asks for; uptdata adds one after each non-empty page, and
	 * refresh, retry and a board change reset it to 1. With pagesize 15, after two full pages it
	 * is 3.
	 */
	int pageindex = 1;
	int pagesize = 15;

	/**
	 * Assigned in onCreate, so it holds the most recently created instance.
	 */
	public static PQDReadingActivity iReadingActivity;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iReadingActivity=this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reading_layout);
		application = (PQDApplication) getApplicationContext();
		initView();
		inittask();
		PushAgent.getInstance(this).onAppStart();
		// Checked level by level because any part of the startup configuration may be null.
		if (application.getStartUpRoot() != null) {
			if (application.getStartUpRoot().getData() != null) {
				if (application.getStartUpRoot().getData().getUi_config() != null) {
					// Missing colours or an unparsable primary colour leave the default background.
					try {
						int fillColor = Color.parseColor(application.getStartUpRoot().getData().getUi_config().getColors().getPrimary());
						activity_title_layout_RelativeLayout.setBackgroundColor(fillColor);
					} catch (RuntimeException e) {
					}
				}
			}
		}
		// Replaces the fixed title that initView set, using the tab's configured name when the map
		// has one for the reading tab.
		if (application.getTabhostNameHashMap().get(PQDConstant.TAB_DEFAULT_URI_READING) != null) {
			//判断是否有自定义 爱阅读名称
			activity_title_layout_titlename.setText((CharSequence) application.getTabhostNameHashMap().get(PQDConstant.TAB_DEFAULT_URI_READING));
		}else {
			//否则使用默认名称
			activity_title_layout_titlename.setText(PQDConstant.TAB_DEF_NAME_READING);
		}
	}

	private void initView() {
		activity_title_layout_saomiao = (ImageView) findViewById(R.id.activity_title_layout_saomiao);
		activity_title_layout_user = (ImageView) findViewById(R.id.activity_title_layout_user);
		activity_title_layout_titlename = (PQDTypefaceFontTextView) findViewById(R.id.activity_title_layout_titlename);
		reading_RefreshListView = (WalkCloudsRefreshListView) findViewById(R.id.fragment_local_layout_RefreshListView);
		// Only pull-down is enabled; further pages load from onLastItemVisible, which is why
		// onPullUpToRefresh is empty.
		reading_RefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		reading_RefreshListView.setOnLastItemVisibleListener(this);
		reading_RefreshListView.setOnRefreshListener(this);
		fragment_local_layout_default_process.setOnClickListener(this);
        activity_title_layout_saomiao.setBackgroundResource(R.drawable.reading_ydgc);
        activity_title_layout_user.setImageResource(R.drawable.reading_plus);
        activity_title_layout_saomiao.setVisibility(View.VISIBLE);
        activity_title_layout_user.setVisibility(View.VISIBLE);
        activity_title_layout_titlename.setText("爱阅读");
        activity_title_layout_RelativeLayout = (RelativeLayout) findViewById(R.id.activity_title_layout_RelativeLayout);
		reading_RefreshListView.setOnItemClickListener(this);
		activity_title_layout_saomiao.setOnClickListener(this);
		activity_title_layout_user.setOnClickListener(this);
	}
	private void inittask() {
		task_read = new PQDReadingHGetRequest(this, new PQDReadingHGetRequest.RInterface() {
			@Override
			public void onsucess(POQDReadingListRootModel data) {
				// The flag is cleared first so runPendingRefresh can start its page-1 request;
				// when it does, this reply is discarded without touching the list.
				TASK_READ_IS_RUNING = false;
				if (runPendingRefresh())
					return;
				// Any exception while showing the data, including one from uptdata, switches the
				// screen to the empty-content panel.
				try {
					reading_RefreshListView.onRefreshComplete();
					fragment_local_layout_network_toast_TextView.setVisibility(View.GONE);
					fragment_local_layout_default_process.setVisibility(View.GONE);
					uptdata(data);
				} catch (Exception e) {
					fragment_local_layout_default_process.setVisibility(View.VISIBLE);
					dialog_process_layout_layout_ImageView.setBackgroundResource(R.drawable.reading_user);
					dialog_process_layout_title_TextView.setText("暂无内容");
					dialog_process_layout_desc_title_TextView.setText("先去逛逛别的吧...");
					dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
				}
			}

			@Override
			public void onfault(String errcode, String msg) {
				TASK_READ_IS_RUNING = false;
				if (runPendingRefresh())
					return;
				// Unless msg is the fixed failure text, it is parsed as a JSON list body and
				// merged like a success. A null parse result changes nothing before the adapter
				// exists and marks the list as ended afterwards.
				if (!"请求失败".equals(msg)) {
					POQDReadingListRootModel result = GsonEx.fromJson(msg, POQDReadingListRootModel.class);
					uptdata(result);
				} else {
					fragment_local_layout_default_process.setVisibility(View.VISIBLE);
					dialog_process_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
					dialog_process_layout_desc_title_TextView.setTypeface(PQDConstant.hFontFace);
				}
				reading_RefreshListView.onRefreshComplete();

			}
		});

		if (!TASK_READ_IS_RUNING) {
			task_read.excute(pageindex, pagesize, PQDReadingActivity.this);
			TASK_READ_IS_RUNING = true;
		}

	}

	/**
	 * Checks fresh data against the copy saved locally under the reading key and replaces the list
	 * only when the first item's board id differs. The refresh animation starts even when a
	 * running request means nothing is fetched.
	 */
	public void initLocaltask() {
		reading_RefreshListView.autoRefresh();
		task_reads = new PQDReadingHGetRequest(this, new PQDReadingHGetRequest.RInterface() {
			@Override
			public void onsucess(POQDReadingListRootModel data) {
				TASK_READ_IS_RUNING = false;
				if (runPendingRefresh())
					return;
				POQDReadingListRootModel localData = null;
				String local_data = PQDPreferencesMethod.getNetWorkUserData(PQDReadingActivity.this, "爱阅读");
				if (!"".equals(local_data)) {
					localData = GsonEx.fromJson(local_data, POQDReadingListRootModel.class);
				}
				// For example, saved first board 3 and fresh first board 5 resets pageindex to 1
				// and replaces the list; equal ids, an empty list on either side or no saved copy
				// leave it unchanged.
				if (localData != null && !data.getData().isEmpty() && !localData.getData().isEmpty()) {
					int type = data.getData().get(0).getBoardid();
					int localtype = localData.getData().get(0).getBoardid();
					if (type != localtype) {
						pageindex = 1;
						uptdata(data);
					}
				}
				reading_RefreshListView.onRefreshComplete();
			}

			@Override
			public void onfault(String errcode, String msg) {
				TASK_READ_IS_RUNING = false;
				if (runPendingRefresh())
					return;
				reading_RefreshListView.onRefreshComplete();

			}
		});

		if (!TASK_READ_IS_RUNING) {
			task_reads.excute(pageindex, pagesize, PQDReadingActivity.this);
			TASK_READ_IS_RUNING = true;
		}

	}

	/**
	 * Called by each reply callback after it clears the flag. If a pull-down arrived while busy,
	 * this starts the deferred page-1 request on task_read, even when the finishing reply came
	 * from task_reads, and tells the caller to drop its own reply.
	 */
	private boolean runPendingRefresh() {
		if (!REFRESH_PENDING)
			return false;
		REFRESH_PENDING = false;
		pageindex = 1;
		task_read.excute(pageindex, pagesize, PQDReadingActivity.this);
		TASK_READ_IS_RUNING = true;
		return true;
	}

	/**
	 * Merges one page into the list. The first non-empty page creates the adapter and marks the
	 * end at once if it is shorter than pagesize: 9 items of 15 means no more pages. A null or
	 * empty page before that changes nothing. With an adapter, page 1 replaces the items, later
	 * pages append, and an empty page marks the end. pageindex rises only for non-empty pages.
	 */
	private void uptdata(POQDReadingListRootModel data) {
		if (adapter == null) {
			if (data!=null&&data.getData()!=null&&data.getData().size() != 0) {
				adapter = new PQDReadingListAdapter(this, data, "visiable");
				if(data.getData().size()<pagesize){
					adapter.setEnd(true);
				}
				reading_RefreshListView.setAdapter(adapter);
				pageindex += 1;
			}
		} else {
			if (data!=null&&data.getData()!=null&&data.getData().size() != 0) {
				if (pageindex == 1) {
					adapter.getReadRootModel().getData().clear();
					adapter.getReadRootModel().getData().addAll(data.getData());
					adapter.notifyDataSetChanged();
					pageindex += 1;
				} else {
					adapter.getReadRootModel().getData().addAll(data.getData());
					adapter.notifyDataSetChanged();
					pageindex += 1;
				}
			} else {
				adapter.setEnd(true);
				adapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// ReadingRefreshValue is a static one-shot flag: when it is set, the board check in
		// initLocaltask runs once and the flag is cleared.
		if (PQDConstant.ReadingRefreshValue) {
			reading_RefreshListView.autoRefresh();
			initLocaltask();
			PQDConstant.ReadingRefreshValue = false;
		}
		// Redraws existing rows on every return to this screen, even without new data.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		 
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.activity_title_layout_saomiao:
			// 跳广场
			intent.setClass(PQDReadingActivity.this, PQDReadingPlazaActivity.class);
			startActivity(intent);
			break;
		case R.id.activity_title_layout_user:
			// 添加报纸
			intent.setClass(PQDReadingActivity.this, PQDAddNespagerActivity.class);
			startActivity(intent);
			break;

		case R.id.fragment_local_layout_default_process:
			// Tapping the empty or error panel retries from page 1; pageindex is reset even when a
			// running request makes the tap otherwise ignored.
			pageindex = 1;
			if (!TASK_READ_IS_RUNING) {
				task_read.excute(pageindex, pagesize, PQDReadingActivity.this);
				TASK_READ_IS_RUNING = true;
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageindex is reset at once; if a request is busy, the fetch waits for runPendingRefresh.
		pageindex = 1;
		if (!TASK_READ_IS_RUNING) {
			task_read.excute(pageindex, pagesize, PQDReadingActivity.this);
			TASK_READ_IS_RUNING = true;
		} else {
			REFRESH_PENDING = true;
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onLastItemVisible() {
		// Requests the page after the last one merged; while a request is running the scroll event
		// is ignored and not queued.
		if (!TASK_READ_IS_RUNING) {
			task_read.excute(pageindex, pagesize, PQDReadingActivity.this);
			TASK_READ_IS_RUNING = true;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

}
