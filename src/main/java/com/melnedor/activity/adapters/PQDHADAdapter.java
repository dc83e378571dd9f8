/*
 * Shows a set of ad images as ViewPager pages, building one page view per PQDImageUnit in the
 * constructor. The same views are reused for every instantiateItem and destroyItem call. Each
 * image loads through FinalBitmap from the unit's image address. A click opens
 * PQDProgressBarWebActivity with that unit's URL, a fixed title and sharing switched off. The page
 * count follows the views built at construction, so items added to the list later add no pages,
 * though a click reads the list when it happens.
 */
package com.melnedor.activity.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.analytic.PQDImageUnit;
import com.melnedor.activity.application.PQDApplication;
import com.pelleRio.afinal.bitmap.FinalBitmap;

import java.util.ArrayList;
import java.util.List;

public class PQDHADAdapter extends PagerAdapter {
	List<PQDImageUnit> list=null;
	private List<View> listViews = new ArrayList<View>(); // 广告的view
	PQDApplication app;
	public PQDHADAdapter(Context ctx,List<PQDImageUnit> _list){
		list=_list;
		context=ctx;
		inflater = LayoutInflater.from(context);
		app=(PQDApplication)context.getApplicationContext();
		for (int i = 0; i < list.size(); i++) {
			// A final copy of i, so each click listener keeps its own position.
			final   int  index=i;
			View view=LayoutInflater.from(context).inflate(R.layout.listviewitem_service_ad_layout, null);
			ImageView  service_ad=(ImageView)view.findViewById(R.id.service_ad);
			FinalBitmap  fb=FinalBitmap.create(context);
			fb.configLoadingImage(null);
			fb.display(service_ad, list.get(i).getImage());
			service_ad.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							PQDProgressBarWebActivity.class);
					intent.putExtra("URL", list.get(index).getUrl());
					intent.putExtra("TITLE", "掌上青岛");
					intent.putExtra("CANSHARE", false);
					context.startActivity(intent);
				}
			});
			listViews.add(view);
		}
	}

	@Override
	public int getCount() {
		return listViews.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the prebuilt view but keeps it in listViews, so the same view can be added again
		// later.
		container.removeView(listViews.get(position));// 删除页卡
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Pages are matched by the view itself, because instantiateItem returns the view as its
		// key.
		return arg0 == arg1;
	}
	Context context;
	LayoutInflater inflater;

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		try {
			// Adding a view that still has a parent throws; the exception is printed and the same
			// view is still returned.
			container.addView(listViews.get(position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listViews.get(position);
	}
}
