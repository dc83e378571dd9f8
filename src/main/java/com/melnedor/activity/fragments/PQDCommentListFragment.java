/*
 * Shows a paged list of comments for one article, with a panel for writing a comment or reply and
 * a popup of actions (like, reply, copy, report) for a tapped comment. onCreateView binds the
 * views, initdata builds the four request objects with their callbacks and starts the first page
 * load, and initlistener wires the taps. pageindex is shared by every list request: each
 * successful load advances it, and a pull-down refresh or a posted comment resets it to 1.
 * itemInfoForC holds the comment tapped last, and the popup actions act on it. IS_REVIEW and
 * COMMENT_EDIT_TYPE decide whether the edit panel posts a new comment or a reply.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.PQDReadingArticleDetailActivity;
import com.melnedor.activity.PQDSurrondDetialActivity;
import com.melnedor.activity.PQDVideoNewsActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.adapters.PQDCommentListAdapter;
import com.melnedor.activity.adapters.PQDCommentListAdapter.ViewHolderItem;
import com.melnedor.activity.analytic.PQDCommentItemInfo;
import com.melnedor.activity.analytic.PQDCommentLikeData;
import com.melnedor.activity.analytic.PQDCommentListData;
import com.melnedor.activity.analytic.PQDCommentListDataRoot;
import com.melnedor.activity.analytic.PQDSampleRoot;
import com.melnedor.activity.http.PQDCommentLikeHGetRequest;
import com.melnedor.activity.http.PQDCommentListHGetRequest;
import com.melnedor.activity.http.PQDCommentListHGetRequest.RInterface;
import com.melnedor.activity.http.PQDCommentPostHPostRequest;
import com.melnedor.activity.http.PQDCommentReportHGetRequest;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDCommonUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase.Mode;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase.OnLastItemVisibleListener;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase.OnRefreshListener2;

/**
 * Pull-down refresh reloads page 1 through OnRefreshListener2, and OnLastItemVisibleListener
 * requests the next page when the list's last row comes into view.
 */
public class PQDCommentListFragment extends Fragment implements OnRefreshListener2<ListView>, OnLastItemVisibleListener {

    /**
     * Dimmed layer shown behind the action popup and the edit panel; tapping it closes whichever
     * of the two is open.
     */
    View half_trans_panel;
    RelativeLayout popup_panel_comment;
    ImageView popup_close_btn;
    ImageView circle_button_zan;
    TextView img_zan, add_one_tip;
    ImageView button_icon_callback, button_icon_copy, button_icon_report;
    TextView title_name, btn_write_comment;
    ImageView btn_back;
    RelativeLayout no_tip_panel;

    WalkCloudsRefreshListView comment_list;
    RelativeLayout banner_comment_bottom;
    TextView send_comment, calcel_edit;
    RelativeLayout edit_send_panel;
    EditText comment_edit;
    TextView length_tip;
    /**
     * Drives the remaining-characters counter; getEdittext cuts sent text at the same 255 limit.
     */
    private final int charMaxNum = 255;
    PQDCommentListHGetRequest task;
    PQDCommentPostHPostRequest task_cp;
    PQDCommentLikeHGetRequest task_like;
    PQDCommentReportHGetRequest task_report;
    /**
     * Holds only the latest response; the accumulated rows live in the adapter's own data.
     */
    PQDCommentListDataRoot listdata;
    PQDCommentListAdapter adapter;
    /**
     * Number of the next page to request: it starts at 1 and rises by one after each successful
     * list load, so after the first page arrives it is 2.
     */
    int pageindex = 1;
    int pagesize = 20;

    /**
     * Public so callers can change them; every request sends whatever ArticleID and COMMENT_TYPE
     * hold at that moment.
     */
    public String ArticleID = "100";
    public int COMMENT_TYPE = 1;
    /**
     * True after the reply button and false after the write button; the send button reads it to
     * choose reply or new-comment parameters.
     */
    boolean IS_REVIEW = false;

