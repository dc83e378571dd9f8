/*
 * Lists reading boards the user can add, fetched page by page from the board list endpoint into a
 * pull-to-refresh list. The page field tracks the last requested page. The first load and a
 * pull-down both use page 1 through PQDHttpOperationUtils.asynGetData, while reaching the last
 * visible row raises page and requests the next one through asynGetDataBoardlist. Tapping the
 * search field opens the board search screen, and the row click handler opens the detail screen
 * with the board's url and id. Leaving by the back image or the back key clears the static adapter
 * in PQDBoardListAsyncTask before finishing.
 */
package com.melnedor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDBoardListAsyncTask;
import com.melnedor.activity.utils.PQDHttpOperationUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

/**
 * @BelongPakegeName ：com.melnedor.activity
 * @FileName ：PQDAddNespagerActivity.java
 * @Description ：阅读(添加新闻关注)主页面
 */
public class PQDAddNespagerActivity extends PQDBaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener,
        AdapterView.OnItemClickListener {
    private WalkCloudsRefreshListView activity_addnews_RefreshListView;// 刷新列表控件
    private ImageView img_activity_addnews_back;
    private EditText edt_addnews_search;
    /**
     * Number of the last board list page requested; starts at 1 for the first load and is set back
     * to 1 by a pull-down.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_addnews_layout);
        // The same PQDApplication object is passed to every request helper in this class.
        application = (PQDApplication) getApplicationContext();
        initData();
    }

    /**
     * 初始化方法,资源控件初始化
     */
    private void initData() {

        edt_addnews_search = (EditText) this.findViewById(R.id.edt_addnews_search);
        edt_addnews_search.setTypeface(PQDConstant.hFontFace);
        activity_addnews_RefreshListView = (WalkCloudsRefreshListView) findViewById(R.id.activity_addnews_RefreshListView);
        img_activity_addnews_back = (ImageView) this.findViewById(R.id.img_activity_addnews_back);
        // TYPE_NULL keeps the soft keyboard from opening, so the search field acts as a button
        // whose click opens the search screen.
        edt_addnews_search.setInputType(InputType.TYPE_NULL);
        edt_addnews_search.setOnClickListener(this);
        img_activity_addnews_back.setOnClickListener(this);

        PQDHttpOperationUtils httpUtil = new PQDHttpOperationUtils();
        // System headers are put on the shared finalHttp client before the first page request.
        CommonUtils.addHttpSysHeader(PQDAddNespagerActivity.this, application, finalHttp);
        // The first load asks for page 1 with pagesize 10, the same page size as later loads.
        httpUtil.asynGetData(PQDAddNespagerActivity.this, PQDInterFaceConstant.PQDReadingBoardlistInterface
                + "?page=" + page + "&pagesize=10", activity_addnews_RefreshListView, "板报列表",
                application);
        // 设置上下拉刷新模式
        activity_addnews_RefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        // Only pull-down is enabled, so onPullUpToRefresh stays empty and further pages come from
        // onLastItemVisible instead.
        activity_addnews_RefreshListView.setOnRefreshListener(this);
        activity_addnews_RefreshListView.setOnLastItemVisibleListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.edt_addnews_search:
            // 搜索栏被点击，开启板报搜索
            Intent intent = new Intent(this, PQDSearchBoardActivity.class);
            startActivity(intent);
            break;
        case R.id.img_activity_addnews_back:
            // 返回按钮被点击，关闭本页面
            PQDBoardListAsyncTask.addnewsAdapter = null;
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void onLastItemVisible() {
        PQDHttpOperationUtils httpUtil = new PQDHttpOperationUtils();
        CommonUtils.addHttpSysHeader(PQDAddNespagerActivity.this, application, finalHttp);
        // Page goes up before the request: after the first load page is 1, so the first scroll to
        // the end asks for page=2&pagesize=10 and the next for page 3. The new number is also
        // passed to the helper.
        page++;
        httpUtil.asynGetDataBoardlist(PQDAddNespagerActivity.this, PQDInterFaceConstant.PQDReadingBoardlistInterface
                + "?page=" + page + "&pagesize=10", activity_addnews_RefreshListView, page, application);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key: back clears the static adapter and closes the screen,
        // menu is swallowed with no action, and any other key goes to the superclass.
        boolean result = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            PQDBoardListAsyncTask.addnewsAdapter = null;
            finish();
            break;
        case KeyEvent.KEYCODE_MENU:
            break;
        default:
            result = super.onKeyDown(keyCode, event);
            break;
        }
        return result;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 means the next scroll to the end asks for page 2 again. The query
        // parameters come in the other order here but hold the same values as the first load.
        page = 1;
        PQDHttpOperationUtils httpUtil = new PQDHttpOperationUtils();
        httpUtil.asynGetData(PQDAddNespagerActivity.this, PQDInterFaceConstant.PQDReadingBoardlistInterface
                + "?pagesize=10&page=" + page, activity_addnews_RefreshListView, "板报列表", application);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    /**
     * Reads the board url and id from text views inside the clicked row and passes them as the
     * dataUrl and dataBoardid extras. The id text goes through CommonUtils.getInt so that the
     * extra is stored as an int.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 获取当前点击的板报控件
        TextView txt_boardlist_url = (TextView) view.findViewById(R.id.txt_boardlist_url);
        TextView txt_boardlist_boardid = (TextView) view.findViewById(R.id.txt_boardlist_boardid);
        Intent intent = new Intent(PQDAddNespagerActivity.this, PQDReadingListDetailActivity.class);
        intent.putExtra("dataUrl", txt_boardlist_url.getText().toString());
        intent.putExtra("dataBoardid", CommonUtils.getInt(txt_boardlist_boardid.getText().toString()));
        startActivity(intent);
    }

    /**
     * 提示控件
     */
    public void toast(String str) {
        // Shows str for a short time using the application context rather than the activity.
        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Paired with onPause below so the Umeng agent records each visible period of this page.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
