/*
 * Lets the user page through the images picked for a post and delete the one on screen. The pages
 * come straight from the shared Bimp.bmp list. A delete removes the same index from Bimp.bmp and
 * Bimp.drr so the two lists stay aligned. Each page change or delete refreshes a "current/total"
 * title, and deleting the last image closes the screen.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnedor.activity.base.PQDBaseActivity;
import com.melnedor.activity.constant.PQDConstant;
import com.melnedor.activity.utils.Bimp;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.umeng.analytics.MobclickAgent;

/**
 * 发布界面已选图片的预览：左右滑动查看，可删除当前图片。从intent的"ID"位置开始显示
 */
public class PQDPhotoActivity extends PQDBaseActivity {

	@ViewInject(id = R.id.activity_photo_layout_ViewPager)
	ViewPager activity_photo_layout_ViewPager;
	@ViewInject(id = R.id.activity_photo_layout_back_ImageView)
	ImageView activity_photo_layout_back_ImageView;
	@ViewInject(id = R.id.activity_photo_layout_title_TextView)
	TextView activity_photo_layout_title_TextView;
	@ViewInject(id = R.id.activity_photo_layout_delete_TextView)
	TextView activity_photo_layout_delete_TextView;

	PhotoPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_layout);
		activity_photo_layout_title_TextView.setTypeface(PQDConstant.hFontFace);
		activity_photo_layout_delete_TextView.setTypeface(PQDConstant.hFontFace);
		adapter = new PhotoPagerAdapter();
		activity_photo_layout_ViewPager.setAdapter(adapter);
		// A missing "ID" or one outside 0..size-1 leaves the pager on page 0.
		int id = getIntent().getIntExtra("ID", 0);
		if (id >= 0 && id < Bimp.bmp.size()) {
			activity_photo_layout_ViewPager.setCurrentItem(id);
		}
		// Called directly here because the start page is set before the page listener is attached,
		// so that setCurrentItem fires no onPageSelected. For example, ID 2 with 5 images shows
		// "3/5".
		updateTitle();
		activity_photo_layout_ViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateTitle();
			}
		});
		activity_photo_layout_back_ImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		activity_photo_layout_delete_TextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteCurrent();
			}
		});
	}

	/** 删除当前图片：bmp和drr同位置一起删，max跟着减一，保持max等于已加载的数量 */
	private void deleteCurrent() {
		int position = activity_photo_layout_ViewPager.getCurrentItem();
		// Guards the empty list, where getCurrentItem is 0 but there is nothing to remove.
		if (position >= Bimp.bmp.size()) {
			return;
		}
		Bimp.bmp.remove(position);
		Bimp.drr.remove(position);
		Bimp.max--;
		// With no images left there is no page to show, so the screen closes instead of
		// refreshing.
		if (Bimp.bmp.size() == 0) {
			finish();
			return;
		}
		// getItemPosition returns POSITION_NONE, so every page is rebuilt from the shortened list.
		// Example: with 3 images, deleting index 1 leaves 2 and the title then reads "2/2".
		adapter.notifyDataSetChanged();
		updateTitle();
	}

	private void updateTitle() {
		// The position is shown 1-based over the current count, e.g. the first of 4 images reads
		// "1/4".
		activity_photo_layout_title_TextView.setText((activity_photo_layout_ViewPager.getCurrentItem() + 1) + "/" + Bimp.bmp.size());
	}

	class PhotoPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return Bimp.bmp.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(PQDPhotoActivity.this);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Each page shows the bitmap at the same index of Bimp.bmp as it stands when the page
			// is built.
			image.setImageBitmap(Bimp.bmp.get(position));
			container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// 删除后重建所有页面
			return POSITION_NONE;
		}
	}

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
