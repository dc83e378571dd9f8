/*
 * Decides, for one row of a news list, which layout to show and fills it from the shared model
 * held in a static field: a picture carousel, a three-thumbnail row, a single-picture row, or a
 * text row with one image. LocalListAdapterLogicalInit is the entry point; it calls
 * viewPagerCirculation and adViewPagerCirculation, which rebuild the carousel arrays and some
 * POQDConstant globals from the model. It also calls DisPlayLogical, which uses the two carousel
 * counts to map the row position to a data index. DisplayNewsType reads that index from the count
 * field, so it only works after DisPlayLogical has set it.
 */
package com.melnedor.logical;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.constant.POQDConstant;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.melnedor.utils.Utils;
import com.melnedor.activity.views.PQDScrollViewPagerInit;
import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;

public class POQDNewsListAdapterLogical {
	protected Context context;
	/**头部轮播图*/
	protected LinearLayout listview_viewpager;
	protected LinearLayout listview_viewpager_points;
	protected TextView listview_viewpager_count;
	protected RelativeLayout listview_local_item_layout;
	protected RelativeLayout listview_local_pic_item_layout;
	protected ImageView listview_local_item_img;
	protected ImageView listview_local_pic_item_imageView;
	protected ImageView listview_pic_item_left;
	public TextView listview_threepic_item_pic_item_imgurl;/*三图list标题连接*/
	protected TextView listview_local_item_title;
	protected TextView listview_local_item_desc_title;
	protected TextView listview_local_item_news_type;
	protected TextView listview_local_item_line;
	protected TextView listview_local_item_urlLink;/*一线页面 路径*/
	protected TextView listview_viewpager_title;
	protected TextView listview_local_pic_item_title;
	protected WalkCloudsViewPager mPosterPager;
	protected ImageView listview_pic_item_right;
	protected ImageView listview_pic_item_middle;
	/**头部轮播图*/
	protected WalkCloudsViewPager adPosterPager;
	/**对象*/
	private static POQDPicsInterfaceModel oneLayerModel;
	
	TextView listview_live_item_id;
	TextView listview_pic_item_record_item_post_tuji;
	TextView listview_live_item_zhuanti;
	/**
	 * 下标
	 */
	protected int count;

	/**
	 * Ad carousel arrays, seven slots, packed from index 0 in the order matching items are found.
	 */
	protected String[] adViewPagerImageUrls, adViewPagerLink,
	adViewPagertitle;/** 广告轮播图链接 */
	/**
	 * Normal carousel arrays, seven slots, indexed by the item's own position in the data list, so
	 * unused slots stay null.
	 */
	protected String[] viewPagerImageUrls,viewPagerLink,viewPagertitle;
	/**
	 * Set on each init call and read by DisplayNewsType for category "3".
	 */
	String fragmentName;
	/** 普通轮播数量 */
	public int viewPagerCount = 0;
	/** 广告轮播 */
	public int adImgCount = 0;
	
	
	
	
	/**
	 * Stores the row's views and the model. No layout work happens until
	 * LocalListAdapterLogicalInit is called.
	 */
	public POQDNewsListAdapterLogical(LinearLayout listview_viewpager,LinearLayout listview_viewpager_points,
			TextView listview_viewpager_count,
			RelativeLayout listview_local_item_layout,
			RelativeLayout listview_local_pic_item_layout,ImageView listview_local_item_img,
			ImageView listview_pic_item_left, TextView listview_local_item_title,
			TextView listview_local_item_desc_title,
		    TextView listview_local_item_news_type,TextView listview_local_item_line,
			TextView listview_viewpager_title,TextView listview_local_pic_item_title,
			WalkCloudsViewPager mPosterPager,ImageView listview_pic_item_middle,ImageView listview_pic_item_right,
			POQDPicsInterfaceModel oneLayerModel,Context context,ImageView listview_local_pic_item_imageView,
			TextView listview_local_item_urlLink,TextView listview_threepic_item_pic_item_imgurl,TextView listview_live_item_id,
			TextView listview_pic_item_record_item_post_tuji,TextView listview_live_item_zhuanti) {
		super();
		this.listview_viewpager=listview_viewpager;
		this.listview_viewpager_points=listview_viewpager_points;
		this.listview_viewpager_count=listview_viewpager_count;
		this.listview_local_item_layout=listview_local_item_layout;
		this.listview_local_pic_item_layout=listview_local_pic_item_layout;
		this.listview_local_item_img=listview_local_item_img;
		this.listview_pic_item_left=listview_pic_item_left;
		this.listview_local_item_title=listview_local_item_title;
		this.listview_local_item_desc_title=listview_local_item_desc_title;
		this.listview_local_item_news_type=listview_local_item_news_type;
		this.listview_local_item_line=listview_local_item_line;
		this.listview_viewpager_title=listview_viewpager_title;
		this.listview_local_pic_item_title=listview_local_pic_item_title;
		this.mPosterPager=mPosterPager;
		this.listview_pic_item_right=listview_pic_item_right;
		this.listview_pic_item_middle=listview_pic_item_middle;
		// The model is a static field, so this assignment replaces it for every existing instance,
		// not just this one.
		POQDNewsListAdapterLogical.oneLayerModel=oneLayerModel;
		this.context=context;
		this.listview_local_pic_item_imageView=listview_local_pic_item_imageView;
		this.listview_local_item_urlLink=listview_local_item_urlLink;
		this.listview_threepic_item_pic_item_imgurl=listview_threepic_item_pic_item_imgurl;
		this.listview_live_item_id=listview_live_item_id;
		this.listview_pic_item_record_item_post_tuji=listview_pic_item_record_item_post_tuji;
		this.listview_live_item_zhuanti=listview_live_item_zhuanti;
		
	}
	
