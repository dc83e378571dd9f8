/*
 * Runs a board search screen: a hot list loaded from a server interface, and a history list built
 * from search records kept in the local FinalDb, shown in reverse order. onCreate binds the views
 * and opens the database before either list is loaded, because both loaders use those fields. A
 * search starts when the editor action fires or a history row is tapped, and each path hands the
 * term and the screen's views to PQDHttpOperationUtils.asynGetDataWithParams. Clearing the search
 * box shows the hot and history headers again and reattaches the saved history adapter.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.adapters.PQDReadingSearchBoardAdapter;
import com.melnedor.activity.analytic.ReadingSearchBoardModel;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.PQDHttpOperationUtils;
import com.melnedor.activity.views.POQDMyTextView;
import com.pelleRio.afinal.db.FinalDb;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;

public class PQDSearchBoardActivity extends PQDBaseActivity
	implements View.OnClickListener,TextView.OnEditorActionListener,AdapterView.OnItemClickListener{
	
	private POQDMyTextView txt_board_hot,txt_board_history,txt_search_cancel;//热门,历史,取消
	private View line_board_top_history,line_board_down_history,line_board_down_hot;//顶部,底部
	private WalkCloudsRefreshListView hotList,historyList;//热门列表,历史列表
	private EditText edt_addnews_search;//搜索
	private RelativeLayout rel_board_search_none_layout;//无数据布局
	TextView line_board_down_search_line;//历史搜索的最下面一根线
	private FinalDb db = null;//数据库实例;
	private PQDReadingSearchBoardAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initData, since every findViewById there looks up views in
		// it.
		setContentView(R.layout.activity_search_board_layout);//布局
		// The database is opened before getHistoryBoardData, which reads from db straight away.
		db = FinalDb.create(this);//Final实例
		initData();
		//请求热门板报数据
		getHotBoardData();
		getHistoryBoardData();
	}
	
	private void initData() {
		rel_board_search_none_layout = (RelativeLayout) findViewById(R.id.rel_board_search_none_layout);
		txt_search_cancel = (POQDMyTextView) findViewById(R.id.txt_search_cancel);
		edt_addnews_search = (EditText) findViewById(R.id.edt_addnews_search);
		line_board_down_search_line = (TextView) findViewById(R.id.line_board_down_search_line);
		hotList = (WalkCloudsRefreshListView) findViewById(R.id.activity_board_top_RefreshListView);
		historyList = (WalkCloudsRefreshListView) findViewById(R.id.activity_board_down_RefreshListView);
		txt_board_hot = (POQDMyTextView) findViewById(R.id.txt_board_hot);
		txt_board_history = (POQDMyTextView) findViewById(R.id.txt_board_history);
		line_board_top_history = findViewById(R.id.line_board_top_history);
		line_board_down_history = findViewById(R.id.line_board_down_history);
		line_board_down_hot = findViewById(R.id.line_board_down_hot);
		
		txt_search_cancel.setOnClickListener(this);
		// With an empty view set, the list hides itself and shows the "nothing" text whenever its
		// adapter has no rows.
		historyList.setEmptyView(findViewById(R.id.txt_board_history_nothing));
		line_board_down_search_line.setVisibility(View.GONE);
		edt_addnews_search.setOnEditorActionListener(this);
		//禁止刷新
		hotList.setMode(PullToRefreshBase.Mode.DISABLED);
		historyList.setMode(PullToRefreshBase.Mode.DISABLED);
		
		edt_addnews_search.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only fires for an empty box, for example after the user deletes the last
				// character. It brings back the headers and divider lines and puts the saved
				// history adapter back on the list.
				if(s.toString()==null||"".equals(s.toString())) {
					
					txt_board_hot.setVisibility(View.VISIBLE);
					txt_board_history.setVisibility(View.VISIBLE);
					hotList.setVisibility(View.VISIBLE);
					line_board_top_history.setVisibility(View.VISIBLE);
					line_board_down_history.setVisibility(View.VISIBLE);
					line_board_down_hot.setVisibility(View.VISIBLE);
					// mAdapter is only set when getHistoryBoardData found at least one record, so
					// after an empty history this passes null.
					historyList.setAdapter(mAdapter);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		hotList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The term is read from the tapped row's own text view, not from the adapter's
				// data at that position.
				POQDMyTextView txt_board_history_item = (POQDMyTextView) view.findViewById(R.id.txt_board_history_item);
				// The tapped term is copied into the search box so the box and the results show
				// the same query.
				edt_addnews_search.setText(txt_board_history_item.getText().toString());
				//列表所属的标题
				PQDHttpOperationUtils httpUtil = new PQDHttpOperationUtils();
				// historyList is passed twice and hotList is passed as the target list. The call
				// also gets the db and the layout for "no results".
				httpUtil.asynGetDataWithParams(PQDSearchBoardActivity.this,PQDInterFaceConstant.PQDReadingSearchInterface,hotList,
						"板报搜索",txt_board_history_item.getText().toString(),txt_board_hot,txt_board_history,historyList,
						line_board_top_history,line_board_down_history,line_board_down_hot,rel_board_search_none_layout,db,historyList ,application,
						line_board_down_search_line);
				
			}
		});
	}
	
	/**
	 * 获取热门板报数据
	 */
	private void getHotBoardData() {
		PQDHttpOperationUtils httpUtil = new PQDHttpOperationUtils();
		httpUtil.asynGetData(this, PQDInterFaceConstant.PQDBoardHotInterface,
				hotList,//控件
				"热门板报",//列表所属的标题
				application);
		
	}

	/**
	 * 查询数据库中的搜索历史并倒序显示
	 */
	private void getHistoryBoardData() {
		// Collections.reverseOrder uses the model's natural ordering, reversed, so
		// ReadingSearchBoardModel must be Comparable. The record that sorts last is shown first.
		List<ReadingSearchBoardModel> list = db.findAll(ReadingSearchBoardModel.class);
		Collections.sort(list, Collections.reverseOrder());
		// When there are no records, no adapter is created and historyList stays on its empty
		// view.
		if(list != null && list.size() > 0) {
			mAdapter = new PQDReadingSearchBoardAdapter(this,list,historyList,line_board_down_search_line);
			historyList.setAdapter(mAdapter);
			if(mAdapter.getCount() >=1 ) {
				// The bottom divider is shown only when the adapter reports at least one row.
				line_board_down_search_line.setVisibility(View.VISIBLE);
			}else {
				line_board_down_search_line.setVisibility(View.GONE);
			}
			mAdapter.notifyDataSetChanged();
			
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txt_search_cancel:
				finish();
				break;
			default:
				break;
		}
	}


	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any editor action, whatever its actionId, starts a search when the box holds text. An
		// empty box only shows a toast asking for input.
		if(v.getText().toString()!=null && !v.getText().toString().equals("")) {
			//列表所属的标题
			PQDHttpOperationUtils httpUtil = new PQDHttpOperationUtils();
			httpUtil.asynGetDataWithParams(PQDSearchBoardActivity.this,PQDInterFaceConstant.PQDReadingSearchInterface,hotList,
					"板报搜索",v.getText().toString(),txt_board_hot,txt_board_history,historyList,
					line_board_top_history,line_board_down_history,line_board_down_hot,rel_board_search_none_layout,db,historyList ,application,
					line_board_down_search_line);
		}else {
			Toast.makeText(getApplicationContext(),"请输入内容",Toast.LENGTH_SHORT).show();
		}
		
		// Returning true consumes the action whether or not a search ran.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Does the same as the history list's inline click listener: it copies the row's text into
		// the box and searches for it.
		POQDMyTextView txt_board_history_item = (POQDMyTextView) view.findViewById(R.id.txt_board_history_item);
		edt_addnews_search.setText(txt_board_history_item.getText().toString());
		//列表所属的标题
		PQDHttpOperationUtils httpUtil = new PQDHttpOperationUtils();
		httpUtil.asynGetDataWithParams(PQDSearchBoardActivity.this,PQDInterFaceConstant.PQDReadingSearchInterface,hotList,
				"板报搜索",txt_board_history_item.getText().toString(),txt_board_hot,txt_board_history,historyList,
				line_board_top_history,line_board_down_history,line_board_down_hot,rel_board_search_none_layout,db,historyList ,application,
				line_board_down_search_line);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent.onResume and onPause are called as a pair in each visible lifecycle, so
		// the analytics session covers exactly the time this screen is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
