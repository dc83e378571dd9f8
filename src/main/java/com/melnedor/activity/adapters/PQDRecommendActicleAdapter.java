/*
 * Backs a list of recommended articles plus one extra footer row. Rows before list.size() show an
 * article's image, title, time and reply count, and open the article detail screen when tapped.
 * The row at list.size() hides the article part and shows the loading footer; the caller switches
 * it to a no-more tip through setEnd. Every row inflates one layout holding both the article part
 * and the footer part, and its views are cached in a ViewHolder kept as the view's tag.
 */
package com.melnedor.activity.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.PQDReadingArticleDetailActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDRecommendArticleDataModel;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.views.POQDMyTextView;
import com.melnedor.activity.views.POQDMyTextViewEnglish;

import java.util.List;

/**
 * 阅读列表自定义Adapter
 */
public class PQDRecommendActicleAdapter extends BaseAdapter {
	List<PQDRecommendArticleDataModel> list;
	private Context mContext;
	/**
	 * When true, the footer row hides its loading box and sets the no-more text instead.
	 */
	private boolean isEnd = false;
	/**
	 * Holder of the row most recently bound in getView. The two loading getters read from this
	 * holder, so they return the footer's views only if the footer was the last row bound.
	 */
	private ViewHolder holder;

	public boolean isEnd() {
		return isEnd;
	}

	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}

	public List<PQDRecommendArticleDataModel> getList() {
		return list;
	}

	/**
	 * Swaps the backing list without notifying the adapter; the caller decides when to refresh.
	 */
	public void setReadRootModel(List<PQDRecommendArticleDataModel> readRootModel) {
		this.list = readRootModel;
	}

	/**
	 * Leaves the list null, so setReadRootModel must supply a list before the ListView asks for a
	 * count.
	 */
	public PQDRecommendActicleAdapter(Context mContext) {
		this(mContext, null);
	}

	public PQDRecommendActicleAdapter(Context mContext, List<PQDRecommendArticleDataModel> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		// One more than the data size, for the footer row. An empty list gives 1, which is just
		// the footer.
		return list.size() + 1;
	}

	public TextView getlistview_process_loading_layout_TextView() {
		return holder.listview_process_loading_layout_TextView;
	}

	public ProgressBar getListview_process_loading_layout_LinearLayout() {
		return holder.listview_process_loading_layout_ProgressBar;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they follow the row index, not the article.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// First use of a row: inflate it and cache its child views. Recycled views bring their
		// holder back in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.customview_reading_article_htag_layout, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.rel_reading_bottom_img = (ImageView) convertView.findViewById(R.id.rel_reading_bottom_img);// 图片
			holder.rel_reading_bottom_title = (POQDMyTextView) convertView.findViewById(R.id.rel_reading_bottom_title);// 标题
			holder.rel_reading_bottom_time = (POQDMyTextViewEnglish) convertView.findViewById(R.id.rel_reading_bottom_time);// 时间
			holder.rel_reading_bottom_count = (POQDMyTextViewEnglish) convertView.findViewById(R.id.rel_reading_bottom_count);// 文章评论数
			holder.rel_reading_bottom_layout = (RelativeLayout) convertView.findViewById(R.id.rel_reading_bottom_layout);// Relative布局
			holder.listview_process_loading_layout_LinearLayout = (LinearLayout) convertView
					.findViewById(R.id.listview_process_loading_layout_LinearLayout);// 加载框
			holder.listview_process_loading_layout_LinearLayout = (LinearLayout) convertView
					.findViewById(R.id.listview_process_loading_layout_LinearLayout);// loading_框
			holder.listview_process_loading_layout_TextView = (TextView) convertView.findViewById(R.id.listview_process_loading_layout_TextView);// loading_name
			holder.listview_process_loading_layout_ProgressBar = (ProgressBar) convertView
					.findViewById(R.id.listview_process_loading_layout_ProgressBar);// loading_进度
			holder.rel_reading_bottom_layout = (RelativeLayout) convertView.findViewById(R.id.rel_reading_bottom_layout);// RelativeLayout布局
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The position equal to list.size() is the footer. For example, with 10 articles,
		// positions 0 to 9 are articles and 10 is the footer.
		if (position == list.size()) {
			holder.rel_reading_bottom_layout.setVisibility(View.GONE);
			holder.listview_process_loading_layout_LinearLayout.setVisibility(View.VISIBLE);
			holder.listview_process_loading_layout_TextView.setTypeface(PQDConstant.hFontFace);
			// This overrides the visibility set just above, so the order of these two steps
			// matters.
			if (isEnd) {
				holder.listview_process_loading_layout_LinearLayout.setVisibility(View.GONE);
				holder.listview_process_loading_layout_TextView.setText(R.string.list_no_more_tip);
			}
		} else {
			// A recycled view may last have been the footer, so both parts are reset explicitly
			// here.
			holder.rel_reading_bottom_layout.setVisibility(View.VISIBLE);
			holder.listview_process_loading_layout_LinearLayout.setVisibility(View.GONE);
			PQDConstant.finalBitmap.display(holder.rel_reading_bottom_img, list.get(position).getImage());
			holder.rel_reading_bottom_title.setText(list.get(position).getTitle());
			holder.rel_reading_bottom_time.setText(list.get(position).getCreated());
			// Concatenating with an empty string turns the reply count into text before it is set.
			holder.rel_reading_bottom_count.setText(list.get(position).getReply_count() + "");
			holder.rel_reading_bottom_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, PQDReadingArticleDetailActivity.class);
					// The article is read at tap time through the captured position. The context
					// must be an Activity for the cast below.
					intent.putExtra("READ_ID", list.get(position).getContentid());
					((Activity) mContext).startActivity(intent);
				}
			});
		}
		return convertView;
	}

	/**
	 * Caches each row's views, so findViewById runs only when a row layout is first inflated.
	 */
	class ViewHolder {
		ImageView rel_reading_bottom_img;// 图片
		POQDMyTextView rel_reading_bottom_title;// 标题
		POQDMyTextViewEnglish rel_reading_bottom_time;// 时间
		POQDMyTextViewEnglish rel_reading_bottom_count;// 文章评论数
		RelativeLayout rel_reading_bottom_layout;// Relative布局
		private LinearLayout listview_process_loading_layout_LinearLayout;
		public TextView listview_process_loading_layout_TextView;
		public ProgressBar listview_process_loading_layout_ProgressBar;
	}
}
