/*
 * One page of a sticky-header view pager that lists paged comments for ArticleID and lets the user
 * write, reply to, like, copy and report them. oncreateView binds the views, initdata builds four
 * request objects whose callbacks update the UI, initlistener wires the click and text handlers,
 * and then the first page is requested. State shared between these callbacks includes pageindex
 * (the next page to fetch), listdata (the last response), the adapter, itemInfoForC (the comment
 * last tapped) and IS_REVIEW (reply or new comment). The half-transparent overlay, the action
 * popup, the edit panel and the bottom banner have their visibility switched together, so that one
 * panel at a time covers the list.
 */
package com.melnedor.activity.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.PQDNewsDetialActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.adapters.PQDCommentListAdapter;
import com.melnedor.activity.adapters.PQDLiveCommentListAdapter;
import com.melnedor.activity.analytic.PQDCommentItemInfo;
import com.melnedor.activity.analytic.PQDCommentLikeData;
import com.melnedor.activity.analytic.PQDCommentListData;
import com.melnedor.activity.analytic.PQDCommentListDataRoot;
import com.melnedor.activity.analytic.PQDSampleRoot;
import com.melnedor.activity.http.PQDCommentLikeHGetRequest;
import com.melnedor.activity.http.PQDCommentListHGetRequest;
import com.melnedor.activity.http.PQDCommentPostHPostRequest;
import com.melnedor.activity.http.PQDCommentReportHGetRequest;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDCommonUtils;
import com.qdxwView.stickheaderlayout.PlaceHoderHeaderLayout;
import com.qdxwView.stickheaderlayout.StickHeaderViewPagerManager;

public class PQDLiveCommentListFragment extends StickHeaderBaseFragment  {
    /** 评论列表 */
    ListView comment_list;
    RelativeLayout banner_comment_bottom;
    RelativeLayout edit_send_panel;
    EditText comment_edit;
    TextView length_tip;
    TextView send_comment;
    TextView calcel_edit;
    View half_trans_panel;
    RelativeLayout popup_panel_comment;

    ImageView btn_back;
    TextView btn_write_comment;
    ImageView circle_button_zan;
    TextView img_zan;
    ImageView button_icon_callback;
    ImageView button_icon_copy;
    ImageView button_icon_report;

    /**
     * Upper limit on comment length; afterTextChanged trims to it and the length tip counts down
     * from it.
     */
    private final int charMaxNum = 255;
    /**
     * Cursor range read in afterTextChanged and used to locate the characters to cut when the text
     * is too long.
     */
    private int editStart;
    private int editEnd;
    /**
     * Sequence captured in beforeTextChanged; its length is compared with charMaxNum in
     * afterTextChanged.
     */
    private CharSequence temp;

    TextView title_name;

    /**
     * Page number sent with the next list request. It starts at 1 and is incremented on every
     * successful load, so after the first page has loaded it is 2, and uptCommentList reads 2 as
     * "the first page was just reloaded".
     */
    int pageindex = 1;
    int pagesize = 20;

    /**
     * Sent as the target id with list and post requests; the default "1" is used until something
     * assigns it.
     */
    public String ArticleID = "1";
    public int COMMENT_TYPE = 2 ;// 1、暗访吐槽，2、评论直播，3、评论爆料，4、评论新闻，5、评论日志',
    /**
     * True while the editor is replying to itemInfoForC. The reply button sets it, the
     * write-comment button clears it, and the send button chooses its request arguments from it.
     */
    boolean IS_REVIEW = false;
    PQDCommentListHGetRequest task;
    /**
     * Latest list response; uptCommentList reads it, and the post callback reads its hot-comment
     * count to pick a scroll position.
     */
    PQDCommentListDataRoot listdata;
    PQDCommentPostHPostRequest task_cp;

    PQDLiveCommentListAdapter adapter = null;

    /**
     * Comment chosen by the last row tap. The like, reply, copy and report handlers all read it,
     * and it stays null until a row has been tapped.
     */
    PQDCommentItemInfo itemInfoForC = null;

