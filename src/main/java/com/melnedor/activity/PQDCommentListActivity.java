/*
 * Shows an article's comments in a pull-to-refresh list, pages them from the server and lets a
 * logged-in user write a comment, reply, like, copy or report a comment. onCreate reads the
 * article id and comment type from the intent, binds the views, builds four request objects whose
 * callbacks update the screen, wires the listeners and requests the first page. Each list response
 * goes through uptCommentList, which builds, replaces or extends the adapter data depending on
 * pageindex. A row click stores the chosen comment in itemInfoForC, which the like, reply, copy
 * and report handlers then read. half_trans_panel is a dimming layer shown under the popups;
 * tapping it closes them.
 */
package com.melnedor.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.adapters.PQDCommentListAdapter;
import com.melnedor.activity.analytic.PQDCommentItemInfo;
import com.melnedor.activity.analytic.PQDCommentLikeData;
import com.melnedor.activity.analytic.PQDCommentListData;
import com.melnedor.activity.analytic.PQDCommentListDataRoot;
import com.melnedor.activity.analytic.PQDSampleRoot;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.http.PQDCommentLikeHGetRequest;
import com.melnedor.activity.http.PQDCommentListHGetRequest;
import com.melnedor.activity.http.PQDCommentPostHPostRequest;
import com.melnedor.activity.http.PQDCommentReportHGetRequest;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDCommonUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

/**
 * Pulling down reloads page 1 and pulling up requests the next page, both through the same list
 * request.
 */
