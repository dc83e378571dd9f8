/*
 * Shows a person's articles in a list, one row per entry in the root model's data list, with
 * image, creation time, reply count, title and content id. When built with the header ImageView,
 * each row bind also loads the board image into that view. All binding sits in one try block, so a
 * failing field stops the bind and leaves the rest of the row unchanged.
 */
package com.melnedor.activity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDReadingPersonRootModel;
import com.melnedor.activity.views.POQDMyTextView;
import com.melnedor.activity.views.POQDMyTextViewEnglish;
import com.pelleRio.afinal.bitmap.FinalBitmap;

public class PQDReadingPersonAdapter extends BaseAdapter {
	private Context mContext;
	private FinalBitmap bitmapFinal;
	PQDReadingPersonRootModel readRootModel;
	private ViewHolder holder;
	/**
	 * Optional view outside the list; it stays null when the two-argument constructor is used.
	 */
	private ImageView activity_user_special_list_layout_red_bg;

	class ViewHolder {
		private ImageView rel_reading_bottom_img;
		private POQDMyTextViewEnglish rel_reading_bottom_time, rel_reading_bottom_count;
		private POQDMyTextView rel_reading_bottom_title;
		private TextView txt_person_contentid;
	}

	public PQDReadingPersonAdapter(Context mContext,
			PQDReadingPersonRootModel readRootModel) {
		this.mContext = mContext;
		this.readRootModel = readRootModel;
	}

	public PQDReadingPersonAdapter(Context mContext,
			PQDReadingPersonRootModel readRootModel,
			ImageView activity_user_special_list_layout_red_bg) {
		this.mContext = mContext;
		this.readRootModel = readRootModel;
		this.activity_user_special_list_layout_red_bg = activity_user_special_list_layout_red_bg;
	}

	@Override
	public int getCount() {
		// The count comes straight from the nested list, so readRootModel, its data and its list
		// must all be non-null.
		return readRootModel.getData().getList().size();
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
	public View getView(int position, View convertView, ViewGroup parent) {

		// 赋值页面数据

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.listview_recommend_article_item_layout, null);
			// holder is an adapter field overwritten on each bind, so it only ever refers to the
			// row being bound now.
			holder = new ViewHolder();
			convertView.setTag(holder);

			holder.rel_reading_bottom_img = (ImageView) convertView
					.findViewById(R.id.rel_article_bottom_img);
			holder.rel_reading_bottom_time = (POQDMyTextViewEnglish) convertView
					.findViewById(R.id.rel_article_bottom_time);
			holder.rel_reading_bottom_count = (POQDMyTextViewEnglish) convertView
					.findViewById(R.id.rel_article_bottom_count);
			holder.rel_reading_bottom_title = (POQDMyTextView) convertView
					.findViewById(R.id.rel_article_bottom_title);
			
			holder.txt_person_contentid=(TextView) convertView
					.findViewById(R.id.txt_person_contentid);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Any exception, such as a null image or title whose toString is called, is printed and
		// swallowed. Fields after the failing one keep whatever text a recycled view last showed.
		try {
			bitmapFinal = FinalBitmap.create(mContext);
			bitmapFinal
					.display(holder.rel_reading_bottom_img, readRootModel
							.getData().getList().get(position)
							.getImage().toString());

			
			holder.rel_reading_bottom_time.setText(readRootModel.getData()
					.getList().get(position).getCreated()
					.toString());
			holder.rel_reading_bottom_count.setText(readRootModel.getData()
					.getList().get(position).getReply_count()
					.toString());
			holder.rel_reading_bottom_title.setText(readRootModel.getData()
					.getList().get(position).getTitle().toString());

			// The shared header image is reloaded on every row bind; with the two-argument
			// constructor it is null and is skipped here.
			if (activity_user_special_list_layout_red_bg != null) {
				bitmapFinal.display(activity_user_special_list_layout_red_bg,
						readRootModel.getData().getBoard_image().toString());
			}
			
			// Concatenating with an empty string turns the numeric content id into text for
			// display.
			holder.txt_person_contentid.setText(readRootModel.getData()
					.getList().get(position).getContentid()+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