    PQDCommentLikeHGetRequest task_like;
    PQDCommentReportHGetRequest task_report;
    /**
     * Factory that only forwards to the matching constructor; the pager manager and position go to
     * StickHeaderBaseFragment.
     */
    public static PQDLiveCommentListFragment newInstance(StickHeaderViewPagerManager pagerManager, int position){
        PQDLiveCommentListFragment listFragment = new  PQDLiveCommentListFragment(pagerManager, position);
        return listFragment;
    }

    public static PQDLiveCommentListFragment newInstance(StickHeaderViewPagerManager pagerManager, int position, boolean canPulltoRefreshFlag){
        PQDLiveCommentListFragment listFragment = new  PQDLiveCommentListFragment(pagerManager, position, canPulltoRefreshFlag);
        return listFragment;
    }

    public PQDLiveCommentListFragment(StickHeaderViewPagerManager pagerManager, int position) {
        super(pagerManager, position);
    }

    public PQDLiveCommentListFragment(StickHeaderViewPagerManager pagerManager, int position, boolean canPulltoRefreshFlag) {
        super(pagerManager, position, canPulltoRefreshFlag);
    }

    /**
     * Inflates the layout and binds every view. initdata must run before loadCommentFirst, because
     * that method does nothing while task is null. initlistener runs after all the findViewById
     * calls, since it registers handlers on those fields.
     */
    @Override
    public View oncreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rv =  inflater.inflate(R.layout.fragment_live_comment_list_layout, null);

        // Assigns the placeholder header view to the field inherited from StickHeaderBaseFragment.
        this.placeHoderHeaderLayout = ((PlaceHoderHeaderLayout)rv.findViewById(R.id.v_placehoder));

        comment_list = (ListView)rv.findViewById(R.id.comment_list);

        banner_comment_bottom = (RelativeLayout)rv.findViewById(R.id.banner_comment_bottom);
        edit_send_panel = (RelativeLayout)rv.findViewById(R.id.edit_send_panel);

        comment_edit = (EditText)rv.findViewById(R.id.comment_edit);
        length_tip = (TextView)rv.findViewById(R.id.length_tip);
        send_comment = (TextView)rv.findViewById(R.id.send_comment);
        calcel_edit = (TextView)rv.findViewById(R.id.calcel_edit);
        half_trans_panel = rv.findViewById(R.id.half_trans_panel);

        popup_panel_comment = (RelativeLayout)rv.findViewById(R.id.popup_panel_comment);
        btn_back = (ImageView)rv.findViewById(R.id.btn_back);
        btn_write_comment = (TextView)rv.findViewById(R.id.btn_write_comment);

        circle_button_zan = (ImageView)rv.findViewById(R.id.circle_button_zan);
        img_zan = (TextView)rv.findViewById(R.id.img_zan);
        button_icon_callback = (ImageView)rv.findViewById(R.id.button_icon_callback);
        button_icon_copy = (ImageView)rv.findViewById(R.id.button_icon_copy);
        button_icon_report = (ImageView)rv.findViewById(R.id.button_icon_report);

        title_name = (TextView)rv.findViewById(R.id.title_name);

