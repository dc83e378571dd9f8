/*
 * Shows a paged, pull-to-refresh list of comments for one article and lets a logged-in user post a
 * comment, reply to one, like, copy or report it. onCreateView binds the views, then initdata
 * builds four request objects whose callbacks update the UI and fires the first page load, and
 * initlistener wires the clicks. Paging state lives in pageindex: the list request's success
 * callback advances it, pull-down resets it to 1, and reaching the last visible row requests the
 * page it points to. uptCommentList uses whether an adapter exists and the value of pageindex to
 * decide whether to build, replace or append the list. Tapping a row stores that comment in
 * itemInfoForC, and the like, reply, copy and report buttons act on it, so a row must be tapped
 * before they are used.
 */
package com.melnedor.activity.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.PQDReadingArticleDetailActivity;
import com.melnedor.activity.PQDSurrondDetialActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.adapters.PQDCommentListAdapter;
import com.melnedor.activity.analytic.PQDCommentItemInfo;
import com.melnedor.activity.analytic.PQDCommentLikeData;
import com.melnedor.activity.analytic.PQDCommentListData;
import com.melnedor.activity.analytic.PQDCommentListDataRoot;
import com.melnedor.activity.analytic.PQDSampleRoot;
import com.melnedor.activity.http.PQDCommentLikeHGetRequest;
import com.melnedor.activity.http.PQDCommentPostHPostRequest;
import com.melnedor.activity.http.PQDCommentReportHGetRequest;
import com.melnedor.activity.http.PQDReadingCommentListHGetRequest;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDCommonUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

/**
 * 评论页面（评论列表）
 */
public class PQDReadingCommentListFragment     extends Fragment  implements PullToRefreshBase.OnRefreshListener2<ListView>,PullToRefreshBase.OnLastItemVisibleListener {
/**
 * Limit shared by the live length counter and by getEdittext, which cuts the sent text to this
 * many characters.
 */
private final int charMaxNum = 255;/*评论最大值*/
  /**
   * 0 while writing a new comment, 1 while replying; set by showCommentEditPanel and read in
   * afterTextChanged to pick the minimum length (5 or 1).
   */
  int COMMENT_EDIT_TYPE;
  WalkCloudsRefreshListView comment_list;
  View half_trans_panel;
  ImageView btn_back;/*返回按钮*/

  RelativeLayout banner_comment_bottom;/*评论的banner区域*/

  RelativeLayout popup_panel_comment;/*评论控制面板*/

  TextView btn_write_comment;/*点击评论*/

  TextView calcel_edit;/*取消编辑评论*/
  TextView send_comment;/*发送评论的按钮*/

  /**
   * Page number of the next request. The success callback increments it, so after page 1 loads it
   * holds 2, a value that uptCommentList treats as "first page just loaded".
   */
  int pageindex = 1;/*翻页指标*/
  int pagesize = 20;/*一页的条目数*/
  /**
   * Sent as the article argument of every list and post request; loadCommentFirst does nothing
   * while it is null.
   */
  public String ArticleID = "100";/*文章ID*/
  public int COMMENT_TYPE = 1;/*评论内容的类型*/
  /**
   * When true, the send button posts a reply that carries the selected comment's id and its
   * author's user id instead of zeros.
   */
  boolean IS_REVIEW = false;/*是否是回复*/

  EditText comment_edit;/*写评论的输入框*/
  TextView length_tip;/*输入长度提示*/
  PQDReadingCommentListHGetRequest task; /*评论列表请求*/
  PQDCommentPostHPostRequest task_cp;
  PQDCommentListAdapter adapter = null;
  /**
   * Comment chosen by the last row tap; the like, reply, copy and report handlers and the like
   * callback all dereference it.
   */
  PQDCommentItemInfo itemInfoForC  = null;/*评论的数据项*/
  RelativeLayout edit_send_panel;/*评论的编辑面板*/

