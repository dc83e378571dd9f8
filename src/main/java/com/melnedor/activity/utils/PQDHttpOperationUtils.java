/*
 * Sends GET requests through one static FinalHttp client that every instance shares, and hands
 * successful response bodies to AsyncTasks that fill a WalkCloudsRefreshListView. Each request
 * method follows the same path: add the system headers to the shared client, issue the GET, parse
 * the body as a JSON object, and compare status_code with "200" before starting a task or handling
 * the failure status. The board search method also keeps a local search-history table through
 * FinalDb and rebuilds the history list adapter from it.
 */
package com.melnedor.activity.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.R;
import com.melnedor.activity.adapters.PQDReadingSearchBoardAdapter;
import com.melnedor.activity.analytic.ReadingSearchBoardModel;
import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.views.POQDMyTextView;
import com.pelleRio.afinal.db.FinalDb;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PQDHttpOperationUtils {

    /**
     * One client serves every instance and method, so the headers that
     * CommonUtils.addHttpSysHeader sets before each request all go onto this same object.
     */
    private static FinalHttp httpAfinal = new FinalHttp();
    /**
     * Holds the history adapter last built in asynGetDataWithParams; each history refresh replaces
     * it with a new adapter over the re-read list.
     */
    private PQDReadingSearchBoardAdapter mAdapter;

    /**
     * 执行http请求，并按 flag 分发到对应的解析任务。（不带参数请求数据）
     */
    public void asynGetData(final Context context, final String url,
            final  WalkCloudsRefreshListView reading_RefreshListView,
            final String flag,PQDApplication application) {

        CommonUtils.addHttpSysHeader(context, application, httpAfinal);

        httpAfinal.get(url, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                try {
                    // A body that is not a JSON object throws JSONException here, and the catch
                    // below only prints it, so no task starts and no toast shows.
                    JSONObject object = new JSONObject(t);
                    // optString gives an empty string when status_code is absent and the text form
                    // when it is a number, so both a string "200" and a numeric 200 pass the
                    // check.
                    String statusCode = object.optString("status_code");
                    if (statusCode.equals("200")) {

                        Log.i("song", "哎阅读首页数据："+t);
                        // The flag picks which AsyncTask parses the body into the list, and a flag
                        // that matches none of them does nothing. The board list flag and the
                        // recommended board flag share PQDBoardListAsyncTask, told apart by the
                        // label passed along, and both start at page 1.
                        if (flag.equals("爱阅读")) {
                            new PQDReadingAsyncTask(context,
                                    reading_RefreshListView, t, 1).execute();
                        } else if (flag.equals("板报列表")) {//板报列表接口数据
                            new PQDBoardListAsyncTask(context,
                                    reading_RefreshListView, t, "板报列表", 1).execute();
                        } else if (flag.equals("热门板报")) {
                            new PQDBoardHotAsyncTask(context,
                                    reading_RefreshListView, t).execute();
                        } else if (flag.equals("悦读广场")) {
                            new PQDPlazaAsyncTask(context,
                                    reading_RefreshListView, t).execute();

                        }else if (flag.equals("推荐板报")) {//获取推荐板报数据
                            new PQDBoardListAsyncTask(context,
                                    reading_RefreshListView, t, "推荐板报", 1).execute();
                        }else if (flag.equals("推荐文章")) {//获取推荐文章数据
                            new PQDRecommendArticleAsyncTask(context,
                                    reading_RefreshListView, t).execute();

                        }

                    } else {
                        // Any status other than 200 only shows a short toast; the list is not
                        // touched.
                        toast(context, "请求失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Only the superclass handler runs on a network failure; no toast or list change
            // happens here.
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

            }

        });

    }

    /**
     * 执行http请求，加载指定页的板报列表。（不带参数请求数据）
     */
    public void asynGetDataBoardlist(final Context context, final String url,
                             final  WalkCloudsRefreshListView reading_RefreshListView,
                             final int page,PQDApplication application) {

        CommonUtils.addHttpSysHeader(context, application, httpAfinal);

        httpAfinal.get(url, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                try {
                    JSONObject object = new JSONObject(t);
                    String statusCode = object.optString("status_code");
                    if (statusCode.equals("200")) {

                        Log.i("song", "哎阅读首页数据："+t);



                            // Unlike asynGetData, this passes the caller's page number to the task
                            // instead of a fixed 1.
                            new PQDBoardListAsyncTask(context,
                                    reading_RefreshListView, t, "板报列表", page).execute();

                    } else {
                        //表示已经没有下一页数据了
                        if (PQDBoardListAsyncTask.addnewsAdapter != null) {
                            // addnewsAdapter is a static field of PQDBoardListAsyncTask, so this
                            // updates whichever board list adapter was set last, and a non-200
                            // reply changes nothing when none exists. The loading footer is hidden
                            // and its text set to the no-more tip before the list is told to
                            // redraw.
                            PQDBoardListAsyncTask.addnewsAdapter.getListview_process_loading_layout_LinearLayout().setVisibility(View.GONE);
                            PQDBoardListAsyncTask.addnewsAdapter.getlistview_process_loading_layout_TextView().setText(R.string.list_no_more_tip);
                            PQDBoardListAsyncTask.addnewsAdapter.notifyDataSetChanged();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

            }

        });

    }


    /**
     * 拼接URL，执行http请求。（带 keyword 参数请求数据）
     */
    public void asynGetDataFromPlaza(final Context context, final String url,
                                     final WalkCloudsRefreshListView reading_RefreshListView, final String keyword,PQDApplication application) {

        CommonUtils.addHttpSysHeader(context, application, httpAfinal);

        // The keyword is URL-encoded before it is appended to the query.
        String boardSearchUtl = url+"?keyword="+encodeKeyword(keyword);
        httpAfinal.get(boardSearchUtl, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                try {

                    JSONObject object = new JSONObject(t);
                    String statusCode = object.optString("status_code");
                    if (statusCode.equals("200")) {
                        // A 200 body goes to PQDBoardHotAsyncTask, the same task asynGetData uses
                        // for its hot board flag.
                        new PQDBoardHotAsyncTask(context,
                                reading_RefreshListView, t).execute();
                    } else {
                        toast(context, "请求失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

            }

        });

    }

    /**
     * Used by the request methods to report a non-200 status, with the short duration.
     */
    public static void toast(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Encodes s as a query value in UTF-8, so spaces become + and reserved characters are
     * percent-escaped: "a b&c" gives "a+b%26c". UTF-8 is always available on the Java platform, so
     * the fallback that returns s unchanged is not expected to run.
     */
    private static String encodeKeyword(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }


    /**
     * 拼接URL，执行http请求。（带 keyword 参数请求数据），并保存搜索历史
     */
    public void asynGetDataWithParams(final Context context, final String url,
                             final  WalkCloudsRefreshListView reading_RefreshListView,
                             final String flag,
                             final String searchTxt,
                             final POQDMyTextView txt_board_hot,
                             final POQDMyTextView txt_board_history,
                             final WalkCloudsRefreshListView activity_board_top_RefreshListView,
                             final View line_board_top_history,
                             final View line_board_down_history,
                             final View line_board_down_hot,
                             final RelativeLayout rel_board_search_none_layout,
                             final FinalDb db,
                                      final WalkCloudsRefreshListView activity_board_down_RefreshListView,
                                      PQDApplication application,
                                      final TextView line_board_down_search_line
    ) {

        CommonUtils.addHttpSysHeader(context, application, httpAfinal);



        // The search text is URL-encoded in the request URL; the stored history URL keeps it as typed.
        String boardSearchUtl = url+"?keyword="+encodeKeyword(searchTxt);
        // All of the response handling, including the history update, sits inside one try block,
        // so a body that fails to parse as JSON skips both the view changes and the history save.
        httpAfinal.get(boardSearchUtl, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                try {
                    JSONObject object = new JSONObject(t);
                    String statusCode = object.optString("status_code");
                    if (statusCode.equals("200")) {

                        // With status 200 and any flag other than board search, no view changes,
                        // but the history update below still runs.
                        if (flag.equals("板报搜索")) {
                            //板报搜索
                            /**
                             * 1.判断status_code
                             * 2.200表示成功，则 热门搜索 和 搜索历史 界面全部隐藏。 板报列表  显示
                             */
                            txt_board_hot.setVisibility(View.GONE);
                            txt_board_history.setVisibility(View.GONE);
                            activity_board_top_RefreshListView.setVisibility(View.GONE);
                            line_board_top_history.setVisibility(View.GONE);
                            line_board_down_history.setVisibility(View.GONE);
                            line_board_down_hot.setVisibility(View.GONE);

                            rel_board_search_none_layout.setVisibility(View.GONE);

                            //改变板报列表的宽高
                            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                    ViewGroup.LayoutParams.FILL_PARENT);

                            // Giving the result list FILL_PARENT in both directions lets it take
                            // the space that the hidden hot and history views used.
                            reading_RefreshListView.setLayoutParams(layoutParam);

                            // The task also receives the no-result layout, which was just hidden.
                            new PQDBoardListAsyncTask(context,
                                    reading_RefreshListView, t,rel_board_search_none_layout).execute();

                        }

                    } else {
                        // Any non-200 status counts as no results: every hot, history and result
                        // view is hidden and only the no-result layout shows. Unlike the success
                        // path, the result list itself is hidden here too.
                        txt_board_hot.setVisibility(View.GONE);
                        txt_board_history.setVisibility(View.GONE);
                        activity_board_top_RefreshListView.setVisibility(View.GONE);
                        line_board_top_history.setVisibility(View.GONE);
                        line_board_down_history.setVisibility(View.GONE);
                        line_board_down_hot.setVisibility(View.GONE);
                        reading_RefreshListView.setVisibility(View.GONE);
                        rel_board_search_none_layout.setVisibility(View.VISIBLE);
                    }

                    // 搜索历史数据库操作
                    boolean dbhaveCount = false;
                    // The history runs for both status outcomes. The record keeps searchTxt as
                    // typed in both its content and its stored URL, which is built from
                    // PQDInterFaceConstant.PQDReadingSearchInterface and not from the url
                    // argument.
                    ReadingSearchBoardModel caogao = new ReadingSearchBoardModel();
                    caogao.setContent(searchTxt);
                    caogao.setSearchUrl(PQDInterFaceConstant.PQDReadingSearchInterface+"?keyword="+searchTxt);// 保存url
                    List<ReadingSearchBoardModel> draftList = db
                            .findAll(ReadingSearchBoardModel.class);

                    // Matching is exact and case-sensitive on content, so "Java" and "java" are
                    // stored as two entries. The loop keeps scanning after a match, which only
                    // sets the flag again.
                    for (int i = 0; i < draftList.size(); i++) {
                        if ((draftList.get(i).getContent().equals(searchTxt))) {
                            dbhaveCount = true;
                        }
                    }

                    // A repeated search leaves the table and the history list as they are.
                    if (!dbhaveCount) {// 数据库里面没有要存储的收草稿数据，只有在数据库里面没有这条数据的情况下才存入到数据库里面

                        /**
                         * 将搜索历史保存本地数据库
                         * db表   ReadingSearchBoardModel
                         */
                        db.save(caogao);//保存

                        // draftList was read before the save, so it lacks the new record.
                        // reverseOrder uses the natural ordering of ReadingSearchBoardModel, so
                        // that class must be Comparable, and its compareTo decides which entries
                        // come first.
                        Collections.sort(draftList, Collections.reverseOrder());// 倒序排列

                        // With 1 to 5 earlier entries, the history list is rebuilt from those
                        // entries. An empty table, as on the very first search, builds no adapter.
                        if (draftList != null && draftList.size() > 0&&draftList.size()<=5) {

                            mAdapter = new PQDReadingSearchBoardAdapter(
                                    context, draftList,activity_board_down_RefreshListView,line_board_down_search_line);
                            activity_board_down_RefreshListView.setAdapter(mAdapter);

                            mAdapter.notifyDataSetChanged();
                        }


                        // 当数据超过5条的时候，删除第6条记录，重新读取数据并刷新Adapter
                        if (draftList != null && draftList.size() > 5) {// 当数据超过5条的时候
                            // Only one record is removed per search: the one at index 5 of the
                            // sorted list. Example: 6 earlier entries plus the save make 7 rows,
                            // the delete leaves 6, and those 6 are read back. With exactly 5
                            // earlier entries the save makes 6 rows and nothing is deleted until
                            // the next new search.
                            db.deleteById(ReadingSearchBoardModel.class, draftList.get(5).getId());

                            // Re-reading picks up the new record and drops the deleted one, so the
                            // rebuilt adapter shows the table as it is stored.
                            draftList = db//重新获取数据
                                    .findAll(ReadingSearchBoardModel.class);

                            Collections.sort(draftList, Collections.reverseOrder());// 倒序排列

                            mAdapter = new PQDReadingSearchBoardAdapter(
                                    context, draftList,activity_board_down_RefreshListView,line_board_down_search_line);//重新实例化adapter
                            activity_board_down_RefreshListView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

            }

        });

    }

}