        initdata();
        initlistener();
        loadCommentFirst();
        return rv;
    }


    /**
     * Creates the list, post, like and report request objects. Each one gets callbacks that update
     * this fragment's views and fields; the requests themselves are started later by
     * loadCommentFirst and the click handlers.
     */
    private void initdata() {
        // 数据请求
        task = new PQDCommentListHGetRequest(getActivity(), new PQDCommentListHGetRequest.RInterface() {

            @Override
            public void onsucess(PQDCommentListDataRoot data) {
                listdata = data;
                // pageindex is advanced before uptCommentList runs, so that method sees 2 after
                // any first-page load and 3 or more after later pages.
                pageindex ++;

                uptCommentList();

            }

            @Override
            public void onfault(String errcode, String msg) {
                // Error text is shown only when the server message is non-null and non-empty; a
                // failure without a message stays silent.
                if(msg != null && ! "".equals(msg)) {
                    Toast.makeText(PQDLiveCommentListFragment.this.getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        task_cp = new PQDCommentPostHPostRequest(getActivity(), new PQDCommentPostHPostRequest.RInterface() {
            @Override
            public void onsucess(PQDSampleRoot data) {
                // After a successful post: close the editor, clear its text, then request page 1
                // again; that load's success sets pageindex to 2, which makes uptCommentList
                // replace the list instead of appending to it.
                showCommentEditPanel(false, "");
                comment_edit.setText("");
                Toast.makeText(PQDLiveCommentListFragment.this.getActivity(), "发送成功", Toast.LENGTH_SHORT).show();

                pageindex = 1;
                task.excute(ArticleID, pageindex+"", pagesize+"");
                // Scroll target depends on listdata as it is when this runs. With, say, 6 hot
                // comments (5 or more) the list selects position 7; otherwise, including when
                // listdata is null, it selects position 1. Any exception from selecting 7 is
                // printed and ignored.
                if(listdata != null && listdata.getData().getHot_comment() != null
                        && listdata.getData().getHot_comment().size() >= 5) {
                    try {
                        comment_list.setSelection(7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    comment_list.setSelection(1);
                }
            }

            @Override
            public void onfault(String errcode, String msg) {
                if(msg != null && ! "".equals(msg)) {
                    Toast.makeText(PQDLiveCommentListFragment.this.getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });


        task_like = new PQDCommentLikeHGetRequest(getActivity(), new PQDCommentLikeHGetRequest.RInterface() {

            @Override
            public void onsucess(PQDCommentLikeData data) {
                // A like succeeded: show the liked style and the count returned by the server, and
                // copy is_like and the count into itemInfoForC so that the list row shows the same
                // after notifyDataSetChanged. Then the overlay and popup close and the bottom
                // banner returns.
                circle_button_zan.setBackgroundResource(R.drawable.review_zan_hover);
                img_zan.setText(data.getLike_count() + "赞");
                img_zan.setTextColor(Color.parseColor("#ffffff"));
                half_trans_panel.setVisibility(View.INVISIBLE);

                itemInfoForC.setIs_like(1);
                itemInfoForC.setLike_count(data.getLike_count());
                adapter.notifyDataSetChanged();
                popup_panel_comment.setVisibility(View.INVISIBLE);
                banner_comment_bottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onfault(String errcode, String msg) {
                if(msg != null && ! "".equals(msg)) {
                    Toast.makeText(PQDLiveCommentListFragment.this.getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        task_report = new PQDCommentReportHGetRequest(getActivity(), new PQDCommentReportHGetRequest.RInterface() {
            @Override
            public void onsucess(PQDSampleRoot data) {
                Toast.makeText(PQDLiveCommentListFragment.this.getActivity(), "举报成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onfault(String errcode, String msg) {
                if(msg != null && ! "".equals(msg)) {
                    Toast.makeText(PQDLiveCommentListFragment.this.getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Applies listdata to the list in one of three ways. Example trace: the first success has
     * pageindex 2 and no adapter, so an adapter is created; a later success with pageindex 3
     * appends that page to the adapter's list; a success with pageindex 2 once an adapter exists
     * (the reload after a post) replaces the adapter's data. When an appended page has no list,
     * the toast "已经没有了" is shown instead.
     */
    private void uptCommentList() {
        // 显示
        if(adapter == null) {
            // The size check always passes, so an adapter is created whenever the list is
            // non-null; with a null list the adapter stays null and the next success tries again.
            if (listdata.getData().getList() != null && listdata.getData().getList().size() >= 0) {

                adapter = new PQDLiveCommentListAdapter(getActivity(), listdata.getData());
                comment_list.setAdapter(adapter);
            }
        } else {
            // pageindex 2 at this point means page 1 was just loaded again.
            if(pageindex == 2){
                if (this.listdata.getData() != null && this.listdata.getData().getList() != null) {
                    adapter.setData(this.listdata.getData());
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (this.listdata.getData() != null && this.listdata.getData().getList() != null) {
                    adapter.getData().getList().addAll(this.listdata.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "已经没有了", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Requests page pageindex with pagesize items. It does nothing while ArticleID or task is
     * null, for example if it is called before initdata.
     */
    public void loadCommentFirst() {
        if (this.ArticleID != null && task != null) {
            task.excute(ArticleID, pageindex+"", pagesize+"");
        }
    }

    /**
     * Registers every click and text handler; the popup actions all depend on itemInfoForC having
     * been set by a row tap.
     */
    private void initlistener() {

        // Tapping the overlay dismisses whichever panel is open, hides the overlay and brings back
        // the bottom banner.
        half_trans_panel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                banner_comment_bottom.setVisibility(View.VISIBLE);
                if(popup_panel_comment.getVisibility() == View.VISIBLE){
                    popup_panel_comment.setVisibility(View.INVISIBLE);
                }
                if(edit_send_panel.getVisibility() == View.VISIBLE) {
                    edit_send_panel.setVisibility(View.INVISIBLE);
                }
                half_trans_panel.setVisibility(View.INVISIBLE);
            }
        });

        // 写评论
        btn_write_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The editor opens only when CommonUtils.checkLogin returns true; clearing
                // IS_REVIEW makes the next send a new comment rather than a reply.
                if(CommonUtils.checkLogin(getActivity())) {
                    IS_REVIEW = false;
                    showCommentEditPanel(true, "");
                }
            }
        });

        // 屏蔽冒泡（阻止点击事件向底层传递）
        banner_comment_bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 编辑框约束
        comment_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Remaining count is charMaxNum minus the current length; for example, 250
                // characters show "还能输入5字符".
                length_tip.setText("还能输入"+ ( charMaxNum - s.length()) +"字符");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 所有编辑框的字符约束写在这里
                editStart = comment_edit.getSelectionStart();
                editEnd = comment_edit.getSelectionEnd();
                // When the text goes over 255, the excess characters before the cursor are removed
                // and the cursor put back.
                if (temp.length() > charMaxNum) {
                    int over = temp.length() - charMaxNum;
                    s.delete(editStart - over, editEnd);
                    int tempSelection = editStart - over;
                    comment_edit.setText(s);
                    comment_edit.setSelection(tempSelection);
                }

                // Send is enabled only when the trimmed text is non-empty, so whitespace alone
                // cannot be posted; enabled state and colour change only when the state actually
                // flips.
                String str = s.toString().trim();
                if(str.length() > 0) {
                    if(!send_comment.isEnabled()) {
                        send_comment.setEnabled(true);
                        send_comment.setTextColor(Color.parseColor("#0190f8"));
                    }
                } else {
                    if(send_comment.isEnabled()) {
                        send_comment.setEnabled(false);
                        send_comment.setTextColor(Color.parseColor("#acacac"));
                    }
                }
            }
        });


        // 发送按钮
        send_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reply sends the chosen comment's id and its author's user id; a new comment
                // sends 0 and "0" in those places.
                if (IS_REVIEW) {// 回复选中的评论
                    task_cp.excute(ArticleID, COMMENT_TYPE, IS_REVIEW, itemInfoForC.getCommentid(), itemInfoForC.getUser().getUserid(), comment_edit.getText().toString());
                } else {
                    task_cp.excute(ArticleID, COMMENT_TYPE, IS_REVIEW, 0, "0", comment_edit.getText().toString());
                }
            }
        });


        // 取消评论编辑
        calcel_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentEditPanel(false, "");
            }
        });


        // 返回按钮
        btn_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PQDNewsDetialActivity)getActivity()).setpager(0);
            }
        });




        comment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterview, View view, int idx, long positionL) {
                // The row id (positionL), not the view index idx, is used as the index into the
                // adapter's list, so both must line up for the right comment to be picked.
                int position = (int) positionL;
                PQDCommentListData data = adapter.getData();
                // Only rows whose tag is a PQDCommentListAdapter.ViewHolderItem open the action
                // popup; other rows are ignored.
                if (view.getTag() instanceof PQDCommentListAdapter.ViewHolderItem) {
                    PQDCommentItemInfo it = data.getList().get(position);
                    itemInfoForC = it;
                    showCtlPanel(true);
                    // is_like 1 shows the liked background with white text; any other value shows
                    // the normal background with grey text.
                    if(it.getIs_like() == 1) {
                        circle_button_zan.setBackgroundResource(R.drawable.review_zan_hover);
                        img_zan.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        circle_button_zan.setBackgroundResource(R.drawable.review_zan);
                        img_zan.setTextColor(Color.parseColor("#989898"));
                    }
                    img_zan.setText(it.getLike_count()+ "赞");

                }
            }
        });

        // 点赞
        circle_button_zan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A like request is sent only when is_like is 0; an already-liked comment gets a
                // toast instead.
                if(itemInfoForC.getIs_like() == 0) {
                    task_like.excute(itemInfoForC.getCommentid());
                } else {
                    Toast.makeText(getActivity(), "已经赞过了", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 回复评论
        button_icon_callback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replying hides the popup but leaves the overlay visible, because the editor
                // opens on top of it; IS_REVIEW is set so that send posts a reply to itemInfoForC.
                popup_panel_comment.setVisibility(View.INVISIBLE);
                showCommentEditPanel(true, itemInfoForC.getUser().getUser_name());
                IS_REVIEW = true;
            }
        });

        button_icon_copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying closes the popup and the overlay, restores the banner, and puts the
                // comment's content on the clipboard.
                popup_panel_comment.setVisibility(View.INVISIBLE);
                half_trans_panel.setVisibility(View.INVISIBLE);
                banner_comment_bottom.setVisibility(View.VISIBLE);
                PQDCommonUtils.copytoClipBoard(getActivity(),itemInfoForC.getContent());
            }
        });

        // 举报评论
        button_icon_report.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If checkLogin returns false, nothing changes and the popup stays open; otherwise
                // the panels close before the report request is sent.
                if(CommonUtils.checkLogin(getActivity())) {
                    popup_panel_comment.setVisibility(View.INVISIBLE);
                    half_trans_panel.setVisibility(View.INVISIBLE);
                    banner_comment_bottom.setVisibility(View.VISIBLE);
                    task_report.excute(itemInfoForC.getCommentid());
                }
            }
        });
    }


    /**
     * true shows the popup and the overlay and hides the bottom banner; false sets the popup to
     * GONE and leaves the other views as they are.
     */
    private void showCtlPanel(boolean show) {
        if (show){
            popup_panel_comment.setVisibility(View.VISIBLE);
            half_trans_panel.setVisibility(View.VISIBLE);
            banner_comment_bottom.setVisibility(View.INVISIBLE);
        } else {
            popup_panel_comment.setVisibility(View.GONE);
        }
    }




    /** 显示或者隐编辑评论的弹出窗口*/
    private void showCommentEditPanel(boolean flag, String name) {
        // The title is "写评论" for a new comment (empty name) and "回复" plus the author's name for a
        // reply.
        if (flag) {
            if("".equals(name)) {
                title_name.setText("写评论");
            } else {
                title_name.setText("回复"+name);
            }
            half_trans_panel.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput switches the keyboard rather than forcing it open, so a keyboard
            // that is already showing would be hidden here.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            edit_send_panel.setVisibility(View.VISIBLE);
            comment_edit.setFocusableInTouchMode(true);
            comment_edit.requestFocus();
        } else {
            // Closing hides the editor, hides the keyboard using the edit field's window token,
            // and restores the overlay and banner to their idle state.
            edit_send_panel.setVisibility(View.INVISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(comment_edit.getWindowToken(), 0);
            half_trans_panel.setVisibility(View.INVISIBLE);
            banner_comment_bottom.setVisibility(View.VISIBLE);
        }
    }
}
