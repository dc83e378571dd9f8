/*
 * Feeds a pager of recommended boards. Each page shows one entry of readRootModel's recommend
 * list, chosen by page position: its image, name, subscriber count and description. Tapping a page
 * opens the board's detail screen. Pages created in instantiateItem are added to listViews, and
 * destroyItem takes them out again.
 */
package com.melnedor.activity.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.PQDReadingListDetailActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDReadingSqareRecommendModel;
import com.melnedor.activity.analytic.PQDReadingSqareRootModel;
import com.pelleRio.afinal.bitmap.FinalBitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读广场顶部自定义Adapter
 */
public class PQDReadingSqareViewPagerAdapter extends PagerAdapter {

	/**
	 * Source of all page data. getCount and instantiateItem both read its recommend list, so it
	 * must hold data before the pager asks for pages.
	 */
	PQDReadingSqareRootModel readRootModel;
	private List<View> listViews;
	private Context context;
	private FinalBitmap finalBitmap;

	public PQDReadingSqareViewPagerAdapter(Context context, PQDReadingSqareRootModel readRootModel) {
		this.listViews = new ArrayList<View>();
		this.context = context;
		this.readRootModel = readRootModel;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object passed in is the View that instantiateItem returned, so it can be removed
		// from the container directly.
		container.removeView((View) object);
		listViews.remove(object);
	}

	@Override
	public int getCount() {
		return readRootModel.getData().getRecommend().size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity works as the key check because instantiateItem returns the page View itself.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// A new FinalBitmap is created on every page instantiation and replaces the previous one
		// in the field.
		finalBitmap = FinalBitmap.create(context);
		View view = LayoutInflater.from(context).inflate(R.layout.viewpager_readingsqare_item_layout, null);

		ImageView img = (ImageView) view.findViewById(R.id.img_viewpager_item_icon);
		TextView txt_viewpager_item_title = (TextView) view.findViewById(R.id.txt_viewpager_item_title);
		TextView txt_viewpager_item_counts = (TextView) view.findViewById(R.id.txt_viewpager_item_counts);
		TextView txt_viewpager_item_content = (TextView) view.findViewById(R.id.txt_viewpager_item_content);
		RelativeLayout rel_plaza_viewpager_layout = (RelativeLayout) view.findViewById(R.id.rel_plaza_viewpager_layout);

		// Any failure while binding is only printed. The page is still added, showing whatever was
		// set before the failure.
		try {
			finalBitmap.display(img, ((PQDReadingSqareRecommendModel) readRootModel.getData().getRecommend().get(position)).getBoard_image().toString());
			txt_viewpager_item_title.setText(((PQDReadingSqareRecommendModel) readRootModel.getData().getRecommend().get(position)).getBoard_name().toString());

			// The count gets a Chinese suffix, so a count of 12 shows as 12 followed by that
			// suffix.
			txt_viewpager_item_counts.setText(((PQDReadingSqareRecommendModel) readRootModel.getData().getRecommend().get(position)).getSubscribe_count().toString() + "人订阅");
			txt_viewpager_item_content.setText(((PQDReadingSqareRecommendModel) readRootModel.getData().getRecommend().get(position)).getDescription().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		listViews.add(view);
		container.addView(view);

		rel_plaza_viewpager_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PQDReadingListDetailActivity.class);
				// The entry is looked up again at tap time through the captured position, so it
				// reads the model as it is when tapped. The context must be an Activity for the
				// cast below.
				intent.putExtra("dataUrl", ((PQDReadingSqareRecommendModel) readRootModel.getData().getRecommend().get(position)).getUrl().toString());
				intent.putExtra("dataBoardid", ((PQDReadingSqareRecommendModel) readRootModel.getData().getRecommend().get(position)).getBoardid());
				((Activity) context).startActivity(intent);
			}
		});
		return view;
	}
}
