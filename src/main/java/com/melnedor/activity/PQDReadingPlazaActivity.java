/*
 * Shows the reading plaza: a list of boards fetched once in onCreate, a title bar with a back
 * arrow, and a search field. inittask sends the square request, and its success callback builds
 * PQDReadingPlazaListAdapter from the whole response; pull-to-refresh is disabled, so nothing
 * reloads the list later. Tapping the field or its icon opens PQDSearchBoardActivity, while an
 * editor action on the field runs a plaza search through PQDHttpOperationUtils into the same list
 * view. onResume copies one pending read count from the shared PQDConstant map into the adapter's
 * data.
 */
package com.melnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.adapters.PQDReadingPlazaListAdapter;
import com.melnedor.activity.analytic.PQDReadingSqareRootModel;
import com.melnedor.activity.analytic.PQDRecommendArticleDataModel;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.http.PQDReadingSqareHGetRequest;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDHttpOperationUtils;
import com.melnedor.activity.views.PQDTypefaceFontTextView;
import com.pelleRio.afinal.activity.FinalActivity;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * 悦读广场
 * 
 * */
public class PQDReadingPlazaActivity extends FinalActivity implements View.OnClickListener,
		TextView.OnEditorActionListener{
	/**
	 * 搜索编辑框
	 * */
	@ViewInject(id=R.id.edt_addnews_search)
	EditText edt_addnews_search;
	
	/**
	 * 最左侧的返回按钮
	 * */
	@ViewInject(id = R.id.activity_title_layout_saomiao)
	private ImageView img_activity_addnews_back;
	
	/**
	 * 标题
	 * */
	@ViewInject(id=R.id.activity_title_layout_titlename)
	PQDTypefaceFontTextView activity_title_layout_titlename;

	@ViewInject(id=R.id.img_search_icon_plaza)
	ImageView img_search_icon_plaza;
	
	@ViewInject(id=R.id.list_reading_plaza_RefreshListView)
	WalkCloudsRefreshListView list_reading_plaza_RefreshListView;
	
	PQDReadingSqareHGetRequest task_sqare;
	
	 
	final ViewPager vp_plaza_board=null;
    
	 private final   int AUTO_MSG = 1;

	 PQDReadingPlazaListAdapter adapter=null;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//系统自带标题栏隐藏
		setContentView(R.layout.activity_reading_plaza_layout);
		
		// Passed to the plaza search in onEditorAction, so it has to be set before any editor
		// action arrives.
		application = (PQDApplication) this.getApplicationContext();
		
		//初始化View
		initView();
		// With pull-to-refresh disabled, the list is filled only by the request sent from
		// inittask.
		list_reading_plaza_RefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		inittask();
		
		 PushAgent.getInstance(this).onAppStart();
		 
	}

	private void inittask() {
		task_sqare=new PQDReadingSqareHGetRequest(this, new com.melnedor.activity.http.PQDReadingSqareHGetRequest.RInterface() {
			
			@Override
			public void onsucess(PQDReadingSqareRootModel data) {
				uptdata(data);
				CommonUtils.showTip(PQDReadingPlazaActivity.this, 3);
			}
			
			// Failures are ignored: the list stays empty and no message is shown.
			@Override
			public void onfault(String errcode, String msg) {
				
			}
		});
		task_sqare.excute();
	}

	private void uptdata(PQDReadingSqareRootModel data) {
		// A reply with no rows leaves adapter null, which also makes onResume skip the read-count
		// sync.
		if(data.getData().getList()!=null&&data.getData().getList().size()>0){
			adapter=new PQDReadingPlazaListAdapter(this, data);
			list_reading_plaza_RefreshListView.setAdapter(adapter);
		}
	}

	private void initView() {
		img_activity_addnews_back.setVisibility(View.VISIBLE);
		img_activity_addnews_back.setImageResource(R.drawable.back_arrow);
		activity_title_layout_titlename.setVisibility(View.VISIBLE);
		activity_title_layout_titlename.setText("悦读广场");
		// TYPE_NULL keeps the soft keyboard from opening on tap, so the tap reaches onClick and
		// opens the search screen.
		edt_addnews_search.setInputType(InputType.TYPE_NULL);
		
		img_activity_addnews_back.setOnClickListener(this);
		edt_addnews_search.setOnClickListener(this);
		img_search_icon_plaza.setOnClickListener(this);
		//软键盘搜索事件
		edt_addnews_search.setOnEditorActionListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent ;
		// The field and the search icon lead to the same search screen; the back arrow finishes
		// this activity.
		switch (v.getId()) {
		case R.id.edt_addnews_search:
			intent=new Intent(this, PQDSearchBoardActivity.class);
			startActivity(intent);
			break;
			
		case R.id.img_search_icon_plaza:
			intent=new Intent(this, PQDSearchBoardActivity.class);
			startActivity(intent);
			break;
		case R.id.activity_title_layout_saomiao:
			finish();
			break;
		default:
			break;
		}
	}
	//全局变量
	PQDApplication application;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Empty input only shows a toast; otherwise the text is echoed in a toast and sent as the
		// search term, with results shown in the plaza list view.
		if("".equals(v.getText().toString())||v.getText().toString()==null){
			Toast.makeText(getApplicationContext(), "请输入内容", Toast.LENGTH_SHORT).show();
		}else{
			//点击了软键盘
			Toast.makeText(getApplicationContext(), v.getText().toString(), Toast.LENGTH_SHORT).show();
			PQDHttpOperationUtils httpUtil=new PQDHttpOperationUtils();
			httpUtil.asynGetDataFromPlaza(this, PQDInterFaceConstant.PQDReadingSearchInterface, 
					list_reading_plaza_RefreshListView, v.getText().toString(), application);
		}
		// Returning true consumes the editor action in both cases.
		return true;
	}
	
	
	 @Override
	    protected void onResume() {
	        //已读数同步
			if(adapter!=null&&PQDConstant.COUNT_NUM_READ_SINGLE.size()!=0){
				// Same single-match sync as the reading list screen: the first row whose content
				// id is in the map gets its count, then the map is cleared.
				List<PQDRecommendArticleDataModel> list = 
						adapter.getReadRootModel().getData().getList();
					for(PQDRecommendArticleDataModel article:list){
						String strValue = PQDConstant.COUNT_NUM_READ_SINGLE.get(""+article.getContentid());
						if(strValue!=null){
							article.setReply_count(strValue);
							PQDConstant.COUNT_NUM_READ_SINGLE.clear();
							adapter.notifyDataSetChanged();
							break;
						}
					}
				}//已读操作EN
	        super.onResume();
	        MobclickAgent.onResume(this);
	    }

	    @Override
	    public void onPause() {
	        super.onPause();
	        MobclickAgent.onPause(this);
	    }
}