    public PQDCommentListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.fragment_news_comment_list, null);
        comment_list = (WalkCloudsRefreshListView) rv.findViewById(R.id.comment_list);
        // Only pull-down is enabled; more pages are loaded from onLastItemVisible instead of a
        // pull-up gesture.
        comment_list.setMode(Mode.PULL_DOWN_TO_REFRESH);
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
        btn_back = (ImageView) rv.findViewById(R.id.btn_back);
        btn_write_comment = (TextView) rv.findViewById(R.id.btn_write_comment);
        circle_button_zan = (ImageView) rv.findViewById(R.id.circle_button_zan);
        img_zan = (TextView) rv.findViewById(R.id.img_zan);
        button_icon_callback = (ImageView) rv.findViewById(R.id.button_icon_callback);
        button_icon_copy = (ImageView) rv.findViewById(R.id.button_icon_copy);
        button_icon_report = (ImageView) rv.findViewById(R.id.button_icon_report);
        title_name = (TextView) rv.findViewById(R.id.title_name);
        no_tip_panel = (RelativeLayout) rv.findViewById(R.id.no_tip_panel);
        popup_close_btn = (ImageView) rv.findViewById(R.id.popup_close_btn);
        add_one_tip = (TextView) rv.findViewById(R.id.add_one_tip);
        CommonUtils.setHFontFace(comment_edit, length_tip, send_comment, calcel_edit, btn_write_comment, img_zan, title_name);
        CommonUtils.setYFontFace(add_one_tip);
        // initdata runs first because it builds the request objects and starts loading;
        // initlistener then wires listeners to views that are all bound above.
        initdata();
        initlistener();
        return rv;
    }

    /**
     * Builds one request object each for list loading, posting, liking and reporting, then starts
     * the first list load.
     */
    private void initdata() {
        task = new PQDCommentListHGetRequest(getActivity(), new RInterface() {

            @Override
            public void onsucess(PQDCommentListDataRoot data) {
                listdata = data;
                // pageindex is raised before uptCommentList runs, so a response to page 1 is
                // handled there with pageindex equal to 2.
                pageindex++;
                uptCommentList();
                // Ends the refresh indicator whether the load came from a pull, a page request or
                // a reload after posting.
                comment_list.onRefreshComplete();
            }

            @Override
            public void onfault(String errcode, String msg) {
                // A failure while showing the toast is only printed, so onRefreshComplete below
                // still runs.
                try {
                    if (msg != null && !"".equals(msg)) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The refresh is also ended on failure, so the pull-down indicator does not stay
                // spinning.
                comment_list.onRefreshComplete();
            }
        });
        task_cp = new PQDCommentPostHPostRequest(getActivity(), new PQDCommentPostHPostRequest.RInterface() {

            @Override
            public void onsucess(PQDSampleRoot data) {
                // The send button was disabled when the tap was sent; both callbacks enable it
                // again.
                send_comment.setEnabled(true);
                showCommentEditPanel(false, "");
                comment_edit.setText("");
                Toast.makeText(getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
                // Reloads from page 1 so the new comment shows up; uptCommentList will replace the
                // adapter data, not append to it.
                pageindex = 1;
                task.excute(ArticleID, "" + pageindex, "" + pagesize);

                // With five or more hot comments the list jumps to position 7, otherwise to
                // position 1. Under the row mapping in the item click handler, five hot comments
                // take ids 1 to 5 and the first regular comment is id 5 + 2 = 7.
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
                send_comment.setEnabled(true);
                if (msg != null && !"".equals(msg)) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        task_like = new PQDCommentLikeHGetRequest(getActivity(), new PQDCommentLikeHGetRequest.RInterface() {

            @Override
            public void onsucess(PQDCommentLikeData data) {
                circle_button_zan.setBackgroundResource(R.drawable.review_zan_hover);
                img_zan.setText(data.getLike_count() + "赞");
                img_zan.setTextColor(Color.parseColor("#ffffff"));
                itemInfoForC.setIs_like(1);
                itemInfoForC.setLike_count(data.getLike_count());
                adapter.synchronizationData(itemInfoForC.getCommentid());
                adapter.notifyDataSetChanged();
                addOneTipAni();
            }

            @Override
            public void onfault(String errcode, String msg) {
                if (msg != null && !"".equals(msg)) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        task_report = new PQDCommentReportHGetRequest(getActivity(), new PQDCommentReportHGetRequest.RInterface() {

            @Override
            public void onsucess(PQDSampleRoot data) {
                Toast.makeText(getActivity(), "举报成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onfault(String errcode, String msg) {
                if (msg != null && !"".equals(msg)) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Starts loading only after all four request objects exist.
        loadCommentFirst();
    }

    /**
     * Merges listdata into the list in one of three ways. With no adapter yet, it creates one if
     * the page has rows, otherwise it shows the empty panel. A page-1 response (pageindex 2)
     * replaces the adapter data, and a later page is appended to it. Any page with fewer than
     * pagesize rows marks the list as ended, so 13 rows against a pagesize of 20 stops further
     * paging.
     */
    private void uptCommentList() {
        // Hidden first; a branch below shows it again when there is nothing to list.
        no_tip_panel.setVisibility(View.INVISIBLE);
        if (adapter == null) {
            if (listdata.getData().getList() == null || listdata.getData().getList().size() == 0) {
                no_tip_panel.setVisibility(View.VISIBLE);
            } else {
                try {
                    adapter = new PQDCommentListAdapter(getActivity(), listdata.getData());
                    comment_list.setAdapter(adapter);
                    if (listdata.getData().getList().size() < pagesize) {
                        adapter.setEnd(true);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        } else {
            // pageindex was already incremented in onsucess, so 2 means this response is page 1,
            // from a refresh or a reload after posting.
            if (pageindex == 2) {
                if (listdata.getData() == null || listdata.getData().getList() == null) {
                    no_tip_panel.setVisibility(View.VISIBLE);
                } else {
                    adapter.setData(listdata.getData());
                    if (listdata.getData().getList().size() < pagesize) {
                        adapter.setEnd(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (listdata.getData() == null || listdata.getData().getList() == null) {
                    // A later page with no list marks the end, but only when the adapter reports a
                    // loading layout.
                    if (adapter != null && adapter.getListview_process_loading_layout_LinearLayout() != null) {
                        adapter.setEnd(true);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Appends to the list the adapter already holds, so earlier pages stay in
                    // place.
                    adapter.getData().getList().addAll(listdata.getData().getList());
                    if (listdata.getData().getList().size() < pagesize) {
                        adapter.setEnd(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Does nothing when ArticleID or task is null. Otherwise it requests the current pageindex,
     * which is 1 until some list load has succeeded.
     */
    public void loadCommentFirst() {
        if (ArticleID == null || task == null)
            return;
        task.excute(ArticleID, "" + pageindex, "" + pagesize);
    }

    /**
     * Wires taps for the popup, the edit panel, the list rows and the bottom banner.
     */
    private void initlistener() {

        popup_close_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showCtlPanel(false);
            }
        });
        // Registering an empty listener makes the panel clickable, so taps on it are consumed by
        // it and not passed to views behind it.
        edit_send_panel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // Closes whichever of the popup and the edit panel is open, then hides the dim layer and
        // shows the bottom banner again.
        half_trans_panel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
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

        // Passing an empty title opens the panel in new-comment mode; IS_REVIEW is cleared so
        // sending posts a plain comment.
        btn_write_comment.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(getActivity())) {
                    showCommentEditPanel(true, "");
                    IS_REVIEW = false;
                }
            }
        });

        banner_comment_bottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // Keeps the length counter and the enabled state of the send button in step with the text.
        comment_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // For example, 250 characters shows 5 remaining in grey, and 260 shows 5 over in
                // red.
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
                // A new comment needs at least 5 characters after trimming and a reply needs 1, so
                // "  abc  " (3 after trim) enables send only for a reply.
                int MIN_CHAR;
                if (COMMENT_EDIT_TYPE == 0) {
                    MIN_CHAR = 5;
                } else {
                    MIN_CHAR = 1;
                }
                String str = s.toString().trim();
                if (str.length() >= MIN_CHAR) {
                    // The button is changed only when its state really flips, not on every
                    // keystroke.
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

        // After the login check, disables send until a post callback enables it again. A reply
        // passes the remembered comment's id and author id; a new comment passes 0 and "0" in
        // those places.
        send_comment.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(getActivity())) {
                    send_comment.setEnabled(false);
                    if (IS_REVIEW) {
                        task_cp.excute(ArticleID, COMMENT_TYPE, IS_REVIEW, itemInfoForC.getCommentid(), itemInfoForC.getUser().getUserid(), getEdittext());
                    } else {
                        task_cp.excute(ArticleID, COMMENT_TYPE, IS_REVIEW, 0, "0", getEdittext());
                    }
                }
            }
        });

        calcel_edit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showCommentEditPanel(false, "");
            }
        });

        // Asks the host activity to switch to page 0 if it is one of the four known detail
        // screens; any other host is left alone.
        btn_back.setOnClickListener(new OnClickListener() {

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

                if (getActivity() instanceof PQDVideoNewsActivity) {
                    PQDVideoNewsActivity ac = (PQDVideoNewsActivity) getActivity();
                    ac.setpager(0);
                }
            }
        });

        // Maps the tapped row to a comment, remembers it in itemInfoForC, and opens the action
        // popup showing that comment's like state.
        comment_list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Uses the row id, not the adapter index, for the mapping below.
                int position = (int) id;
                PQDCommentListData data = adapter.getData();
                // Only rows whose tag is a ViewHolderItem open the popup; other rows ignore the
                // tap.
                if (view.getTag() instanceof ViewHolderItem) {
                    // map the row position to a hot comment or a regular comment
                    PQDCommentItemInfo item;
                    // With 3 hot comments, ids 1 to 3 map to hot comments 0 to 2, and id 5 maps to
                    // regular comment 0 (5 - 3 - 2). With no hot comments, id 1 maps to regular
                    // comment 0.
                    if (data.getHot_comment() != null && data.getHot_comment().size() > 0) {
                        if (position < (data.getHot_comment().size()) + 1) {
                            item = data.getHot_comment().get(position - 1);
                        } else {
                            item = data.getList().get(position - data.getHot_comment().size() - 2);
                        }
                    } else {
                        item = data.getList().get(position - 1);
                    }

                    // Kept for the like, reply, copy and report buttons, which all read it.
                    itemInfoForC = item;

                    showCtlPanel(true);

                    // A liked comment gets the highlighted icon and white text; otherwise the
                    // plain icon and grey text.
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

        // Sends a like only when the remembered comment is not yet liked; otherwise it just shows
        // a toast.
        circle_button_zan.setOnClickListener(new OnClickListener() {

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
        // Closes the popup and opens the editor titled with the author's name, which puts it in
        // reply mode. IS_REVIEW is set afterwards so sending posts a reply to itemInfoForC.
        button_icon_callback.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(getActivity())) {
                    showCtlPanel(false);
                    showCommentEditPanel(true, itemInfoForC.getUser().getUser_name());
                    IS_REVIEW = true;
                }
            }
        });
        // Copies the remembered comment's text to the clipboard; no login is needed, unlike reply
        // and report.
        button_icon_copy.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showCtlPanel(false);
                half_trans_panel.setVisibility(View.INVISIBLE);
                PQDCommonUtils.copytoClipBoard(getActivity(), itemInfoForC.getContent());
            }
        });

        // Closes the popup and dim layer first, then sends the report for the remembered comment's
        // id.
        button_icon_report.setOnClickListener(new OnClickListener() {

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
     * Returns the untrimmed text cut to its first 255 characters, so a 300-character entry sends
     * only 255.
     */
    private String getEdittext() {
        String s = comment_edit.getText().toString();
        if (s.length() > 255) {
            s = s.substring(0, 255);
        }
        return s;
    }

    /**
     * Moves the +1 tip 100dp upward over one second. The tip is visible only while the animation
     * runs.
     */
    private void addOneTipAni() {
        TranslateAnimation ani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, -PQDCommonUtils.dip2px(getActivity(), 100));
        ani.setDuration(1000);
        add_one_tip.startAnimation(ani);
        ani.setAnimationListener(new AnimationListener() {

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

    /**
     * Showing slides the popup up from one panel height below into place over 500 ms. Hiding
     * slides it down by its own height and then sets it to GONE.
     */
    private void showCtlPanel(boolean show) {
        if (show) {
            half_trans_panel.setVisibility(View.VISIBLE);
            TranslateAnimation tani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
            tani.setDuration(500);
            popup_panel_comment.startAnimation(tani);
            tani.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    popup_panel_comment.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clears the animation and lays the panel out again at its current bounds, so
                    // it stays where the slide ended.
                    int left = popup_panel_comment.getLeft();
                    int top = popup_panel_comment.getTop();
                    int width = popup_panel_comment.getWidth();
                    int height = popup_panel_comment.getHeight();
                    popup_panel_comment.clearAnimation();
                    popup_panel_comment.layout(left, top, left + width, top + height);
                }
            });
        } else {
            // The dim layer is hidden at once while the popup is still sliding out.
            half_trans_panel.setVisibility(View.INVISIBLE);
            TranslateAnimation tani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1);
            tani.setDuration(500);
            popup_panel_comment.startAnimation(tani);
            tani.setAnimationListener(new AnimationListener() {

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
     * Stays null until a comment row is tapped; the popup buttons and reply sending read it.
     */
    PQDCommentItemInfo itemInfoForC = null;
    /**
     * 0 for a new comment and 1 for a reply; set by showCommentEditPanel and read by the text
     * watcher to pick the minimum length.
     */
    int COMMENT_EDIT_TYPE = 0;

    /**
     * An empty title opens new-comment mode with a 5-character hint, and any other title opens
     * reply mode titled with it. Opening shows the dim layer, toggles the soft keyboard and
     * focuses the edit box. Closing hides the panel, keyboard and dim layer but keeps the typed
     * text.
     */
    private void showCommentEditPanel(boolean bool, String title) {
        if (bool) {
            if ("".equals(title)) {
                title_name.setText("写评论");
                COMMENT_EDIT_TYPE = 0;
            } else {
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
            // toggleSoftInput flips the keyboard's current state, so it brings the keyboard up
            // when it is hidden.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            edit_send_panel.setVisibility(View.VISIBLE);
            comment_edit.setFocusableInTouchMode(true);
            comment_edit.requestFocus();
        } else {
            edit_send_panel.setVisibility(View.INVISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(comment_edit.getWindowToken(), 0);
            half_trans_panel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests pageindex, which already points past the last page loaded; after page 1 succeeds
     * this asks for page 2.
     */
    @Override
    public void onLastItemVisible() {
        task.excute(ArticleID, "" + pageindex, "" + pagesize);
    }

    /**
     * Resets to page 1, so uptCommentList replaces the list instead of appending.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageindex = 1;
        task.excute(ArticleID, "" + pageindex, "" + pagesize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

}