	/**
	 * Row 0 is the normal carousel when one exists and row 3 is the ad carousel when one exists.
	 * Every other row, and each of these rows when its carousel is empty, goes to DisPlayLogical.
	 * Negative positions fall into the position < 3 branch.
	 */
	public void LocalListAdapterLogicalInit(int position,String fragmentName)
	{
		this.fragmentName = fragmentName;
		//右侧内容出现动画
		listview_local_item_line.setAnimation(inFromRightAnimation());
		// The divider line is hidden only for carousel rows. DisPlayLogical shows it again for
		// ordinary rows.
		if (position == 0) {
			listview_local_item_line.setVisibility(View.GONE);
			viewPagerCirculation();// 普通轮播图片获取
			// viewPagerCount is only raised while adImgCount is still 0, so on a fresh object this
			// branch depends on the normal scan running before any ad scan.
			if (viewPagerCount > 0) {
				/** 普通轮播图片加载 */
				new PQDScrollViewPagerInit(null, context, mPosterPager, viewPagerImageUrls,
						viewPagertitle, viewPagerLink, viewPagerCount,
						listview_viewpager_points, listview_viewpager_title,
						listview_viewpager_count);
				listview_viewpager.setVisibility(View.VISIBLE);// 视图 轮播图标签
				listview_viewpager.setAnimation(inFromRightAnimation());
				listview_local_item_layout.setVisibility(View.GONE);
				// The three-picture layout may still be visible on this view from an earlier use,
				// so it is hidden before the carousel shows.
				if (listview_local_pic_item_layout.getVisibility() == View.VISIBLE) {
					listview_local_pic_item_layout.setVisibility(View.GONE);// 视图3张图片
				}
			}
		    else
			DisPlayLogical(position);// 显示逻辑处理
		    
				
				
			
		} else if (position < 3) {
			DisPlayLogical(position);
		} else if (position == 3) {
			// The ad scan adds to adImgCount, which this method does not reset first, so the test
			// below sees the running total on this object.
			adViewPagerCirculation();
			if(adImgCount!=0)
			{
			listview_local_item_line.setVisibility(View.GONE);
			listview_viewpager.setVisibility(View.VISIBLE);
			listview_local_item_layout.setVisibility(View.GONE);
			listview_local_pic_item_layout.setVisibility(View.GONE);
			// This uses the same pager as the normal carousel, and the extra true argument is the
			// only difference in the call. Here the divider, item layout and picture layout are
			// all hidden before the pager is filled.
			new PQDScrollViewPagerInit(null, context, mPosterPager,
					adViewPagerImageUrls, adViewPagertitle, adViewPagerLink,
					adImgCount, listview_viewpager_points,
					listview_viewpager_title, listview_viewpager_count, true);
			}

			else
				DisPlayLogical(position);
			
		} else if (position > 3) {
			DisPlayLogical(position);
		}
	}
	
	
	/**
	 * This returns no animation, so every setAnimation(inFromRightAnimation()) call here clears
	 * the view's animation. It is protected so a subclass can supply a real one.
	 */
	protected Animation inFromRightAnimation() {
		return null;
	}

