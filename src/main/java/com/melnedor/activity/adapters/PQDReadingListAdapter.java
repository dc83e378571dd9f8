/*
 * Binds a list of reading articles from a root model to a ListView, with one extra footer row
 * after the data. getView fills each data row from the model and the read counts cached in
 * PQDConstant.COUNT_NUM_READ. Tapping a row's lower part opens the article detail screen, and
 * tapping its board header opens the board detail screen. The footer row shows either a loading
 * indicator or, after setEnd(true), a no-more tip. The holder field keeps the last bound row's
 * holder, and the two loading-view getters read from it.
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
import com.melnedor.activity.PQDReadingListDetailActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.POQDReadingListRootModel;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.views.POQDMyTextView;
import com.melnedor.activity.views.POQDMyTextViewEnglish;
import com.pelleRio.afinal.bitmap.FinalBitmap;

public class PQDReadingListAdapter extends BaseAdapter {
	/**
	 * Recreated on every data-row bind by FinalBitmap.create before it loads images.
	 */
	private FinalBitmap bitmapFinal;
	/**
	 * Holds the holder of the most recently bound row, not of any particular row, so it is null
	 * until getView has run once.
	 */
	private ViewHolder holder;
	private Context mContext;
	/**
	 * Set by the caller through setEnd when no more pages exist; read only when the footer row is
	 * bound.
	 */
	boolean isEnd = false;
	POQDReadingListRootModel readRootModel;
	/**
	 * Only the exact string "visiable" shows each row's board header; it must be non-null before
	 * any data row is bound.
	 */
	private String flag;

	public boolean isEnd() {
		return isEnd;
	}

	class ViewHolder {
		private ImageView rel_reading_top_img;
		private POQDMyTextView rel_reading_top_title;
		private ImageView rel_reading_bottom_img;
		private POQDMyTextViewEnglish rel_reading_bottom_time, rel_reading_bottom_count;// 加个e标注是英文显示也就特殊处理了字体
		private POQDMyTextView rel_reading_bottom_title;
		private RelativeLayout rel_reading_top_layout, rel_reading_bottom_layout;
		private LinearLayout listview_process_loading_layout_LinearLayout;
		public TextView listview_process_loading_layout_TextView;
		public ProgressBar listview_process_loading_layout_ProgressBar;
		RelativeLayout listview_reading_layout;// 最外面的总布局
	}

	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}

	/**
	 * Leaves readRootModel null, so setReadRootModel must be called before the list asks for
	 * getCount.
	 */
	public PQDReadingListAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public PQDReadingListAdapter(Context mContext,
			POQDReadingListRootModel readRootModel, String flag) {
		this.mContext = mContext;
		this.readRootModel = readRootModel;
		this.flag = flag;
	}

	public POQDReadingListRootModel getReadRootModel() {
		return readRootModel;
	}

	public void setReadRootModel(POQDReadingListRootModel readRootModel) {
		this.readRootModel = readRootModel;
	}

	/**
	 * Returns the footer text view only if the last row bound was the footer, because holder
	 * tracks whichever row getView handled most recently.
	 */
	public TextView getlistview_process_loading_layout_TextView() {
		return holder.listview_process_loading_layout_TextView;
	}

	public ProgressBar getListview_process_loading_layout_LinearLayout() {
		return holder.listview_process_loading_layout_ProgressBar;
	}

	@Override
	public int getCount() {
		// The +1 adds the footer row, so for 10 articles positions 0 to 9 are data and position 10
		// is the footer.
		return readRootModel.getData().size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Every row inflates the same layout, so a recycled view can serve as either footer or
		// data row, and both branches below must reset the visibility of both parts.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.listview_reading_item_layout, null);
			holder = new ViewHolder();
			convertView.setTag(holder);

			holder.rel_reading_top_img = (ImageView) convertView
					.findViewById(R.id.rel_reading_top_img);
			holder.rel_reading_bottom_img = (ImageView) convertView
					.findViewById(R.id.rel_reading_bottom_img);
			holder.rel_reading_top_title = (POQDMyTextView) convertView
					.findViewById(R.id.rel_reading_top_title);
			holder.rel_reading_bottom_time = (POQDMyTextViewEnglish) convertView
					.findViewById(R.id.rel_reading_bottom_time);
			holder.rel_reading_bottom_count = (POQDMyTextViewEnglish) convertView
					.findViewById(R.id.rel_reading_bottom_count);
			holder.rel_reading_bottom_title = (POQDMyTextView) convertView
					.findViewById(R.id.rel_reading_bottom_title);

			holder.rel_reading_top_layout = (RelativeLayout) convertView
					.findViewById(R.id.rel_reading_top_layout);
			holder.rel_reading_bottom_layout = (RelativeLayout) convertView
					.findViewById(R.id.rel_reading_bottom_layout);
			
			holder.listview_process_loading_layout_LinearLayout=(LinearLayout) convertView
					.findViewById(R.id.listview_process_loading_layout_LinearLayout);
			holder.listview_process_loading_layout_TextView=(TextView) convertView
					.findViewById(R.id.listview_process_loading_layout_TextView);
			holder.listview_process_loading_layout_ProgressBar=(ProgressBar) convertView
					.findViewById(R.id.listview_process_loading_layout_ProgressBar);
			holder.listview_reading_layout=(RelativeLayout) convertView
					.findViewById(R.id.listview_reading_layout);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The footer is the position equal to the data size, for example 10 when there are 10
		// articles.
		if (position==readRootModel.getData().size()) {
			//在默认情况下显示
			holder.listview_reading_layout.setVisibility(View.GONE);
			holder.listview_process_loading_layout_LinearLayout.setVisibility(View.VISIBLE);
			holder.listview_process_loading_layout_TextView.setTypeface(PQDConstant.hFontFace);
			// Once the end is reached, the loading layout is hidden and the text view is given the
			// no-more tip instead of the loading state.
			if (isEnd) {
				holder.listview_process_loading_layout_LinearLayout.setVisibility(View.GONE);
				holder.listview_process_loading_layout_TextView.setText(R.string.list_no_more_tip);
			}
		}else {
			holder.listview_reading_layout.setVisibility(View.VISIBLE);
			holder.listview_process_loading_layout_LinearLayout.setVisibility(View.GONE);
			// Calling equals on flag means a null flag throws here for every data row.
			if (flag.equals("visiable")) {
				holder.rel_reading_top_layout.setVisibility(View.VISIBLE);
			} else {
				holder.rel_reading_top_layout.setVisibility(View.GONE);
			}
			//板块名称
			holder.rel_reading_top_title.setText(readRootModel.getData().get(position).getBoard_name());
			//发布时间
			holder.rel_reading_bottom_time.setText(readRootModel.getData().get(position).getCreated());
			//处理阅读数
			if (PQDConstant.COUNT_NUM_READ.get(String.valueOf(readRootModel.getData().get(position).getContentid()))!=null&&!PQDConstant.COUNT_NUM_READ.get(String.valueOf(readRootModel.getData().get(position).getContentid())).equals("null")) {
				holder.rel_reading_bottom_count.setText(PQDConstant.COUNT_NUM_READ.get(String.valueOf(readRootModel.getData().get(position).getContentid())));
			}else {
				holder.rel_reading_bottom_count.setText(readRootModel.getData().get(position).getReply_count());
			}
			
			holder.rel_reading_bottom_title.setText(readRootModel.getData()
					.get(position).getTitle());

			// The board image and the article image both load through the same FinalBitmap
			// instance, created for this bind.
			bitmapFinal = FinalBitmap.create(mContext);
			bitmapFinal.display(holder.rel_reading_top_img, readRootModel
					.getData().get(position).getBoard_image());
			bitmapFinal.display(holder.rel_reading_bottom_img, readRootModel
					.getData().get(position).getImage());
			// position is final, so each listener opens the item the row showed when it was bound;
			// a rebind replaces the listener.
			holder.rel_reading_bottom_layout
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 进入文章详情
							Intent intent = new Intent(mContext,
									PQDReadingArticleDetailActivity.class);
							intent.putExtra("READ_ID", readRootModel.getData()
									.get(position).getContentid());
							((Activity) mContext).startActivity(intent);
						}
					});

			holder.rel_reading_top_layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 进入板块详情
							Intent intent = new Intent(mContext,
									PQDReadingListDetailActivity.class);
							intent.putExtra("dataBoardid", readRootModel
									.getData().get(position).getBoardid());
							((Activity) mContext).startActivity(intent);
						}
					});
		}

		return convertView;
	}
}
