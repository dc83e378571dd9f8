/*
 * Builds a reading plaza list out of several kinds of rows. Row 0 is a "推荐板报" header linking to
 * the recommended boards screen, and row 1 is a horizontal strip of recommended items. Row 2 is a
 * "推荐文章" header linking to the recommended articles screen. Rows from 3 on show the model's
 * article list, and one final row shows a "more" view. getCount, getItem and getView all rely on
 * this fixed offset of three rows before the list.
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
import android.widget.TextView;

import com.melnedor.activity.PQDRecommendArticleActivity;
import com.melnedor.activity.PQDRecommendBoardActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDReadingSqareRootModel;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.views.HorizentalPicsListDragView;
import com.melnedor.activity.views.PQDReadingArticleHTagView;

public class PQDReadingPlazaListAdapter extends BaseAdapter {
	private Context mContext;

	PQDReadingSqareRootModel readRootModel;
	/**
	 * Shared holder for the article rows; the branch that reuses a view assumes it was already set
	 * by an earlier article-row bind.
	 */
	private ViewHolder holder;

	class ViewHolder {
		PQDReadingArticleHTagView hview;
	}

	public PQDReadingSqareRootModel getReadRootModel() {
		return readRootModel;
	}

	public void setReadRootModel(PQDReadingSqareRootModel readRootModel) {
		this.readRootModel = readRootModel;
	}

	public PQDReadingPlazaListAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public PQDReadingPlazaListAdapter(Context mContext,
			PQDReadingSqareRootModel readRootModel) {
		this.mContext = mContext;
		this.readRootModel = readRootModel;
	}

	@Override
	public int getCount() {
		// Adds the three leading rows and one trailing "more" row, so a list of 5 articles gives 9
		// rows.
		return readRootModel.getData().getList().size() + 4;
	}

	@Override
	public Object getItem(int position) {
		// 前三行是标题和推荐，列表项从第 3 行开始
		return position > 2
				&& position - 3 < readRootModel.getData().getList().size() ? readRootModel
				.getData().getList().get(position - 3)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The header rows ignore convertView and inflate a fresh layout on every bind.
		if (position == 0) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.customview_see_more_tag_layout, null);
			ImageView seemoretag_icon = (ImageView) convertView
					.findViewById(R.id.seemoretag_icon);
			TextView seemoretag_name = (TextView) convertView
					.findViewById(R.id.seemoretag_name);
			TextView seemoretag_more = (TextView) convertView
					.findViewById(R.id.seemoretag_more);
			seemoretag_icon.setImageResource(R.drawable.reading_poster);
			seemoretag_name.setText("推荐板报");
			seemoretag_name.setTypeface(PQDConstant.hFontFace);
			seemoretag_more.setTypeface(PQDConstant.hFontFace);
			seemoretag_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 进入推荐详情
					Intent intent = new Intent(mContext,
							PQDRecommendBoardActivity.class);
					((Activity) mContext).startActivity(intent);
				}
			});
		} else if (position == 1) {
			// Data is passed to the strip only when a new view is made; a reused strip keeps the
			// recommendations it was first given.
			if (convertView == null
					|| !(convertView instanceof HorizentalPicsListDragView)) {
				HorizentalPicsListDragView hv = new HorizentalPicsListDragView(
						mContext);
				hv.setdata(readRootModel.getData().getRecommend());
				convertView = hv;
			}
		} else if (position == 2) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.customview_see_more_tag_layout, null);
			ImageView seemoretag_icon = (ImageView) convertView
					.findViewById(R.id.seemoretag_icon);
			TextView seemoretag_name = (TextView) convertView
					.findViewById(R.id.seemoretag_name);
			TextView seemoretag_more = (TextView) convertView
					.findViewById(R.id.seemoretag_more);
			seemoretag_icon.setImageResource(R.drawable.reading_article);
			seemoretag_name.setText("推荐文章");
			seemoretag_name.setTypeface(PQDConstant.hFontFace);
			seemoretag_more.setTypeface(PQDConstant.hFontFace);
			seemoretag_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 进入推荐详情
					Intent intent = new Intent(mContext,
							PQDRecommendArticleActivity.class);
					((Activity) mContext).startActivity(intent);
				}
			});
		} else {
			// A recycled article view is reused only if it is the right type, since header rows or
			// the strip may be offered as convertView.
			if (convertView != null
					&& convertView instanceof PQDReadingArticleHTagView) {
				holder.hview = (PQDReadingArticleHTagView) convertView;
			} else {
				holder = new ViewHolder();
				convertView = new PQDReadingArticleHTagView(mContext);
				holder.hview = (PQDReadingArticleHTagView) convertView;
			}

			// The last position, list size plus 3, has no list entry and is shown through the
			// no-argument setdata.
			if (position == readRootModel.getData().getList().size() + 3) {
				holder.hview.setdata(); // 没有传参数进去就显示更多样子
			} else {
				int listpos = position - 3;
				holder.hview.setdata(readRootModel.getData().getList()
						.get(listpos));
			}

		}
		return convertView;
	}
}
