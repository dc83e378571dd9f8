/*
 * Shows one reading board: a sticky-header list of its articles plus the board's name, icon,
 * background, description, subscriber count and subscribe button. onCreate wires the sticky header
 * and a scroll listener, then inittask builds the three request objects and fires the first page
 * load. Each detail response increments pageindex and goes to uptdata, which builds the adapter
 * and header from the first non-empty page and then appends or resets rows for later responses.
 * The isInTask flag keeps scrolling from starting a second page request while one is running, and
 * onResume re-queries page 1 only to refresh the subscribe button.
 */
package com.melnedor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melnedor.activity.adapters.PQDRecommendActicleAdapter;
import com.melnedor.activity.analytic.PQDReadingFavouriteRootModel;
import com.melnedor.activity.analytic.PQDReadingPersonRootModel;
import com.melnedor.activity.analytic.PQDRecommendArticleDataModel;
import com.melnedor.activity.analytic.PQDShareModel;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.http.PQDReadingDetialsHGetRequest;
import com.melnedor.activity.http.PQDReadingFavouriteHGetRequest;
import com.melnedor.activity.http.PQDReadingUnFavouriteHGetRequest;
import com.melnedor.activity.logical.PQDActivityJumpLogical;
import com.melnedor.activity.logical.PQDUmengRecommendFriendShare;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDImageUtil;
import com.melnedor.activity.views.POQDMyTextView;
import com.melnedor.activity.views.POQDMyTextViewEnglish;
import com.melnedor.activity.views.PQDShareView;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.qdxwView.stikkyheader.StikkyHeaderBuilder;
import com.qdxwView.stikkyheader.StikkyHeaderListView;
import com.qdxwView.stikkyheader.animator.AnimatorBuilder;
import com.qdxwView.stikkyheader.animator.HeaderStikkyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.Log;

import java.util.List;