  PQDCommentListDataRoot  listdata;/*评论列表的返回数据*/
  RelativeLayout no_tip_panel;
  ImageView popup_close_btn;
  ImageView circle_button_zan,button_icon_callback,button_icon_copy,button_icon_report;
  PQDCommentLikeHGetRequest task_like;
  PQDCommentReportHGetRequest task_report;
  TextView img_zan;
  TextView add_one_tip;/*点赞时的加1 的提示*/
  TextView title_name;/*面板标题*/

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rv = inflater.inflate(R.layout.fragment_news_comment_list, null);
    comment_list = (WalkCloudsRefreshListView) rv.findViewById(R.id.comment_list);
    // Only pull-down refresh is enabled; further pages are fetched from onLastItemVisible instead.
    comment_list.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    comment_list.setOnRefreshListener(this);
    comment_list.setOnLastItemVisibleListener(this);

    banner_comment_bottom = (RelativeLayout) rv.findViewById(R.id.banner_comment_bottom);
    edit_send_panel = (RelativeLayout) rv.findViewById(R.id.edit_send_panel);
    comment_edit = (EditText) rv.findViewById(R.id.comment_edit);
    length_tip = (TextView) rv.findViewById(R.id.length_tip);
    send_comment = (TextView) rv.findViewById(R.id.send_comment);
    calcel_edit = (TextView) rv.findViewById(R.id.calcel_edit);
    half_trans_panel = rv.findViewById(R.id.half_trans_panel);
    popup_panel_comment = (RelativeLayout) rv.findViewById(R.id.popup_panel_comment);
    btn_back = (ImageView) rv.findViewById(R.id.btn_back);/*返回*/
    btn_write_comment = (TextView) rv.findViewById(R.id.btn_write_comment);/*点击写评论*/
    circle_button_zan = (ImageView) rv.findViewById(R.id.circle_button_zan);/*点赞的按钮*/
    img_zan = (TextView) rv.findViewById(R.id.img_zan);
    button_icon_callback = (ImageView) rv.findViewById(R.id.button_icon_callback);
    button_icon_copy = (ImageView) rv.findViewById(R.id.button_icon_copy);
    button_icon_report = (ImageView) rv.findViewById(R.id.button_icon_report);
    title_name = (TextView) rv.findViewById(R.id.title_name);
    no_tip_panel = (RelativeLayout) rv.findViewById(R.id.no_tip_panel);
    popup_close_btn = (ImageView) rv.findViewById(R.id.popup_close_btn);
    add_one_tip = (TextView) rv.findViewById(R.id.add_one_tip);/*点赞成功的提示*/
    CommonUtils.setHFontFace(comment_edit, length_tip, send_comment, calcel_edit, btn_write_comment, img_zan, title_name);

