/*
 * Shows a paged, pull-to-refresh list of comments for one article and lets a logged-in user write
 * a new comment or reply to, like, copy or report a tapped one. Four request objects are built
 * once in initdata, and their callbacks update the shared state: listdata, pageindex, adapter and
 * itemInfoForC. Tapping a row stores its item in itemInfoForC and opens the action panel. The
 * like, reply, copy and report buttons all act on that stored item, so a row must be tapped before
 * they are used. pageindex is the next page to fetch: each successful list load raises it, and
 * pull-down or a successful post resets it to 1, which makes uptCommentList replace rather than
 * append data.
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
import com.melnedor.activity.http.PQDSurrondCommentListHGetRequest;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDCommonUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

public class PQDSurroundCommentListFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener{
    /**
     * Length limit for comment text. The watcher counts against it and getEdittext cuts the sent
     * text to it. Text over the limit is only shown in red: the send button's state depends on the
     * minimum length alone.
     */
    private final int charMaxNum = 255;
    TextView add_one_tip;
    RelativeLayout banner_comment_bottom;
    EditText comment_edit;
    TextView length_tip;
    View half_trans_panel;
    RelativeLayout popup_panel_comment;
    TextView title_name;
    RelativeLayout edit_send_panel;
    TextView send_comment;
    RelativeLayout no_tip_panel;
    TextView calcel_edit;

    TextView img_zan;
    TextView btn_write_comment;

    ImageView circle_button_zan;//点赞
    ImageView button_icon_callback;//回复
    ImageView button_icon_copy;//复制
    ImageView button_icon_report;//举报
    ImageView btn_back;
    ImageView popup_close_btn;
    WalkCloudsRefreshListView comment_list;
    PQDSurrondCommentListHGetRequest task;
    PQDCommentListDataRoot listdata;
    /**
     * Next page to request, starting at 1. It is raised only in the list request's success
     * callback, so once the first page arrives it reads 2, which uptCommentList treats as "first
     * page just loaded".
     */
    int pageindex = 1;
    /**
     * A returned page shorter than this marks the end of the list in the adapter.
     */
    int pagesize = 20;
    PQDCommentLikeHGetRequest task_like;
    PQDCommentReportHGetRequest task_report;

    PQDCommentPostHPostRequest task_cp;

    /**
     * Sent with every list and post request. initdata, run from onCreateView, starts the first
     * load with it, so it must be set before the view is created; loadCommentFirst skips the load
     * when it is null.
     */
    public String ArticleID = "100";    //文章的ID
    /**
     * Passed unchanged to the post request for both new comments and replies.
     */
    public int COMMENT_TYPE = 3;        //评论的类型
    /**
     * Chooses the reply or the new-comment form of the post in the send handler. The write button
     * sets it false and the reply button sets it true.
     */
    boolean IS_REVIEW = false;          //是否是回复某条评论
    PQDCommentListAdapter adapter = null;
    /**
     * Row item remembered from the last row tap. The like, reply, copy and report handlers and the
     * like callback all read or change it.
     */
    PQDCommentItemInfo itemInfoForC = null;//在点点击评论的小按钮时候，存下来的对应的项，当回复的时候需要用到该字段

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Binds every view before initdata runs, because initdata starts the first load and its
     * callbacks touch these views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_news_comment_list, null);
        comment_list= (WalkCloudsRefreshListView) layout.findViewById(R.id.comment_list);
        // Only pull-down is enabled; further pages are loaded from onLastItemVisible, not from a
        // pull-up.
        comment_list.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        comment_list.setOnRefreshListener(this);
        comment_list.setOnLastItemVisibleListener(this);
        banner_comment_bottom= (RelativeLayout) layout.findViewById(R.id.banner_comment_bottom);
        edit_send_panel=(RelativeLayout) layout.findViewById(R.id.edit_send_panel);
        comment_edit= (EditText) layout.findViewById(R.id.comment_edit);
        length_tip=(TextView) layout.findViewById(R.id.length_tip);
        send_comment = (TextView) layout.findViewById(R.id.send_comment);
        calcel_edit = (TextView) layout.findViewById(R.id.calcel_edit);
        half_trans_panel = layout.findViewById(R.id.half_trans_panel);
        popup_panel_comment = (RelativeLayout) layout.findViewById(R.id.popup_panel_comment);
        btn_back= (ImageView) layout.findViewById(R.id.btn_back);
        btn_write_comment= (TextView) layout.findViewById(R.id.btn_write_comment);
        circle_button_zan = (ImageView) layout.findViewById(R.id.circle_button_zan);
        img_zan= (TextView) layout.findViewById(R.id.img_zan);
        button_icon_callback= (ImageView) layout.findViewById(R.id.button_icon_callback);
        button_icon_copy= (ImageView) layout.findViewById(R.id.button_icon_copy);
        button_icon_report= (ImageView) layout.findViewById(R.id.button_icon_report);
        title_name=(TextView) layout.findViewById(R.id.title_name);

        no_tip_panel= (RelativeLayout) layout.findViewById(R.id.no_tip_panel);

        popup_close_btn=(ImageView) layout.findViewById(R.id.popup_close_btn);
        add_one_tip= (TextView) layout.findViewById(R.id.add_one_tip);
        CommonUtils.setHFontFace(comment_edit,length_tip,send_comment, calcel_edit,btn_write_comment,img_zan, title_name);
        CommonUtils.setYFontFace(add_one_tip);
        initdata();
        initlistener();
        return layout;
    }



    /**
     * Builds the list, post, like and report requests with their callbacks, then starts the first
     * page load.
     */
    private void initdata() {
        //评论数据初始化
        task = new PQDSurrondCommentListHGetRequest(getActivity(), new PQDSurrondCommentListHGetRequest.RInterface() {
            // pageindex is raised before uptCommentList because that method reads pageindex == 2
            // to detect a freshly loaded first page. onRefreshComplete then stops the pull
            // indicator.
            @Override
            public void onsucess(PQDCommentListDataRoot data) {
                listdata = data;
                pageindex++;
                uptCommentList();
                comment_list.onRefreshComplete();
            }

            // pageindex is left unchanged on failure, so the next scroll or pull asks for the same
            // page again.
            @Override
            public void onfault(String errcode, String msg) {
                if (msg != null && !"".equals(msg))
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                comment_list.onRefreshComplete();
            }
        });
        //评论请求初始化
        task_cp = new PQDCommentPostHPostRequest(getActivity(), new PQDCommentPostHPostRequest.RInterface() {
            // After a post, the edit panel closes, the text is cleared and the list reloads from
            // page 1. The scroll target follows the row layout used in the item click handler:
            // with 5 hot comments, rows 1 to 5 are hot and row 7 is the first ordinary comment;
            // with none, row 1 is.
            @Override
            public void onsucess(PQDSampleRoot data) {
                showCommentEditPanel(false, "");
                comment_edit.setText("");
                Toast.makeText(getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
                pageindex = 1;
                task.excute(ArticleID, "" + pageindex, "" + pagesize);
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
                if (msg != null && !"".equals(msg))
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
        // Marks the like in the open action panel, then updates the stored item and asks the
        // adapter to sync the row with the same comment id before redrawing.
        task_like = new PQDCommentLikeHGetRequest(getActivity(), new PQDCommentLikeHGetRequest.RInterface() {
            @Override
            public void onsucess(PQDCommentLikeData data) {
                circle_button_zan.setBackgroundResource(R.drawable.review_zan_hover);
                img_zan.setText(data.getLike_count() + "赞");
                img_zan.setTextColor(Color.parseColor("#ffffff"));
                // Changing the stored item means the like button now refuses a second like, and
                // reopening the panel on this item shows it as liked.
                itemInfoForC.setIs_like(1);
                itemInfoForC.setLike_count(data.getLike_count());
                adapter.synchronizationData(itemInfoForC.getCommentid());
                adapter.notifyDataSetChanged();
                addOneTipAni();
            }

            @Override
            public void onfault(String errcode, String msg) {
                if (msg != null && !"".equals(msg))
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
        // Report success only shows a toast; the list is not changed.
        task_report = new PQDCommentReportHGetRequest(getActivity(), new PQDCommentReportHGetRequest.RInterface() {
            @Override
            public void onsucess(PQDSampleRoot data) {
                Toast.makeText(getActivity(), "举报成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onfault(String errcode, String msg) {
                if (msg != null && !"".equals(msg))
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
        loadCommentFirst();
    }

    /**
     * Handles three cases: no adapter yet, a first page after reset, and a later page to append.
     * In every case, a page shorter than pagesize marks the end; with pagesize 20, a page of 13
     * sets the end flag.
     */
    private void uptCommentList() {
        // Hidden first, so only the branches that find no data show the empty tip again.
        no_tip_panel.setVisibility(View.INVISIBLE);
        if (adapter == null) {
            // With an empty first page, no adapter is created, so the next successful load tries
            // to create it again.
            if (listdata.getData().getList() != null && listdata.getData().getList().size() != 0) {
                try {
                    adapter = new PQDCommentListAdapter(getActivity(), listdata.getData());
                    comment_list.setAdapter(adapter);
                    if (listdata.getData().getList().size() < pagesize) {
                        adapter.setEnd(true);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            } else {
                no_tip_panel.setVisibility(View.VISIBLE);
            }
        } else {
            // pageindex has already been raised, so 2 means page 1 has just arrived and replaces
            // whatever the adapter held.
            if (pageindex == 2) {
                if (listdata.getData() != null && listdata.getData().getList() != null) {
                    adapter.setData(listdata.getData());
                    if (listdata.getData().getList().size() < pagesize)
                        adapter.setEnd(true);
                    adapter.notifyDataSetChanged();
                } else {
                    no_tip_panel.setVisibility(View.VISIBLE);
                }
            } else {
                if (listdata.getData() != null && listdata.getData().getList() != null) {
                    // Appends into the adapter's own list object, so earlier pages stay and the
                    // new rows follow them.
                    adapter.getData().getList().addAll(listdata.getData().getList());
                    if (listdata.getData().getList().size() < pagesize) {
                        adapter.setEnd(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A later page with no list is treated as the end of the comments.
                    adapter.setEnd(true);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Requests the page held in pageindex. It is public, so code outside the fragment can start a
     * load; a null ArticleID or an unbuilt task makes it do nothing.
     */
    public void loadCommentFirst() {
        if (ArticleID != null) {
            if (task != null) {
                task.excute(ArticleID, "" + pageindex, "" + pagesize);
            }
        }
    }

    /**
     * Wires every tap handler. Most of them depend on the panels and on itemInfoForC set by the
     * row click handler.
     */
    private void initlistener() {
        popup_close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCtlPanel(false);
            }
        });
        // An empty listener still makes the panel clickable, so taps on it are consumed instead of
        // reaching views behind it.
        edit_send_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Tapping the dim overlay shows the bottom banner again and closes whichever of the action
        // panel and edit panel is open.
        half_trans_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                banner_comment_bottom.setVisibility(View.VISIBLE);
                if(popup_panel_comment.getVisibility()==View.VISIBLE){
                    showCtlPanel(false);
                }
                if(edit_send_panel.getVisibility()==View.VISIBLE){
                    edit_send_panel.setVisibility(View.INVISIBLE);
                }
                half_trans_panel.setVisibility(View.INVISIBLE);
            }
        });
        // An empty title opens the panel in new-comment mode, which sets COMMENT_EDIT_TYPE to 0
        // and the minimum length to 5.
        btn_write_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(getActivity())) {
                    IS_REVIEW = false;
                    showCommentEditPanel(true, "");
                }
            }
        });
        // Empty listener only makes the banner consume taps.
        banner_comment_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        comment_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how much room is left or how far over the limit the text is. At 250
                // characters it shows 5 left; at 260 it shows 5 over, in red.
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
                // The minimum is measured on trimmed text: 5 for a new comment, 1 for a reply. For
                // example, "  abc " trims to 3, which keeps send disabled for a new comment but
                // enables it for a reply.
                int MIN_CHAR = COMMENT_EDIT_TYPE == 0 ? 5 : 1;
                String str = s.toString().trim();
                if (str.length() >= MIN_CHAR) {
                    // Changes are made only on a state change, so repeated keystrokes do not reset
                    // the colour each time.
                    if (!send_comment.isEnabled()) {
                        send_comment.setEnabled(true);
                        send_comment.setTextColor(Color.parseColor("#0190f8"));
                    }
                } else {
                    if (send_comment.isEnabled()) {
                        send_comment.setEnabled(false);
                        send_comment.setTextColor(Color.parseColor("#acacac"));
                    }
                }
            }
        });
        // A reply sends the stored comment's id and its author's id; a new comment sends 0 and "0"
        // in those places.
        send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(getActivity())) {
                    //发送评论信息
                    if (IS_REVIEW) {//回复某一条
                        task_cp.excute(ArticleID, COMMENT_TYPE, IS_REVIEW, itemInfoForC.getCommentid(), itemInfoForC.getUser().getUserid(), getEdittext());
                    } else {//发送新的评论
                        task_cp.excute(ArticleID, COMMENT_TYPE, IS_REVIEW, 0, "0", getEdittext());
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
        // Switches the host activity's pager to page 0 when the host is one of the three detail
        // activities; any other host gets no action.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof PQDNewsDetialActivity) {
                    PQDNewsDetialActivity ac = (PQDNewsDetialActivity) getActivity();
                    ac.setpager(0);
                }
                if (getActivity() instanceof PQDReadingArticleDetailActivity) {
                    PQDReadingArticleDetailActivity ac = (PQDReadingArticleDetailActivity) getActivity();
                    ac.setpager(0);
                }
                if (getActivity() instanceof PQDSurrondDetialActivity) {
                    PQDSurrondDetialActivity ac = (PQDSurrondDetialActivity) getActivity();
                    ac.setpager(0);
                }
            }
        });
        // The list id is used as the row position. With 3 hot comments, rows 1 to 3 map to hot
        // indexes 0 to 2, row 4 is a separator and row 5 maps to list index 0 (5-3-2). With no hot
        // comments, row n maps to list index n-1. Rows whose tag is not an item holder are
        // ignored.
        comment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                int position = (int) id;
                PQDCommentListData data = adapter.getData();
                if (view.getTag() instanceof PQDCommentListAdapter.ViewHolderItem) {
                    PQDCommentItemInfo item;
                    if (data.getHot_comment() != null && data.getHot_comment().size() > 0) {
                        if (position < data.getHot_comment().size() + 1) {
                            item = data.getHot_comment().get(position - 1);
                        } else {
                            item = data.getList().get((position - data.getHot_comment().size() - 2));
                        }
                    } else {
                        item = data.getList().get((position - 1));
                    }
                    itemInfoForC = item;//专门为按钮点击保存数据
                    showCtlPanel(true);
                    // Sets the like button to the stored item's state so the panel matches the
                    // tapped row.
                    if (item.getIs_like() == 1) {
                        circle_button_zan.setBackgroundResource(R.drawable.review_zan_hover);
                        img_zan.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        circle_button_zan.setBackgroundResource(R.drawable.review_zan);
                        img_zan.setTextColor(Color.parseColor("#989898"));
                    }
                    img_zan.setText(item.getLike_count() + "赞");
                }
            }
        });
        // A like request is sent only for an item not yet liked; otherwise a toast says it was
        // already liked.
        circle_button_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(getActivity())) {
                    if (itemInfoForC.getIs_like() == 0) {
                        task_like.excute(itemInfoForC.getCommentid());
                    } else {
                        Toast.makeText(getActivity(), "已经赞过了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Passing the author name opens the edit panel in reply mode, with COMMENT_EDIT_TYPE 1 and
        // a minimum length of 1. IS_REVIEW then makes send post a reply.
        button_icon_callback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(getActivity())) {
                    showCtlPanel(false);
                    showCommentEditPanel(true, itemInfoForC.getUser().getUser_name());
                    IS_REVIEW = true;
                }
            }
        });
        // Copy needs no login; it closes the panels and copies the stored item's text.
        button_icon_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCtlPanel(false);
                half_trans_panel.setVisibility(View.INVISIBLE);
                PQDCommonUtils.copytoClipBoard(getActivity(), itemInfoForC.getContent());
            }
        });
        // The report is sent for the stored item after login is confirmed, and the panels close
        // before the request.
        button_icon_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(getActivity())) {
                    showCtlPanel(false);
                    half_trans_panel.setVisibility(View.INVISIBLE);
                    task_report.excute(itemInfoForC.getCommentid());
                }
            }
        });
    }

    /**
     * Cuts, but does not trim, the text: 300 characters are sent as the first 255. Only the enable
     * check uses trimmed text.
     */
    private String getEdittext() {
        String s = comment_edit.getText().toString();
        if (s.length() > charMaxNum) {
            s = s.substring(0, charMaxNum);
        }
        return s;
    }

    /*点赞成功后“+1”提示的上浮动画*/
    private void addOneTipAni() {
        // Moves the tip upward by 100 dp, converted to pixels, over 1000 ms. The tip is shown when
        // the animation starts and hidden when it ends.
        TranslateAnimation ani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, -PQDCommonUtils.dip2px(getActivity(), 100));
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

    /*评论操作面板的显示/隐藏动画*/
    private void showCtlPanel(boolean show) {
        // Showing dims the screen at once and slides the panel up from one panel height below its
        // place over 500 ms. The panel becomes visible when the slide starts.
        if (show) {
            half_trans_panel.setVisibility(View.VISIBLE);
            TranslateAnimation tani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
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

                // Takes the panel's current bounds, clears the finished animation and lays the
                // panel out again at those same bounds.
                @Override
                public void onAnimationEnd(Animation animation) {
                    int left = popup_panel_comment.getLeft();
                    int top = popup_panel_comment.getTop();
                    int width = popup_panel_comment.getWidth();
                    int height = popup_panel_comment.getHeight();
                    popup_panel_comment.clearAnimation();
                    popup_panel_comment.layout(left, top, left + width, top + height);
                }
            });
        } else {
            // Hiding removes the dim overlay at once, slides the panel down by its own height, and
            // only then sets it GONE.
            half_trans_panel.setVisibility(View.INVISIBLE);
            TranslateAnimation tani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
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

    /**
     * Set by showCommentEditPanel from whether a title was given; the text watcher reads it to
     * choose the minimum length.
     */
    int COMMENT_EDIT_TYPE = 0;//0:发表评论,1:回复某一条评论

    /**
     * An empty title means a new comment and any other title means a reply to that name. The title
     * also sets COMMENT_EDIT_TYPE, the hint, the overlay and the keyboard.
     */
    private void showCommentEditPanel(boolean show, String title) {
        if (show) {
            if (!"".equals(title)) {
                title_name.setText("回复" + title);
                COMMENT_EDIT_TYPE = 1;
            } else {
                title_name.setText("写评论");
                COMMENT_EDIT_TYPE = 0;
            }
            if (COMMENT_EDIT_TYPE == 0) {
                comment_edit.setHint("评论最少写5个字");
            } else {
                comment_edit.setHint("虚位以待，马上回复");
            }
            half_trans_panel.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles the soft keyboard; the focus request that follows puts input into
            // comment_edit.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            edit_send_panel.setVisibility(View.VISIBLE);
            comment_edit.setFocusableInTouchMode(true);
            comment_edit.requestFocus();
        } else {
            // Hiding keeps the typed text; only a successful post clears it.
            edit_send_panel.setVisibility(View.INVISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(comment_edit.getWindowToken(), 0);
            half_trans_panel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests the page after the last one loaded, as held in pageindex.
     */
    @Override
    public void onLastItemVisible() {
        task.excute(ArticleID, "" + pageindex, "" + pagesize);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes the success callback see pageindex 2, so uptCommentList replaces
        // the adapter data instead of appending.
        pageindex = 1;
        task.excute(ArticleID, "" + pageindex, "" + pagesize);
    }

    /**
     * Required by the listener interface; pull-up is not enabled by the mode set in onCreateView.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