public class PQDReadingListDetailActivity  extends PQDBaseActivity implements
		PullToRefreshBase.OnLastItemVisibleListener{
	
	/**
	 * Last successful detail response; null until a page arrives, and the subscribe button returns
	 * early while it is null.
	 */
	PQDReadingPersonRootModel rootData;
	 	@ViewInject(id=R.id.banbao_detial_back)
	 	ImageView banbao_detial_back;
	 	
	 	@ViewInject(id=R.id.banbao_detial_icon)
	 	ImageView banbao_detial_icon;
	 	
	 	@ViewInject(id=R.id.banbao_detial_name_txt)
	 	POQDMyTextView banbao_detial_name_txt;
	 	
	 	@ViewInject(id=R.id.banbao_detial_share)
	 	ImageView banbao_detial_share;

	 	@ViewInject(id=R.id.banbao_detial_bg)
	 	ImageView banbao_detial_bg;
	 	
	 	@ViewInject(id=R.id.banbao_detial_des_txt)
	 	POQDMyTextView banbao_detial_des_txt;
	 	
	 	@ViewInject(id=R.id.banbao_detial_share_panel)
	 	PQDShareView banbao_detial_share_panel;
	 	
	 	@ViewInject(id=R.id.banbao_detial_dingyue_number)
	 	POQDMyTextViewEnglish banbao_detial_dingyue_number;
	 	
	 	@ViewInject(id=R.id.banbao_detial_dingyue_btn)
	 	ImageView banbao_detial_dingyue_btn;
	 	
	 	@ViewInject(id=R.id.banbao_detial_article_list)
		ListView banbao_detial_article_list;
		
		@ViewInject(id=R.id.load_waiting_panel)
		 RelativeLayout load_waiting_panel;
		
		@ViewInject(id=R.id.no_article_tip_panel)
		RelativeLayout no_article_tip_panel;
		
		@ViewInject(id=R.id.tip_server_error)
		LinearLayout tip_server_error;
		
	 	/**
	 	 * Request objects are built in inittask at the end of onCreate; the scroll and click
	 	 * handlers call excute on them, so they rely on inittask having run first.
	 	 */
	 	PQDReadingDetialsHGetRequest task_detial;
	 	PQDReadingFavouriteHGetRequest task_fav;
	 	PQDReadingUnFavouriteHGetRequest task_unfav;
	 	
	 	PQDRecommendActicleAdapter adapter=null;
	 	
	 	/**
	 	 * Board id from the launching intent's "dataBoardid" extra, defaulting to 1 when absent.
	 	 */
	 	int dataBoardid=1;
	 	/**
	 	 * Number of the next page to request; the detail success callback increments it, so it
	 	 * becomes 2 after the first page arrives.
	 	 */
	 	int pageindex=1;
	 	/**
	 	 * Also the end test for the first page: a first page shorter than this marks the adapter
	 	 * as ended.
	 	 */
	 	int pagesize=15;
	 	
	 	/**
	 	 * True while a page request started by inittask or by scrolling is in flight; both detail
	 	 * callbacks clear it.
	 	 */
	 	boolean isInTask=false;
	 	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reading_listdetail_layout);
		dataBoardid=getIntent().getIntExtra("dataBoardid",1);
		
		
		 // The header view is the first child of the content root; it collapses to a minimum of
		 // 50dp, and nicknameAnimater drives its collapse.
		 StikkyHeaderBuilder builder=StikkyHeaderBuilder.stickTo(banbao_detial_article_list);
	     StikkyHeaderListView slHeaderListView= (StikkyHeaderListView) builder
				.setHeader(R.id.banbao_detial_header, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0))
				.minHeightHeader(CommonUtils.dip2px(this, 50))
				.animator(new nicknameAnimater())
				.build();
		slHeaderListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads the next page only when scrolling stops with the last position visible;
				// e.g. with getCount() of 15, coming to rest with position 14 visible requests the
				// page held in pageindex.
				if(				
						scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& banbao_detial_article_list.getLastVisiblePosition() == banbao_detial_article_list.getCount() - 1
						){
					//数据加载
					if(!isInTask){
						task_detial.excute(dataBoardid, pageindex ,pagesize);
						isInTask=true;
					}
				}
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						int totalItemCount) {
				
			}});
		initlistener();
		inittask();
	}
	
	private void initlistener() {
		tip_server_error.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Retry after a server error restarts at page 1, so the reply takes the
				// pageindex==2 path in uptdata and replaces the rows instead of appending.
				tip_server_error.setVisibility(View.INVISIBLE);
				load_waiting_panel.setVisibility(View.VISIBLE);
				pageindex=1;
				task_detial.excute(dataBoardid, pageindex, pagesize);
			}
		});
		
		banbao_detial_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		banbao_detial_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				banbao_detial_share_panel.showpanel();
			}
		});
		banbao_detial_dingyue_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ReadingRefreshValue is set as soon as login passes, even when rootData is still
				// null and the click then does nothing more.
				if(CommonUtils.checkLogin(PQDReadingListDetailActivity.this)){
					PQDConstant.ReadingRefreshValue=true;
					if(rootData==null){
						return;
					}
					// A subscribe value of 1 means already subscribed, so the click unsubscribes;
					// any other value subscribes.
					if(rootData.getData().getSubscribe()==1){
						//已经订阅
						task_unfav.excute(rootData.getData().getBoardid());
					}else{
						task_fav.excute(rootData.getData().getBoardid());
					}
				}
			}
		});
	}
	
	private void inittask() {
		task_detial=new PQDReadingDetialsHGetRequest(this, new PQDReadingDetialsHGetRequest.RInterface() {
			
			@Override
			public void onsucess(PQDReadingPersonRootModel data) {
				// pageindex is incremented before uptdata runs, so uptdata sees the next page
				// number; a value of 2 there means this reply was page 1.
				rootData=data;	
				load_waiting_panel.setVisibility(View.GONE);
				if(tip_server_error.getVisibility()==View.VISIBLE){
					tip_server_error.setVisibility(View.INVISIBLE);
				}
				
				isInTask=false;
				pageindex++;
				uptdata(data);
				
			}
			
			@Override
			public void onfault(String errcode, String msg) {
				load_waiting_panel.setVisibility(View.GONE);
				isInTask=false;
				// Error code "-2" shows the tappable retry panel; any other failure only toasts
				// its message when that message is non-empty.
				if("-2".equals(errcode)){
					if(tip_server_error.getVisibility()!=View.VISIBLE){
						tip_server_error.setVisibility(View.VISIBLE);
					}
				}else if(msg!=null&&!"".equals(msg)){
					Toast.makeText(PQDReadingListDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		task_fav=new PQDReadingFavouriteHGetRequest(this, new PQDReadingFavouriteHGetRequest.RInterface() {
			
			@Override
			public void onsucess(PQDReadingFavouriteRootModel data) {
				// Only a returned favorite value of 1 changes the button and cached rootData; any
				// other value changes nothing and shows no message.
				if(data.getData().getFavorite()==1){
					banbao_detial_dingyue_btn.setImageResource(R.drawable.reading_3_subscribe);
					if(rootData!=null){
                        rootData.getData().setSubscribe_status(1);
					}
					Toast.makeText(PQDReadingListDetailActivity.this, "订阅成功", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onfault(String errcode, String msg) {
				Log.v("SHANG-","ERRCODE:"+errcode);
			}
		});
		
		task_unfav=new PQDReadingUnFavouriteHGetRequest(this, new PQDReadingUnFavouriteHGetRequest.RInterface() {
			
			@Override
			public void onsucess(PQDReadingFavouriteRootModel data) {
				// Mirrors the subscribe callback: only a returned favorite value of 0 switches the
				// button back and clears the cached status.
				if(data.getData().getFavorite()==0){
					banbao_detial_dingyue_btn.setImageResource(R.drawable.reading_3_subscribe2);
					if(rootData!=null){
                        rootData.getData().setSubscribe_status(0);
					}
					Toast.makeText(PQDReadingListDetailActivity.this, "取消订阅成功", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onfault(String errcode, String msg) {
				Log.v("SHANG-un","ERRCODE:"+errcode);
			}
		});
		// isInTask is set right after the first request so that an early scroll to the bottom
		// cannot send a duplicate page 1 request.
		task_detial.excute(dataBoardid, pageindex ,pagesize);
		isInTask=true;
	}

	/**
	 * With no adapter yet, a non-empty list creates the adapter and fills the header, share data
	 * and button once; an empty or missing list shows the no-article panel and leaves adapter
	 * null, so the next reply takes this first branch again. With an adapter, pageindex 2 means
	 * page 1 was reloaded and the rows are replaced; later pages append, and an empty later page
	 * marks the adapter ended.
	 */
	protected void uptdata(PQDReadingPersonRootModel data) {
		 // Hidden on every reply and shown again only when a first reply has no rows.
		 no_article_tip_panel.setVisibility(View.INVISIBLE);
		 if(adapter==null){
			 if(data.getData()!=null&&data.getData().getList()!=null&&data.getData().getList().size()>0){
					adapter=new PQDRecommendActicleAdapter(this,data.getData().getList());
					// E.g. 9 rows with a page size of 15 means there are no further pages, so the
					// adapter is marked ended at once.
					if(data.getData().getList().size()<pagesize){
						adapter.setEnd(true);
					}
					banbao_detial_article_list.setAdapter(adapter);
					//背景图
					GetUrlBitmap(data.getData().getBoard_image(), banbao_detial_bg,"5");
					//图标
					final String imgurl=data.getData().getBoard_image();
					// The icon uses the same board image URL as the background, fetched at 258x258
					// off the UI thread; the bitmap is set after PQDImageUtil rounds its corners.
					new AsyncTask<String ,Void, Bitmap>(){
						@Override
						protected Bitmap doInBackground(String... params) {
							Bitmap bitmap = PQDActivityJumpLogical
									.returnBitMap(imgurl,  258,  258);
							return bitmap;
						}

						@Override
						protected void onPostExecute(Bitmap result) {
							banbao_detial_icon.setImageBitmap( PQDImageUtil.toRoundCorner(result, 20));
						}
						
					}.execute();
					
					// Share fields are copied both into the global PQDConstant fields and into the
					// share panel's own model.
					PQDConstant.ShareImageUrl=data.getData().getBoard_image();
					PQDConstant.ShareContent=data.getData().getDescription();
					PQDConstant.ShareLinkUrl=data.getData().getShare_url();
					PQDConstant.ShareTitleString=data.getData().getBoard_name();
					
					PQDShareModel sdata=new PQDShareModel();
					sdata.setTitle(data.getData().getBoard_name());
					sdata.setDescription(data.getData().getDescription());
					sdata.setImage(data.getData().getBoard_image());
					sdata.setUrl(data.getData().getShare_url());
					banbao_detial_share_panel.setdata(sdata);;
					
					banbao_detial_name_txt.setText(data.getData().getBoard_name());
					banbao_detial_des_txt.setText(data.getData().getDescription());
					banbao_detial_dingyue_number.setText(data.getData().getSubscribe_count()+"人订阅");
					if(data.getData().getSubscribe()==1){
						banbao_detial_dingyue_btn.setImageResource(R.drawable.reading_3_subscribe);
					}else{
						banbao_detial_dingyue_btn.setImageResource(R.drawable.reading_3_subscribe2);
					}
			}else{
				//无列表数据
				no_article_tip_panel.setVisibility(View.VISIBLE);
			}
		 }else{
			 if(pageindex==2){
				 adapter.getList().clear();
				 if(data.getData()!=null&&data.getData().getList()!=null){
					 adapter.getList().addAll(data.getData().getList());
				 }
				 adapter.notifyDataSetChanged();
			 }else{
				 if(data.getData()!=null&&data.getData().getList()!=null&&data.getData().getList().size()>0){
					 adapter.getList().addAll(data.getData().getList());
					 adapter.notifyDataSetChanged();
				 }else{
					 adapter.setEnd(true);
					 adapter.notifyDataSetChanged();
				 }
			 }
			 
		 }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		 // Forwards activity results to the Umeng SSO handler registered for this request code so
		 // an authorization started through PQDUmengRecommendFriendShare.mController receives its
		 // result; a null handler means the code is not one of its codes.
		 UMSsoHandler ssoHandler= 
		 PQDUmengRecommendFriendShare.mController.getConfig().getSsoHandler(requestCode);
		 if (ssoHandler != null) {
			 ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
		 }
	}
	
	 /**
	  * Collapse animation for the sticky header: as it shrinks, the title slides up by 100dp while
	  * the icon, description and subscriber-count panel fade to 0.
	  */
	 class nicknameAnimater extends HeaderStikkyAnimator {

	        @Override
	        public AnimatorBuilder getAnimatorBuilder() {

	        	View viewtotrans_title=getHeader().findViewById(R.id.banbao_detial_name_txt);
	        	View viewToFade_icon=getHeader().findViewById(R.id.banbao_detial_icon);
	        	View viewToFade_des=getHeader().findViewById(R.id.banbao_detial_des_txt);
	        	View viewToFade_dy=getHeader().findViewById(R.id.banbao_detial_dingyue_num_panel);
	            Point viewPosition = new Point(50, 100);
	            AnimatorBuilder animatorBuilder=AnimatorBuilder.create()
	            								.applyTranslation(viewtotrans_title, 0, 
	            										CommonUtils.dip2px(PQDReadingListDetailActivity.this, -100))
	            														.applyFade(viewToFade_icon, 0)
	            														.applyFade(viewToFade_des, 0)
	            														.applyFade(viewToFade_dy, 0);
	            												
	            return animatorBuilder;
	        }
	    }

	/**
	 * Left empty; paging is driven by the scroll listener set in onCreate.
	 */
	@Override
	public void onLastItemVisible() {
		
	}
	
	/**
	 * A separate page 1 request that only sets the subscribe button image; it leaves pageindex,
	 * isInTask, rootData and the list untouched.
	 */
	private void uptSubStatus() {
		new PQDReadingDetialsHGetRequest(this, new PQDReadingDetialsHGetRequest.RInterface() {
			
			@Override
			public void onsucess(PQDReadingPersonRootModel data) {
				if(data!=null&&data.getData()!=null&&data.getData().getSubscribe()==1){
					banbao_detial_dingyue_btn.setImageResource(R.drawable.reading_3_subscribe);
				}else{
					banbao_detial_dingyue_btn.setImageResource(R.drawable.reading_3_subscribe2);
				}
			}
			
			@Override
			public void onfault(String errcode, String msg) {
			
			}
		}).excute(dataBoardid, 1 ,pagesize);
	}
	  
	 @Override
	    protected void    onResume() {
		 uptSubStatus();
	        //已读数同步
			if(adapter!=null&&PQDConstant.COUNT_NUM_READ_SINGLE.size()!=0){
				// Copies a read count recorded in PQDConstant.COUNT_NUM_READ_SINGLE into the row
				// with the matching content id; the map is cleared and the loop stops at the first
				// match, so at most one row changes per resume.
				List<PQDRecommendArticleDataModel> list = 
						adapter.getList();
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