	/** 获取普通轮播图片的地址 */
	private void viewPagerCirculation() {
		// New arrays on every call, so results from an earlier scan never remain in them.
		viewPagerImageUrls = new String[7];// 普通轮播
		viewPagertitle = new String[7];
		viewPagerLink = new String[7];// 普通轮播点击事件
		
		// These POQDConstant arrays are global and are replaced on each scan, so any other code
		// holding them sees them reset. ViewPagerNewsID is allocated here but not filled.
		POQDConstant.ViewPagerNewsID = new String[7];
		POQDConstant.Post_cart=new int[7];
		POQDConstant.POQDPIcDetailsTitleStrings=new String[7];
		POQDConstant.POQDPIcDetailsTujiStrings = new String[7];
		
		int oneLayerModelListSize = oneLayerModel.getData().size();
		for (int i = 0; i < oneLayerModelListSize; i++) {
		
			// Only items with post_hd "1" among the first seven positions are taken, each kept at
			// its own index i. For example, if items 0 and 2 qualify, slot 1 stays null while the
			// count reaches 2.
			if (oneLayerModel.getData().get(i).getPost_hd().equals("1")
					&& i < viewPagerImageUrls.length) {
				viewPagerImageUrls[i] = oneLayerModel.getData().get(i)
						.getItem_small_pic();
				viewPagertitle[i] = oneLayerModel.getData().get(i)
						.getPost_title();
				viewPagerLink[i] = oneLayerModel.getData().get(i)
						.getPost_link();
				// The category string is parsed as an integer, so a non-numeric post_cart would
				// throw NumberFormatException and stop the scan.
				POQDConstant.Post_cart[i] = Integer.valueOf(oneLayerModel.getData().get(i).getPost_cart());
				
				// The title is copied into the detail arrays only when a tuji value exists, which
				// keeps the two arrays aligned by index.
				if(oneLayerModel.getData().get(i).getPost_tuji()!=null)
				{
					POQDConstant.POQDPIcDetailsTitleStrings[i] =  oneLayerModel.getData().get(i).getPost_title();
					POQDConstant.POQDPIcDetailsTujiStrings[i] = oneLayerModel.getData().get(i).getPost_tuji();
				}
				
				// This records each carousel item's link with its ID, and the ad scan below adds
				// to the same structure.
				POQDConstant.ViewPagerCountMap.put(oneLayerModel.getData().get(i)
						.getPost_link(), oneLayerModel.getData().get(i).getID());
				// The count is cumulative across calls on this object, since nothing in this
				// method resets it to 0.
				if (adImgCount == 0)// 如果有广告轮播，上面轮播图标为0
					viewPagerCount++;
			}
		}
	}
	
	/** 获取广告轮播图片的地址 */
	private void adViewPagerCirculation() {
		// ADViewPagerNewsID is reset alongside the ad arrays but not filled here.
		adViewPagerImageUrls = new String[7];
		adViewPagertitle = new String[7];
		adViewPagerLink = new String[7];
		POQDConstant.ADViewPagerNewsID = new String[7];
		int oneLayerModelListSize = oneLayerModel.getData().size();
		for (int i = 0; i < oneLayerModelListSize; i++) {
			// Ads are picked by category "6" alone, from any position in the list, unlike the
			// normal carousel's post_hd test.
			if (oneLayerModel.getData().get(i).getPost_cart().equals("6")) {
				// adImgCount is both the write index and the running count, so the arrays stay
				// packed.
				adViewPagerImageUrls[adImgCount] = oneLayerModel.getData()
						.get(i).getItem_small_pic();
				adViewPagertitle[adImgCount] = oneLayerModel.getData().get(i)
						.getPost_title();
				adViewPagerLink[adImgCount] = oneLayerModel.getData().get(i)
						.getPost_link();
				POQDConstant.ViewPagerCountMap.put(oneLayerModel.getData()
						.get(i).getPost_link(), oneLayerModel.getData().get(i)
						.getID());
				adImgCount++;
			}
		}
	}
	