    CommonUtils.setYFontFace(add_one_tip);
    // initdata must run after the views are bound, because its last step starts the first request
    // whose callback writes into those views.
    initdata();
    initlistener();
    return rv;
  }


  private void initdata() {

    task = new PQDReadingCommentListHGetRequest(getActivity(), new PQDReadingCommentListHGetRequest.RInterface() {
      @Override
      public void onsucess(PQDCommentListDataRoot data) {
        listdata = data;
        // Incremented before uptCommentList runs, so a fresh page-1 load arrives there with
        // pageindex 2 and later pages with 3, 4 and so on.
        pageindex++;
        uptCommentList();
        // Called on both success and failure so the pull-to-refresh indicator always stops.
        comment_list.onRefreshComplete();
      }

      @Override
      public void onfault(String errcode, String msg) {
        // Showing the toast is wrapped so that a failure there cannot prevent onRefreshComplete
        // below from running.
        try {
          Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
          e.printStackTrace();
        }
        comment_list.onRefreshComplete();
      }
    });
    task_cp = new PQDCommentPostHPostRequest(getActivity(), new PQDCommentPostHPostRequest.RInterface() {
      @Override
      public void onsucess(PQDSampleRoot data) {
        // After a successful post, close the editor, clear the text and reload from page 1 so the
        // new comment appears.
        showCommentEditPanel(false, "");
        comment_edit.setText("");
        Toast.makeText(getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
        pageindex = 1;
        task.excute(ArticleID, pageindex + "", pagesize + "");
        // Position 7 is the row the item-click mapping treats as the first regular comment when
        // there are exactly 5 hot comments (7 - 5 - 2 = 0); without 5 hot comments it scrolls to
        // position 1.
        if (listdata != null && listdata.getData() != null && listdata.getData().getHot_comment() != null && listdata.getData().getHot_comment().size() >= 5) {
          try {
            comment_list.getRefreshableView().setSelection(7);
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          comment_list.getRefreshableView().setSelection(1);
        }
      }

      @Override
      public void onfault(String errcode, String msg) {
        // An empty or null message produces no toast, so the failure is silent.
        if (msg == null || "".equals(msg)) return;
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
      }
    });
    task_like = new PQDCommentLikeHGetRequest(getActivity(), new PQDCommentLikeHGetRequest.RInterface() {
      @Override
      public void onsucess(PQDCommentLikeData data) {
        // Like success: switch the panel to its liked look with the server's count, mark the
        // stored item as liked, and redraw the list.
        circle_button_zan.setBackgroundResource(R.drawable.review_zan_hover);
        img_zan.setText(data.getLike_count() + "赞");
        img_zan.setTextColor(Color.parseColor("#ffffff"));
        itemInfoForC.setIs_like(1);
        itemInfoForC.setLike_count(data.getLike_count());
        adapter.synchronizationData(itemInfoForC.getCommentid());
        adapter.notifyDataSetChanged();
        // Plays the floating "+1" tip once the like is confirmed.
        addOneTipAni();
      }

      @Override
      public void onfault(String errcode, String msg) {
        if (msg == null || "".equals(msg)) return;
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
      }
    });
    task_report = new PQDCommentReportHGetRequest(getActivity(), new PQDCommentReportHGetRequest.RInterface() {
      @Override
      public void onsucess(PQDSampleRoot data) {
        Toast.makeText(getActivity(), "举报成功", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onfault(String errcode, String msg) {
        if (msg == null || "".equals(msg)) return;
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

      }
    });
    // The first page is requested only once every request object above exists.
    loadCommentFirst();
  }

  /**刷新评论列表的Adapter
   **/
  private void uptCommentList() {
    // The empty-list tip is hidden by default and shown again only in the empty cases below.
    no_tip_panel.setVisibility(View.INVISIBLE);
    // First load: an empty result shows the tip and leaves adapter null, so the next successful
    // load takes this branch again.
    if (adapter == null) {
      if (listdata.getData().getList() == null || listdata.getData().getList().size()==0) {
        no_tip_panel.setVisibility(View.VISIBLE);
        return;
      }
      try {
        adapter = new PQDCommentListAdapter(getActivity(), listdata.getData());
        comment_list.setAdapter(adapter);
        // A page shorter than pagesize is the last one; for example, 12 comments with pagesize 20
        // marks the adapter as ended.
        if(listdata.getData().getList().size()<pagesize){
          adapter.setEnd(true);
        }
        adapter.notifyDataSetChanged();
      } catch (Exception e) {

      }
      return;
    }
    // pageindex 2 here means page 1 was just reloaded (pull-down or after posting), so the
    // adapter's data is replaced rather than appended to.
    if (pageindex == 2) {
      if (listdata.getData() == null || listdata.getData().getList() == null) {
        no_tip_panel.setVisibility(View.VISIBLE);
        return;
      }
      adapter.setData(listdata.getData());
      if(listdata.getData().getList().size()<pagesize){
        adapter.setEnd(true);
      }
      adapter.notifyDataSetChanged();
      return;
    }
    // A later page with no list marks the adapter as ended, but only if its loading-row layout
    // exists.
    if (listdata.getData() == null || listdata.getData().getList() == null) {
      if (adapter != null && adapter.getListview_process_loading_layout_LinearLayout() != null) {
        adapter.setEnd(true);
        adapter.notifyDataSetChanged();
      }
      return;
    }
    // Later pages are appended to the adapter's own list; for example, 40 shown plus a page of 8
    // gives 48, and since 8 < 20 the list is marked as ended.
    adapter.getData().getList().addAll(listdata.getData().getList());
    if (listdata.getData().getList().size() < pagesize) {
      adapter.setEnd(true);
    }
    adapter.notifyDataSetChanged();
  }


  /**
   * Returns early when ArticleID is null or when task has not yet been built by initdata during
   * onCreateView.
   */
  public void loadCommentFirst() {
    if ((ArticleID == null) || (task == null)) return;
    task.excute(ArticleID, pageindex + "", pagesize + "");
  }

  private void initlistener() {
    popup_close_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showCtlPanel(false);
      }
    });
    // An empty listener makes the panel clickable, so taps on it are consumed here instead of
    // reaching the dimmed backdrop behind it.
    edit_send_panel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      }
    });
    // Tapping the dimmed backdrop restores the bottom banner, closes whichever panel is open and
    // hides the backdrop.
    half_trans_panel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        banner_comment_bottom.setVisibility(View.VISIBLE);

        if (popup_panel_comment.getVisibility() == View.VISIBLE) {
          showCtlPanel(false);
        }
        if (edit_send_panel.getVisibility() == View.VISIBLE) {
          showCommentEditPanel(false, "");
        }
        half_trans_panel.setVisibility(View.INVISIBLE);
      }
    });
    btn_write_comment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {/*点击写评论*/

        // Opening with an empty title puts the editor in new-comment mode; IS_REVIEW is cleared so
        // sending posts a top-level comment.
        if(CommonUtils.checkLogin(getActivity())){
            IS_REVIEW = false;
            showCommentEditPanel(true, "");
            return;
        }
      }
    });
    banner_comment_bottom.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      }
    });
    comment_edit.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Live counter: 250 characters shows "还能输入5字" in grey, and 260 shows "已超出5字" in red.
        if (charMaxNum >= s.length()) {
          length_tip.setTextColor(Color.parseColor("#acacac"));
          length_tip.setText("还能输入" + (charMaxNum - s.length()) + "字");
        } else {
          length_tip.setTextColor(Color.parseColor("#ff0000"));
          length_tip.setText("已超出" + (s.length() - charMaxNum) + "字");
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        int MIN_CHAR;

        // Minimum length is checked on the trimmed text: "  hi  " trims to 2 characters, which
        // disables sending a new comment (needs 5) but allows a reply (needs 1).
        MIN_CHAR = (COMMENT_EDIT_TYPE == 0) ? 5 : 1;

        String str = s.toString().trim();
        if (str.length() >= MIN_CHAR) {
          // Enabled state and colour are changed only when the state actually flips.
          if (send_comment.isEnabled() == false) {
            send_comment.setEnabled(true);
            send_comment.setTextColor(Color.parseColor("#0190f8"));
          }
        } else {
          if (send_comment.isEnabled() == true) {
            send_comment.setEnabled(false);
            send_comment.setTextColor(Color.parseColor("#acacac"));
          }
        }
      }
    });
    send_comment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      if(CommonUtils.checkLogin(getActivity())){
        // A reply sends the selected comment's id and its author's user id; a new comment sends 0
        // and "0" in their place.
        if (IS_REVIEW) {
          task_cp.excute(ArticleID, COMMENT_TYPE, IS_REVIEW, itemInfoForC.getCommentid(), itemInfoForC.getUser().getUserid(), getEdittext());
        } else {
          task_cp.excute(ArticleID, COMMENT_TYPE, IS_REVIEW, 0, "0", getEdittext());
        }
      }
      }
    });
    calcel_edit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showCommentEditPanel(false, "");
      }
    });
    btn_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Whichever of the three host activity types holds this fragment, the back button switches
        // its pager to page 0.
        if (getActivity() instanceof PQDNewsDetialActivity) {
          PQDNewsDetialActivity ac = (PQDNewsDetialActivity) getActivity();
          ac.setpager(0);
        }
        if (getActivity() instanceof PQDReadingArticleDetailActivity) {/*如果在文章页面*/
          PQDReadingArticleDetailActivity ac = (PQDReadingArticleDetailActivity) getActivity();
          ac.setpager(0);
        }
        if (getActivity() instanceof PQDSurrondDetialActivity) {
          PQDSurrondDetialActivity ac = (PQDSurrondDetialActivity) getActivity();
          ac.setpager(0);
        }
      }
    });
    comment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Rows are mapped from the row id l. With hot comments, positions 1 to hot.size are hot
        // comments, the next row is skipped, and later rows map to list index position - hot.size
        // - 2; with 3 hot comments, position 5 is list item 0. Without hot comments the list index
        // is position - 1.
        int position = (int) l;
        PQDCommentListData data = adapter.getData();
        // Only rows whose tag is a ViewHolderItem are comments; taps on any other row are ignored.
        if(view.getTag() instanceof PQDCommentListAdapter.ViewHolderItem){
          PQDCommentItemInfo it;
          if(data.getHot_comment()!=null && data.getHot_comment().size()>0 ){
            if(position<data.getHot_comment().size()+1){
              it = data.getHot_comment().get(position-1);
            }else{
              it = data.getList().get(position-data.getHot_comment().size()-2);
            }
          }else{
            it = data.getList().get(position-1);
          }
          itemInfoForC = it;
          showCtlPanel(true);
          // The panel's like button and count follow the tapped comment's current like state.
          if(it.getIs_like()==1){
            circle_button_zan.setBackgroundResource(R.drawable.review_zan_hover);
            img_zan.setTextColor(Color.parseColor("#ffffff"));
          }else{
            circle_button_zan.setBackgroundResource(R.drawable.review_zan);
            img_zan.setTextColor(Color.parseColor("#989898"));
          }
          img_zan.setText(it.getLike_count()+"赞");
        }
      }
    });
    ///////////点赞的按钮
    circle_button_zan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      if(CommonUtils.checkLogin(getActivity())){
          // A like is sent only when is_like is 0; an already-liked comment just shows a toast.
          if(itemInfoForC.getIs_like()==0){
            task_like.excute(itemInfoForC.getCommentid());
          }else{
            Toast.makeText(getActivity(),"已经赞过了",Toast.LENGTH_SHORT).show();
          }
      }
      }
    });
    ////回复的按钮
    button_icon_callback.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {/*点击评论的回复*/
        if(CommonUtils.checkLogin(getActivity())){
          showCtlPanel(false);
          // Passing the author's name switches the editor to reply mode; IS_REVIEW is set right
          // after so sending posts a reply.
          showCommentEditPanel(true, itemInfoForC.getUser().getUser_name());
          IS_REVIEW = true;
        }
      }
    });
    ////复制的按钮
    button_icon_copy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showCtlPanel(false);
        half_trans_panel.setVisibility(View.INVISIBLE);
        // Copies the stored comment's content to the clipboard and closes the panel and backdrop.
        PQDCommonUtils.copytoClipBoard(getActivity(), itemInfoForC.getContent());
      }
    });
    ////举报的按钮
    button_icon_report.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(CommonUtils.checkLogin(getActivity())){
          showCtlPanel(false);
          half_trans_panel.setVisibility(View.INVISIBLE);
          task_report.excute(itemInfoForC.getCommentid());
        }
      }
    });
  }

  /**
   * Cuts the raw, untrimmed text to charMaxNum characters, so 300 typed characters send only the
   * first 255.
   */
  private String getEdittext() {
    String s = comment_edit.getText().toString();
    if (s.length() > charMaxNum) {
      s = s.substring(0, charMaxNum);
    }
    return s;
  }


  ////////////点赞反馈的文字动画
  private void addOneTipAni() {
    // Moves the "+1" tip up by 100dp, converted to pixels, over one second; it is visible only
    // while the animation runs.
    TranslateAnimation ani = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, -PQDCommonUtils.dip2px(getActivity(), 100.0f));
    ani.setDuration(1000);
    add_one_tip.startAnimation(ani);
    ani.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        add_one_tip.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        add_one_tip.setVisibility(View.INVISIBLE);
      }
    });

  }

  ///////评论面板
  private void showCtlPanel(boolean bool) {
    if (bool) {/*打开*/
      half_trans_panel.setVisibility(View.VISIBLE);
      // Opening slides the panel up from one own height below to its place over 500 ms and shows
      // the backdrop first.
      TranslateAnimation tani = new TranslateAnimation(
              Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
              Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
      tani.setDuration(500);
      popup_panel_comment.startAnimation(tani);
      tani.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
          popup_panel_comment.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          // At the end the animation is cleared and the panel laid out again at its current bounds
          // so it stays where the slide left it.
          int lastLeft = popup_panel_comment.getLeft();
          int lastTop = popup_panel_comment.getTop();
          int lastWidth = popup_panel_comment.getWidth();
          int lastHeight = popup_panel_comment.getHeight();

          popup_panel_comment.clearAnimation();
          popup_panel_comment.layout(lastLeft, lastTop, lastLeft + lastWidth, lastTop + lastHeight);
        }
      });

    } else {/*关闭*/
      // Closing hides the backdrop at once, slides the panel down by its own height and sets it
      // GONE when the slide ends.
      half_trans_panel.setVisibility(View.INVISIBLE);
      TranslateAnimation tani = new TranslateAnimation(
              Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
              Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f);
      tani.setDuration(500);
      popup_panel_comment.startAnimation(tani);
      tani.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          popup_panel_comment.setVisibility(View.GONE);
        }
      });
    }
  }

  /*编辑评论面板*/
  private void showCommentEditPanel(boolean bool, String title) {
    // An empty title means a new comment (mode 0, "写评论" title and a 5-character hint); any other
    // title is a reply to that name (mode 1).
    if (bool) {/*显示面板*/
      if ("".equals(title)) {/*发表评论*/
        title_name.setText("写评论");
        COMMENT_EDIT_TYPE = 0;
      } else {/*回复评论*/
        title_name.setText("回复" + title);
        COMMENT_EDIT_TYPE = 1;
      }
      if (COMMENT_EDIT_TYPE == 0) {
        comment_edit.setHint("评论最少写5个字");
      } else {
        comment_edit.setHint("虚位以待，马上回复");
      }
      half_trans_panel.setVisibility(View.VISIBLE);
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      // Toggles the soft keyboard before the editor is shown and focused.
      imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

      edit_send_panel.setVisibility(View.VISIBLE);

      comment_edit.setFocusableInTouchMode(true);
      comment_edit.requestFocus();
    } else {
      // Hiding the editor also closes the keyboard through the edit box's window token and hides
      // the backdrop.
      edit_send_panel.setVisibility(View.INVISIBLE);

      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(comment_edit.getWindowToken(), 0);
      half_trans_panel.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Pull-down restarts at page 1; its success raises pageindex to 2, which makes uptCommentList
    // replace the list.
    pageindex = 1;
    task.excute(ArticleID, pageindex + "", pagesize + "");
  }

  /**
   * Left empty; the mode set in onCreateView allows only pull-down refresh.
   */
  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

  }

  @Override
  public void onLastItemVisible() {
    // Uses pageindex as left by the last success, which already points at the next page.
    task.excute(ArticleID, pageindex + "", pagesize + "");
  }
}
