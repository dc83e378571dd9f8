/*
 * Feeds one channel's list. Count and items come straight from oneLayerModel's data list, which
 * POQDRefreshListAsyLogical may replace or extend before calling notifyDataSetChanged. Each
 * getView call inflates a new row. For the topic module, the row is filled directly. For other
 * modules, every subview of the row, the model and the position are handed to
 * POQDNewsListAdapterLogical, which fills the row. The shared FinalBitmap loader in POQDConstant
 * is created the first time any of these adapters is built.
 */
package com.melnedor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDNewsListAdapterLogical;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.pelleRio.afinal.bitmap.FinalBitmap;
import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;

/**
 * One channel's news list. Rows are laid out by POQDNewsListAdapterLogical (carousels, three
 * pictures, one picture, type tag); the "专题" list shows title and description rows instead.
 */
public class POQDLocalListAdapter extends BaseAdapter {

	public Context context;
	public POQDPicsInterfaceModel oneLayerModel;
	public String moduleName;

	public POQDLocalListAdapter(Context context, POQDPicsInterfaceModel oneLayerModel, String moduleName) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
		this.moduleName = moduleName;
		// Creates the shared image loader only once, from the application context rather than this
		// screen's context. Every later adapter reuses it.
		if (POQDConstant.finalBitmap == null) {
			POQDConstant.finalBitmap = FinalBitmap.create(context.getApplicationContext());
		}
	}

	@Override
	public int getCount() {
		// A missing model, or a model whose data is null, counts as an empty list, so the ListView
		// shows no rows.
		return oneLayerModel == null || oneLayerModel.getData() == null ? 0 : oneLayerModel.getData().size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this assumes the data list exists; the ListView asks only for positions
		// below getCount.
		return oneLayerModel.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// The topic module is matched by name. Its rows show only title, content and link text,
		// and they bypass the picture logic below.
		if (POQDConstant.POQDSpecialTopics.equals(moduleName)) {
			View row = inflater.inflate(R.layout.listview_special_topics_layout, parent, false);
			POQDPicsInterfaceModel.Item item = oneLayerModel.getData().get(position);
			((TextView) row.findViewById(R.id.listview_special_topics_layout_title)).setText(item.getPost_title());
			((TextView) row.findViewById(R.id.listview_special_topics_layout_desc_content)).setText(item.getPost_content());
			((TextView) row.findViewById(R.id.listview_special_topics_item_line)).setText(item.getPost_link());
			return row;
		}
		View v = inflater.inflate(R.layout.listview_local_layout, parent, false);
		View pic = v.findViewById(R.id.listview_local_pic_item);
		// A new logic object is built for every row. It receives the whole model plus the
		// position, not the single item, along with the module name that steers its layout.
		new POQDNewsListAdapterLogical((LinearLayout) v.findViewById(R.id.listview_viewpager),
				(LinearLayout) v.findViewById(R.id.listview_viewpager_points),
				(TextView) v.findViewById(R.id.listview_viewpager_count),
				(RelativeLayout) v.findViewById(R.id.listview_local_item_layout),
				(RelativeLayout) pic,
				(ImageView) v.findViewById(R.id.listview_local_item_img),
				(ImageView) v.findViewById(R.id.listview_threepic_item_pic_left),
				(TextView) v.findViewById(R.id.listview_local_item_title),
				(TextView) v.findViewById(R.id.listview_local_item_desc_title),
				(TextView) v.findViewById(R.id.listview_local_item_news_type),
				(TextView) v.findViewById(R.id.listview_local_item_line),
				(TextView) v.findViewById(R.id.listview_viewpager_title),
				(TextView) v.findViewById(R.id.listview_threepic_item_pic_item_title),
				(WalkCloudsViewPager) v.findViewById(R.id.listview_viewpager_pager),
				(ImageView) v.findViewById(R.id.listview_threepic_item_pic_middle),
				(ImageView) v.findViewById(R.id.listview_threepic_item_pic_right),
				oneLayerModel, context,
				(ImageView) v.findViewById(R.id.listview_threepic_item_pic_item_img),
				(TextView) v.findViewById(R.id.listview_local_item_urlLink),
				(TextView) v.findViewById(R.id.listview_local_item_img_url),
				(TextView) v.findViewById(R.id.listview_live_item_id),
				(TextView) v.findViewById(R.id.listview_pic_item_record_item_post_tuji),
				(TextView) v.findViewById(R.id.listview_local_item_zhuanti))
				.LocalListAdapterLogicalInit(position, moduleName);
		return v;
	}
}