	/**
	 * Maps a list position to a data index in count, then shows either the three-picture row or
	 * the single-image text row for that item.
	 */
	private void DisPlayLogical(int position) {
		// Both scans run again here, so the counts add to whatever earlier calls on this object
		// left in them.
		viewPagerCirculation();// 普通轮播图片获取
		adViewPagerCirculation();
		// count is a field, not a local, because DisplayNewsType reads it afterwards.
		count = 0;/* 下标：初始化 */

		// With no normal carousel, positions 0–2 map straight to data indexes. With one, the
		// offset counts the carousel items minus the row they share. For example, viewPagerCount
		// 3, adImgCount 0 and position 1 give 3 + 1 + 0 − 1 = 3.
		if (position < 3)
			/* 单独处理 */
			if (viewPagerCount == 0)
				count = 0 + position;/* 第一值：特殊处理 */
			else
				/* 总轮播图 0 1 2 第一条出现在第三位 小标为2 */
				count = viewPagerCount + position + adImgCount - 1;

		// When only one kind of carousel exists, one row is subtracted, as in viewPagerCount 3,
		// adImgCount 0 and position 4, which gives 6. When both exist, two rows are subtracted, as
		// in 3 + 4 + 2 − 2 = 7.
		if (position >= 3) {
			/* 单独处理 */
			if (adImgCount == 0 || viewPagerCount == 0) {
				if (adImgCount == 0 && viewPagerCount == 0)
					/* 特殊处理：第一条为3张图片 值为0 */
					count = position;// 特殊处理
				else
					/* 总轮播图 0 1 2 第一条出现在第四位 小标为3 */
					count = viewPagerCount + position + adImgCount - 1;
			} else {/* 总轮播图 0 1 2 第一条出现在第4位 小标为3 */
				count = viewPagerCount + position + adImgCount - 2;
			}
		}

		// Every layout is reset first, so a recycled view never keeps a carousel or picture state
		// from another position.
		listview_local_pic_item_layout.setVisibility(View.GONE);
		listview_viewpager.setVisibility(View.GONE);
		listview_local_item_line.setVisibility(View.VISIBLE);
		listview_local_pic_item_imageView.setVisibility(View.GONE);
		listview_pic_item_left.setVisibility(View.GONE);

		// 三张图片处理

		if (count < oneLayerModel.getData().size()
				&& oneLayerModel.getData().get(count).getPost_cart()
						.equals("1")) {/* 有图片的新闻 */

			// Category "1" with a non-empty pics string gets the three-thumbnail layout. An empty
			// pics string gets the single large picture instead.
			if (!oneLayerModel.getData().get(count).getPics().equals("")) {
				listview_local_item_layout.setVisibility(View.GONE);
				listview_pic_item_left.setVisibility(View.VISIBLE);
				listview_local_pic_item_layout.setVisibility(View.VISIBLE);
				// The pics string is split on a literal '|', which must be escaped because split
				// takes a regex. A string of "a|b" gives two parts.
				String[] pic = oneLayerModel.getData().get(count).getPics()
						.split("\\|");

				listview_pic_item_left.setVisibility(View.VISIBLE);
				listview_pic_item_middle.setVisibility(View.VISIBLE);
				listview_pic_item_right.setVisibility(View.VISIBLE);

				// Only 1, 2 or 3 parts load images, filling slots from the left. A split with more
				// parts matches no branch, so no image is loaded.
				if (pic.length == 1)
					POQDConstant.finalBitmap.display(listview_pic_item_left,
							pic[0]);

				if (pic.length == 2) {
					POQDConstant.finalBitmap.display(listview_pic_item_left,
							pic[0]);
					POQDConstant.finalBitmap.display(listview_pic_item_middle,
							pic[1]);
				}

				if (pic.length == 3) {
					POQDConstant.finalBitmap.display(listview_pic_item_left,
							pic[0]);
					POQDConstant.finalBitmap.display(listview_pic_item_middle,
							pic[1]);
					POQDConstant.finalBitmap.display(listview_pic_item_right,
							pic[2]);
				}

				// The link, tuji and small-picture URL are written into text views of the row,
				// alongside the visible title.
				listview_local_item_urlLink.setText(oneLayerModel.getData()
						.get(count).getPost_link());
				listview_local_pic_item_title.setText(oneLayerModel.getData()
						.get(count).getPost_title());
				listview_pic_item_record_item_post_tuji.setText(oneLayerModel
						.getData().get(count).getPost_tuji());
				listview_threepic_item_pic_item_imgurl.setText(oneLayerModel
						.getData().get(count).getItem_small_pic());
				// 标题处理模块
				listview_local_pic_item_title.setText(oneLayerModel.getData()
						.get(count).getPost_title());

			} else {
				// Here the three thumbnails are hidden and the item's small picture is shown in
				// the single large image view of the same picture layout.
				listview_threepic_item_pic_item_imgurl.setText(oneLayerModel
						.getData().get(count).getItem_small_pic());
				listview_local_item_urlLink.setText(oneLayerModel.getData()
						.get(count).getPost_link());
				listview_local_pic_item_title.setText(oneLayerModel.getData()
						.get(count).getPost_title());
				listview_local_pic_item_imageView.setVisibility(View.VISIBLE);
				listview_pic_item_record_item_post_tuji.setText(oneLayerModel
						.getData().get(count).getPost_tuji());
				listview_local_item_layout.setVisibility(View.GONE);
				listview_viewpager.setVisibility(View.GONE);
				listview_local_pic_item_layout.setVisibility(View.VISIBLE);

				listview_local_item_layout.setAnimation(inFromRightAnimation());
				listview_pic_item_left.setVisibility(View.GONE);
				listview_pic_item_middle.setVisibility(View.GONE);
				listview_pic_item_right.setVisibility(View.GONE);

				listview_local_pic_item_imageView.setVisibility(View.VISIBLE);

				POQDConstant.finalBitmap.display(listview_local_pic_item_imageView,
						oneLayerModel.getData().get(count).getItem_small_pic());

				// 标题处理模块
				listview_local_pic_item_title.setText(oneLayerModel.getData()
						.get(count).getPost_title());

			}
		}// 三张图片处理结束

		// 显示一张图片模块
		if (count < oneLayerModel.getData().size()
				&& !oneLayerModel.getData().get(count).getPost_cart()
						.equals("1")
				&& !oneLayerModel.getData().get(count).getPost_hd()
						.equals("1")) {/* 无图片新闻 */

			if (listview_local_pic_item_layout.getVisibility() == View.VISIBLE) {
				listview_local_item_layout.setVisibility(View.VISIBLE);
				listview_local_item_layout.setAnimation(inFromRightAnimation());
				listview_local_pic_item_layout.setVisibility(View.GONE);
				listview_local_pic_item_imageView.setVisibility(View.GONE);
				listview_pic_item_left.setVisibility(View.GONE);
			}
			
			// This block needs an item whose category is not "1" and that is not a carousel item.
			// If count is past the end of the list, neither block runs and the row keeps only the
			// reset above.
			listview_local_pic_item_layout.setVisibility(View.GONE);
			listview_local_item_layout.setVisibility(View.VISIBLE);
			listview_local_item_layout.setAnimation(inFromRightAnimation());
			listview_local_item_line.setVisibility(View.VISIBLE);
			// 新闻类型显示
			DisplayNewsType(oneLayerModel);
			
			// The live-item view shows post_zhibo when present, and otherwise falls back to the
			// item's numeric ID.
			if (oneLayerModel.getData().get(count).getPost_zhibo()!=null)
				listview_live_item_id
						.setText(oneLayerModel.getData().get(count).getPost_zhibo());
				else
				
				listview_live_item_id.setText(String.valueOf(oneLayerModel.getData().get(count).getID()));

			// Any exception in these steps, such as from image loading or the full-width
			// conversion, skips the remaining setters without being reported.
			try {
				POQDConstant.finalBitmap.display(listview_local_item_img, oneLayerModel
						.getData().get(count).getItem_small_pic());

				listview_local_item_title.setText(oneLayerModel.getData()
						.get(count).getPost_title());
				listview_local_item_urlLink.setText(oneLayerModel.getData()
						.get(count).getPost_link());
				listview_threepic_item_pic_item_imgurl.setText(oneLayerModel
						.getData().get(count).getItem_small_pic());
				// The content is passed through Utils.ToDBC before being shown as the description.
				listview_local_item_desc_title.setText(Utils.ToDBC(oneLayerModel.getData()
						.get(count).getPost_content()));
				
			} catch (Exception e) {
			}
		}// 一张图片模块结束
		
		
	}	
		/** 新闻列表 类型显示 */
		protected void DisplayNewsType(POQDPicsInterfaceModel oneLayerModel) {
			// The label text is cleared first. A category with no matching branch, such as "1" or
			// "6", then keeps the visibility and background it last had.
			listview_local_item_news_type.setText("");
			// The checks are separate ifs, but post_cart holds one value, so at most one branch
			// applies.
			if (oneLayerModel.getData().get(count).getPost_cart()
					.equals("0")) {
				listview_local_item_news_type.setVisibility(View.GONE);
			}
			
			if (oneLayerModel.getData().get(count).getPost_cart()
					.equals("2")) {
				if (listview_local_item_news_type.getVisibility() == View.GONE)
					listview_local_item_news_type.setVisibility(View.VISIBLE);
				// Only category "2" also fills the topic text view, using post_zhuti.
				listview_live_item_zhuanti.setText(oneLayerModel.getData().get(count).getPost_zhuti());
				listview_local_item_news_type.setText("   ");
				listview_local_item_news_type.setBackgroundResource(R.drawable.zhuanti_angle);
			}
			if (oneLayerModel.getData().get(count).getPost_cart()
					.equals("3")) {
				// Category "3" shows its badge except on the list whose fragment name is "直播", or
				// when no name was given.
				if (fragmentName != null) {
					if (fragmentName.equals("直播")) {
						listview_local_item_news_type.setVisibility(View.GONE);
					} else {
						listview_local_item_news_type.setVisibility(View.VISIBLE);
						listview_local_item_news_type.setText("  ");

						listview_local_item_news_type.setBackgroundResource(R.drawable.zhibo_angle);
					}

				} else {
					listview_local_item_news_type.setVisibility(View.GONE);
				}

			}
			if (oneLayerModel.getData().get(count).getPost_cart()
					.equals("4")) {
				if (listview_local_item_news_type.getVisibility() == View.GONE)
					listview_local_item_news_type.setVisibility(View.VISIBLE);
				listview_local_item_news_type.setBackgroundResource(R.drawable.shipin_angle);
			}
			
			if (oneLayerModel.getData().get(count).getPost_cart()
					.equals("5")) {
				if (listview_local_item_news_type.getVisibility() == View.GONE)
					listview_local_item_news_type.setVisibility(View.VISIBLE);
				listview_local_item_news_type.setBackgroundResource(R.drawable.toubiao_angle);
			}
			
			if (oneLayerModel.getData().get(count).getPost_cart()
					.equals("7")) {
				if (listview_local_item_news_type.getVisibility() == View.GONE)
					listview_local_item_news_type.setVisibility(View.VISIBLE);
				listview_local_item_news_type.setBackgroundResource(R.drawable.huodong_angle);
			}
			
			if (oneLayerModel.getData().get(count).getPost_cart()
					.equals("8")) {
				if (listview_local_item_news_type.getVisibility() == View.GONE)
					listview_local_item_news_type.setVisibility(View.VISIBLE);
				listview_local_item_news_type.setBackgroundResource(R.drawable.diaocha_angle);
			}
			// Categories "4", "5" and "7" to "11" differ only in the background drawable. Each
			// makes the label visible if it was hidden.
			if (oneLayerModel.getData().get(count).getPost_cart()
					.equals("9")) {
				if (listview_local_item_news_type.getVisibility() == View.GONE)
					listview_local_item_news_type.setVisibility(View.VISIBLE);
				listview_local_item_news_type.setBackgroundResource(R.drawable.dujia_angle);
			}
			if (oneLayerModel.getData().get(count).getPost_cart()
					.equals("10")) {
				if (listview_local_item_news_type.getVisibility() == View.GONE)
					listview_local_item_news_type.setVisibility(View.VISIBLE);
				listview_local_item_news_type.setBackgroundResource(R.drawable.weiquan_angle);
			}
			if (oneLayerModel.getData().get(count).getPost_cart()
					.equals("11")) {
				if (listview_local_item_news_type.getVisibility() == View.GONE)
					listview_local_item_news_type.setVisibility(View.VISIBLE);
				listview_local_item_news_type.setBackgroundResource(R.drawable.zuixin_angle);
			}
		}

		
		

	
	
}