public class PQDCommentListActivity extends PQDBaseActivity implements 
						PullToRefreshBase.OnRefreshListener2<ListView>,
						PullToRefreshBase.OnLastItemVisibleListener{
	RelativeLayout banner_comment_bottom;
	View half_trans_panel;
	ImageView btn_back;
	WalkCloudsRefreshListView comment_list;
	TextView btn_write_comment;
	PQDCommentListAdapter adapter=null;
	RelativeLayout edit_send_panel;
	EditText comment_edit;
	TextView send_comment;
	TextView calcel_edit;
	TextView length_tip;
	RelativeLayout popup_panel_comment;
	ImageView button_icon_callback;
	ImageView button_icon_copy;
	ImageView button_icon_report;
	TextView title_name;
	RelativeLayout no_tip_panel;
	
	
	ImageView circle_button_zan;
	TextView img_zan;
	/**
	 * Number of the next page to request; each successful list load increments it, so it is 2 once
	 * page 1 has arrived.
	 */
	int pageindex=1;
	int pagesize=20;
	/**
	 * Holds only the most recent response page; the accumulated comments live in the adapter's
	 * data.
	 */
	PQDCommentListDataRoot listdata;
	PQDCommentListHGetRequest task;
	PQDCommentPostHPostRequest task_cp;
	PQDCommentLikeHGetRequest task_like;
	PQDCommentReportHGetRequest task_report;
	public String ArticleID="100";
	public int COMMENT_TYPE=0;
	/**
	 * Chooses between posting a reply and a top-level comment on send; the write button clears it
	 * and the reply button sets it.
	 */
	boolean IS_REVIEW=false;
	PQDCommentItemInfo itemInfoForC=null;//用来传递显示操作此条评论的数据
	int COMMENT_EDIT_TYPE=0;//0,评论框显示，1，评论评论显示
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_news_comment_list);
		// getStringExtra returns null when the intent carries no such extra, which replaces the
		// "100" default and skips the first load below.
		ArticleID=this.getIntent().getStringExtra("ArticleID");
		COMMENT_TYPE=this.getIntent().getIntExtra("COMMENT_TYPE", 0);
		// Views must be bound before the callbacks and listeners that use them, and the list
		// request must exist before loadCommentFirst runs.
		initView();
		initdata();
		initlistener();
		if(ArticleID!=null){
			loadCommentFirst();
		}
	}
	private void initView(){
		comment_list=(WalkCloudsRefreshListView) findViewById(R.id.comment_list);
		comment_list.setMode(PullToRefreshBase.Mode.BOTH);
		comment_list.setOnRefreshListener(this);
		banner_comment_bottom=(RelativeLayout) findViewById(R.id.banner_comment_bottom);
		
		edit_send_panel=(RelativeLayout) findViewById(R.id.edit_send_panel);
		comment_edit=(EditText) findViewById(R.id.comment_edit);
		length_tip=(TextView) findViewById(R.id.length_tip);
		send_comment=(TextView) findViewById(R.id.send_comment);
		calcel_edit=(TextView) findViewById(R.id.calcel_edit);
		half_trans_panel=(View) findViewById(R.id.half_trans_panel);
		popup_panel_comment=(RelativeLayout) findViewById(R.id.popup_panel_comment);
		btn_back=(ImageView) findViewById(R.id.btn_back);
		btn_write_comment=(TextView) findViewById(R.id.btn_write_comment);
		
		circle_button_zan=(ImageView) findViewById(R.id.circle_button_zan);
		img_zan=(TextView) findViewById(R.id.img_zan);
		button_icon_callback=(ImageView) findViewById(R.id.button_icon_callback);
		button_icon_copy=(ImageView) findViewById(R.id.button_icon_copy);
		button_icon_report=(ImageView) findViewById(R.id.button_icon_report);
		title_name=(TextView) findViewById(R.id.title_name);
		no_tip_panel=(RelativeLayout) findViewById(R.id.no_tip_panel);
		
		length_tip.setTypeface(PQDConstant.hFontFace);
		comment_edit.setTypeface(PQDConstant.hFontFace);
		send_comment.setTypeface(PQDConstant.hFontFace);
		calcel_edit.setTypeface(PQDConstant.hFontFace);
		title_name.setTypeface(PQDConstant.hFontFace);
		btn_write_comment.setTypeface(PQDConstant.hFontFace);
	}
	private void initdata(){
		task=new PQDCommentListHGetRequest(this,new PQDCommentListHGetRequest.RInterface() {
			
			@Override
			public void onsucess(PQDCommentListDataRoot links) {
				
				listdata=links;
				// Incremented before uptCommentList because that method uses pageindex==2 to
				// recognise that page 1 has just arrived.
				pageindex++;
				uptCommentList();
				// Stops the pull-to-refresh indicator on success; the failure path below does the
				// same.
				comment_list.onRefreshComplete();
			}
			@Override
			public void onfault(String errcode, String errdesc) {
				if(errdesc!=null && !"".equals(errdesc)){
					Toast.makeText(PQDCommentListActivity.this,errdesc, Toast.LENGTH_SHORT).show();
				}
				// pageindex is left unchanged on failure, so the next pull asks for the same page
				// again.
				comment_list.onRefreshComplete();
			}
		});
		task_cp=new PQDCommentPostHPostRequest(this, new PQDCommentPostHPostRequest.RInterface() {
			
			@Override
			public void onsucess(PQDSampleRoot links) {
				send_comment.setEnabled(true);
				showCommentEditPanel(false, "");
				// Clearing the text fires the watcher, which disables send again because empty
				// text is below both minimum lengths.
				comment_edit.setText("");
				Toast.makeText(PQDCommentListActivity.this,"发送成功", Toast.LENGTH_SHORT).show();
				//刷新整个评论页面
				pageindex=1;
				// Resetting to 1 makes the reload's success take the replace branch in
				// uptCommentList rather than appending.
				task.excute(ArticleID, pageindex+"", pagesize+"");
				// Scrolls to position 7 when at least five hot comments are held, otherwise to
				// position 1.
				if(listdata!=null && listdata.getData()!=null
						&& listdata.getData().getHot_comment()!=null && listdata.getData().getHot_comment().size()>=5){
					try {
						comment_list.getRefreshableView().setSelection(7);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					comment_list.getRefreshableView().setSelection(1);
				}
				
			}
			
			@Override
			public void onfault(String errcode, String errdesc) {
				if(errdesc!=null && !"".equals(errdesc)){
					Toast.makeText(PQDCommentListActivity.this,errdesc, Toast.LENGTH_SHORT).show();
				}
			}
		});
		task_like=new PQDCommentLikeHGetRequest(this, new PQDCommentLikeHGetRequest.RInterface() {
			
			@Override
			public void onsucess(PQDCommentLikeData data) {
				circle_button_zan.setBackgroundResource(R.drawable.review_zan_hover);
            	img_zan.setText(data.getLike_count()+"赞");
            	img_zan.setTextColor(Color.parseColor("#ffffff"));
            	half_trans_panel.setVisibility(View.INVISIBLE);
            	//更新列表中的点赞数据
            	itemInfoForC.setIs_like(1);
            	itemInfoForC.setLike_count(data.getLike_count());
            	adapter.notifyDataSetChanged();
            	popup_panel_comment.setVisibility(View.INVISIBLE);
            	
			}
			
			@Override
			public void onfault(String errcode, String errdesc) {
				if(errdesc!=null && !"".equals(errdesc)){
					Toast.makeText(PQDCommentListActivity.this,errdesc, Toast.LENGTH_SHORT).show();
				}
			}
		});
		task_report=new PQDCommentReportHGetRequest(this, new PQDCommentReportHGetRequest.RInterface() {
			
			@Override
			public void onsucess(PQDSampleRoot links) {
				Toast.makeText(PQDCommentListActivity.this,"举报成功", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onfault(String errcode, String errdesc) {
				if(errdesc!=null && !"".equals(errdesc)){
					Toast.makeText(PQDCommentListActivity.this,errdesc, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	private void uptCommentList(){
		// The empty-tip is hidden first and shown again only by the branches below that find no
		// data.
		no_tip_panel.setVisibility(View.INVISIBLE);
		// An empty first page leaves the adapter null, so a later successful load tries to build
		// it again.
		if(adapter==null){
			if(listdata.getData()!=null && listdata.getData().getList()!=null
					&& listdata.getData().getList().size()>0){
				adapter=new PQDCommentListAdapter(this, listdata.getData());
				comment_list.setAdapter(adapter);
			}else{
				no_tip_panel.setVisibility(View.VISIBLE);
			}
		}else{
			// Example: after a pull-down, page 1 arrives, pageindex becomes 2 and the adapter data
			// is replaced; a pull-up then fetches page 2, pageindex becomes 3 and the rows are
			// appended.
			if(pageindex==2){//如果只是重新回到第一页，替换adapter的数据，如果是继续往后加载第二页，更新adapter
				if(listdata.getData()!=null && listdata.getData().getList()!=null){
					adapter.setData(listdata.getData());
					adapter.notifyDataSetChanged();
				}else{
					no_tip_panel.setVisibility(View.VISIBLE);
				}
			}else{
				if(listdata.getData()!=null && listdata.getData().getList()!=null){
					// Appends into the adapter's own list in place; an append result with no list
					// leaves the tip hidden.
					adapter.getData().getList().addAll(listdata.getData().getList());	
					adapter.notifyDataSetChanged();
				}
			}
			
		}
	}
	public void loadCommentFirst(){
		// Guards both a missing article id and a call made before initdata has created the
		// request.
		if(ArticleID==null || task==null){
			return;
		}
		task.excute(ArticleID,pageindex+"",pagesize+"");
	}
	
	
	private void initlistener(){
		half_trans_panel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the dim layer closes whichever popup is open and brings back the bottom
				// banner.
				banner_comment_bottom.setVisibility(View.VISIBLE);
				if(popup_panel_comment.getVisibility()==View.VISIBLE){
					popup_panel_comment.setVisibility(View.INVISIBLE);
				}
				if(edit_send_panel.getVisibility()==View.VISIBLE){
					edit_send_panel.setVisibility(View.INVISIBLE);
				}
				half_trans_panel.setVisibility(View.INVISIBLE);
			}
		});
		btn_write_comment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(CommonUtils.checkLogin(PQDCommentListActivity.this)){
					IS_REVIEW=false;
					showCommentEditPanel(true, "");
				}
			}
		});
		// An empty listener still makes the banner clickable, so taps on it are consumed instead
		// of reaching the views behind it.
		banner_comment_bottom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		comment_edit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the remaining count from the 255 limit; a paste reaching 260 briefly shows
				// -5 until afterTextChanged trims the text, and that setText fires the watcher
				// again, which then shows 0.
				length_tip.setText("还能输入"+(charMaxNum-s.length())+"字符");
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				temp = s;
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				editStart=comment_edit.getSelectionStart();
                editEnd=comment_edit.getSelectionEnd();
                
                // temp is the edited text itself. When it exceeds 255 characters, the excess
                // characters before the cursor are removed and the cursor is put back.
                if(temp.length()>charMaxNum){
                    // Example: 258 characters with the cursor at 100 and no selection gives over
                    // 3, deletes positions 97 to 100 and puts the cursor back at 97.
                    int over=temp.length()-charMaxNum;
                    s.delete(editStart-over, editEnd);
                    int tempSelection=editStart-over;
                    comment_edit.setText(s);
                    comment_edit.setSelection(tempSelection);
                }
				// A new comment needs at least 5 characters and a reply at least 1, counted after
				// trimming.
				int MIN_CHAR=5;//至少5个字符才能发送
				if(COMMENT_EDIT_TYPE==0){
					MIN_CHAR=5;
				}else{
					MIN_CHAR=1;
				}
				
				// Example: "  ab  " trims to "ab", length 2, which keeps send disabled for a new
				// comment but enables it for a reply.
				String tt=s.toString().trim();
				if(tt.length()>=MIN_CHAR){
					// Enabled state and colour are changed only when the state actually flips.
					if(!send_comment.isEnabled()){
						send_comment.setEnabled(true);
						send_comment.setTextColor(Color.parseColor("#0190f8"));
					}
				}else{
					if(send_comment.isEnabled()){
						send_comment.setEnabled(false);
						send_comment.setTextColor(Color.parseColor("#acacac"));
					}
				}
			}
		});
		send_comment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(CommonUtils.checkLogin(PQDCommentListActivity.this)){
					// A reply sends the target comment id and its author's user id; a top-level
					// comment sends 0 and "0" in their place.
					if(IS_REVIEW){
						task_cp.excute(ArticleID, COMMENT_TYPE, IS_REVIEW,
								itemInfoForC.getCommentid(),itemInfoForC.getUser().getUserid(),
								comment_edit.getText().toString());
					}else{
						task_cp.excute(ArticleID, COMMENT_TYPE, IS_REVIEW,0,"0",
								comment_edit.getText().toString());
					}
				}
			}
		});
		calcel_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showCommentEditPanel(false, "");
			}
		});
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PQDCommentListActivity.this.finish();
			}
		});
		comment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The row id is used as a 1-based position. Example with 3 hot comments: positions
				// 1 to 3 map to hot_comment[0..2], position 4 is skipped, and position 5 maps to
				// list[0]; with no hot comments, position 1 maps to list[0].
				int pos=(int)id;
				PQDCommentListData data=adapter.getData();
				PQDCommentItemInfo item;
				// Only rows whose tag is a ViewHolderItem are comment rows; clicks on any other
				// row are ignored.
				if(view.getTag() instanceof PQDCommentListAdapter.ViewHolderItem){
					if(data.getHot_comment()==null || data.getHot_comment().size()<=0){
						item=data.getList().get(pos-1);
					}else{
						if(pos<data.getHot_comment().size()+1){
							item=data.getHot_comment().get(pos-1);
						}else{
							item=data.getList().get(pos-data.getHot_comment().size()-2);
						}
						
					}
					// Stores the selected comment for the like, reply, copy and report buttons,
					// which all rely on a row having been clicked first.
					itemInfoForC=item;
					showCtlPanel(true);
					if(item.getIs_like()==1){
						circle_button_zan.setBackgroundResource(R.drawable.review_zan_hover);
						img_zan.setTextColor(Color.parseColor("#ffffff"));
					}else{
						circle_button_zan.setBackgroundResource(R.drawable.review_zan);
						img_zan.setTextColor(Color.parseColor("#989898"));
					}
					img_zan.setText(item.getLike_count()+"赞");
				}
			}
		});
		circle_button_zan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends a like only if the comment is not liked yet; the success callback then
				// marks it liked and updates its count.
				if(itemInfoForC.getIs_like()==0){
					task_like.excute(itemInfoForC.getCommentid());
				}else{
					Toast.makeText(PQDCommentListActivity.this,"已经赞过了", Toast.LENGTH_SHORT).show();
				}
			}
		});
		button_icon_callback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(CommonUtils.checkLogin(PQDCommentListActivity.this)){
					// Marks the next send as a reply to the selected comment and names its author
					// in the edit panel title.
					IS_REVIEW=true;
					popup_panel_comment.setVisibility(View.INVISIBLE);
					showCommentEditPanel(true, itemInfoForC.getUser().getUser_name());
				}
			}
		});
		button_icon_copy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popup_panel_comment.setVisibility(View.INVISIBLE);
				half_trans_panel.setVisibility(View.INVISIBLE);
				PQDCommonUtils.copytoClipBoard(PQDCommentListActivity.this, itemInfoForC.getContent());
			}
		});
		button_icon_report.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(CommonUtils.checkLogin(PQDCommentListActivity.this)){
					popup_panel_comment.setVisibility(View.INVISIBLE);
					half_trans_panel.setVisibility(View.INVISIBLE);
					task_report.excute(itemInfoForC.getCommentid());
				}
			}
		});
	}
	private void showCtlPanel(boolean show){
		if(show){
			popup_panel_comment.setVisibility(View.VISIBLE);
			half_trans_panel.setVisibility(View.VISIBLE);
		}else{
			popup_panel_comment.setVisibility(View.GONE);
		}
	}
	/**
	 * An empty who opens a new-comment editor (COMMENT_EDIT_TYPE 0); any other value opens a reply
	 * to that name (type 1), which also changes the minimum length the watcher enforces.
	 */
	private void showCommentEditPanel(boolean show,String who){
		if(show){
			if("".equals(who)){
				title_name.setText("写评论");
				COMMENT_EDIT_TYPE=0;
			}else{
				title_name.setText("回复"+who);
				COMMENT_EDIT_TYPE=1;
			}
			if(COMMENT_EDIT_TYPE==0){
				comment_edit.setHint("评论最少写5个字");
			}else{
				comment_edit.setHint("虚位以待，马上回复");
			}
			half_trans_panel.setVisibility(View.VISIBLE);
			InputMethodManager imm = (InputMethodManager) getSystemService( 
					Context.INPUT_METHOD_SERVICE); 
			// toggleSoftInput flips the keyboard state rather than forcing it open; the hide
			// branch below calls hideSoftInputFromWindow explicitly.
			imm.toggleSoftInput(0, InputMethodManager. HIDE_NOT_ALWAYS); 
			edit_send_panel.setVisibility(View.VISIBLE);
			
			comment_edit.setFocusableInTouchMode(true);
			comment_edit.requestFocus();
		}else{
			edit_send_panel.setVisibility(View.INVISIBLE);
			InputMethodManager imm = (InputMethodManager) getSystemService( 
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(comment_edit.getWindowToken(), 0);
			half_trans_panel.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	public void onLastItemVisible() {
		
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Restarting from page 1 makes the response replace the current list.
		pageindex=1;
		task.excute(ArticleID, pageindex+"", pagesize+"");
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Requests page pageindex, which already points one past the last page loaded.
		task.excute(ArticleID, pageindex+"", pagesize+"");
	}
	/**
	 * Cursor positions and the text captured by the watcher, used to trim input back to charMaxNum
	 * characters.
	 */
	private int editStart ;
    private int editEnd ;
    private final int charMaxNum = 255;
    private CharSequence temp;
    
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}

}
